/*
 * Runs the buzzer settings screen for a channel by passing data between a view and a model that it
 * creates itself. getData first tells the view which of the two buzzer abilities exist, and it
 * loads the enable state only when at least one of them is supported. setBuzzerEnable writes a new
 * state and reports the result to the view. In both flows, a failure and a timeout from the model
 * are handled the same way.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrBuzzerContract;
import com.android.bc.remoteConfig.Model.RemoteNewNvrBuzzerModel;

/**
 *
 * Presenter : Used to pass messages between the view and model.
 *
 */

public class RemoteNewNvrBuzzerHomePresenterImpl implements RemoteNewNvrBuzzerContract.Presenter
{
    private RemoteNewNvrBuzzerContract.View mView;
    private RemoteNewNvrBuzzerContract.Model mModel;

    public RemoteNewNvrBuzzerHomePresenterImpl(RemoteNewNvrBuzzerContract.View mView)
    {
        this.mView = mView;
        // The model is built here instead of being injected, so each presenter owns its own model
        // instance.
        mModel = new RemoteNewNvrBuzzerModel();
    }

    @Override
    public void getData()
    {
        // get data from model.
        mView.updateViewByAbility(mModel.isSupportBuzzerEnable(), mModel.isSupportBuzzerTask());
        // When neither ability is supported, no request is sent and the view is only told to stop
        // loading.
        if (!mModel.isSupportBuzzerEnable() && !mModel.isSupportBuzzerTask())
        {
            // If fragment don't support buzzer enable or buzzer task, stopLoading Now.
            mView.stopLoading();
        }
        else
        {
            mModel.getData(new M2PCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    // The callback's value is ignored, and the enable flag is read back from the
                    // model once the fetch has completed.
                    mView.getBuzzerEnableInfoSuccess(mModel.getBuzzerEnable());
                }

                @Override
                public void onFailed(int errorCode) {
                    mView.getBuzzerEnableInfoFailed();
                }

                @Override
                public void onTimeout(int errorCode) {
                    mView.getBuzzerEnableInfoFailed();
                }
            });
        }
    }

    @Override
    public void removeAllCallback()
    {
        mModel.removeAllCallback();
    }

    @Override
    public void setBuzzerEnable(boolean enable)
    {
        mModel.setBuzzerEnable(enable, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mView.setBuzzerSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                // Passes the negation of the requested value, which is the state the switch had
                // before this call.
                mView.setBuzzerFailed(!enable);
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.setBuzzerFailed(!enable);
            }
        });
    }

    @Override
    public boolean getIsSupportBuzzerTask()
    {
        return mModel.isSupportBuzzerTask();
    }

    @Override
    public String getChannelName()
    {
        return mModel.getChannelName();
    }

    @Override
    public boolean isSupportAi()
    {
        return mModel.getChannelIsSupportAi();
    }
}
