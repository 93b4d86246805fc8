/*
 * Wraps an encoding profile that holds one resolution profile for each of three streams: main, sub
 * and extended. The constructor wraps each nested structure once in a BC_RESO_PROFILE_BEAN, so the
 * three public fields read and write the same structures as origin. Each resolution profile
 * exposes width, height and default frame and bit rates. It also compares its width and height
 * with other profiles or with encoder configurations.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_ENC_PROFILE;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ENC_PROFILE_BEAN extends StructureBean<BC_ENC_PROFILE> {
    /**
     * Public and reassignable; assigning a new bean here cuts its link to the matching member of
     * origin.
     */
    public BC_RESO_PROFILE_BEAN mainProfile;
    public BC_RESO_PROFILE_BEAN subProfile;
    public BC_RESO_PROFILE_BEAN extendsProfile;


    public BC_ENC_PROFILE_BEAN() {
        this(CmdDataCaster.zero(new BC_ENC_PROFILE()));
    }

    public BC_ENC_PROFILE_BEAN(BC_ENC_PROFILE origin) {
        super(origin);
        mainProfile = new BC_RESO_PROFILE_BEAN(origin.mainstream);
        subProfile = new BC_RESO_PROFILE_BEAN(origin.substream);
        extendsProfile = new BC_RESO_PROFILE_BEAN(origin.extendstream);
    }

    public static class BC_RESO_PROFILE_BEAN extends StructureBean<BC_RESO_PROFILE> {
        public BC_RESO_PROFILE_BEAN() {
            this(CmdDataCaster.zero(new BC_RESO_PROFILE()));
        }

        public BC_RESO_PROFILE_BEAN(BC_RESO_PROFILE origin) {
            super(origin);
        }

        /**
         * Uses the same width*height format as BC_ENC_CFG_BEAN.resolutionName, e.g. "1280*720".
         */
        public String cResolutionName() {
            return iWidth() + "*" + iHigh();
        }

        public boolean resolutionEqual(BC_RESO_PROFILE_BEAN profile) {
            return iHigh() == profile.iHigh() && iWidth() == profile.iWidth();
        }

        /**
         * Raw configurations call the height iHeight, while this structure calls it iHigh.
         */
        public boolean resolutionEqual(BC_ENC_CFG cfg) {
            return iWidth() == cfg.iWidth && iHigh() == cfg.iHeight;
        }

        public boolean resolutionEqual(BC_ENC_CFG_BEAN cfg) {
            return iWidth() == cfg.iWidth() && iHigh() == cfg.iHeight();
        }

        public int iWidth() {
            return origin.iWidth;
        }

        public void iWidth(int iWidth) {
            origin.iWidth = iWidth;
        }

        public int iHigh() {
            return origin.iHigh;
        }

        public void iHigh(int iHigh) {
            origin.iHigh = iHigh;
        }

        /**
         * Read and written through the wrapped value's longValue and setValue, like the default
         * bit rate below.
         */
        public long lDefFrameRate() {
            return origin.lDefFrameRate.longValue();
        }

        public void lDefFrameRate(long lDefFrameRate) {
            origin.lDefFrameRate.setValue(lDefFrameRate);
        }

        public long lDefBitRate() {
            return origin.lDefBitRate.longValue();
        }

        public void lDefBitRate(long lDefBitRate) {
            origin.lDefBitRate.setValue(lDefBitRate);
        }
    }
}
