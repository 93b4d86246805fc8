/*
 * Handles the latest-firmware reply for the remote settings presenter. The JSON reply is parsed
 * with Gson. When it reports an update with at least one file, the selected device is flagged, its
 * target version is stored and the view is refreshed.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.google.gson.Gson;

class RemoteSettingsPresenterImplLatestRomDelegate implements BaseRequest.Delegate {
    final RemoteSettingsPresenterImpl presenter;

    RemoteSettingsPresenterImplLatestRomDelegate(RemoteSettingsPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    public void onConfirm(String response) {
        GetLatestRomRequest.Bean hasUpdate = new Gson().fromJson(response, GetLatestRomRequest.Bean.class);
        if(hasUpdate != null && (hasUpdate.getNeedupdate() == 1) && (hasUpdate.getFiles() != null) && hasUpdate.getFiles().size() > 0) {
            this.presenter.mSelGlobalDevice.setIsHasNewFirmware(true);
            this.presenter.mSelGlobalDevice.manualUpdateTargetVersion = hasUpdate.getVersion();
            this.presenter.mView.UpdateNeedUpdateStatus();
        }
    }

    /**
     * A rejection changes nothing, so the device keeps its previous update flag and target
     * version.
     */
    public void onReject(int code, String message) {

    }
}
