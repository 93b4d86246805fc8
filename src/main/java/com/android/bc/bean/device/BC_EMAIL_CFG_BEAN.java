/*
 * Wraps a native email configuration structure so screens can read and edit it. String fields go
 * through the inherited getString and setString helpers, and integer flags are shown as booleans.
 * Ability masks are tested bit by bit to report attachment and stream support. Nested sender and
 * receiver beans wrap sub-structures of the same origin. The constants hold field length limits,
 * test result codes, provider presets and the interval and delay values that the accessors read
 * and write.
 */
package com.android.bc.bean.device;

import android.content.res.Resources;
import android.util.Log;

import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_EMAIL_CFG_BEAN extends StructureBean<BC_EMAIL_CFG> {
    private static final String TAG = "BC_EMAIL_CFG_BEAN";

    /**
     * Maximum character counts for the port, server and other standard text inputs.
     */
    public static final int EMAIL_SMTP_PORT_MAX_LENGTH = 5;
    public static final int EMAIL_SMTP_SERVER_MAX_LENGTH = 127;
    public static final int EMAIL_STANDARD_MAX_LENGTH = 31;

    /**
     * Codes returned by an email test: 400 and 480 both mean an unknown error, while 481 to 485
     * each name one cause.
     */
    public static final int EMAIL_TEST_UNKNOWN_ERROR_400 = 400;
    public static final int EMAIL_TEST_UNKNOWN_ERROR_480 = 480;
    public static final int EMAIL_TEST_SERVER_ERROR = 481;
    public static final int EMAIL_TEST_ADDRESS_OR_PASSWORD_ERROR = 482;
    public static final int EMAIL_TEST_NETWORK_ERROR = 483;
    public static final int EMAIL_TEST_UN_RECEIVE_ERROR = 484;
    public static final int EMAIL_TEST_OOM_ERROR = 485;

    /**
     * Values that choose whether a picture attachment is sent with or without accompanying text.
     */
    public static final int EMAIL_ATTACHMENT_PIC_WITHOUT_TEXT = 0;
    public static final int EMAIL_ATTACHMENT_PIC_WITH_TEXT = 1;

    /**
     * Provider presets of SMTP host, default port and SSL flag. Where a provider has two ports,
     * the names pair the first with SSL on and the second with SSL off.
     */
    public static final String EMAIL_126_SERVER = "smtp.126.com";
    public static final String EMAIL_126_SSL_DEFAULT_PORT = "465";
    public static final boolean EMAIL_126_DEFAULT_SSL = true;
    public static final String EMAIL_126_NOT_SSL_DEFAULT_PORT = "25";

    public static final String QQ_SERVER = "smtp.qq.com";
    public static final String EMAIL_QQ_SSL_DEFAULT_PORT = "465";
    public static final boolean QQ_DEFAULT_SSL = true;
    public static final String EMAIL_QQ_NOT_SSL_DEFAULT_PORT = "25";

    public static final String EMAIL_163_SERVER = "smtp.163.com";
    public static final String EMAIL_163_SSL_DEFAULT_PORT = "465";
    public static final boolean EMAIL_163_DEFAULT_SSL = true;
    public static final String EMAIL_163_NOT_SSL_DEFAULT_PORT = "25";

    /**
     * These hosts come from string resources through Utility.getResString during static
     * initialisation, so the resources must be reachable when the class first loads.
     */
    public static final String GMAIL_SERVER = Utility.getResString(R.string.email_server_page_gmail_server);
    public static final String GMAIL_DEFAULT_PORT = "465";
    public static final boolean GMAIL_DEFAULT_SSL = true;

    public static final String ICLOUD_SERVER = "smtp.mail.me.com";
    public static final String OTHER_SERVER = "";

    public static final String ZOHO_SERVER = "smtp.zoho.com";
    public static final String ZOHO_DEFAULT_PORT = "465";

    public static final String CLOUD_DEFAULT_PORT = "587";

    public static final String YAHOO_SERVER = Utility.getResString(R.string.email_server_page_yahoo_server);
    public static final String YAHOO_DEFAULT_PORT = "465";
    public static final boolean YAHOO_DEFAULT_SSL = true;

    public static final String HOTMAIL_SERVER = Utility.getResString(R.string.email_server_page_hotmail_server);
    public static final String HOT_MAIL_DEFAULT_PORT = "587";

    public static final String OUTLOOK_SERVER = Utility.getResString(R.string.email_server_page_outlook_server);
    public static final String OUT_LOOK_DEFAULT_PORT = "587";
    public static final boolean OUTLOOK_DEFAULT_SSL = true;

    /**
     * Bit positions in iPicStreamAbility and iVideoStreamAbility, used as 1 << position. For
     * example, RESOLUTION_SUB_STREAM (1) tests mask value 2.
     */
    public static final int RESOLUTION_MAIN_STREAM = 0;
    public static final int RESOLUTION_SUB_STREAM = 1;
    public static final int RESOLUTION_EXTEND_STREAM = 2;

    /**
     * Attachment type values. Separately, getAttachmentTypeCount counts set bits in
     * iAttachmentAbility rather than comparing against these values.
     */
    public static final int EMAIL_ATTACH_TYPE_NO = 0;
    public static final int EMAIL_ATTACH_TYPE_PICTURE = 1;
    public static final int EMAIL_ATTACH_TYPE_VIDEO = 2;
    public static final int EMAIL_ATTACH_TYPE_PICTURE_ONLY = 3;

    /**
     * Raw iMailInterval codes; only these five produce text in getIntervalString.
     */
    public static final int INTERVAL_30_SEC = 3;
    public static final int INTERVAL_1_MIN = 6;
    public static final int INTERVAL_5_MIN = 30;
    public static final int INTERVAL_10_MIN = 60;
    public static final int INTERVAL_30_MIN = 180;

    /**
     * Values for the delay enable flag and delay time. setDelayEnable and setDelayTime store any
     * int given without checking it against these.
     */
    public static final int EMAIL_NOT_SUPPORT_DELAY = -1;
    public static final int EMAIL_DISABLE_DELAY = 0;
    public static final int EMAIL_ENABLE_DELAY = 1;
    public static final int EMAIL_DELAY_30 = 30;
    public static final int EMAIL_DELAY_60 = 60;
    public static final int EMAIL_DELAY_90 = 90;
    public static final int EMAIL_DELAY_120 = 120;

    /**
     * Builds localised text by joining a number with the resource word for minute or second. For
     * example, INTERVAL_5_MIN (30) gives "5 " plus the minute word. Any other code logs an error
     * and returns an empty string, never null. Resources come from GlobalApplication's base
     * context, so that instance must already exist.
     */
    public static String getIntervalString(int data) {
        Resources resources = GlobalApplication.getInstance().getBaseContext().getResources();
        String minute = resources.getString(R.string.common_time_minute);
        String second = resources.getString(R.string.common_time_second);

        String showText;
        switch (data) {
            case INTERVAL_30_SEC:
                showText = "30 " + second;
                break;
            case INTERVAL_1_MIN:
                showText = "1 " + minute;
                break;
            case INTERVAL_5_MIN:
                showText = "5 " + minute;
                break;
            case INTERVAL_10_MIN:
                showText = "10 " + minute;
                break;
            case INTERVAL_30_MIN:
                showText = "30 " + minute;
                break;
            default:
                Log.e(TAG, "(getEmailIntervalString) --- error type");
                showText = "";
                break;
        }
        return showText;
    }

    /**
     * Creates a new native structure and runs it through CmdDataCaster.zero before wrapping it.
     */
    public BC_EMAIL_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_EMAIL_CFG()));
    }

    public BC_EMAIL_CFG_BEAN(BC_EMAIL_CFG origin) {
        super(origin);
    }

    /**
     * Exposes the sender account and password as strings using the same helpers as the outer bean.
     */
    public static class SENDER_BEAN extends StructureBean<BC_EMAIL_CFG.sender_struct> {
        public SENDER_BEAN(BC_EMAIL_CFG.sender_struct origin) {
            super(origin);
        }

        public String byAccount() {
            return getString(origin.byAccount);
        }

        public void byAccount(String value) {
            setString(origin.byAccount, value);
        }

        public String byPassword() {
            return getString(origin.byPassword);
        }

        public void byPassword(String value) {
            setString(origin.byPassword, value);
        }
    }

    /**
     * Exposes one receiver address slot as a string.
     */
    public static class RECEIVER_BEAN extends StructureBean<BC_EMAIL_CFG.receiver_struct> {
        public RECEIVER_BEAN(BC_EMAIL_CFG.receiver_struct origin) {
            super(origin);
        }

        public String byAddress() {
            return getString(origin.byAddress);
        }

        public void byAddress(String value) {
            setString(origin.byAddress, value);
        }
    }


    /**
     * Each call returns a new wrapper around origin.sender, so two calls do not give the same
     * wrapper object.
     */
    public SENDER_BEAN getSender() {
        return new SENDER_BEAN(origin.sender);
    }

    /**
     * Returns null rather than throwing for an index outside the receiver array, such as -1 or
     * receiver.length, so callers must null-check the result.
     */
    public RECEIVER_BEAN getReceiver(int i) {
        if (i < 0 || i >= origin.receiver.length) {
            return null;
        }
        return new RECEIVER_BEAN(origin.receiver[i]);
    }

    public String bySmtpServer() {
        return getString(origin.bySmtpServer);
    }

    public void bySmtpServer(String server) {
        setString(origin.bySmtpServer, server);
    }

    public String cSendNickname() {
        return getString(origin.cSendNickname);
    }

    public void cSendNickname(String nickname) {
        setString(origin.cSendNickname, nickname);
    }

    /**
     * Any non-zero stored value reads as true, and the setter below writes only 1 or 0. The text
     * type and video flags follow the same pattern.
     */
    public boolean bSSL() {
        return origin.bSSL != 0;
    }

    public void bSSL(boolean value) {
        if (value) {
            origin.bSSL = 1;
        } else {
            origin.bSSL = 0;
        }
    }

    public boolean bSupportTextType() {
        return origin.bSupportTextType != 0;
    }

    public void bSupportTextType(boolean value) {
        if (value) {
            origin.bSupportTextType = 1;
        } else {
            origin.bSupportTextType = 0;
        }
    }

    public boolean bSupportVideo() {
        return origin.bSupportVideo != 0;
    }

    public void bSupportVideo(boolean value) {
        if (value) {
            origin.bSupportVideo = 1;
        } else {
            origin.bSupportVideo = 0;
        }
    }

    /**
     * Reads the stored iMailInterval; a code outside the five listed gives an empty string.
     */
    public String getIntervalString() {
        return getIntervalString(origin.iMailInterval);
    }

    /**
     * Raw attachment ability bit mask, unchanged.
     */
    public int getAttachmentAbility() {
        return origin.iAttachmentAbility;
    }

    /**
     * Counts set bits across all 32 bits of the mask. For example, ability 5 (binary 101) gives 2.
     * A zero mask skips the loop and returns 0, and a negative mask counts bit 31 through 1 << 31.
     */
    public int getAttachmentTypeCount() {
        int count = 0;
        if (origin.iAttachmentAbility != 0) {
            for (int i = 0; i < 32; i ++) {
                if ((origin.iAttachmentAbility & (1<<i)) != 0) {
                    count ++;
                }
            }
        }
        return count;
    }

    /**
     * Raw accessors for the delay fields, with no range or value checks.
     */
    public int getDelayEnable() {
        return origin.iDelayEnable;
    }

    public void setDelayEnable(int data) {
        origin.iDelayEnable = data;
    }

    public int getDelayTime() {
        return origin.iDelay;
    }

    public void setDelayTime(int data) {
        origin.iDelay = data;
    }

    /**
     * True if any of bits 0, 1 or 2 of the picture mask is set. For example, mask 4 supports only
     * the extend stream.
     */
    public boolean isSupportImageResolution() {
        return isSupportImageMainStream() || isSupportImageSubStream() || isSupportImageExtendStream();
    }

    /**
     * Same test as above, applied to the video stream mask.
     */
    public boolean isSupportVideoResolution() {
        return isSupportVideoMainStream() || isSupportVideoSubStream() || isSupportVideoExtendStream();
    }

    /**
     * Shift binds tighter than &, so this tests bit 0, mask value 1.
     */
    public boolean isSupportImageMainStream() {
        return (origin.iPicStreamAbility & 1<<RESOLUTION_MAIN_STREAM) != 0;
    }

    public boolean isSupportImageSubStream() {
        return (origin.iPicStreamAbility & 1<<RESOLUTION_SUB_STREAM) != 0;
    }

    public boolean isSupportImageExtendStream() {
        return (origin.iPicStreamAbility & 1<<RESOLUTION_EXTEND_STREAM) != 0;
    }

    public boolean isSupportVideoMainStream() {
        return (origin.iVideoStreamAbility & 1<<RESOLUTION_MAIN_STREAM) != 0;
    }

    public boolean isSupportVideoSubStream() {
        return (origin.iVideoStreamAbility & 1<<RESOLUTION_SUB_STREAM) != 0;
    }

    public boolean isSupportVideoExtendStream() {
        return (origin.iVideoStreamAbility & 1<<RESOLUTION_EXTEND_STREAM) != 0;
    }

    /**
     * Show auth2 tip.
     * Auth2 tip show condition:
     * 1. Domain is "yahoo" and auth2 type of "yahoo" is not 1.
     * 2. Domain is "live" and auth2 type of "live" is not 1.
     * 3. Domain is "hotmail" and auth2 type of "hotmail" is not 1.
     * 4. Domain is "outlook" and auth2 type of "outlook" is not 1.
     * @param domain Email address
     * @return <code>True</code> if need to show tip, <code>False</code> otherwise
     */
    public boolean isShowAuth2Tip(String domain) {
        // Stays false when the address matches none of the four provider markers.
        boolean isShowTip = false;

        // Uses plain substring tests, checked in order, and only the first match is evaluated. A
        // null domain throws NullPointerException from contains.
        if(domain.contains("@yahoo.")) {
            if(origin.authTypeSupport.iYahoo != 1) {
                isShowTip = true;
            }
        }
        else if(domain.contains("@live.")) {
            if(origin.authTypeSupport.iLive != 1) {
                isShowTip = true;
            }
        }
        else if(domain.contains("@hotmail.")) {
            if(origin.authTypeSupport.iHotmail != 1) {
                isShowTip = true;
            }
        }
        else if(domain.contains("@outlook.")) {
            if(origin.authTypeSupport.iOutlook != 1) {
                isShowTip = true;
            }
        }

        return isShowTip;
    }
}
