/*
 * Holds one stream's encoder settings: an audio flag, a resolution index, a frame rate and a bit
 * rate, each read and written through plain accessors. Two nested enums map encoder types and
 * resolutions to int codes through getValue. The int in mResolutionID is compared as a plain
 * number by EncodeCurrentSel.isResolutionChange. EncodeSel.clone calls clone here so that each
 * copied stream gets its own settings.
 */
package com.android.bc.sdkdata.remoteConfig.encode;

import com.android.bc.sdkdata.BCCmpSerializableObject;

public class EncodeCFG extends BCCmpSerializableObject implements Cloneable {
   private static final String TAG = "EncodeCFG";

    /** Whether audio is enabled. */
    private Boolean mAudio;

    /** Resolution index value, see BcResolutionEnum. */
    private int mResolutionID;

    /** Current frame rate. */
    private long mFrameRate;

    /** Current bit rate. */
    private long mBitRate;

    /**
     * Each constant carries an int code read by getValue. The codes run 0 to 3 in declaration
     * order, so they equal ordinal() unless setValue changes them.
     */
    public enum BcEncTypeEnum {
        E_BC_ENC_TYPE_H264(0),
        E_BC_ENC_TYPE_MPEG4(1),
        E_BC_ENC_TYPE_MPEG2(2),
        E_BC_ENC_TYPE_BUTT(3);

        private int mValue;

        private BcEncTypeEnum(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Enum constants are single shared instances, so this changes the code of that constant
         * for every user in the process, and getValue then no longer matches ordinal().
         */
        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Codes run 0 to 43 in declaration order, matching ordinal(). getValue gives the int form of a
     * resolution, which can be compared with an int resolution index; for example,
     * E_BC_RESO_1920_1080 gives 15.
     */
    public enum BcResolutionEnum {
        E_BC_RESO_D1(0),

        E_BC_RESO_HD1(1),

        E_BC_RESO_2Cif(2),

        E_BC_RESO_Cif(3),

        E_BC_RESO_QCif(4),

        /** < RESO_1024_768, 1024x768 */
        E_BC_RESO_1024_768(5),

        /** < RESO_720p, 1280x720 */
        E_BC_RESO_1280_720(6),

        /** < RESO_WXGA, 1280x800 */
        E_BC_RESO_1280_800(7),

        /** < RESO_SXGA, 1280x1024 */
        E_BC_RESO_1280_1024(8),

        /** < RESO_WXGA2, 1366x768 */
        E_BC_RESO_1366_768(9),

        /** < RESO_SXGA_PLUS, 1400x1050 */
        E_BC_RESO_1400_1050(10),

        /** < RESO_WXGA_PLUS, 1440x900 */
        E_BC_RESO_1440_900(11),

        /** < RESO_1600_900, 1600x900 */
        E_BC_RESO_1600_900(12),

        /** < RESO_UXGA, 1600x1200 */
        E_BC_RESO_1600_1200(13),

        /** < RESO_WSXGA_PLUS, 1680x1050 */
        E_BC_RESO_1680_1050(14),

        /** < RESO_1080p, 1920x1080 */
        E_BC_RESO_1920_1080(15),

        /** < RESO_WUXGA, 1920x1200 */
        E_BC_RESO_1920_1200(16),

        /** < RESO_2048_1152, 2048x1152 */
        E_BC_RESO_2048_1152(17),

        E_BC_RESO_960P(18),

        /** < RESO_960_540, 960_540 */
        E_BC_RESO_960_540(19),

        /** < RESO_SVGA, 800_600 */
        E_BC_RESO_800_600(20),

        /** < RESO_640_360, 640_360 */
        E_BC_RESO_640_360(21),

        E_BC_RESO_960P_SUB(22),

        /** < RESO_480_270 */
        E_BC_RESO_480_270(23),

        /** < RESO_480_256 */
        E_BC_RESO_480_256(24),

        /** < RESO_320_180 */
        E_BC_RESO_320_180(25),

        /** < RESO_320_240 */
        E_BC_RESO_320_240(26),

        /** < RESO_854_480 */
        E_BC_RESO_854_480(27),

        /** < RESO_640_480 */
        E_BC_RESO_640_480(28),

        /** < RESO_640_352 */
        E_BC_RESO_640_352(29),

        /** < RESO_2560x1600 */
        E_BC_RESO_2560_1600(30),

        /** < RESO_1280x960 */
        E_BC_RESO_1280_960(31),

        /** < RESO_2048x1536 */
        E_BC_RESO_2048_1536(32),

        /** < RESO_512x384 */
        E_BC_RESO_512_384(33),

        /** < RESO_2304x1296 */
        E_BC_RESO_2304_1296(34),

        /** < RESO_1152x648 */
        E_BC_RESO_1152_648(35),

        /** < RESO_768x432 */
        E_BC_RESO_768_432(36),

        /** < RESO_2512x1520 */
        E_BC_RESO_2512_1520(37),

        /** < RESO_1536x1536 */
        E_BC_RESO_1536_1536(38),

        /** < RESO_1024x576 */
        E_BC_RESO_1024_576(39),

        /** < RESO_928x512 */
        E_BC_RESO_928_512(40),

        /** < RESO_2560x1440 */
        E_BC_RESO_2560_1440(41),

        /** < RESO_896x512 */
        E_BC_RESO_896_512(42),

        /** < RESO_BUTT */
        E_BC_RESO_BUTT(43);

        private int mValue;

        private BcResolutionEnum(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * As in BcEncTypeEnum, this alters the shared constant for all users, not just one copy.
         */
        public void setValue(int mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * Defaults are audio off and zero for the resolution index, frame rate and bit rate; index 0
     * is the code of E_BC_RESO_D1.
     */
    public EncodeCFG() {
        mAudio = false;
        mResolutionID = 0;
        mFrameRate = 0;
        mBitRate = 0;
    }

    /**
     * The int rates are widened to long, and audio is stored as the Boolean given, including null.
     */
    public EncodeCFG(Boolean audio, int resolutionID, int pFrameRate, int pBitRate) {
        this.mAudio = audio;
        this.mResolutionID = resolutionID;
        this.mFrameRate = pFrameRate;
        this.mBitRate = pBitRate;
    }

    /**
     * A field-by-field copy from super.clone is a full copy here, since the fields are primitives
     * and an immutable Boolean. On CloneNotSupportedException the trace is printed and null is
     * returned.
     */
    @Override
    public Object clone() {
        EncodeCFG encodeCFG = null;
        try{
            encodeCFG = (EncodeCFG)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return encodeCFG;
    }

    /** Set Audio. */
    public void setAudio(Boolean pAudio) {
        mAudio = pAudio;
    }

    /** Return Audio. */
    public boolean getAudio() {
        // Unboxes mAudio, so if a null Boolean was stored through setAudio or the four-argument
        // constructor, this throws NullPointerException.
        return mAudio;
    }

    /** Set Resolution ID. */
    public void setResolutionID(int pResolutionID) {
        mResolutionID = pResolutionID;
    }

    /** Get Resolution ID. */
    public int getResolutionID() {
        return mResolutionID;
    }

    /** Set FrameRate. */
    public void setFrameRate(long pFrameRate) {
        mFrameRate = pFrameRate;
    }

    /** Get FrameRate. */
    public long getFrameRate() {
        return mFrameRate;
    }

    /** Set BitRate. */
    public void setBitRate(long pBitRate) {
        mBitRate = pBitRate;
    }

    public long getBitRate() {
        return mBitRate;
    }

    /** Display class data. */
    @Override
    public String toString() {
        // Gives one line with the four values, for example " mAudio : true mResolutionID : 15
        // mFrameRate : 25 mBitRate : 4096".
        String contentString =
                " mAudio : " + mAudio + " mResolutionID : " + mResolutionID + " mFrameRate : " + mFrameRate + " mBitRate : " + mBitRate;
        return contentString;
    }
}
