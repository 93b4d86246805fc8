/*
 * Mirrors a native plan-time record for JNA: two ints, a seven-int array and four more ints, 13
 * ints or 52 bytes, laid out in the order getFieldOrder names them. The no-argument constructor
 * starts every field at zero, the field constructor fills them in one call, and the Pointer
 * constructor lays the structure over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAN_TIME_T struct
 */
public class BC_PLAN_TIME_T extends Structure {
  /** To check whether start(enable) */
  @SuppressWarnings("unused")
  public int iEnable;
  /** Plan Type */
  @SuppressWarnings("unused")
  public int planType;
  /** C type : int[7] */
  public int[] iWeekTable = new int[7];
  /** Start time, hour. (hour:minute) */
  public int iStartHour;
  /** Start time Minute. (hour:minute) */
  public int iStartMin;
  /** End time, hour.   (hour:minute) */
  public int iEndHour;
  /** End time minute.   (hour:minute) */
  public int iEndMin;
  public BC_PLAN_TIME_T() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList(
        "iEnable" ,"planType" ,"iWeekTable" ,"iStartHour" ,"iStartMin" ,"iEndHour" 
        ,"iEndMin" );
  }
  public BC_PLAN_TIME_T(int iEnable,int planType,int[] iWeekTable,int iStartHour,int iStartMin,int iEndHour,int iEndMin) {
    super();
    this.iEnable = iEnable;
    this.planType = planType;
    // The passed array replaces the preallocated seven-slot one, and JNA sizes the native struct
    // from it, so a length-5 array throws IllegalArgumentException here and a null one throws
    // NullPointerException.
    if ((iWeekTable.length != this.iWeekTable.length)) throw new IllegalArgumentException("Wrong array size !");
    this.iWeekTable = iWeekTable;
    this.iStartHour = iStartHour;
    this.iStartMin = iStartMin;
    this.iEndHour = iEndHour;
    this.iEndMin = iEndMin;
  }
  public BC_PLAN_TIME_T(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAN_TIME_T implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAN_TIME_T implements Structure.ByValue {
    
  };
}
