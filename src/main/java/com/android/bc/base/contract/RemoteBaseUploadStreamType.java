/*
 * Contract for showing a device's upload stream type. The presenter requests it, the model fetches
 * a BC_NAS_CFG_BEAN through M2PCallback, and the view refreshes with that bean or shows a failure.
 */
package com.android.bc.base.contract;

import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.devicemanager.Device;

public interface RemoteBaseUploadStreamType {
    interface View {
        void remoteGetStreamTypeFailed();
        void refreshInfo(BC_NAS_CFG_BEAN info);
    }

    interface Presenter {
        void getStreamTypeInfo();
        Device getDevice();
        void removeAllCallback();
    }

    interface Model {
        Device getDevice();
        BC_NAS_CFG_BEAN getStreamTypeInfo();
        void remoteGetStreamTypeInfo(M2PCallback<BC_NAS_CFG_BEAN> callback);
        void removeAllCallback();
    }
}
