/*
 * Wraps an encoder configuration structure in get/set pairs that read and write its fields in
 * place, so every change lands in the structure held as origin. The audio flag is kept as a byte
 * of 1 or 0. Frame rate and bit rate go through a wrapped value's longValue and setValue. Three
 * resolutionEqual overloads compare width and height against a profile bean, a raw structure or
 * another bean.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_LINEAR_VALUE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ENC_CFG_BEAN extends StructureBean<BC_ENC_CFG> {
    public static final String STR_H264 = "H.264";
    public static final String STR_H265 = "H.265";

    /**
     * Values meant for eEncType, paired with the STR_ labels above; the setters store any int
     * without checking it against these.
     */
    public static final int ENCODE_TYPE_H264 = 0;
    public static final int ENCODE_TYPE_H265 = 1;

    public BC_ENC_CFG_BEAN() {
        // Starts from a fresh structure passed through CmdDataCaster.zero rather than from caller
        // data.
        this(CmdDataCaster.zero(new BC_ENC_CFG()));
    }

    public BC_ENC_CFG_BEAN(BC_ENC_CFG origin) {
        super(origin);
    }

    public boolean bAudio() {
        return origin.bAudio != 0;
    }

    public void bAudio(boolean enable) {
        // True stores 1 and false stores 0, while the getter treats any nonzero byte as true.
        origin.bAudio = (byte) (enable ? 1 : 0);
    }

    public int iWidth() {
        return origin.iWidth;
    }

    public void iWidth(int width) {
        origin.iWidth = width;
    }

    public int iHeight() {
        return origin.iHeight;
    }

    public void iHeight(int height) {
        origin.iHeight = height;
    }

    /**
     * Joins width and height with an asterisk, e.g. 1920 and 1080 give "1920*1080"; toString
     * prints this under the eResolution label.
     */
    public String resolutionName() {
        return iWidth() + "*" + iHeight();
    }

    /**
     * Profile beans call the height iHigh; both dimensions must match exactly.
     */
    public boolean resolutionEqual(BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN profile) {
        return iHeight() == profile.iHigh() && iWidth() == profile.iWidth();
    }

    public boolean resolutionEqual(BC_ENC_CFG cfg) {
        return iWidth() == cfg.iWidth && iHeight() == cfg.iHeight;
    }

    public boolean resolutionEqual(BC_ENC_CFG_BEAN cfg) {
        return iWidth() == cfg.iWidth() && iHeight() == cfg.iHeight();
    }

    public int eEncType() {
        return origin.eEncType;
    }

    public void eEncType(int eEncType) {
        origin.eEncType = eEncType;
    }

    public long lFrameRate() {
        return origin.lFrameRate.longValue();
    }

    public void lFrameRate(long lFrameRate) {
        origin.lFrameRate.setValue(lFrameRate);
    }

    public long lBitRate() {
        return origin.lBitRate.longValue();
    }

    public void lBitRate(long lBitRate) {
        origin.lBitRate.setValue(lBitRate);
    }

    public int eEncProfile() {
        return origin.eEncProfile;
    }

    public void eEncProfile(int eEncProfile) {
        origin.eEncProfile = eEncProfile;
    }

    /**
     * Returns the member object itself, so changing it edits this configuration directly; there is
     * no setter for it.
     */
    public BC_LINEAR_VALUE gop() {
        return origin.gop;
    }

    public int iVideoEncType() {
        return origin.iVideoEncType;
    }

    public void iVideoEncType(int iVideoEncType) {
        origin.iVideoEncType = iVideoEncType;
    }

    @Override
    public String toString() {
        return "eResolution = " + resolutionName() +
                ", iWidth = " + iWidth() +
                ", iHeight = " + iHeight() +
                ", eEncodeType = " + eEncType() +
                ", lFrameRate = " + lFrameRate() +
                ", lBitRate = " + lBitRate();
    }
}
