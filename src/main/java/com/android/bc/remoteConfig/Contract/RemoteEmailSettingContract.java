/*
 * Declares the email settings screen's view and presenter. The presenter loads and holds
 * EmailInfo, checks the server, port, sender and recipient fields, and runs a test for a given
 * command. The view receives refreshed data, load failures and test results, and is bound to its
 * presenter through setPresenter.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;

public interface RemoteEmailSettingContract {
    interface View {
        void refreshViewAfterGetEmailData(EmailInfo emailInfo, boolean isLoadFailed);

        void onEmailTestCallback(int item);

        void onLoadFailed();

        void setPresenter(presenter presenter);
    }

    interface presenter {
        void loadEmailData();

        void getEmailData();

        boolean isEmailInfoNull();

        boolean isServerEmpty();

        boolean isPortEmpty();

        boolean isSenderEmpty();

        boolean isRecipientEmpty();

        boolean isSenderAndRecipientDifferent();

        boolean haveSenderAndRecipient();

        void testEmail(BC_CMD_E item, boolean isCallback);

        void setEmailInfo(EmailInfo emailInfo);

        void removeCallBack();
    }
}
