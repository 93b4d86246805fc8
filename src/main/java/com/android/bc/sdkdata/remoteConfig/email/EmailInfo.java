/*
 * Holds email sending settings: SMTP server, port and SSL flag, sender address, password and
 * nickname, three recipient slots, attachment type and sending interval, plus a second server,
 * port and SSL trio kept apart from the active one. Class constants give provider SMTP hosts,
 * default ports and SSL flags, input length limits and result codes. Four host constants are read
 * from string resources through Utility.getResString when the class loads, so loading EmailInfo
 * depends on that lookup. The setters store values without checks, and clone gives an independent
 * copy.
 */
package com.android.bc.sdkdata.remoteConfig.email;

import com.android.bc.R;
import com.android.bc.sdkdata.BCCmpSerializableObject;
import com.android.bc.util.Utility;

public class EmailInfo extends BCCmpSerializableObject implements Cloneable {

    public static final String GMAIL_PASSWORD_HELP_URL = "https://support.vendor.example/hc/en-us/articles/gmail-password-help";
    public static final String YAHOO_PASSWORD_HELP_URL = "https://support.vendor.example/hc/en-us/articles/yahoo-password-help";

    /**
     * These four are resolved once, at class initialization rather than on each use, so a change
     * of app language after the class loads does not change them.
     */
    public static final String GMAIL_SERVER = Utility.getResString(R.string.email_server_page_gmail_server);
    public static final String YAHOO_SERVER = Utility.getResString(R.string.email_server_page_yahoo_server);
    public static final String HOTMAIL_SERVER = Utility.getResString(R.string.email_server_page_hotmail_server);
    public static final String OUTLOOK_SERVER = Utility.getResString(R.string.email_server_page_outlook_server);

    /**
     * The remaining hosts are fixed literals that do not depend on resources.
     */
    public static final String QQ_SERVER = "smtp.qq.com";
    public static final String ICLOUD_SERVER = "smtp.mail.me.com";
    public static final String ZOHO_SERVER = "smtp.zoho.com";
    public static final String EMAIL_126_SERVER = "smtp.126.com";
    public static final String EMAIL_163_SERVER = "smtp.163.com";
    public static final String OTHER_SERVER = "";


    /**
     * The port cap of five characters is enough for any TCP port, since the largest, 65535, has
     * five digits.
     */
    public static final int EMAIL_STANDARD_MAX_LENGTH = 31;
    public static final int EMAIL_SMTP_SERVER_MAX_LENGTH = 127;
    public static final int EMAIL_SMTP_PORT_MAX_LENGTH = 5;

    /**
     * The ports follow common SMTP use: 465 for implicit SSL/TLS, 587 for submission and 25 for
     * plain SMTP. This is why each provider with both SSL and non-SSL entries pairs 465 with 25.
     */
    public static final String CLOUD_DEFAULT_PORT = "587";
    /**
     * This constant also sets the initial value of mIsEnableSSl in the constructor.
     */
    public static final boolean QQ_DEFAULT_SSL = true;
    public static final String EMAIL_QQ_SSL_DEFAULT_PORT = "465";
    public static final String EMAIL_QQ_NOT_SSL_DEFAULT_PORT = "25";

    public static final boolean OUTLOOK_DEFAULT_SSL = true;
    public static final String OUT_LOOK_DEFAULT_PORT = "587";
    public static final boolean YAHOO_DEFAULT_SSL = true;
    public static final String YAHOO_DEFAULT_PORT = "465";
    public static final boolean GMAIL_DEFAULT_SSL = true;
    public static final String GMAIL_DEFAULT_PORT = "465";
    public static final String HOT_MAIL_DEFAULT_PORT = "587";
    public static final boolean EMAIL_126_DEFAULT_SSL = true;
    public static final String EMAIL_126_SSL_DEFAULT_PORT = "465";
    public static final String EMAIL_126_NOT_SSL_DEFAULT_PORT = "25";

    public static final boolean EMAIL_163_DEFAULT_SSL = true;
    public static final String EMAIL_163_SSL_DEFAULT_PORT = "465";
    public static final String EMAIL_163_NOT_SSL_DEFAULT_PORT = "25";
    public static final String ZOHO_DEFAULT_PORT = "465";


    /**
     * Values for mPictureAttachType; the constructor chooses WITHOUT_TEXT.
     */
    public static final int EMAIL_ATTACHMENT_PIC_WITHOUT_TEXT = 0;
    public static final int EMAIL_ATTACHMENT_PIC_WITH_TEXT = 1;

    /**
     * Result codes for the email test. Codes 480 and 400 are two distinct values that are both
     * named as unknown errors, so a check for an unknown failure has to compare against each of
     * them.
     */
    public static final int EMAIL_TEST_SERVER_ERROR = 481;

    public static final int EMAIL_TEST_ADDRESS_OR_PASSWORD_ERROR = 482;
    public static final int EMAIL_TEST_NETWORK_ERROR = 483;
    public static final int EMAIL_TEST_UN_RECEIVE_ERROR = 484;
    public static final int EMAIL_TEST_OOM_ERROR = 485;
    public static final int EMAIL_TEST_UNKNOWN_ERROR_480 = 480;
    public static final int EMAIL_TEST_UNKNOWN_ERROR_400 = 400;

    public static final int EMAIL_ATTACH_TYPE_NO = 0;
    public static final int EMAIL_ATTACH_TYPE_PICTURE = 1;
    public static final int EMAIL_ATTACH_TYPE_VIDEO = 2;
    public static final int EMAIL_ATTACH_TYPE_PICTURE_ONLY = 3;

    private static final String TAG = "EmailInfo";

    /**
     * A boxed Boolean, so it holds null if null is passed to setIsEnableSSl; toString then prints
     * "null".
     */
    private Boolean mIsEnableSSl;

    private int mAttachType;      // 0 - none   1 - picture   2 - video   3 - picture only
    private String mSMTPServer;
    private String mSMTPPort;
    private String mSenderAddress;
    private String mPassword;

    private String mRecAdd1;
    private String mRecAdd2;
    private String mRecAdd3;

    private int mInterval;

    /**
     * Boxed, but getIsSupportTextType unboxes it, so this field must not be set to null.
     */
    private Boolean mIsSupportTextType;
    private int mPictureAttachType;
    private String mSenderNickname;
    private boolean mIsSupportVideoAttachment;
    /**
     * Not assigned in the constructor, so it stays 0 until setEmailAddressMaxLength runs.
     * mSenderPasswordMaxLen behaves the same way.
     */
    private int mEmailAddressMaxLength;


    /**
     * This trio is stored apart from mIsEnableSSl, mSMTPServer and mSMTPPort, and nothing here
     * copies values between the two sets. All three start as null.
     */
    private Boolean mCurrentOtherServerIsEnableSSl;
    private String mCurrentOtherServerSMTP;
    private String mCurrentOtherServerSMTPPort;

    private int mSenderPasswordMaxLen;

    /**
     * Text fields start as empty strings rather than null. SSL starts true through QQ_DEFAULT_SSL,
     * and attachments start as pictures. Fields not assigned here keep the Java defaults.
     */
    public EmailInfo() {
        mIsEnableSSl = QQ_DEFAULT_SSL;
        mAttachType = EMAIL_ATTACH_TYPE_PICTURE;
        mSMTPServer = "";
        mSMTPPort = "";

        mSenderAddress = "";
        mPassword = "";

        mRecAdd1 = "";
        mRecAdd2 = "";
        mRecAdd3 = "";
        mIsSupportTextType = false;
        this.mPictureAttachType = EMAIL_ATTACHMENT_PIC_WITHOUT_TEXT;
        this.mInterval = 3;
        this.mSenderNickname = "";
        this.mIsSupportVideoAttachment = false;
    }

    /**
     * Every field is a primitive, a String or a Boolean, and all of these are immutable, so the
     * copy shares no changeable state with this object.
     */
    @Override
    public Object clone() {
        EmailInfo emailInfo = null;
        try {
            emailInfo = (EmailInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return emailInfo;
    }


    public void setIsEnableSSl(Boolean isEnableSSl) {
        mIsEnableSSl = isEnableSSl;
    }

    public Boolean getIsEnableSSl() {
        return mIsEnableSSl;
    }

    public void setAttachType(int attachType) {
        mAttachType = attachType;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public void setSMTPServer(String smtpServer) {
        mSMTPServer = smtpServer;
    }

    public String getSMTPServer() {
        return mSMTPServer;
    }

    public void setSMTPPort(String port) {
        mSMTPPort = port;
    }

    public String getSMTPPort() {
        return mSMTPPort;
    }

    public void setSenderAddress(String senderAddress) {
        mSenderAddress = senderAddress;
    }

    public String getSenderAddress() {
        return mSenderAddress;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setRecAdd1(String recAdd1) {
        mRecAdd1 = recAdd1;
    }

    public String getRecAdd1() {
        return mRecAdd1;
    }

    public void setRecAdd2(String recAdd2) {
        mRecAdd2 = recAdd2;
    }

    public String getRecAdd2() {
        return mRecAdd2;
    }

    public void setRecAdd3(String recAdd3) {
        mRecAdd3 = recAdd3;
    }

    public String getRecAdd3() {
        return mRecAdd3;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public int getInterval() {
        return mInterval;
    }

    public void setIsSupportTextType(Boolean isSupportTextType) {
        mIsSupportTextType = isSupportTextType;
    }

    /**
     * Unboxes mIsSupportTextType, so passing null to the setter makes this method throw a
     * NullPointerException.
     */
    public boolean getIsSupportTextType() {
        return mIsSupportTextType;
    }

    public void setPictureAttachType(int attachPicType) {
        mPictureAttachType = attachPicType;
    }

    public int getPictureAttachType() {
        return mPictureAttachType;
    }

    public String getSenderNickname() {
        return mSenderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.mSenderNickname = senderNickname;
    }

    public boolean isSupportVideoAttachment() {
        return mIsSupportVideoAttachment;
    }

    public void setIsSupportVideoAttachment(boolean isSupportVideoAttachment) {
        this.mIsSupportVideoAttachment = isSupportVideoAttachment;
    }

    public int getEmailAddressMaxLength() {
        return this.mEmailAddressMaxLength;
    }

    public void setEmailAddressMaxLength(int emailAddressMaxLength) {
        this.mEmailAddressMaxLength = emailAddressMaxLength;
    }

    /**
     * The password is replaced by a fixed mask. The nickname, video support, length limits and
     * other-server fields are left out.
     */
    @Override
    public String toString() {
        return "adrressAccount: " + mSenderAddress + " adrrPssw: " + "****" + " recAddr1 " + mRecAdd1
                + " recAddr2 " + mRecAdd2 + " recAddr3 " + mRecAdd3 + " bySmtpServer " + mSMTPServer
                + " portString " + mSMTPPort + " isSSL " + mIsEnableSSl + " attachType " + mAttachType
                + " interval " + mInterval + " mIsSupportTextType " + mIsSupportTextType
                + " mPictureAttachType " + mPictureAttachType;
    }

    public String getCurrentOtherServerSmtp() {
        return mCurrentOtherServerSMTP;
    }

    public void setCurrentOtherServerSmtp(String currentOtherServerSmtp) {
        this.mCurrentOtherServerSMTP = currentOtherServerSmtp;
    }

    /**
     * The field starts as null, so setCurrentOtherServerIsEnableSSl must be called with a non-null
     * value before this method; otherwise unboxing throws a NullPointerException.
     */
    public boolean getCurrentOtherServerIsEnableSSl() {
        return mCurrentOtherServerIsEnableSSl;
    }

    public void setCurrentOtherServerIsEnableSSl(Boolean isEnableSsl) {
        this.mCurrentOtherServerIsEnableSSl = isEnableSsl;
    }

    public String getCurrentOtherServerSMTPPort() {
        return mCurrentOtherServerSMTPPort;
    }

    public void setCurrentOtherServerSMTPPort(String smtpPort) {
        this.mCurrentOtherServerSMTPPort = smtpPort;
    }

    public int getSenderPasswordMaxLen() {
        return mSenderPasswordMaxLen;
    }

    public void setSenderPasswordMaxLen(int senderPasswordMaxLen) {
        this.mSenderPasswordMaxLen = senderPasswordMaxLen;
    }
}
