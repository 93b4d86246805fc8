package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYBACK_BY_TM_INFO struct
 */
public class BC_PLAYBACK_BY_TM_INFO extends Structure {
  /** Start time. */
  @SuppressWarnings("unused")
  public BC_TIME startTime;
  /** Start time offset, used for sentinel frame offset. */
  @SuppressWarnings("unused")
  public int iStartTimeSecondOffset;
  /** End time offset, used for sentinel frame offset. */
  @SuppressWarnings("unused")
  public int iEndTimeSecondOffset;
  /** End time. */
  @SuppressWarnings("unused")
  public BC_TIME endTime;
  /** Multiples of speed. */
  @SuppressWarnings("unused")
  public float iMultiple;
  /** C type : char* */
  @SuppressWarnings("unused")
  public Pointer cacheFile;
  /** A list of available time segments.  <br> 历史查询的返回值，记录可用时间段列表 */
  @SuppressWarnings("unused")
  public BC_PLAYBACK_DURATIONS durations;
  /** Realm id, used for history video retrieval for NVR devices.<br>region ,历史视频查询返回记录的参数，标识arm的id */
  @SuppressWarnings("unused")
  public int remoteChn;
  public BC_PLAYBACK_BY_TM_INFO() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // startTime, endTime and durations are plain structure fields, so JNA embeds them inline;
    // durations alone carries 4 channels × 3200 bytes of duration records.
    return Arrays.asList(
        "startTime" ,"iStartTimeSecondOffset" ,"iEndTimeSecondOffset" ,"endTime" ,"iMultiple" ,"cacheFile" 
        ,"durations" ,"remoteChn" );
  }
  public BC_PLAYBACK_BY_TM_INFO(BC_TIME startTime,int iStartTimeSecondOffset,int iEndTimeSecondOffset,BC_TIME endTime,float iMultiple,Pointer cacheFile,BC_PLAYBACK_DURATIONS durations,int remoteChn) {
    super();
    this.startTime = startTime;
    this.iStartTimeSecondOffset = iStartTimeSecondOffset;
    this.iEndTimeSecondOffset = iEndTimeSecondOffset;
    this.endTime = endTime;
    this.iMultiple = iMultiple;
    // Only the address is stored; the text cacheFile points to lies outside this struct and must
    // stay allocated while native code may read it.
    this.cacheFile = cacheFile;
    this.durations = durations;
    this.remoteChn = remoteChn;
  }
  /**
   * Maps onto existing native memory at peer rather than allocating.
   */
  public BC_PLAYBACK_BY_TM_INFO(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYBACK_BY_TM_INFO implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYBACK_BY_TM_INFO implements Structure.ByValue {
    
  };
}
