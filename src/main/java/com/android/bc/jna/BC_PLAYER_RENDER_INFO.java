/*
 * Holds rendering details for JNA: an API code, the source and rendered resolutions, and the
 * rendered frame rate. The three nested structures are embedded inline because they are plain
 * Structure fields rather than ByReference types. The field constructor stores the structure
 * objects it is given, not copies of them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYER_RENDER_INFO struct
 */
public class BC_PLAYER_RENDER_INFO extends Structure {
  /** Rendering API used on the platform */
  @SuppressWarnings("unused")
  public int usingAPI;
  /** Resolution of the input source.  <br> 输入源分辨率 视频分辨率 */
  @SuppressWarnings("unused")
  public taBC_RESOLUTION frameResolution;
  /** Rendered resolution */
  @SuppressWarnings("unused")
  public taBC_RESOLUTION renderResolution;
  /** Rendered framerate */
  @SuppressWarnings("unused")
  public BC_FRAMERATE_INFO renderRate;
  public BC_PLAYER_RENDER_INFO() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // The list must name each public field exactly, in native order. JNA rejects the structure if
    // a name is missing or misspelled.
    return Arrays.asList( "usingAPI","frameResolution","renderResolution","renderRate");
  }
  public BC_PLAYER_RENDER_INFO(int usingAPI,taBC_RESOLUTION frameResolution,taBC_RESOLUTION renderResolution,BC_FRAMERATE_INFO renderRate) {
    super();
    this.usingAPI = usingAPI;
    this.frameResolution = frameResolution;
    this.renderResolution = renderResolution;
    this.renderRate = renderRate;
  }
  public BC_PLAYER_RENDER_INFO(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYER_RENDER_INFO implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYER_RENDER_INFO implements Structure.ByValue {
    
  };
}
