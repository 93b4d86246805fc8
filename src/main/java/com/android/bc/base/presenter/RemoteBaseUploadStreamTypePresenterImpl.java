/*
 * Shows the upload stream configuration of a camera bound to a base. getStreamTypeInfo shows the
 * config the device already holds when there is one and fetches it remotely otherwise. Both a
 * failure and a timeout lead to remoteGetStreamTypeFailed.
 */
package com.android.bc.base.presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseUploadStreamType;
import com.android.bc.base.model.RemoteBaseUploadStreamModel;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.device.BC_NAS_CFG_BEAN;
import com.android.bc.devicemanager.Device;

public class RemoteBaseUploadStreamTypePresenterImpl implements RemoteBaseUploadStreamType.Presenter {

    private RemoteBaseUploadStreamType.View mView;
    private RemoteBaseUploadStreamType.Model mModel;

    public RemoteBaseUploadStreamTypePresenterImpl(RemoteBaseUploadStreamType.View view,
                                                   BC_NAS_BIND_INFO_ITEM_BEAN ipcInfo) {
        mView = view;
        // The model resolves the camera from this bind entry; a null entry leaves it without a
        // device.
        mModel = new RemoteBaseUploadStreamModel(ipcInfo);
    }

    @Override
    public void getStreamTypeInfo() {
        BC_NAS_CFG_BEAN nasInfo = mModel.getStreamTypeInfo();
        // A null config means either that nothing is loaded yet or that there is no device; with
        // no device, the remote call fails at once with code 0.
        if (nasInfo != null) {
            mView.refreshInfo(nasInfo);
        } else {
            mModel.remoteGetStreamTypeInfo(new M2PCallback<BC_NAS_CFG_BEAN>() {
                @Override
                public void onSuccess(BC_NAS_CFG_BEAN result) {
                    mView.refreshInfo(result);
                }

                @Override
                public void onFailed(int requestCode) {
                    mView.remoteGetStreamTypeFailed();
                }

                @Override
                public void onTimeout(int requestCode) {
                    // A timeout is shown to the user the same way as a failure.
                    mView.remoteGetStreamTypeFailed();
                }
            });
        }
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public Device getDevice() {
        // May be null when the bind entry was null.
        return mModel.getDevice();
    }
}
