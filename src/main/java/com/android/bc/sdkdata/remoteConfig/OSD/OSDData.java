package com.android.bc.sdkdata.remoteConfig.OSD;

import com.android.bc.sdkdata.BCCmpSerializableObject;

/**
 * (远程接口)Osd属性对应的JNI结构体
 *
 */
public class OSDData extends BCCmpSerializableObject implements Cloneable {

    /**
     * TAG
     */
    private static final String TAG = "OSDData";

    /**
     * 默认为显示通道名
     */
    private Boolean mIsDisplayName = true;

    /**
     * 默认名称位置
     */
    private int mNamePosition = 1;

    /**
     * 默认显示时间
     */
    private Boolean mIsDisPlayDate = true;

    /**
     * 默认时间位置
     */
    private int mDatePosition =  5;

    /**
     * 通道名，由通道名管理接口获取的信息，只进行保存与设置
     */
    private String mChannelName = "";



    /** 是否添加水印 */
    private boolean mIsWaterMask;

    /** 水印文字位置 */
    private int waterMaskPosition;

    /**
     * 时间OSD水印标识，只有当{@link #mIsDisPlayDate} 时才会有效
     */
    public static final String MSG_VALUE_KEY_DATE_DISPLAY = "MSG_VALUE_KEY_DATE_DISPLAY";

    /**
     * 时间OSD显示位置标识，只有当{@link #mIsDisPlayDate} 时才会有效
     */
    public static final String MSG_VALUE_KEY_DATE_POS = "MSG_VALUE_KEY_DATE_POS";

    /**
     * 可用的相机信息
     */
    public static final String MSG_VALUE_KEY_CAMERA_MODE = "MSG_VALUE_KEY_CAMERA_MODE";

    /**
     * 通道名称OSD水印标识，只有当{@link #mIsDisplayName} 时才会有效
     */
    public static final String MSG_VALUE_KEY_NAME_DISPLAY = "MSG_VALUE_KEY_NAME_DISPLAY";

    /**
     * 通道名称OSD显示位置标识，只有当{@link #mIsDisplayName} 时才会有效
     */
    public static final String MSG_VALUE_KEY_NAME_POS = "MSG_VALUE_KEY_NAME_POS";

    public static final String MSG_VALUE_KEY_CHANNEL_NAME= "MSG_VALUE_KEY_CHANNEL_NAME";

    /**
     * OSD显示字符的大小 \n
     * E_BC_OSD_SIZE_16     默认\n
     * E_BC_OSD_SIZE_32     实际显示大小 */
    private OsdSizeEnum mOsdSizeEnum ;
    /**
     * Set to E_BC_LANGUAGE_BIGCHN by the constructor.
     */
    private LanguageEnum mLanguageEnum ;

    /**
     * 是否复制到其他通道
     */
    private boolean isCopyTo = false;

    /**
     * 时间OSD信息
     */
    private OSDChannelInfo osdChannelTime ;

    /**
     * 通道名OSD信息
     */
    private OSDChannelInfo osdChannelName ;

    /**
     * 是否使用背景色
     */
    private boolean mIsUseBackground;

    /**
     * 构造函数
     */
    public OSDData()
    {
        // Defaults put the name at 1 (top middle) and the date at 5 (bottom right), both shown.
        mIsDisplayName = true;
        mNamePosition = 1;
        mIsDisPlayDate =true;
        mDatePosition = 5;
        mChannelName = "";
        mOsdSizeEnum = OsdSizeEnum.E_BC_OSD_SIZE_16;
        mLanguageEnum = LanguageEnum.E_BC_LANGUAGE_BIGCHN ;
        isCopyTo = false;
        // Each object gets its own OSDChannelInfo pair, which clone() copies rather than shares.
        osdChannelTime = new OSDChannelInfo();
        osdChannelName = new OSDChannelInfo();
        mIsUseBackground = false;
    }

    @Override
    public Object clone () {
        OSDData o = null;
        try {
            // super.clone() copies references, so the two OSDChannelInfo objects are replaced with
            // their own clones below; the other fields are primitives, enums, or immutable Boolean
            // and String values and can be shared.
            o = (OSDData)super.clone();
            // A null channel info stays null in the copy instead of failing.
            if(getOsdChannelName() != null) {
                o.setOsdChannelName((OSDChannelInfo) getOsdChannelName().clone());
            }
            if(getOsdChannelTime() != null ){
                o.setOsdChannelTime((OSDChannelInfo) getOsdChannelTime().clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }



    /**
     * 设置是否显示通道名字
     * @param isDisplayName 是否显示通道名字
     */
    public void setIsDisplayName(Boolean isDisplayName) {
        // Stored as Boolean but read as boolean, so passing null makes getIsDisplayName throw
        // NullPointerException; the same holds for setIsDisPlayDate with getIsDisPlayDate.
        this.mIsDisplayName = isDisplayName;
    }


    /**
     *
     * @return 是否显示通道名
     */
    public boolean getIsDisplayName() {
        return this.mIsDisplayName;
    }


    /**
     * 0:左上角 1:中上 2:右上角 3:左下 4:中下 5:右下， 255:不显示
     * @return 返回当前名称位置，255=不显示通道名称 \n
     * 0=左上，1=中上，2=右上 \n
     * 3=左下，4=中下 5=右下 -1=默认
     */
    public int getNamePos() {
        // Positions are neither mapped nor validated here; 255 and -1 pass through like any other
        // int.
        return mNamePosition;
    }

    /**
     * 设置名称位置 255:不显示
     * @param namePosition 名称位置 255=不显示通道名称 \n
     * 0=左上，1=中上 2=右上，3=左下 \n
     * 4=中下 5=右下 -1=默认
     */
    public void setNamePosition(int namePosition) {
        mNamePosition = namePosition;
    }




    /**
     * 设置是否显示日期
     * @param isDisPlayDate 是否显示日期
     */
    public void setIsDisPlayDate(Boolean isDisPlayDate) {
        this.mIsDisPlayDate = isDisPlayDate;
    }

    /**
     * @return 是否显示日期
     */
    public boolean getIsDisPlayDate()
    {
        return mIsDisPlayDate;
    }


    /**
     * 设置日期位置
     * @param curvalue 日期位置
     */
    public void setDatePosition(int curvalue)
    {
        mDatePosition = curvalue;
    }

    /**
     * 0:左上角 1:中上 2:右上角 3:左下 4:中下 5:右下， 255:不显示
     * @return 当前日期位置 \n
     * 255=不显示通道名称 0=左上，1=中上 \n
     * 2=右上，3=左下，4=中下 5=右下 -1=默认
     */
    public int getDatePosition()
    {
        return mDatePosition;
    }

    /**
     * 设置通道名称
     * @param channelName 设置通道名称
     */
    public void setChannelName(String channelName)
    {
        this.mChannelName = channelName;
    }

    /**
     * @return 通道名称
     */
    public String getChannelName() {
        return mChannelName;
    }

    public boolean isCopyTo() {
        return isCopyTo;
    }

    public void setCopyTo(boolean copyTo) {
        isCopyTo = copyTo;
    }

    public OSDChannelInfo getOsdChannelName() {
        return osdChannelName;
    }

    /**
     * Replaces the reference without copying, so the caller and this object then share the same
     * OSDChannelInfo; setOsdChannelTime behaves the same way.
     */
    public void setOsdChannelName(OSDChannelInfo osdChannelName) {
        this.osdChannelName = osdChannelName;
    }

    public OSDChannelInfo getOsdChannelTime() {
        return osdChannelTime;
    }

    public void setOsdChannelTime(OSDChannelInfo osdChannelTime) {
        this.osdChannelTime = osdChannelTime;
    }

    /**
     * 是否添加水印字符
     * @return true:使用水印字符，false:不使用水印字符
     */
    public boolean isWaterMask() {
        return mIsWaterMask;
    }

    /**
     * 设置是否添加水印字符
     * @param mIsWaterMask true:使用水印字符，false:不使用水印字符
     */
    public void setIsWaterMask(boolean mIsWaterMask) {
        this.mIsWaterMask = mIsWaterMask;
    }

    /**
     *
     * @return 是否水印背景色  \n
     * true:使用水印背景色;    \n
     * false:不使用水印背景色
     */
    public boolean isUseBackground() {
        return mIsUseBackground;
    }

    /**
     * 设置是否水印背景色
     * @param mIsUseBackground true:使用水印背景色;
     *                         false:不使用水印背景色
     */
    public void setIsUseBackground(boolean mIsUseBackground) {
        this.mIsUseBackground = mIsUseBackground;
    }

    /**
     * 设置水印位置
     * @param waterMaskPosition 水印位置
     */
    public void setWaterMaskPosition(int waterMaskPosition) {
        this.waterMaskPosition = waterMaskPosition;
    }

    /**
     * 获取水印位置
     * @return 水印位置
     */
    public int getWaterMaskPosition() {
        return waterMaskPosition;
    }

    /**
     *  OSD显示字符的大小
     */
    public enum OsdSizeEnum {
        /**
         * 默认
         */
        E_BC_OSD_SIZE_16,
        /**
         *实际显示大小
         */
        E_BC_OSD_SIZE_32,
        /**
         * 未使用
         */
        E_BC_OSD_SIZE_BUTT
    }



    /**
     * Language of the OSD text; the constructor defaults to E_BC_LANGUAGE_BIGCHN, and
     * E_BC_LANGUAGE_BUTT ends the list and is marked unused.
     */
    public enum LanguageEnum {

        /**中文*/
        E_BC_LANGUAGE_CHINESE,
        /**英文*/
        E_BC_LANGUAGE_ENGLISH,
        /**日文*/
        E_BC_LANGUAGE_JAPANESE,
        /**俄文*/
        E_BC_LANGUAGE_RUSSIAN,
        /**意大利文*/
        E_BC_LANGUAGE_ITALIAN,
        /**捷克文*/
        E_BC_LANGUAGE_CZECH,
        /**罗马尼亚文*/
        E_BC_LANGUAGE_ROMANIA,
        /**匈牙利文*/
        E_BC_LANGUAGE_HUNGRARY,
        /**法文*/
        E_BC_LANGUAGE_FRANCE,
        /**西班牙文*/
        E_BC_LANGUAGE_SPANISH,
        /**葡萄牙文*/
        E_BC_LANGUAGE_PORTUGAL,
        /**韩文*/
        E_BC_LANGUAGE_KOREAN,
        /**繁体*/
        E_BC_LANGUAGE_BIGCHN,
        /**波兰语*/
        E_BC_LANGUAGE_POLISH,
        /**保加利亚语*/
        E_BC_LANGUAGE_BULGARIAN,
        /**德语*/
        E_BC_LANGUAGE_GERMAN,
        /**波斯语*/
        E_BC_LANGUAGE_PERSIAN,
        /**泰语*/
        E_BC_LANGUAGE_THAI,
        /**未使用*/
        E_BC_LANGUAGE_BUTT,

    };


}
