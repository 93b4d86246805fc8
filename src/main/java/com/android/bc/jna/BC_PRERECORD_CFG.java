/*
 * Maps pre-recording settings for JNA: nine int settings followed by four inline list structures
 * for the supported pre-record times, plan periods, frame rates and configurations. There is no
 * field-setting constructor, so an instance is either built empty and filled field by field or
 * laid over native memory through the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PRERECORD_CFG struct
 */
public class BC_PRERECORD_CFG extends Structure {
  /** Whether to enable pre-recording function.  <br> 是否启动预录功能： 0: 关闭 1：开启. */
  @SuppressWarnings("unused")
  public int iEnable;
  /** Power threshold. */
  @SuppressWarnings("unused")
  public int iPowerThreshold;
  /** Pre-Recording time */
  @SuppressWarnings("unused")
  public int iPreTime;
  /** frame rate */
  @SuppressWarnings("unused")
  public int iFps;
  /** 预录文件保存模式  0为循环覆盖，1为保存上限 */
  @SuppressWarnings("unused")
  public int iMode;
  /** 是否支持iMode字段，对于老版本值为0 ，支持更新为1 */
  @SuppressWarnings("unused")
  public int iSupportMaxMin;
  /** 预录时间上限 */
  @SuppressWarnings("unused")
  public int iMaxTime;
  /** 预录时间下限 */
  @SuppressWarnings("unused")
  public int iMinTime;
  /**
   * Its place in getFieldOrder, between iMinTime and preRecordList, puts this ninth int at byte
   * 32. Moving it there would shift all four lists that follow.
   */
  public int iRecommendFps;
  /** Supported pre-recording times. */
  @SuppressWarnings("unused")
  public BC_PRE_RECORD_TIME_LIST preRecordList;
  /** 支持的预录时间段列表 */
  @SuppressWarnings("unused")
  public BC_PLAN_TIME_LIST planTimeList;
  /** Supported video frame rates. */
  @SuppressWarnings("unused")
  public BC_VIDEO_FPS_LIST videoFpsList;
  /** Supported configurations. */
  @SuppressWarnings("unused")
  public BC_CONFIG_LIST configList;
  public BC_PRERECORD_CFG() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList(
        "iEnable" ,"iPowerThreshold" ,"iPreTime" ,"iFps" ,"iMode" ,"iSupportMaxMin" 
        ,"iMaxTime" ,"iMinTime" ,"iRecommendFps" ,"preRecordList" ,"planTimeList" ,"videoFpsList" 
        ,"configList" );
  }
  public BC_PRERECORD_CFG(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PRERECORD_CFG implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PRERECORD_CFG implements Structure.ByValue {
    
  };
}
