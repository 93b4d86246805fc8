/*
 * Wraps a native channel image status report and turns its detect type field into an
 * IMAGE_DETECT_TYPE constant.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_CHANNEL_IMAGE_STATUS_REPORT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN
        extends StructureBean<BC_CHANNEL_IMAGE_STATUS_REPORT> {
    public BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN(){
        this(CmdDataCaster.zero(new BC_CHANNEL_IMAGE_STATUS_REPORT()));
    }

    public BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN(BC_CHANNEL_IMAGE_STATUS_REPORT origin){
        super(origin);
    }
    public IMAGE_DETECT_TYPE getDetectType(){
        // The field is used as an ordinal, so 3 maps to BC_IMAGE_GLARE_EXPOSE, and values below 0
        // or above 3 fall back to BC_IMAGE_UNKNOWN. Reordering the constants would change this
        // mapping.
        if (origin.iDetectTypeBitMap >= 0 && origin.iDetectTypeBitMap < IMAGE_DETECT_TYPE.values().length){
            return IMAGE_DETECT_TYPE.values()[origin.iDetectTypeBitMap];
        }
        return IMAGE_DETECT_TYPE.BC_IMAGE_UNKNOWN;
    }
    public enum IMAGE_DETECT_TYPE {
        BC_IMAGE_UNKNOWN(0),

        /** 画质检测-画面反光 */
        BC_IMAGE_GLARE(1),
        /** 画质检测-画面过曝 */
        BC_IMAGE_EXPOSE(2),
        /** 画质检测-画面过曝+画面反光 */
        BC_IMAGE_GLARE_EXPOSE(3);

        /**
         * Each constant's numeric code equals its ordinal; getDetectType indexes by ordinal and
         * does not read this field.
         */
        int bcImageGlare;

        IMAGE_DETECT_TYPE(final int bcImageGlare) {
            this.bcImageGlare = bcImageGlare;
        }
    }
}
