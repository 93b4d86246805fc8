/*
 * Contract for the email settings screen. Here the view receives its presenter through
 * setPresenter. The presenter loads data and reports either refreshViewAfterGetEmailData with the
 * bean and a new-UI flag, or onLoadFailed. It also offers boolean checks on the held config.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;

public interface RemoteEmailSettingContract {

    interface View {

        void setPresenter(presenter presenter);

        void onEmailTestCallback(int result);

        void onLoadFailed();

        void refreshViewAfterGetEmailData(BC_EMAIL_CFG_BEAN bean , boolean isNewUi);
    }


    interface presenter {
        void loadEmailData();

        void removeCallBack();

        boolean isServerEmpty();

        boolean isPortEmpty();

        boolean isSenderEmpty();

        boolean isRecipientEmpty();

        boolean isEmailInfoNull();

        void testEmail(int testID, boolean is450LiteAp);

        void setEmailInfo(BC_EMAIL_CFG_BEAN emailInfo);

        void getEmailData();

        boolean isSenderAndRecipientDifferent();

        boolean haveSenderAndRecipient();


    }

    
}
