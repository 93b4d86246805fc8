/*
 * Describes a playback seek request for JNA: two NativeLong handles followed by an inline BC_TIME
 * seek target. NativeLong follows the platform C long, so seekTime starts at byte 8 where that
 * long is 4 bytes and at byte 16 where it is 8 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYSEEK struct
 */
public class BC_PLAYSEEK extends Structure {
  /** Stream handle. */
  @SuppressWarnings("unused")
  public NativeLong lChannel;
  /** Playback identifier. */
  @SuppressWarnings("unused")
  public NativeLong lSeq;
  /** Playback time point. */
  @SuppressWarnings("unused")
  public BC_TIME seekTime;
  public BC_PLAYSEEK() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList( "lChannel","lSeq","seekTime");
  }
  public BC_PLAYSEEK(NativeLong lChannel,NativeLong lSeq,BC_TIME seekTime) {
    super();
    this.lChannel = lChannel;
    this.lSeq = lSeq;
    this.seekTime = seekTime;
  }
  public BC_PLAYSEEK(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYSEEK implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYSEEK implements Structure.ByValue {
    
  };
}
