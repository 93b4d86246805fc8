package com.android.bc.sdkdata.remoteConfig.OSD;

import com.android.bc.sdkdata.BCCmpSerializableObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Camera image settings; most threshold and range values are public min, cur and max fields read
 * and written directly, the rest go through accessors. AUTO_MODE and LIGHT_MODE are both 0 and
 * DARK_MODE and MANUAL_MODE both 1, so which meaning applies depends on the setting being read.
 */
public class CameraISPData extends BCCmpSerializableObject implements Cloneable {
    /**
     * 亮度值
     */
    private long mBrightness = 0;

    /**
     * 是否支持更多高级设置
     */
    private boolean mIsSupportAdvanced = false;

    /**
     * 画面翻转
     */
    private boolean mIsFlip = false;

    /**
     * 画面镜像
     */
    private boolean mIsMirror = false;

    /**
     * 抗闪烁
     */
    private int mAntiFlick = E_BC_ANTIFLICK_TYPE_DISABLE;

    /**
     * Source-only marker for setAntiFlick; it is not kept after compilation and does not limit the
     * int to the E_BC_ANTIFLICK_TYPE_ values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AntiFlickerE {
        
    }
    /**
     * E_BC_AntiFlick_Type_UNKOWN = 0;
     */
    public static final int E_BC_ANTIFLICK_TYPE_UNKOWN = 0;

    /**
     * E_BC_AntiFlick_Type_50hz = 1;
     */
    public static final int E_BC_ANTIFLICK_TYPE_50HZ = 1;

    /**
     * E_BC_AntiFlick_Type_60hz = 2;
     */
    public static final int E_BC_ANTIFLICK_TYPE_60HZ = 2;

    /**
     * E_BC_AntiFlick_Type_DISABLE = 3;
     */
    public static final int E_BC_ANTIFLICK_TYPE_DISABLE = 3;

    /**
     * E_BC_AntiFlick_Type_BUTT = 4;
     */
    public static final int E_BC_ANTIFLICK_TYPE_BUTT = 4;

    /**
     * 初始帧策略
     */
    private int iFirstFrameStrategy;

    /**
     * 0室外1室内
     */
    public static final int FIRST_FRAME_OUTDOOR = 0;
    /**
     * Values for the first-frame strategy; that field starts at 0, which is FIRST_FRAME_OUTDOOR.
     */
    public static final int FIRST_FRAME_INDOOR = 1;

    /**
     * 是否打开HDR
     */
    private int mHDR;

    /**
     * 日夜模式
     */
    public static final int E_BC_DAY_NIGHT_MODE_AUTO = 0;
    public static final int E_BC_DAY_NIGHT_MODE_DAY = 1;
    public static final int E_BC_DAY_NIGHT_MODE_NIGHT = 2;
    /**
     * No accessor wraps this field; it starts at 0, which is E_BC_DAY_NIGHT_MODE_AUTO.
     */
    public int eDayNightMode;

    /**
     * 暗光提亮
     */
    public static final int BRIGHT_SYNC_CLOSE = 0;
    public static final int BRIGHT_SYNC_OPEN = 1;
    /**
     * Holds BRIGHT_SYNC_CLOSE or BRIGHT_SYNC_OPEN and starts at 0, closed.
     */
    private int mBrightSync;

    /**
     * 曝光模式
     */
    public static final int E_BC_EXPOSURE_TYPE_AUTO = 0;
    public static final int E_BC_EXPOSURE_TYPE_LOWNOISE = 1;
    public static final int E_BC_EXPOSURE_TYPE_FRAMERATE = 2;
    public static final int E_BC_EXPOSURE_TYPE_MANUAL = 3;
    /**
     * Starts at 0, which is E_BC_EXPOSURE_TYPE_AUTO.
     */
    public int eExpType;

    /**
     * 彩色模式自动配置
     */
    public int colorModeAuto;
    /**
     * 彩色模式支持模式
     */
    public int colorModeAvailable;

    /**
     * 黑白模式自动配置
     */
    public int blackModeAuto;

    /**
     * 黑白模式支持模式
     */
    public int blackModeAvailable;

    /**
     * 强制单彩色/黑白模式自动配置
     */
    public int whiteModeAuto;

    /**
     * 强制单彩色/黑白模式支持模式
     */
    public int whiteModeAvailable;

    /**
     * 彩色切黑白亮度阈值ValueMin
     */
    public long colorLightValueMin;

    /**
     * 彩色切黑白亮度阈值ValueCur
     */
    public long colorLightValueCur;

    /**
     * 彩色切黑白亮度阈值ValueMax
     */
    public long colorLightValueMax;

    /**
     * 彩色切黑白暗度阈值ValueMin
     */
    public long colorDarkValueMin;

    /**
     * 彩色切黑白暗度阈值CurValue
     */
    public long colorDarkValueCur;

    /**
     * 彩色切黑白暗度阈值ValueMax
     */
    public long colorDarkValueMax;

    /**
     * 黑白切彩色亮度阈值ValueMin
     */
    public long blackLightValueMin;

    /**
     * 黑白切彩色亮度阈值ValueCur
     */
    public long blackLightValueCur;

    /**
     * 黑白切彩色亮度阈值ValueMax
     */
    public long blackLightValueMax;

    /**
     * 黑白切彩色暗度阈值ValueMin
     */
    public long blackDarkValueMin;

    /**
     * 黑白切彩色暗度阈值CurValue
     */
    public long blackDarkValueCur;

    /**
     * 黑白切彩色暗度阈值ValueMax
     */
    public long blackDarkValueMax;

    /**
     * 强制黑白亮度阈值ValueMin
     */
    public long whiteLightValueMin;

    /**
     * 强制黑白亮度阈值ValueCur
     */
    public long whiteLightValueCur;

    /**
     * 强制黑白亮度阈值ValueMax
     */
    public long whiteLightValueMax;

    /**
     * 强制黑白暗度阈值ValueMin
     */
    public long whiteDarkValueMin;

    /**
     * 强制黑白暗度阈值CurValue
     */
    public long whiteDarkValueCur;

    /**
     * 强制黑白暗度阈值ValueMax
     */
    public long whiteDarkValueMax;

    /**
     * E_BC_BLC_mode_CLOSE = 0;
     * E_BC_BLC_mode_BLC	= 1;
     * E_BC_BLC_mode_DRC   = 2;
     */
    public static final int E_BC_BLC_MODE_CLOSE = 0;
    public static final int E_BC_BLC_MODE_BLC = 1;
    public static final int E_BC_BLC_MODE_DRC = 2;
    public int eBLCType;

    /**
     * 整体背光补偿ValueMin
     */
    public long BLCTargetMin;

    /**
     * 整体背光补偿ValueCur
     */
    public long BLCTargetCur;
    /**
     * 整体背光补偿ValueMax
     */
    public long BLCTargetMax;

    /**
     * 局部背光补偿ValueMin
     */
    public long DRCTargetMin;

    /**
     * 局部背光补偿ValueCur
     */
    public long DRCTargetCur;

    /**
     * 局部背光补偿ValueMax
     */
    public long DRCTargetMax;

    /**
     * 快门默认最小值
     */
    public long shutterCtlDefMin;

    /**
     * 快门当前最小值
     */
    public long shutterCtlCurMin;

    /**
     * 快门默认最大值
     */
    public long shutterCtlDefMax;

    /**
     * 快门当前最大值
     */
    public long shutterCtlCurMax;

    /**
     * 增益默认最小值
     */
    public long gainCtlDefMin;

    /**
     * 增益当前最小值
     */
    public long gainCtlCurMin;

    /**
     * 增益默认最大值
     */
    public long gainCtlDefMax;

    /**
     * 增益当前最大值
     */
    public long gainCtlCurMax;

    /**
     * 3D降噪
     */
    /**
     * 高级
     */
    public static final int BC_NR3D_HIGH_E = 0;
    /**
     * 中级
     */
    public static final int BC_NR3D_MID_E = 1;
    /**
     * 低级
     */
    public static final int BC_NR3D_LOW_E = 2;
    /**
     * 无
     */
    public static final int BC_NR3D_OFF_E = 3;

    /**
     * AWB_sceneMode_Auto	 0	 自动
     * AWB_sceneMode_Indoor 	 1  室内
     * AWB_sceneMode_Outdoor 	 2	 室外
     * AWB_sceneMode_Buff 		 3
     */
    public static final int E_BC_AWB_SCENC_MODE_AUTO = 0;
    public static final int E_BC_AWB_SCENC_MODE_INDOOR = 1;
    public static final int E_BC_AWB_SCENC_MODE_OUTDOOR = 2;
    public static final int E_BC_AWB_SCENC_MODE_BUTT = 3;

    /**
     * 一级日夜转换的第一位-自动模式
     */
    public static final int AUTO_MODE = 0;

    /**
     * 一级日夜转换的第一位-暗光模式
     */
    public static final int DARK_MODE = 1;

    /**
     * 一级日夜转换的第一位-全彩模式
     */
    public static final int LIGHT_MODE = 0;

    /**
     * 一级日夜转换的第一位-单彩模式
     */
    public static final int MANUAL_MODE = 1;

    /**
     * HDR开关
     */
    public static final int HDR_CLOSE = 0;
    /**
     * Values for mHDR through getHDR and setHDR; 0 matches the field's default, so HDR starts
     * closed.
     */
    public static final int HDR_AUTO = 1;

    /**
     * The older advanced page's values, as the ISP config carries them: shutter adjust index
     * (BC_SHUTTER_AJUST_E), white balance scene mode (0x03 manual) with the red and blue gains,
     * gain adjust, 3D noise reduction (BC_NR3D_*) with its support flag, and the ISP version.
     */
    public int eShutterAjust;
    public int eScencMode;
    public long redGainMin;
    public long redGainCur;
    public long redGainMax;
    public long blueGainMin;
    public long blueGainCur;
    public long blueGainMax;
    public long lGainAjust;
    public int eNR3D;
    public long lSupportNR3D;
    public long lIspVersion;

    // Exposure time denominators by BC_SHUTTER_AJUST_E index: index 0 is 1/3 s, 18 is 1/10000 s.
    private static final int[] SHUTTER_AJUST_DENOMINATORS = {3, 4, 5, 6, 8, 12, 15, 25, 30, 50, 60, 100, 120, 250,
            500, 1000, 2000, 4000, 10000};

    public static String getShutterAdjustString(int shutterAjust) {
        if (shutterAjust < 0 || shutterAjust >= SHUTTER_AJUST_DENOMINATORS.length) {
            return "";
        }
        return "1/" + SHUTTER_AJUST_DENOMINATORS[shutterAjust] + "s";
    }


    /**
     * 构造方法
     */
    public CameraISPData()
    {

    }
    /**
     *
     * @return 克隆对象
     */
    @Override
    public Object clone () {
        CameraISPData o = null;
        try {
            // Every field is a primitive, so the shallow copy fully duplicates this class's own
            // state; null is returned only if super.clone() throws.
            o = (CameraISPData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


    /**
     *
     * @return 亮度值
     */
    public long getBrightness() {
        return mBrightness;
    }

    /**
     * 设置亮度值
     * @param mBrightness 亮度值
     */
    public void setBrightness(long mBrightness) {
        this.mBrightness = mBrightness;
    }

    /**
     * 是否支持更多高级设置
     * @return true:支持; false:不支持
     */
    public boolean isSupportAdvanced() {
        // Starts false, so advanced settings count as unsupported until a caller sets this.
        return mIsSupportAdvanced;
    }

    /**
     * 设置是否支持更多高级设置
     * @param mIsSupportAdvanced 是否支持更多高级设置,true:支持; false:不支持
     */
    public void setIsSupportAdvanced(boolean mIsSupportAdvanced) {
        this.mIsSupportAdvanced = mIsSupportAdvanced;
    }

    /**
     *
     * @return 是否翻转，true:翻转; false:不翻转
     */
    public boolean isFlip() {
        return mIsFlip;
    }

    /**
     * 设置是否翻转
     * @param mIsFlip true:翻转; false:不翻转
     */
    public void setIsFlip(boolean mIsFlip) {
        this.mIsFlip = mIsFlip;
    }

    /**
     *
     * @return 是否镜像，true:镜像; false:不镜像
     */
    public boolean isMirror() {
        return mIsMirror;
    }

    /**
     * 设置是否镜像
     * @param mIsMirror true:镜像; false:不镜像
     */
    public void setIsMirror(boolean mIsMirror) {
        this.mIsMirror = mIsMirror;
    }

    /**
     *
     * @return 抗闪烁开关，  \n
     * E_BC_AntiFlick_Type_UNKOWN = 0;
     * E_BC_AntiFlick_Type_50hz = 1;
     * E_BC_AntiFlick_Type_60hz = 2;
     * E_BC_AntiFlick_Type_DISABLE = 3;
     * E_BC_AntiFlick_Type_BUTT = 4;
     */
    public int getAntiFlick() {
        // Defaults to E_BC_ANTIFLICK_TYPE_DISABLE (3), not to 0, which means unknown.
        return mAntiFlick;
    }

    /**
     * 设置抗闪烁开关
     * @param mAntiFlick 抗闪烁开关
     */
    public void setAntiFlick(@AntiFlickerE int mAntiFlick) {
        this.mAntiFlick = mAntiFlick;
    }

    /**
     * 获取IPC sensor初始帧策略
     */
    public int getFirstFrameStrategy()
    {
        return iFirstFrameStrategy;
    }

    /**
     * 设置IPC sensor初始帧策略
     * @param iFirstFrameStrategy 初始帧策略
     */
    public void setFirstFrameStrategy(int iFirstFrameStrategy)
    {
        this.iFirstFrameStrategy = iFirstFrameStrategy;
    }

    /**
     * 获取HDR
     */
    public int getHDR()
    {
        return mHDR;
    }

    /**
     * 设置HDR
     * @param mHDR HDR状态
     */
    public void setHDR(int mHDR)
    {
        this.mHDR = mHDR;
    }

    /**
     * 获取暗光提亮状态
     * @return  BRIGHT_SYNC_CLOSE 关
     *          BRIGHT_SYNC_OPEN 打开
     */
    public int getBrightSync()
    {
        return mBrightSync;
    }

    /**
     * 暗光提亮
     * @param mBrightSync BRIGHT_SYNC_CLOSE 关
     *                    BRIGHT_SYNC_OPEN 打开
     */
    public void setBrightSync(int mBrightSync)
    {
        this.mBrightSync = mBrightSync;
    }
}
