/*
 * Supplies the base's camera binding list to the camera management view. getBindCameraInfo uses
 * the model's bind status when it is already present and fetches it remotely otherwise, passing
 * the result or a failure to the view; timeouts lead to no view call. getBindInfoByUiPosition
 * indexes the stored items array directly, so it needs the status to be loaded and the position to
 * be within the array.
 */
package com.android.bc.base.presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseCameraManageContract;
import com.android.bc.base.model.RemoteBaseCameraManagerModel;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;

public class RemoteBaseCameraManagePresenterImpl implements RemoteBaseCameraManageContract.Presenter {
    private RemoteBaseCameraManageContract.View mView;
    private RemoteBaseCameraManageContract.Model mModel;

    public RemoteBaseCameraManagePresenterImpl(RemoteBaseCameraManageContract.View baseCameraManageView) {
        mView = baseCameraManageView;
        mModel = new RemoteBaseCameraManagerModel();
    }

    @Override
    public void getBindCameraInfo() {
        // A non-null status is shown at once with no request.
        if (mModel.getBindStatus() != null) {
            mView.onGetDataSuccess(mModel.getBindStatus());
        } else {
            mModel.remoteGetBindInfo(new M2PCallback<BC_NAS_BIND_STATUS_INFO_BEAN>() {
                @Override
                public void onSuccess(BC_NAS_BIND_STATUS_INFO_BEAN result) {
                    mView.onGetDataSuccess(result);
                }

                @Override
                public void onFailed(int requestCode) {
                    mView.onGetDataFailed();
                }

                // A timeout leaves the view with neither success nor failure.
                @Override
                public void onTimeout(int requestCode) {
                }
            });
        }
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public BC_NAS_BIND_INFO_ITEM_BEAN getBindInfoByUiPosition(int position) {
        // The list position is used directly as the array index; a null status or an out-of-range
        // position throws.
        return mModel.getBindStatus().items[position];
    }
}
