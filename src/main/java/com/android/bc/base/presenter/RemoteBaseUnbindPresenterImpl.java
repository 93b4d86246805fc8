/*
 * Presents unbinding a camera from a base and shows that camera's upload stream type.
 * baseUnbindCamera passes the model's results to the view and treats a timeout as a failure.
 * getIpcUploadStreamType uses the camera's stored NAS config when its stream ability is nonzero
 * and asks the model to fetch it otherwise. It hides the stream item when the camera is not in the
 * device manager.
 */
package com.android.bc.base.presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseUnbindContract;
import com.android.bc.base.model.RemoteBaseUnbindModel;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;

public class RemoteBaseUnbindPresenterImpl implements RemoteBaseUnbindContract.Presenter {

    private RemoteBaseUnbindContract.View mView;
    private RemoteBaseUnbindContract.Model mModel;

    public RemoteBaseUnbindPresenterImpl(RemoteBaseUnbindContract.View view, BC_NAS_BIND_INFO_ITEM_BEAN deviceBindInfo) {
        mView = view;
        // Passing this satisfies the model's non-null presenter check, so the model loads the base
        // and keeps the bind entry.
        mModel = new RemoteBaseUnbindModel(this, deviceBindInfo);
    }

    @Override
    public void baseUnbindCamera() {
        mModel.unbind(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                mView.unbindSuccess();
            }

            @Override
            public void onFailed(int requestCode) {
                mView.unbindFailed(requestCode);
            }

            @Override
            public void onTimeout(int requestCode) {
                mView.unbindFailed(requestCode);
            }
        });
    }

    @Override
    public void getIpcUploadStreamType() {
        BC_NAS_BIND_INFO_ITEM_BEAN baseBindInfo = mModel.getBaseBindInfo();
        // Without a bind entry the view receives no call.
        if (baseBindInfo == null) {
            return;
        }
        Device boundDevice = DeviceManager.getInstance().getDeviceByUID(baseBindInfo.cUID());
        if (boundDevice == null) {
            mView.hideStreamTypeItem();
            return;
        }
        BC_NAS_CFG_BEAN nasConfig = boundDevice.getDeviceBean().getNasConfig();
        // A missing config or a stream ability of 0 is taken as not yet loaded, so a fetch
        // follows; any nonzero ability uses the stored iStreamCfg directly.
        if (nasConfig == null || nasConfig.iStreamAbility() == 0) {
            mModel.getIpcUploadStreamType(boundDevice, new M2PCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    mView.getIpcUploadStreamTypeSuccess(result);
                }

                @Override
                public void onFailed(int requestCode) {
                    // The model drops code 5 without calling back, so in that case the view gets
                    // neither this call nor a success.
                    mView.getIpcUploadStreamTypeFailed();
                }

                @Override
                public void onTimeout(int requestCode) {
                    mView.getIpcUploadStreamTypeFailed();
                }
            });
        } else {
            mView.getIpcUploadStreamTypeSuccess(nasConfig.iStreamCfg());
        }
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }
}
