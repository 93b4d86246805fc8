/*
 * Contract for unbinding a camera from its base. The presenter triggers the unbind and reads the
 * camera's upload stream type, and the model performs both through M2PCallback with an integer
 * result. The view gets success or an error code, a stream type or a failure, or a request to hide
 * the stream type item.
 */
package com.android.bc.base.contract;

import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.devicemanager.Device;

public interface RemoteBaseUnbindContract {
    interface View {
        void unbindSuccess();
        void unbindFailed(int errorCode);
        void hideStreamTypeItem();
        void getIpcUploadStreamTypeSuccess(Integer streamStypeInt);
        void getIpcUploadStreamTypeFailed();
    }

    interface Presenter {
        void getIpcUploadStreamType();
        void baseUnbindCamera();
        void removeAllCallback();
    }

    interface Model {
        Device getBase();
        BC_NAS_BIND_INFO_ITEM_BEAN getBaseBindInfo();
        void unbind(M2PCallback<Integer> callback);
        void getIpcUploadStreamType(Device position, M2PCallback<Integer> callback);
        void removeAllCallback();
    }
}
