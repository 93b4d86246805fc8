/*
 * Declares the email home screen's view and presenter pair. The presenter loads the email
 * settings, exposes the loaded EmailInfo and the selected Device, answers the ability and
 * emptiness checks that decide what the screen shows, toggles the email switch, sends a test email
 * and reports whether data changed. Results go back through the view's load, switch, test and save
 * callbacks, and the presenter is handed its view through setView.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.devicemanager.Device;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;

public interface RemoteEmailHomeContract {

    interface view {

        void loadDataSuccessfully(boolean isSwitchOpen, boolean isNewNvr, boolean isScheduleS, String items, boolean isPir, String row4, Boolean isSwitchS);

        void loadDataFailed();

        void setUiAfterSetEmailSwitch(boolean open, boolean isSwitchShow);

        void onEmailTestCallback(boolean send, int item);

        void saveEmailInfoSuccessfully();

        void saveEmailInfoFailed();
    }

    interface presenter {

        /**
         * Description :  get email data
         */
        void getEmailData();

        EmailInfo getEmailBean();

        boolean getIsPirDevice();

        boolean getIsShowEmailSwitch();

        boolean isShowEmailInterval();

        boolean isSupportAi();

        Device getSelDevice();

        boolean isSenderAndRecipientNull();

        boolean isServerEmpty();

        boolean isPortEmpty();

        boolean isSenderEmpty();

        boolean isRecipientEmpty();

        boolean isEmailServerNull();

        boolean isEmailInfoNull();

        void removeCallback();

        void setEmailInfo(EmailInfo emailData);

        String getEmailContentString(EmailInfo emailBean);

        void setEmailSwitch(boolean isNeedSave);

        boolean getIsEmailSwitchOpen();

        boolean getIsShowEmailSchedule();

        boolean haveSenderAndRecipient();

        boolean isnNewNvr();

        boolean getIsNewScheduleVersion();

        boolean isDataChanged();

        String getChannelName();

        void sendEmailTest();

        void setView(view view);
    }
}
