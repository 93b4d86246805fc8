package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYBACK_DURATION struct
 */
public class BC_PLAYBACK_DURATION extends Structure {
  /** Start time: hour */
  @SuppressWarnings("unused")
  public int iStartHour;
  /** Start time: minute */
  @SuppressWarnings("unused")
  public int iStartMinute;
  /** Start time: second */
  @SuppressWarnings("unused")
  public int iStartSecond;
  /** End time: hour */
  @SuppressWarnings("unused")
  public int iEndHour;
  /** End time: minute */
  @SuppressWarnings("unused")
  public int iEndMinute;
  /** End time: second */
  @SuppressWarnings("unused")
  public int iEndSecond;
  /** Start second offset, used for sentinel frame offset. */
  @SuppressWarnings("unused")
  public int iStartTimeOffset;
  /** End second offset, used for sentinel frame offset. */
  @SuppressWarnings("unused")
  public int iEndTimeOffset;
  public BC_PLAYBACK_DURATION() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // Eight ints make each entry 32 bytes; other structs hold arrays of it, so adding or
    // reordering fields shifts every element after the first.
    return Arrays.asList(
        "iStartHour" ,"iStartMinute" ,"iStartSecond" ,"iEndHour" ,"iEndMinute" ,"iEndSecond" 
        ,"iStartTimeOffset" ,"iEndTimeOffset" );
  }
  public BC_PLAYBACK_DURATION(int iStartHour,int iStartMinute,int iStartSecond,int iEndHour,int iEndMinute,int iEndSecond,int iStartTimeOffset,int iEndTimeOffset) {
    super();
    // No range checks: hours, minutes and seconds are stored as given, and the offsets may be any
    // int.
    this.iStartHour = iStartHour;
    this.iStartMinute = iStartMinute;
    this.iStartSecond = iStartSecond;
    this.iEndHour = iEndHour;
    this.iEndMinute = iEndMinute;
    this.iEndSecond = iEndSecond;
    this.iStartTimeOffset = iStartTimeOffset;
    this.iEndTimeOffset = iEndTimeOffset;
  }
  public BC_PLAYBACK_DURATION(Pointer peer) {
    super(peer);
  }
  /**
   * ByReference passes or embeds the struct as a pointer; ByValue copies the whole struct into the
   * call.
   */
  public static class ByReference extends BC_PLAYBACK_DURATION implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYBACK_DURATION implements Structure.ByValue {
    
  };
}
