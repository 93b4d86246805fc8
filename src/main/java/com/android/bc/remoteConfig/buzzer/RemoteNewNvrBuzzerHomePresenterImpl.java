/*
 * Connects the buzzer View to its Model. getData first pushes the ability flags to the View, then
 * loads the current state only when at least one ability is supported. setBuzzerEnable forwards
 * the change and reports back either success or the state to roll back to.
 */
package com.android.bc.remoteConfig.buzzer;

import com.android.bc.base.contract.M2PCallback;

public class RemoteNewNvrBuzzerHomePresenterImpl implements RemoteNewNvrBuzzerContract.Presenter {
    private RemoteNewNvrBuzzerContract.View mView;
    private RemoteNewNvrBuzzerContract.Model mModel;

    public RemoteNewNvrBuzzerHomePresenterImpl (RemoteNewNvrBuzzerContract.View view) {
        mView = view;
        mModel = new RemoteNewNvrBuzzerModel();
    }

    @Override
    public void getData() {
        mView.updateViewByAbility(mModel.isSupportBuzzerEnable(), mModel.isSupportBuzzerTask());
        // With neither ability supported there is nothing to fetch, so loading stops at once and
        // nothing is shown beyond the ability-driven layout.
        if (mModel.isSupportBuzzerEnable() || mModel.isSupportBuzzerTask()) {
            mModel.getData(new M2PCallback<Integer>() {
                @Override
                public void onSuccess(Integer rsp) {
                    // The Integer response is ignored; the enable state is read from the model
                    // after the load completes.
                    mView.getBuzzerEnableInfoSuccess(mModel.getBuzzerEnable());
                }

                @Override
                public void onFailed(int rspCode) {
                    mView.getBuzzerEnableInfoFailed();
                }

                @Override
                public void onTimeout(int timeoutState) {
                    // A timeout is shown to the user the same way as a failure.
                    mView.getBuzzerEnableInfoFailed();
                }
            });
        } else {
            mView.stopLoading();
        }
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public void setBuzzerEnable(boolean isEnable) {
        mModel.setBuzzerEnable(isEnable, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer rsp) {
                mView.setBuzzerSuccess();
            }

            @Override
            public void onFailed(int rspCode) {
                // !isEnable is the state before the user's change, so the View can restore it.
                mView.setBuzzerFailed(!isEnable);
            }

            @Override
            public void onTimeout(int timeoutState) {
                mView.setBuzzerFailed(!isEnable);
            }
        });
    }

    @Override
    public boolean getIsSupportBuzzerTask() {
        return mModel.isSupportBuzzerTask();
    }

    @Override
    public String getChannelName() {
        return mModel.getChannelName();
    }

    @Override
    public boolean isSupportAi() {
        return mModel.getChannelIsSupportAi();
    }
}
