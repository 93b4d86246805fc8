/*
 * Moves floodlight settings between the screen and the channel being edited, which it takes from
 * GlobalAppManager once, together with the device, when it is constructed. Loading and each setter
 * post an async job on the channel and keep the returned callback in a field, so removeCallback
 * can later unsubscribe all four from CmdSubscriptionCenter. The setters change one field of the
 * channel's cached floodlight task in place and then send the whole task, so every other field
 * goes out as currently cached. A reply code of 0 counts as success, and any other code leads to
 * the matching failure method on the view.
 */
package com.android.bc.remoteConfig.floodlight;

import android.util.Log;

import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_FLOODLIGHT_TASK;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class RemoteFloodlightPresenterImpl implements RemoteFloodlightContract.Presenter {

    private static final String TAG = "RemoteFloodlightPresenterImpl";

    private RemoteFloodlightContract.View mView;

    /**
     * Both are read once. If either was null at construction, loadData and every setter report
     * failure at once without contacting the channel.
     */
    private Device mDevice;
    private Channel mChannel;
    /**
     * Each callback field holds only the latest callback of its request type. A newer request
     * replaces it, so removeCallback unsubscribes only the most recent one per type.
     */
    private ICallbackDelegate mGetFloodlightTaskCallback;
    private ICallbackDelegate mSetAutoByPreviewCallback;
    private ICallbackDelegate mSetBrightProgressCallback;
    private ICallbackDelegate mSetAutoBrightCallback;

    public RemoteFloodlightPresenterImpl(RemoteFloodlightContract.View view) {
        mView = view;
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // Hands itself to the view before construction ends. The fragment also stores this same
        // instance from the constructor's result.
        mView.setPresenter(this);
    }

    @Override
    public void loadData() {
        if (mDevice == null || mChannel == null) {
            mView.loadFloodlightTaskFailed();
            return;
        }

        // The job only asks the channel for the task, and the callback ignores the bundle. The
        // view therefore pulls the result itself through getFloodLightTask after success.
        mChannel.postAsync(() -> mChannel.remoteGetFloodlightTask(),
                2232,
                mGetFloodlightTaskCallback = (target, code, bundle) -> {
                    if (code != 0) {
                        BCLog.e(TAG, "loadData: " + code);
                        mView.loadFloodlightTaskFailed();
                        return;
                    }
                    BCLog.d(TAG, "loadDate successCallback");
                    mView.loadFloodlightTaskSucceed();
                });
    }

    @Override
    public void removeCallback() {
        // Unsubscribes from mChannel, the channel every request was posted on. The fragment calls
        // this when it becomes invisible.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetFloodlightTaskCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetAutoByPreviewCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetBrightProgressCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetAutoBrightCallback);
    }

    @Override
    public void setAutoByPreview(final int autoByPreview) {
        if (mDevice == null || mChannel == null) {
            mView.onSetAutoByPreviewFailed();
            return;
        }
        // getFloodLightTask returns the channel's own cached bean, so this write changes the
        // cached task before the request is sent, and that same bean is then sent whole.
        BC_FLOODLIGHT_TASK_BEAN bc_floodlight_task_bean = getFloodLightTask();
        ((BC_FLOODLIGHT_TASK) bc_floodlight_task_bean.origin).iAutoByPreview = autoByPreview;
        // All three setters post with 2233. They differ only in which field they wrote and which
        // view methods they call.
        mChannel.postAsync(() -> mChannel
                        .remoteSetFloodlightTask(bc_floodlight_task_bean),
                2233,
                mSetAutoByPreviewCallback = (target, code, bundle) -> {
                    if (code != 0) {
                        Log.d(TAG, "setAutoByPreview failCallback " + code);
                        mView.onSetAutoByPreviewFailed();
                        return;
                    }
                    mView.onSetAutoByPreviewSucceed();
                });
    }

    @Override
    public void setBrightProgress(final int brightProgress) {
        if (mDevice == null || mChannel == null) {
            mView.onSetBrightProgressFailed();
            return;
        }

        BC_FLOODLIGHT_TASK_BEAN bc_floodlight_task_bean = getFloodLightTask();
        ((BC_FLOODLIGHT_TASK) bc_floodlight_task_bean.origin).bright.iCur = brightProgress;
        mChannel.postAsync(() -> mChannel
                        .remoteSetFloodlightTask(bc_floodlight_task_bean),
                2233,
                mSetBrightProgressCallback = (target, code, bundle) -> {
                    if (code != 0) {
                        Log.d(TAG, "setBrightnessProgress failCallback " + code);
                        mView.onSetBrightProgressFailed();
                        return;
                    }
                    mView.onSetBrightProgressSucceed();
                });
    }

    @Override
    public void setAutoBright(final int autoBright) {
        if (mDevice == null || mChannel == null) {
            mView.onSetAutoBrightFailed();
            return;
        }

        BC_FLOODLIGHT_TASK_BEAN bc_floodlight_task_bean = getFloodLightTask();
        ((BC_FLOODLIGHT_TASK) bc_floodlight_task_bean.origin).iAutoBright = autoBright;
        mChannel.postAsync(() -> mChannel
                        .remoteSetFloodlightTask(bc_floodlight_task_bean),
                2233,
                mSetAutoBrightCallback = (target, code, bundle) -> {
                    if (code != 0) {
                        Log.d(TAG, "setAutoBright failCallback " + code);
                        mView.onSetAutoBrightFailed();
                        return;
                    }
                    mView.onSetAutoBrightSucceed();
                });
    }

    @Override
    public BC_FLOODLIGHT_TASK_BEAN getFloodLightTask() {
        // Unlike the other methods this has no null guard, so callers need mChannel to be
        // non-null.
        return mChannel.getChannelBean().getFloodlightTask();
    }
}
