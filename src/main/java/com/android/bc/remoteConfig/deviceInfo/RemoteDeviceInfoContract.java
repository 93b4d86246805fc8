/*
 * Declares the presenter and view roles for the device info screen: loading and permission queries
 * on one side, and version-info and error display on the other.
 */
package com.android.bc.remoteConfig.deviceInfo;

import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;

public interface RemoteDeviceInfoContract {

    interface presenter {

        boolean getHasAdminPermission();

        boolean getIsNeedToInitialize();

        void getData();

        void removeCallback();
    }

    interface View {

        void setPresenter(RemoteDeviceInfoContract.presenter presenter);

        void refreshAfterGetData(BC_VERSION_INFO_BEAN bean);

        void showPasswordWrongUi();

        void showGetInfoFailed();
    }
}
