/*
 * Splits the FTP home screen into model, presenter and view. The model holds device-side FTP state
 * and runs asynchronous get, set-enable and test commands, each reporting through an M2PCallback
 * with an Integer code. The presenter exposes the same actions to the UI, and the view receives
 * the success or failure of each; setFtpEnableFailed is given the requested enable value.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;

public interface RemoteNewFtpHomeContract {
    interface Model {
        boolean getFtpEnable();

        boolean getIsSupportFtpEnable();

        boolean getIsSupportTest();

        void setFtpEnable(boolean isFtpEnable, M2PCallback<Integer> cb);

        void getData(M2PCallback<Integer> cb);

        void testConfig(M2PCallback<Integer> cb);

        void removeAllCallback();
    }

    interface Presenter {
        boolean isSupportFtpSetting();

        boolean isSupportFtpEnable();

        boolean getIsSupportTest();

        void setFtpEnable(boolean isFtpEnable);

        void getData();

        void testConfig();

        void removeAllCallback();
    }

    interface View {
        void setFtpEnableSuccess();

        void setFtpEnableFailed(boolean isFtpEnable);

        void getDataSuccess(boolean isFtpEnable);

        void getDataFailed();

        void testConfigSuccess();

        void testConfigFailed();
    }
}
