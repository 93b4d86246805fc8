/*
 * Declares the View and presenter roles for a device information screen. The View receives the
 * system, SIM module and network-state data together in one call, or a failure or wrong-password
 * notice.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.sdkdata.remoteConfig.Network.NetworkStateInfo;
import com.android.bc.sdkdata.remoteConfig.Network.SimModuleInfo;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;

public interface RemoteDeviceInfoContract {
    interface View {
        /**
         * The presenter interface is named in lower case and is referenced here as it stands.
         */
        void setPresenter(presenter presenter);

        void showPasswordWrongUi();

        void refreshAfterGetData(SystemInfo systemInfo, SimModuleInfo sim, NetworkStateInfo networkStateInfo);

        void showGetInfoFailed();
    }

    interface presenter {

        void getData();

        boolean getHasAdminPermission();

        boolean getIsNeedToInitialize();

        void removeCallback();
    }
}
