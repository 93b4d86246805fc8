/*
 * Contract between the email home screen and its presenter. The presenter loads and holds the
 * email config, exposes boolean checks and display strings derived from it, and applies the switch
 * and saved config. It reports back through the view callbacks, either as one loadDataSuccessfully
 * call carrying all display flags, the channel name, image resolution text and isNew, or as
 * loadDataFailed. Save results arrive as separate success and failure callbacks. The presenter is
 * given its view through setView.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.devicemanager.Device;

public interface RemoteEmailHomeContract {

    interface view {

        /**
         * Besides the test result code, also tells the view whether the sender and receiver
         * addresses are equal.
         */
        void onEmailTestCallback(boolean isSenderEqualsReceiver, int result);

        void saveEmailInfoSuccessfully();

        void saveEmailInfoFailed();

        void loadDataSuccessfully(boolean isEmailSwitchEnabled, boolean isShowEmailSwitch, boolean isShowEmailSched, boolean isShowPir,
                                  String channelName, boolean isShowEmailContent,String imageResolutionString, Boolean isNew);

        void loadDataFailed();

        /**
         * Receives the two schedule flags that the view uses to lay itself out after the email
         * switch changes.
         */
        void setUiAfterSetEmailSwitch(boolean isSupportNewSchedule, boolean isDisplaySchedule);
    }


    interface presenter {

        void removeCallback();

        void setView(view view);

        void getEmailData();

        void sendEmailTest();

        BC_EMAIL_CFG_BEAN getEmailTempSettingsBean();

        boolean getIsShowEmailSwitch();

        boolean isNewNvr();

        boolean getIsNewScheduleVersion();

        boolean getIsShowEmailSchedule();

        boolean getIsEmailSwitchOpen();

        Device getSelDevice();

        String getChannelName();

        boolean isShowEmailInterval();

        boolean isShowEmailContent();

        boolean getIsShowPIRToggle();

        BC_EMAIL_CFG_BEAN getEmailTempBean();

        void setEmailInfo(BC_EMAIL_CFG_BEAN emailInfo);

        boolean isSenderAndRecipientNull();

        void setEmailSwitch(boolean isOpen);

        boolean isSupportAISnapConfig();

        boolean isSupportAi();

        String getVideoResolutionString(BC_EMAIL_CFG_BEAN bc_email_cfg_bean);

        String getImageResolutionString(BC_EMAIL_CFG_BEAN emailTempBean);

        String getEmailContentString(BC_EMAIL_CFG_BEAN emailTempBean );
    }
}
