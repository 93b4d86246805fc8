/*
 * Mirrors the native screen cover configuration struct through JNA so it can be handed to or
 * filled by the native library. getFieldOrder fixes the memory layout, and the two preallocated
 * 16-element arrays fix the struct size. The full constructor checks both array lengths before
 * keeping the arrays. The Pointer constructor overlays existing native memory instead. The
 * ByReference and ByValue subclasses choose whether the struct is passed as a pointer or as a
 * copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 屏幕覆盖配置 BC_COVER_CFG
 */
public class BC_COVER_CFG extends Structure {
    //逻辑通道号
    public int iLogicChannel;
    /**
     - 0:正常显示模式
     - 1:覆盖模式，覆盖绘制在视频帧层之上，每路码流都有单独的覆盖配置，不会影响对本地录像的覆盖，在无后缀码流和带h或是h_sub后缀码流上会同时被覆盖。在设置了覆盖图片情况下，当覆盖区域和绘制文本透明度都设置为100%，会开启图片还原功能；
     - 2:图片覆盖模式，配置是整个通道公有，覆盖结果与sensor输入源链接在一起。整个通道刷刷新率是10fps，不会影响本地录像，在所有码流上会被覆盖。
     - 31:关闭覆盖功能，不显示任何覆盖
     */
    public int iMode;
    //覆盖区域最大区域块个数(最大不能超过BC_COVER_MAX_NUM)
    public int iMaxCoverNum;
    //覆盖区域信息，此处只需配置覆盖区域的坐标，具体值乘以（IPC视频分辨率/1023）
    public BC_COVER_AREA[] area = new BC_COVER_AREA[16];
    /// <summary>
    /// 轨迹覆盖区域最大区域块个数(最大不能超过BC_TRACK_COVER_MAX_NUM)
    /// </summary>
    public int iMaxTrackCoverNum;
    //[BC_TRACK_COVER_MAX_NUM]覆盖区域信息
    public BC_TRACK_COVER_AREA[] trackArea = new BC_TRACK_COVER_AREA[16];

    public BC_COVER_CFG() {
        super();
    }

    /**
     * JNA lays fields out in exactly this order, so it must match the native declaration; a name
     * missing from this list or a reordered entry breaks the layout of every later field.
     */
    protected List<String> getFieldOrder() {
        return Arrays.asList(new String[] { "iLogicChannel", "iMode", "iMaxCoverNum", "area", "iMaxTrackCoverNum", "trackArea" });
    }

    /**
     * @param iLogicChannel [in] 逻辑通道号<br>
     * @param iMode [in] - 0:正常显示模式<br>
     - 1:覆盖模式，覆盖绘制在视频帧层之上，每路码流都有单独的覆盖配置，不会影响对本地录像的覆盖，在无后缀码流和带h或是h_sub后缀码流上会同时被覆盖。在设置了覆盖图片情况下，当覆盖区域和绘制文本透明度都设置为100%，会开启图片还原功能；<br>
     - 2:图片覆盖模式，配置是整个通道公有，覆盖结果与sensor输入源链接在一起。整个通道刷刷新率是10fps，不会影响本地录像，在所有码流上会被覆盖。<br>
     - 31:关闭覆盖功能，不显示任何覆盖<br>
     * @param iMaxCoverNum [in] 覆盖区域最大区域块个数(最大不能超过BC_COVER_MAX_NUM)<br>
     * @param area [in] 覆盖区域信息，此处只需配置覆盖区域的坐标，具体值乘以（IPC视频分辨率/1023）<br>
     * @param iMaxTrackCoverNum [in] 轨迹覆盖区域最大区域块个数(最大不能超过BC_TRACK_COVER_MAX_NUM)<br>
     * @param trackArea [in] [BC_TRACK_COVER_MAX_NUM]覆盖区域信息<br>
     */
    public BC_COVER_CFG(int iLogicChannel, int iMode, int iMaxCoverNum, BC_COVER_AREA area[], int iMaxTrackCoverNum, BC_TRACK_COVER_AREA trackArea[]) {
        super();
        this.iLogicChannel = iLogicChannel;
        this.iMode = iMode;
        this.iMaxCoverNum = iMaxCoverNum;
        // A different length would change the native struct size, so any array other than 16
        // elements is rejected, and a null array throws NullPointerException here.
        if ((area.length != this.area.length))
            throw new IllegalArgumentException("Wrong array size !");
        // The caller's array is kept, not copied. Area coordinates scale by resolution/1023: x =
        // 512 on a 1920-pixel-wide stream gives 512 × 1920 / 1023 ≈ 961.
        this.area = area;
        this.iMaxTrackCoverNum = iMaxTrackCoverNum;
        if ((trackArea.length != this.trackArea.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.trackArea = trackArea;
    }

    /**
     * Overlays native memory without reading it; call read() before using any field.
     */
    public BC_COVER_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_COVER_CFG implements Structure.ByReference {

    };

    public static class ByValue extends BC_COVER_CFG implements Structure.ByValue {

    };
}
