/*
 * Shows and changes the on/off state of a device's indicator light. When the view is created it
 * binds the widgets, loads the on and off pictures for the edit device, wires the click handlers
 * and then fetches the current state from channel 0 of that device. The fetched bean decides which
 * of the two buttons is selected. A tap selects a button first and then sends the matching state,
 * and the reply either keeps that selection or restores it from the last bean read. The channel
 * and bean fields are shared between the fetch and the set calls.
 */
package com.android.bc.iot.light.settings.StatusLight;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StatusLightFragment extends BCFragment {

    private static final String TAG = "StatusLightFragment";

    private BCNavigationBar navigationBar;
    private LinearLayout lightLayout;
    private LoadDataView loadDataView;
    private ImageView lightOnImage;
    private ImageView lightOnButton;
    private ImageView lightOffImage;
    private ImageView lightOffButton;

    /**
     * Channel 0 of the edit device, set by getData. While it is null, setLightState does nothing.
     */
    private Channel channel;
    /**
     * Last light state read back from the channel. refreshLightButton reads it, and it stays null
     * until the first fetch succeeds.
     */
    private BC_LED_LIGHT_STATE_BEAN bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_status_light_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before listeners are attached and before getData touches lightLayout
        // and loadDataView.
        initView(view);
        initListener();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        lightLayout = view.findViewById(R.id.light_state_layout);
        lightOnImage = view.findViewById(R.id.light_on_image);
        lightOnButton = view.findViewById(R.id.light_on_button);
        lightOffImage = view.findViewById(R.id.light_off_image);
        lightOffButton = view.findViewById(R.id.light_off_button);
        loadDataView = view.findViewById(R.id.load_data_view);
        setPlugImage();
    }

    /**
     * Loads the lit and unlit pictures for the device from their server URLs, caching in memory
     * and on disk and falling back to the same loss picture if a load fails. With no device, both
     * images keep their layout content.
     */
    private void setPlugImage() {
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        final DisplayImageOptions builderOn = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(com.mcu.bralerex.R.drawable.light_loss_pic)
                .resetViewBeforeLoading(false) //重新开始加载是否重置View
                .build();
        final DisplayImageOptions builderOff = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(com.mcu.bralerex.R.drawable.light_loss_pic)
                .resetViewBeforeLoading(false) //重新开始加载是否重置View
                .build();

        String onUrl = ServerImageUtil.INSTANCE.getStatusOnImageUrl(device);
        ImageLoader.getInstance().displayImage(onUrl, lightOnImage, builderOn);


        String offUrl = ServerImageUtil.INSTANCE.getLightOffImageUrl(device);
        ImageLoader.getInstance().displayImage(offUrl, lightOffImage, builderOff);

    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());

        lightOnButton.setOnClickListener(v -> {
            lightOnButton.setSelected(true);
            lightOffButton.setSelected(false);
            setLightState();
        });

        lightOffButton.setOnClickListener(v -> {
            lightOffButton.setSelected(true);
            lightOnButton.setSelected(false);
            setLightState();
        });

        loadDataView.setRetryListener(v -> getData());
    }

    /**
     * Hides the controls behind the loading view until the fetch resolves. A missing device or
     * channel, or a non-zero result, ends in the failed state, whose retry listener calls this
     * method again.
     */
    private void getData() {
        lightLayout.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);

        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        channel = device.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        loadDataView.setLoading();
        channel.postAsync(() -> channel.remoteGetLEDState(), 2151, (object, result, args) -> {
            if (result != 0) {
                Log.e(TAG, "resultCallback: result " + result);
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                return;
            }
            // The callback's object argument is unused; the state is read from the channel bean
            // after the remote get.
            bean = channel.getChannelBean().getLedState();
            refreshLightButton();
            lightLayout.setVisibility(View.VISIBLE);
            loadDataView.setVisibility(View.GONE);
        });
    }

    private void refreshLightButton() {
        if (bean == null) {
            return;
        }
        // Exactly one button ends up selected: the on button when the indicator flag is true, the
        // off button otherwise.
        lightOnButton.setSelected(bean.getIsIndicatorLightOn());
        lightOffButton.setSelected(!bean.getIsIndicatorLightOn());
    }

    /**
     * Sends the state chosen by the last tap. On failure the buttons fall back to the last fetched
     * bean, so a rejected tap is undone. If no fetch has succeeded yet, the bean is null and the
     * tapped selection stays.
     */
    private void setLightState() {
        if (channel == null) {
            return;
        }

        navigationBar.showProgress();
        // Captured before posting so the request carries the selection made by this tap, not one
        // changed while the call runs.
        final boolean selected = lightOnButton.isSelected();

        channel.postAsync(() -> {
            // This local bean shadows the field and holds only the requested value; the field is
            // refreshed from the channel in the callback.
            BC_LED_LIGHT_STATE_BEAN bean = new BC_LED_LIGHT_STATE_BEAN();
            bean.validField("<eIndicatorLight>");
            bean.setIndicatorLightOn(selected);
            return channel.remoteSetLEDState(bean);
        }, 2152, (object, result, args) -> {
            if (result != 0) {
                Log.e(TAG, "resultCallback: result " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                refreshLightButton();
                return;
            }
            bean = channel.getChannelBean().getLedState();
            navigationBar.stopProgress();
            refreshLightButton();
        });
    }
}
