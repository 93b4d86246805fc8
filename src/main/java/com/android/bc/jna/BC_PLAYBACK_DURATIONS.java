/*
 * Maps a playback query for one date for JNA: year, month and day, a channel count, then four
 * inline BC_PLAYBACK_BY_TM_CH records, each holding up to 100 BC_PLAYBACK_DURATION entries. The
 * order in getFieldOrder fixes the layout, so reordering fields or resizing channels changes what
 * native code reads.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYBACK_DURATIONS struct
 */
public class BC_PLAYBACK_DURATIONS extends Structure {
  /** Year */
  @SuppressWarnings("unused")
  public int iYear;
  /** Month. Range [1-12] */
  @SuppressWarnings("unused")
  public int iMonth;
  /** Day of the month. Range [1-31] */
  @SuppressWarnings("unused")
  public int iDay;
  /** Number of stream channels.<br>流通道个数, 大于1为NVR录像查询模式 */
  @SuppressWarnings("unused")
  public int iChannelsNum;
  /** C type : bc_playback_by_tm_ch_t[4] */
  @SuppressWarnings("unused")
  public BC_PLAYBACK_BY_TM_CH[] channels = new BC_PLAYBACK_BY_TM_CH[4];
  public BC_PLAYBACK_DURATIONS() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList(
        "iYear" ,"iMonth" ,"iDay" ,"iChannelsNum" ,"channels" 
        );
  }
  public BC_PLAYBACK_DURATIONS(int iYear,int iMonth,int iDay,int iChannelsNum,BC_PLAYBACK_BY_TM_CH[] channels) {
    super();
    this.iYear = iYear;
    this.iMonth = iMonth;
    this.iDay = iDay;
    // Only the length of the channels array is checked. iChannelsNum and the date values are
    // stored without range checks, so a count above 4 or a month of 13 is accepted here.
    this.iChannelsNum = iChannelsNum;
    if ((channels.length != this.channels.length)) throw new IllegalArgumentException("Wrong array size !");
    this.channels = channels;
  }
  public BC_PLAYBACK_DURATIONS(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYBACK_DURATIONS implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYBACK_DURATIONS implements Structure.ByValue {
    
  };
}
