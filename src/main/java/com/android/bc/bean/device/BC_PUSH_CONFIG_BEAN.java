/*
 * Wraps the native push notification config: delayed push, delay time, rich notifications and
 * consent, each stored as a raw int. The constants name the values callers pass to these fields.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_CONFIG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_PUSH_CONFIG_BEAN extends StructureBean<BC_PUSH_CONFIG> {

    /**
     * Values for richNotificationEnable.
     */
    public static final int RICH_NOTIFICATION_ENABLE = 1;
    public static final int RICH_NOTIFICATION_DISABLE = 0;

    /**
     * Delay choices for setDelayTime.
     */
    public static final int PUSH_DELAY_TIME_30 = 30;
    public static final int PUSH_DELAY_TIME_60 = 60;
    public static final int PUSH_DELAY_TIME_90 = 90;
    public static final int PUSH_DELAY_TIME_120 = 120;

    /**
     * Interval choices; none of the methods here use them.
     */
    public static final int INTERVAL_20_SEC = 20;
    public static final int INTERVAL_30_SEC = 30;
    public static final int INTERVAL_60_SEC = 60;
    public static final int INTERVAL_120_SEC = 120;

    /**
     * Values for delayEnable; -1 means delayed push is not supported.
     */
    public static final int PUSH_DISABLE_DELAY = 0;
    public static final int PUSH_ENABLE_DELAY = 1;
    public static final int PUSH_NOT_SUPPORT_DELAY = -1;///< not support delay push

    public BC_PUSH_CONFIG_BEAN() {
        super(CmdDataCaster.zero(new BC_PUSH_CONFIG()));
    }

    public BC_PUSH_CONFIG_BEAN(BC_PUSH_CONFIG origin) {
        super(origin);
    }

    /**
     * Returns the raw value, which may be PUSH_NOT_SUPPORT_DELAY.
     */
    public int getDelayEnable() {
        return origin.delayEnable;
    }

    public void setDelayEnable(int delayEnable) {
        // Stored as given; it is not checked against the delay constants.
        origin.delayEnable = delayEnable;
    }

    public int getDelayTime() {
        return origin.delay;
    }

    public void setDelayTime(int delayTime) {
        // Written to the struct's delay field without checking against the listed choices.
        origin.delay = delayTime;
    }

    public int getRichNotificationEnable() {
        return origin.richNotificationEnable;
    }

    public void setRichNotificationEnable(int richNotificationEnable) {
        origin.richNotificationEnable = richNotificationEnable;
    }

    public int getConsentAgreement() {
        return origin.consentAgreement;
    }

    public void setConsentAgreement(int consentAgreement) {
        // Raw int passed through to the struct unchanged.
        origin.consentAgreement = consentAgreement;
    }
}
