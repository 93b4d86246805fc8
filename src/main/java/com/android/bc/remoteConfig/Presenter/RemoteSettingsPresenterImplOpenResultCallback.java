/*
 * Receives the result of opening a device for the remote settings presenter and passes on the
 * capability flag it was created with. Each outcome first returns early if the fragment is
 * detached, so no view method runs after that point.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.devicemanager.Device;

class RemoteSettingsPresenterImplOpenResultCallback implements Device.OpenResultCallback {
    final RemoteSettingsPresenterImpl presenter;
    final boolean capability;

    RemoteSettingsPresenterImplOpenResultCallback(RemoteSettingsPresenterImpl presenter, boolean capability) {
        super();
        this.presenter = presenter;
        this.capability = capability;
    }

    public void onSuccess() {
        if(this.presenter.mView.getIsFragmentDetached()) {
            return;
        }

        this.presenter.loadDataAccordingToAbility(this.capability);
    }

    public void onError(int errorCode) {
        if(this.presenter.mView.getIsFragmentDetached()) {
            return;
        }

        // Forwards the capability flag together with false to the retry layout, and the view
        // defines what the second argument means.
        this.presenter.mView.setRetryLayoutAfterLoaded(this.capability, false);
    }

    public void onWrongPassword() {
        if(this.presenter.mView.getIsFragmentDetached()) {
            return;
        }

        this.presenter.mView.setPasswordErrorLayoutAfterLoaded();
    }
}
