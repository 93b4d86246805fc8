/*
 * Maps a bounded list for JNA: a count followed by a fixed 16-int array, 68 bytes in all, where
 * only the first iSize entries are meant to hold values.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PRE_RECORD_TIME_LIST struct
 */
public class BC_PRE_RECORD_TIME_LIST extends Structure {
  /** The length of the array of iPreRecord  数组iPreRecord的有效元素个数 */
  @SuppressWarnings("unused")
  public int iSize;
  /** Pre-recording times. C type : int[16] */
  @SuppressWarnings("unused")
  public int[] iPreRecord = new int[16];
  public BC_PRE_RECORD_TIME_LIST() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList( "iSize","iPreRecord");
  }
  public BC_PRE_RECORD_TIME_LIST(int iSize,int[] iPreRecord) {
    super();
    this.iSize = iSize;
    // The array must have 16 slots to keep the layout, while iSize is stored unchecked, so a count
    // of 20 is accepted even though only 16 entries exist.
    if ((iPreRecord.length != this.iPreRecord.length)) throw new IllegalArgumentException("Wrong array size !");
    this.iPreRecord = iPreRecord;
  }
  public BC_PRE_RECORD_TIME_LIST(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PRE_RECORD_TIME_LIST implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PRE_RECORD_TIME_LIST implements Structure.ByValue {
    
  };
}
