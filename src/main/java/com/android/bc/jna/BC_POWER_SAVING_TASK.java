/*
 * Maps a power-saving schedule for JNA: an enable flag, a 168-slot table, a sync mode and a
 * 24-slot sync array. With 4-byte ints, iEnable sits at byte 0, iTimeTable at 4 to 675, iSyncMode
 * at 676 and iSyncTime at 680, for 776 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_POWER_SAVING_TASK struct
 */
public class BC_POWER_SAVING_TASK extends Structure {
  /** Whether to enable the whole planning task. */
  @SuppressWarnings("unused")
  public int iEnable;
  /** C type : unsigned int[168] */
  public int[] iTimeTable = new int[168];
  /** Sync mode. <br>0: 按昨日计划同步 1: 按星期同步. */
  @SuppressWarnings("unused")
  public int iSyncMode;
  /** C type : unsigned int[24] */
  public int[] iSyncTime = new int[24];
  public BC_POWER_SAVING_TASK() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList(
        "iEnable" ,"iTimeTable" ,"iSyncMode" ,"iSyncTime" );
  }
  public BC_POWER_SAVING_TASK(int iEnable,int[] iTimeTable,int iSyncMode,int[] iSyncTime) {
    super();
    this.iEnable = iEnable;
    // Both tables must match their native sizes exactly. The unsigned C ints land in Java ints, so
    // any value above 2147483647 reads back as negative.
    if ((iTimeTable.length != this.iTimeTable.length)) throw new IllegalArgumentException("Wrong array size !");
    this.iTimeTable = iTimeTable;
    this.iSyncMode = iSyncMode;
    if ((iSyncTime.length != this.iSyncTime.length)) throw new IllegalArgumentException("Wrong array size !");
    this.iSyncTime = iSyncTime;
  }
  public BC_POWER_SAVING_TASK(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_POWER_SAVING_TASK implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_POWER_SAVING_TASK implements Structure.ByValue {
    
  };
}
