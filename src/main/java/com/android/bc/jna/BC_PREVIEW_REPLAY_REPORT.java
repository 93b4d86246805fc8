/*
 * Maps a two-int report for JNA, with previewReplayStop at byte 0 and channelId at byte 4,
 * following the order in getFieldOrder.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PREVIEW_REPLAY_REPORT  extends Structure {
    public int previewReplayStop;
    /** channel id */
    public int channelId;
  public BC_PREVIEW_REPLAY_REPORT() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList( "previewReplayStop","channelId");
  }
  /**
   * Both values are stored without checks. Swapping the two names in getFieldOrder would swap
   * which int native code reads as the channel.
   */
  public BC_PREVIEW_REPLAY_REPORT(int previewReplayStop,int channelId) {
    super();
    this.previewReplayStop = previewReplayStop;
    this.channelId = channelId;
  }
  public BC_PREVIEW_REPLAY_REPORT(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PREVIEW_REPLAY_REPORT implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PREVIEW_REPLAY_REPORT implements Structure.ByValue {
    
  };
}
