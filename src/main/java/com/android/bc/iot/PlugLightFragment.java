/*
 * Screen for the edited device's indicator light, offering an on and an off option, each with an
 * image supplied by the server. onViewCreated binds the views and listeners, then calls getData,
 * which reads the LED state of channel 0 asynchronously while a LoadDataView shows progress, or
 * failure with a retry. Tapping an option selects it and posts a set request built from that
 * selection. Whether the reply succeeds or fails, the buttons are redrawn from the stored LED
 * state. The channel and bean fields are shared by the load and set paths, and setting does
 * nothing until a load has found a channel.
 */
package com.android.bc.iot;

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

public class PlugLightFragment extends BCFragment {
    private static final String TAG = "PlugLightFragment";

    private BCNavigationBar navigationBar;
    private LinearLayout lightLayout;
    private ImageView lightOnImage;
    private ImageView lightOnButton;
    private ImageView lightOffImage;
    private ImageView lightOffButton;
    private LoadDataView loadDataView;

    private Channel channel;
    /**
     * Last LED state taken from the channel bean; null until the first successful load.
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

        initView(view);
        initListener();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back before letting the base class handle the press.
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

    private void setPlugImage() {
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        // Both images show the same fallback picture if loading fails, and each keeps its previous
        // image while the new one loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(com.mcu.bralerex.R.drawable.light_loss_pic)
                .resetViewBeforeLoading(false)
                .build();
        DisplayImageOptions offOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(com.mcu.bralerex.R.drawable.light_loss_pic)
                .resetViewBeforeLoading(false)
                .build();
        String lightOnUrl = ServerImageUtil.INSTANCE.getLightOnImageUrl(device);
        ImageLoader.getInstance().displayImage(lightOnUrl, lightOnImage, options);
        String url = ServerImageUtil.INSTANCE.getLightOffImageUrl(device);
        ImageLoader.getInstance().displayImage(url, lightOffImage, offOptions);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        lightOnButton.setOnClickListener(view -> {
            lightOnButton.setSelected(true);
            lightOffButton.setSelected(false);
            setLightState();
        });
        lightOffButton.setOnClickListener(view -> {
            lightOffButton.setSelected(true);
            lightOnButton.setSelected(false);
            setLightState();
        });
        loadDataView.setRetryListener(view -> getData());
    }

    private void getData() {
        // The options stay hidden until the state arrives, so no stale selection is shown during
        // loading.
        lightLayout.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);
        GlobalAppManager app = GlobalAppManager.getInstance();
        Device device = app.getEditDevice();
        if (device == null) {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        // Only the first channel in unsorted order is used for the light.
        channel = device.getChannelAtIndexUnsorted(0);
        if (channel == null) {
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }

        loadDataView.setLoading();
        channel.postAsync(
                () -> channel.remoteGetLEDState(),
                2151,
                (data, result, bundle) -> {
                    // A non-zero result code counts as failure and leaves the retry view on
                    // screen.
                    if (result != 0) {
                        Log.e(TAG, "resultCallback: result " + result);
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        return;
                    }
                    // The new state is read from the channel bean rather than from the callback's
                    // data argument.
                    bean = channel.getChannelBean().getLedState();
                    refreshLightButton();
                    lightLayout.setVisibility(View.VISIBLE);
                    loadDataView.setVisibility(View.GONE);
                }
        );
    }

    private void refreshLightButton() {
        // Before any successful load this keeps the selections the click handlers set.
        if (bean == null) {
            return;
        }
        // Exactly one of the two buttons ends up selected.
        lightOnButton.setSelected(bean.getIsIndicatorLightOn());
        lightOffButton.setSelected(!bean.getIsIndicatorLightOn());
    }

    private void setLightState() {
        if (channel == null) {
            return;
        }
        navigationBar.showProgress();
        // Captured before the async work so the request carries the selection made at tap time.
        final boolean onState = lightOnButton.isSelected();
        channel.postAsync(
                () -> {
                    BC_LED_LIGHT_STATE_BEAN bean = new BC_LED_LIGHT_STATE_BEAN();
                    bean.validField("<eIndicatorLight>");
                    bean.setIndicatorLightOn(onState);
                    return channel.remoteSetLEDState(bean);
                },
                2152,
                (data, result, bundle) -> {
                    if (result != 0) {
                        Log.e(TAG, "resultCallback: result " + result);
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                        navigationBar.stopProgress();
                        // Redrawing from the last loaded bean undoes the selection the click
                        // handler applied ahead of the reply.
                        refreshLightButton();
                        return;
                    }
                    bean = channel.getChannelBean().getLedState();
                    navigationBar.stopProgress();
                    refreshLightButton();
                }
        );
    }
}
