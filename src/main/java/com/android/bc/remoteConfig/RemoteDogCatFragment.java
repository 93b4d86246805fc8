/*
 * A settings fragment with one toggle that turns pet detection in a channel's AI configuration on
 * or off. When it becomes visible, it fetches the AI config asynchronously and shows a loading
 * state, then fills the toggle from the channel's cached config bean. Turning the toggle sends the
 * edited bean back to the device. On failure, the toggle returns to its earlier state and a toast
 * appears. The retry listener repeats the fetch, and removeAllCallback drops the command
 * subscriptions.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class RemoteDogCatFragment extends BaseLoadingFragment {

    /**
     * Command ids used as subscription keys in postAsync and again in removeAllCallback.
     */
    private static final int REQUEST_GET_AI_CFG = 2242;
    private static final int REQUEST_SET_AI_CFG = 2243;

    private RemoteToggleView mEnableItem;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.detection_pet_title);
    }

    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        mEnableItem = view.findViewById(R.id.enable_item);
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mLoadDataView.setRetryListener(view -> {
            mLoadDataView.setLoading();
            getData();
        });
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(REQUEST_GET_AI_CFG);
        CmdSubscriptionCenter.unsubscribe(REQUEST_SET_AI_CFG);
        // Also unsubscribes id 2218, which no request in this class posts.
        CmdSubscriptionCenter.unsubscribe(2218);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_dog_cat_fragment_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mNavigationBar.hideRightButton();
        // Each toggle click sends the new state at once. The row's label and state are only set in
        // onLoadSucceed.
        mEnableItem.setOnToggleItemClickListener((view, isChecked) -> setDogCatEnable(isChecked));
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        getData();
    }

    /**
     * With no edit channel, this returns without touching the loading view. Failure arrives
     * through onFail when the command can't be sent, or through a nonzero result in the response
     * callback.
     */
    private void getData() {
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        mLoadDataView.setLoading();
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.remoteGetAiCfg();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int result) {
                onLoadFailed();
            }
        }, REQUEST_GET_AI_CFG, (cmdId, result, responseMsg) -> {
            if (result != 0) {
                onLoadFailed();
                return;
            }
            onLoadSucceed();
        });
    }

    private void onLoadFailed() {
        mUIHandler.post(() -> mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info));
    }

    /**
     * Reads the AI config cached on the channel bean after the fetch. A missing config is shown as
     * disabled.
     */
    private void onLoadSucceed() {
        mLoadDataView.loadSuccess();

        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }
        BC_AI_CFG_BEAN info = channel.getChannelBean().getAiConfig();
        boolean enable = info != null && info.isDetectDogCatType();
        mEnableItem.setData(R.string.detection_pet_title, enable, true);
    }

    /**
     * Without a channel, this reports a load failure. Without a cached config, it shows an error
     * tag and leaves the toggle idle.
     */
    private void setDogCatEnable(boolean enable) {
        Channel channel = getEditChannel();
        if (channel == null) {
            onLoadFailed();
            return;
        }

        BC_AI_CFG_BEAN info = channel.getChannelBean().getAiConfig();
        if (info == null) {
            Utility.showErrorTag();
            return;
        }

        mEnableItem.setIsLoading(true);

        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The cached bean is changed and its detect-type tag flagged inside sendCommand,
                // and then the whole bean is sent.
                info.setIsDetectDogCatType(enable);
                info.validField("<iDetectType>");
                return channel.remoteSetAiCfg(info);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int result) {
                // Passes the opposite of the requested state so the toggle is undone. For example,
                // a failed attempt to turn detection on (enable true) sets the toggle back to off.
                onSetEnableFailed(!enable);
            }
        }, REQUEST_SET_AI_CFG, (cmdId, result, responseMsg) -> {
            if (result != 0) {
                onSetEnableFailed(!enable);
                return;
            }
            onSetEnableSucceed();
        });
    }

    /**
     * Runs on mUIHandler, so the view changes and the toast happen on the UI thread whichever
     * thread reports the failure.
     */
    private void onSetEnableFailed(boolean isToggleOn) {
        mUIHandler.post(() -> {
            mEnableItem.setIsLoading(false);
            // change back to the orginal condition
            mEnableItem.setIsToggleOn(isToggleOn);
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    private void onSetEnableSucceed() {
        mUIHandler.post(() -> mEnableItem.setIsLoading(false));
    }
}
