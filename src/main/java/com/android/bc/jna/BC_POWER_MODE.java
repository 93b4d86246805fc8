package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_POWER_MODE struct
 */
public class BC_POWER_MODE extends Structure {
  /** Mode type. */
  @SuppressWarnings("unused")
  public int mode;
  /** Low power mode, capture ratio.<br>低功耗模式的采集帧率 */
  @SuppressWarnings("unused")
  public int lowPercent;
  /** Frame rate ratio for continuous capture.<br> 持续抓拍时采集的帧率 */
  @SuppressWarnings("unused")
  public int highPercent;
  /** Minimum frame rate ratio. */
  @SuppressWarnings("unused")
  public int minPercent;
  /** Max frame rate ratio. */
  @SuppressWarnings("unused")
  public int maxPercent;
  /** The lowest default frame rate ratio. */
  @SuppressWarnings("unused")
  public int lowDefPercent;
  /** Infrared LED light intensity.<br>红外灯亮度 */
  @SuppressWarnings("unused")
  public int infraredLedBrightness;
  /** Frames per second.<br>帧率 */
  @SuppressWarnings("unused")
  public int videoFps;
  /** AI function switch.<br>AI功能开关 */
  @SuppressWarnings("unused")
  public int aiEnable;
  /**
   * Its place between aiEnable and videoFpsList in the field order fixes its native offset.
   */
  public int iRecommendFps;
  /** Supported video frame rates. */
  @SuppressWarnings("unused")
  public BC_VIDEO_FPS_LIST videoFpsList;
  /** Supported configurations. */
  @SuppressWarnings("unused")
  public BC_CONFIG_LIST configList;
  /**
   * Only the empty and pointer constructors are defined, so callers set fields directly before
   * use.
   */
  public BC_POWER_MODE() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // Both list structs are embedded inline; moving any name here shifts every later field against
    // the native struct.
    return Arrays.asList(
        "mode" ,"lowPercent" ,"highPercent" ,"minPercent" ,"maxPercent" ,"lowDefPercent" 
        ,"infraredLedBrightness" ,"videoFps" ,"aiEnable" ,"iRecommendFps" ,"videoFpsList" ,"configList" 
        );
  }
  public BC_POWER_MODE(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_POWER_MODE implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_POWER_MODE implements Structure.ByValue {
    
  };
}
