/*
 * Binds one two-camera device row, drawing one set of views for each of two halves from a single
 * BinoItem. The constructor finds every view and registers click handling. setData then fills in
 * the views. Signal, network, battery and cloud come from item-level getters, so both halves show
 * the same values. Connection state, name and snapshot come from getEntry0 for the first half and
 * getEntry1 for the second. Last, setData sets each half's status container from the visibility
 * its children were just given. Clicks on a snapshot or name go to the item's listener with index
 * 0 or 1.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.DLBatteryView;
import com.android.bc.deviceList.bean.BinoItem;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Acts as the click listener for its own snapshot and name views, so a single onClick tells the
 * halves apart by comparing view identity.
 */
public class BinoSingleModeHolder implements View.OnClickListener {
    /**
     * Views of the first half. The fields prefixed with second below mirror them one for one for
     * the second half.
     */
    private ImageView snapshot;
    private FrameLayout statusLayout;
    private ImageView signalStrength;
    private ImageView networkType;
    private LinearLayout batteryLayout;
    private ImageView batteryStatus;
    private DLBatteryView batteryView;
    private ImageView dryBatteryPower;
    private ImageView cloudIcon;
    private TextView channelName;
    private LinearLayout signalLayout;

    private ImageView connectIcon;
    private ImageView connectProgress;
    private TextView connectStatus;

    private ImageView secondSnapshot;
    private FrameLayout secondStatusLayout;
    private ImageView secondSignalStrength;
    private ImageView secondNetworkType;
    private LinearLayout secondBatteryLayout;
    private ImageView secondBatteryStatus;
    private DLBatteryView secondBatteryView;
    private ImageView secondDryBatteryPower;
    private ImageView secondCloudIcon;
    private TextView secondChannelName;
    private LinearLayout secondSignalLayout;

    private ImageView secondConnectIcon;
    private ImageView secondConnectProgress;
    private TextView secondConnectStatus;

    /**
     * Frame animations taken from each half's progress view background. startAnimation and
     * endAnimation check them for null, so a progress view with a null background never animates.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable secondAnimation;

    /**
     * Assigned only in setData, so setData must run before any click reaches onClick.
     */
    private BinoItem.EventListener listener;

    /**
     * Views must be looked up before listeners are attached, because initListener reads the fields
     * that initView fills.
     */
    public BinoSingleModeHolder(View bodyLayoutView) {
        initView(bodyLayoutView);
        initListener();
    }

    private void initView(View bodyLayoutView) {
        snapshot = (ImageView) bodyLayoutView.findViewById(R.id.bino_first_snapshot);
        statusLayout = (FrameLayout) bodyLayoutView.findViewById(R.id.bino_device_status_layout);
        signalLayout = (LinearLayout) bodyLayoutView.findViewById(R.id.bino_signal_layout);
        signalStrength = (ImageView) bodyLayoutView.findViewById(R.id.bino_signal_strength);
        networkType = (ImageView) bodyLayoutView.findViewById(R.id.bino_network_type);
        batteryLayout = (LinearLayout) bodyLayoutView.findViewById(R.id.bino_battery_layout);
        batteryStatus = (ImageView) bodyLayoutView.findViewById(R.id.bino_battery_status);
        batteryView = bodyLayoutView.findViewById(R.id.bino_battery);
        dryBatteryPower = (ImageView) bodyLayoutView.findViewById(R.id.bino_dry_battery);
        cloudIcon = (ImageView) bodyLayoutView.findViewById(R.id.bino_cloud);
        channelName = (TextView) bodyLayoutView.findViewById(R.id.bino_channel_name);
        connectIcon = (ImageView) bodyLayoutView.findViewById(R.id.bino_connect_state_icon);
        connectProgress = (ImageView) bodyLayoutView.findViewById(R.id.bino_connect_progress);
        connectStatus = (TextView) bodyLayoutView.findViewById(R.id.bino_connect_status);
        // The cast requires the progress view's background to be an AnimationDrawable, or it fails
        // with ClassCastException. A null background gives a null field.
        animationDrawable = (AnimationDrawable) connectProgress.getBackground();

        secondSnapshot = (ImageView) bodyLayoutView.findViewById(R.id.bino_second_snapshot);
        secondStatusLayout = (FrameLayout) bodyLayoutView.findViewById(R.id.second_device_status_layout);
        secondSignalLayout = (LinearLayout) bodyLayoutView.findViewById(R.id.second_signal_layout);
        secondSignalStrength = (ImageView) bodyLayoutView.findViewById(R.id.second_signal_strength);
        secondNetworkType = (ImageView) bodyLayoutView.findViewById(R.id.second_network_type);
        secondBatteryLayout = (LinearLayout) bodyLayoutView.findViewById(R.id.second_battery_layout);
        secondBatteryStatus = (ImageView) bodyLayoutView.findViewById(R.id.second_battery_status);
        secondBatteryView = bodyLayoutView.findViewById(R.id.second_battery);
        secondDryBatteryPower = (ImageView) bodyLayoutView.findViewById(R.id.second_dry_battery);
        secondCloudIcon = (ImageView) bodyLayoutView.findViewById(R.id.second_cloud);
        secondChannelName = (TextView) bodyLayoutView.findViewById(R.id.second_channel_name);
        secondConnectIcon = (ImageView) bodyLayoutView.findViewById(R.id.second_connect_state_icon);
        secondConnectProgress = (ImageView) bodyLayoutView.findViewById(R.id.second_connect_progress);
        secondConnectStatus = (TextView) bodyLayoutView.findViewById(R.id.second_connect_status);
        secondAnimation = (AnimationDrawable) secondConnectProgress.getBackground();
    }

    /**
     * Only the snapshots and names take clicks. Status icons and the battery and signal views get
     * no listener.
     */
    private void initListener() {
        snapshot.setOnClickListener(this);
        channelName.setOnClickListener(this);

        secondSnapshot.setOnClickListener(this);
        secondChannelName.setOnClickListener(this);
    }

    /**
     * Each call overwrites the listener and every view state, so a recycled row shows nothing left
     * over from its previous item, except where a battery status leaves views as they were.
     */
    public void setData(BinoItem item) {
        listener = item.getListener();

        // Both halves take the same item-level signal and network values. Only connection state,
        // name and snapshot differ between the halves.
        setGoNetworkView(item, signalStrength, networkType, signalLayout);
        setGoNetworkView(item, secondSignalStrength, secondNetworkType, secondSignalLayout);

        setDLBatteryView(item, batteryView, batteryStatus, dryBatteryPower, batteryLayout);
        setDLBatteryView(item, secondBatteryView, secondBatteryStatus,
                secondDryBatteryPower, secondBatteryLayout);

        // Connection state is read per entry, so one half can be connected while the other shows
        // an error.
        setConnectStatus(item.getEntry0(), connectIcon, connectStatus, connectProgress, animationDrawable);
        setConnectStatus(item.getEntry1(), secondConnectIcon, secondConnectStatus, secondConnectProgress, secondAnimation);

        setNameAndSnapshot(item);

        // A single isShowCloud flag drives both cloud icons, so they are always shown or hidden
        // together.
        cloudIcon.setVisibility(item.isShowCloud() ? View.VISIBLE : View.GONE);
        secondCloudIcon.setVisibility(item.isShowCloud() ? View.VISIBLE : View.GONE);

        // Must run last, because it reads the visibilities that the calls above have just set.
        setStatusView();
    }


    private void setNameAndSnapshot(BinoItem item) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the name view.
        if (TextUtils.isEmpty(item.getEntry0().channelName)) {
            channelName.setVisibility(View.GONE);
        } else {
            channelName.setVisibility(View.VISIBLE);
            channelName.setText(item.getEntry0().channelName);
        }
        snapshot.post(() -> ImageLoader.getInstance().displayImage("file://" + item.getEntry0().snapImagePath,
                snapshot, AbsViewHolder.DISPLAY_IMAGE_OPTION));

        if (TextUtils.isEmpty(item.getEntry1().channelName)) {
            secondChannelName.setVisibility(View.GONE);
        } else {
            secondChannelName.setVisibility(View.VISIBLE);
            secondChannelName.setText(item.getEntry1().channelName);
        }
        secondSnapshot.post(() -> ImageLoader.getInstance().displayImage("file://" + item.getEntry1().snapImagePath,
                secondSnapshot, AbsViewHolder.DISPLAY_IMAGE_OPTION));
    }

    /**
     * Shows the signal bars and network icon, then hides their shared layout when both are hidden.
     */
    private void setGoNetworkView(BinoItem item, ImageView signalView, ImageView networkView, LinearLayout networkLayout) {
        // Made visible first so that a valid value shows the view again after an earlier bind hid
        // it. The default branch hides it again.
        signalView.setVisibility(View.VISIBLE);
        // Only values 1 to 5 map to a bar drawable. For example, 3 shows signal_intensity_3, while
        // 0, negative values and values above 5 hide the view.
        switch (item.getSignalStrength()) {
            case 1:
                signalView.setImageResource(R.drawable.signal_intensity_1);
                break;
            case 2:
                signalView.setImageResource(R.drawable.signal_intensity_2);
                break;
            case 3:
                signalView.setImageResource(R.drawable.signal_intensity_3);
                break;
            case 4:
                signalView.setImageResource(R.drawable.signal_intensity_4);
                break;
            case 5:
                signalView.setImageResource(R.drawable.signal_intensity_5);
                break;
            default:
                signalView.setVisibility(View.GONE);
                break;
        }

        networkView.setVisibility(View.VISIBLE);
        // Only values 1, 2 and 3 pick an icon: mobile_g2, mobile_g3 and mobile_g4. Any other value
        // hides the view.
        switch (item.getNetworkType()) {
            case 1:
                networkView.setImageResource(R.drawable.mobile_g2);
                break;
            case 2:
                networkView.setImageResource(R.drawable.mobile_g3);
                break;
            case 3:
                networkView.setImageResource(R.drawable.mobile_g4);
                break;
            default:
                networkView.setVisibility(View.GONE);
                break;
        }

        // The layout stays visible if either child is shown. For example, strength 3 with network
        // type 0 leaves the layout visible with the bars only.
        if (networkView.getVisibility() == View.GONE
                && signalView.getVisibility() == View.GONE) {
            networkLayout.setVisibility(View.GONE);
        } else {
            networkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses between the rechargeable battery display and the dry-battery icon, never showing
     * both. The unused one is hidden in every branch.
     */
    private void setDLBatteryView(BinoItem item,
                                  DLBatteryView lithiumBatteryView, ImageView adapterView,
                                  ImageView dryBatteryPower, LinearLayout batteryLayout) {
        if (item.isChargeableBattery()) {
            // A negative percentage hides the battery gauge and adapter icon. Zero counts as a
            // valid reading and is shown.
            if (item.getBatteryPercentage() >= 0) {
                lithiumBatteryView.setVisibility(View.VISIBLE);
                lithiumBatteryView.setBatteryPercentage(item.getBatteryPercentage());
                // The case order is unusual, but each case is an independent label. Status 0 hides
                // the adapter icon, 3 and 4 show a static adapter or solar icon, and 5 and 6 show
                // an icon and start the charging animation.
                switch (item.getBatteryStatus()) {
                    case 0:
                        adapterView.setVisibility(View.GONE);
                        lithiumBatteryView.stopChargingAnimation();
                        break;
                    case 1:
                    case 2:
                    // Statuses 1, 2 and any value not listed change neither the adapter icon nor
                    // the animation. Those keep whatever the previous bind left.
                    default:
                        break;
                    case 3:
                        adapterView.setVisibility(View.VISIBLE);
                        adapterView.setImageResource(R.drawable.go_devicelist_adapter);
                        lithiumBatteryView.stopChargingAnimation();
                        break;
                    case 4:
                        adapterView.setVisibility(View.VISIBLE);
                        adapterView.setImageResource(R.drawable.go_devicelist_solar);
                        lithiumBatteryView.stopChargingAnimation();
                        break;
                    case 5:
                        adapterView.setVisibility(View.VISIBLE);
                        // Example: chargeable, 80 percent and status 5 show the gauge at 80, the
                        // adapter_ing icon and a running charge animation, and the layout becomes
                        // visible.
                        adapterView.setImageResource(R.drawable.go_devicelist_adapter_ing);
                        lithiumBatteryView.startChargeAnimation();
                        break;
                    case 6:
                        adapterView.setVisibility(View.VISIBLE);
                        adapterView.setImageResource(R.drawable.go_devicelist_solar);
                        lithiumBatteryView.startChargeAnimation();
                        break;
                }
            } else {
                lithiumBatteryView.setVisibility(View.GONE);
                adapterView.setVisibility(View.GONE);
            }

            // The dry-battery icon never appears alongside the rechargeable display.
            dryBatteryPower.setVisibility(View.GONE);

            // The container is hidden only when both the gauge and the adapter icon are gone. A
            // valid percentage always keeps the gauge, and so the container, visible.
            if (adapterView.getVisibility() == View.GONE
                    && lithiumBatteryView.getVisibility() == View.GONE) {
                batteryLayout.setVisibility(View.GONE);
            } else {
                batteryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-rechargeable path. The rechargeable container is hidden and only the dry-battery
            // icon may show. For example, percentage -1 hides everything here.
            batteryLayout.setVisibility(View.GONE);
            if (item.getBatteryPercentage() >= 0) {
                // The low-power flag only picks which icon to show. The percentage value itself is
                // not displayed here.
                if (item.isBatteryLowPower()) {
                    dryBatteryPower.setImageResource(R.drawable.device_list_dry_battery_low_power);
                } else {
                    dryBatteryPower.setImageResource(R.drawable.device_list_dry_battery_enough_power);
                }
                dryBatteryPower.setVisibility(View.VISIBLE);
            } else {
                dryBatteryPower.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the icon, text and progress spinner for one half.
     */
    private void setConnectStatus(BinoItem.Entry item, ImageView stateIconView, TextView stateTextView,
                                  ImageView progressView, AnimationDrawable animation) {
        // connectText supplies the label for most states. The null, closed, closing and not-online
        // cases use the fixed Disconnected string instead.
        BC_DEVICE_STATE_E connectState = item.connectState;
        String text = item.connectText;

        // The null check comes first, so the equals calls below never compare against null.
        if (connectState == null) {// 未绑定
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.VISIBLE);
            stateIconView.setBackgroundResource(R.drawable.liveview_cell_not_bind);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(R.string.common_Disconnected);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(connectState)) {
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.GONE);
            stateTextView.setVisibility(View.GONE);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(connectState)) {
            startAnimation(progressView, animation);
            stateIconView.setVisibility(View.GONE);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(text);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.equals(connectState)) {
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.VISIBLE);
            stateIconView.setBackgroundResource(R.drawable.live_initialization);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(text);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(connectState)) {
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.VISIBLE);
            stateIconView.setBackgroundResource(R.drawable.liveview_cell_password_error);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(text);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.equals(connectState)
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.equals(connectState)
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.equals(connectState)) {
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.VISIBLE);
            stateIconView.setBackgroundResource(R.drawable.liveview_cell_not_bind);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(R.string.common_Disconnected);
        } else {
            endAnimation(progressView, animation);
            stateIconView.setVisibility(View.VISIBLE);
            stateIconView.setBackgroundResource(R.drawable.liveview_cell_disconnect);
            stateTextView.setVisibility(View.VISIBLE);
            stateTextView.setText(text);
        }
    }

    /**
     * A half's status container is shown when any of its signal, battery, dry-battery, cloud or
     * name views is visible. Otherwise it is hidden to save space.
     */
    private void setStatusView() {
        if (signalLayout.getVisibility() == View.VISIBLE
                || batteryLayout.getVisibility() == View.VISIBLE
                || dryBatteryPower.getVisibility() == View.VISIBLE
                || cloudIcon.getVisibility() == View.VISIBLE
                || channelName.getVisibility() == View.VISIBLE) {
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        if (secondSignalLayout.getVisibility() == View.VISIBLE
                || secondBatteryLayout.getVisibility() == View.VISIBLE
                || secondDryBatteryPower.getVisibility() == View.VISIBLE
                || secondCloudIcon.getVisibility() == View.VISIBLE
                || secondChannelName.getVisibility() == View.VISIBLE) {
            secondStatusLayout.setVisibility(View.VISIBLE);
        } else {
            secondStatusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The four checks are independent, but the views are distinct, so at most one matches. The
        // index passed tells the listener which half was tapped: 0 for the first, 1 for the
        // second.
        if (v == snapshot) {
            listener.onPlayButtonClick(snapshot, 0);
        }
        if (v == secondSnapshot) {
            listener.onPlayButtonClick(secondSnapshot, 1);
        }
        if (v == channelName) {
            listener.onEditNameClick(channelName, 0);
        }
        if (v == secondChannelName) {
            listener.onEditNameClick(secondChannelName, 1);
        }
    }

    /**
     * Skips everything while the animation is already running, so binding the opening state again
     * does not restart the frames. The progress view is made visible only when a start actually
     * happens.
     */
    private void startAnimation(ImageView progressView, AnimationDrawable animation) {
        if (animation != null && !animation.isRunning()) {
            progressView.setVisibility(View.VISIBLE);
            animation.start();
        }
    }

    /**
     * Hides the progress view and stops the frames whether or not they were running. It is
     * therefore safe to call on every non-opening bind.
     */
    private void endAnimation(ImageView progressView, AnimationDrawable animation) {
        if (animation != null) {
            progressView.setVisibility(View.GONE);
            animation.stop();
        }
    }
}
