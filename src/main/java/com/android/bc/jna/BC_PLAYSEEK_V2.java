/*
 * Holds the same seek request layout as BC_PLAYSEEK, but the target is an inline
 * BC_SEEK_BY_TM_INFO instead of a BC_TIME.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYSEEK_V2 struct
 */
public class BC_PLAYSEEK_V2 extends Structure {
  /** Stream handle. */
  public NativeLong lChannel;
  /** Playback identifier. */
  public NativeLong lSeq;
  /** Playback time point. */
  public BC_SEEK_BY_TM_INFO seekTime;
  public BC_PLAYSEEK_V2() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // lChannel and lSeq are NativeLong, so their size, and with it the offset of seekTime, depends
    // on the platform C long width of 4 or 8 bytes each.
    return Arrays.asList( "lChannel","lSeq","seekTime");
  }
  public BC_PLAYSEEK_V2(NativeLong lChannel,NativeLong lSeq,BC_SEEK_BY_TM_INFO seekTime) {
    super();
    this.lChannel = lChannel;
    this.lSeq = lSeq;
    this.seekTime = seekTime;
  }
  public BC_PLAYSEEK_V2(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYSEEK_V2 implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYSEEK_V2 implements Structure.ByValue {
    
  };
}
