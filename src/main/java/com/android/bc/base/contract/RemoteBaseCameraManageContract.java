/*
 * Contract for the base-station camera list. The presenter asks for bind info, the model fetches
 * it asynchronously through M2PCallback, and the view receives the status bean or a failure. The
 * presenter also maps a UI row position to a bind item.
 */
package com.android.bc.base.contract;

import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;

public interface RemoteBaseCameraManageContract {
    interface View {
        void onGetDataSuccess(BC_NAS_BIND_STATUS_INFO_BEAN info);
        void onGetDataFailed();
    }

    interface Presenter {
        void getBindCameraInfo();
        BC_NAS_BIND_INFO_ITEM_BEAN getBindInfoByUiPosition(int position);
        void removeAllCallback();
    }

    interface Model {
        BC_NAS_BIND_STATUS_INFO_BEAN getBindStatus();
        void remoteGetBindInfo(M2PCallback<BC_NAS_BIND_STATUS_INFO_BEAN> callback);
        void removeAllCallback();
    }
}
