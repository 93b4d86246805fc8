/*
 * Binds one IPC device entry of the device list to its row view. A full bind sets the existence
 * marker, the signal and network icons, the battery, the connection state, the name, the snapshot
 * size and image, the PIR toggle and the badge icons, then shows the status strip only if one of
 * its parts is visible. A bind with a Payload refreshes just the one part named by its view type.
 * View references are looked up once in the constructor, and clicks on the settings button, the
 * snapshot and the PIR icon go to the listener taken from the item. The connecting spinner is an
 * AnimationDrawable that runs only in the opening state, and every other state stops it through
 * endAnimation.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Outline;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.component.DLBatteryView;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.SnapShotCardView;
import com.android.bc.deviceList.bean.IPCItem;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IpcItemHolder extends AbsViewHolder<IPCItem> implements View.OnClickListener, AnimateHolder {
    private static final String TAG = "IpcItemHolder";

    private ImageView connectIcon;
    private ImageView connectProgress;
    /**
     * Background of connectProgress, taken once in initView; null when that view has no
     * background, in which case the opening state changes nothing and endAnimation does nothing.
     */
    private AnimationDrawable mAnimationDrawable;
    private View      configBtn;
    private TextView  connectStatus;
    private TextView  deviceName;
    private SnapShotCardView  snapShotCardView;
    private ImageView snapShot;
    /**
     * Last pirStatus bound by setPirView; onClick reads it to pick the opposite value to request
     * (2 on becomes 1, 1 off becomes 2).
     */
    private int       currentPirStatus;
    private ImageView pirStatus;
    private ImageView batteryStatus;
    private ImageView dryBatteryPower;
    private ImageView ivNetworkType;
    private ImageView ivSignalStrength;
    private LinearLayout mLlSignal;
    private LinearLayout mLlBattery;
    private View mDeviceExistLayout;
    private FrameLayout mStatusLayout;
    private ImageView    mImAccount;
    private ImageView    mImCloud;
    private ImageView    mImBase;
    private ImageView    mImSmartHome;
    private ImageView    shareDeviceIcon;
    private DLBatteryView DLBatteryView;

    /**
     * Only assigned from an item whose listener is non-null, and onClick dereferences it for every
     * handled click.
     */
    private IPCItem.ItemClickListener listener;

    public IpcItemHolder(View itemView) {
        super(itemView);
        initView();
    }

    @Override
    public void bindViewData(IPCItem item) {
        // initData fills every view first; initListener then wires the clicks only if the item
        // brings a listener.
        initData(item);
        initListener(item);
    }

    @Override
    public void bindViewData(IPCItem item, Payload payload) {
        // View type 0 refreshes the name, 1 the connection state, 2 the snapshot image, 3 the PIR
        // icon and 5 the battery; 4 and any other value change nothing. The status strip is not
        // recomputed here.
        switch (payload.getViewType()) {
            case 0:
                deviceName.setText(item.deviceName);
                break;

            case 1:
                setConnectStatus(item);
                break;

            case 2:
                snapShot.post(() -> ImageLoader
                        .getInstance()
                        .displayImage("file://" + item.snapImagePath,
                                snapShot, item.imageRatio == 1.3333334F
                                        ? DOORBELL_DISPLAY_IMAGE_OPTION : DISPLAY_IMAGE_OPTION, null));
                break;

            case 3:
                setPirView(item);
                break;

            case 5:
                setDLBatteryView(item);
                break;
        }
    }

    /**
     * Picks icon, text and spinner from the state; a null state is drawn like a disconnected
     * device with the fixed disconnected string.
     */
    private void setConnectStatus(IPCItem item) {
        BC_DEVICE_STATE_E connectState = item.connectState;
        String connectText = item.connectText;
        if (connectState == null) {
            endAnimation();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
            connectStatus.setVisibility(View.VISIBLE);
            connectStatus.setText(R.string.common_Disconnected);
        } else {
            // A successful open hides both the icon and the text, so the snapshot is shown without
            // any overlay.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(connectState)) {
                endAnimation();
                connectIcon.setVisibility(View.GONE);
                connectStatus.setVisibility(View.GONE);
            }

            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.equals(connectState)) {

                // Returns early while the spinner already runs, so repeated opening binds don't
                // restart it; the text is then not updated either, e.g. a second opening payload
                // with a new connectText keeps the old text.
                if (mAnimationDrawable == null || mAnimationDrawable.isRunning()) {
                    return;
                }

                connectIcon.setVisibility(View.GONE);
                connectProgress.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(connectText);
            }

            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.equals(connectState)) {
                endAnimation();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.live_initialization);
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(connectText);
            }

            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(connectState)) {
                endAnimation();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_password_error);
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(connectText);
            }

            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == connectState
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == connectState
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE == connectState) {
                // Closed, closing and not-online share the not-bound icon and the fixed
                // disconnected string, ignoring connectText.
                endAnimation();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(R.string.common_Disconnected);
            }

            else {
                // Any other state shows the disconnect icon with the item's own text.
                endAnimation();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect);
                connectStatus.setVisibility(View.VISIBLE);
                connectStatus.setText(connectText);
            }
        }
    }

    private void initListener(IPCItem item) {
        if (item.listener != null) {
            listener = item.listener;
            configBtn.setOnClickListener(this);
            pirStatus.setOnClickListener(this);
            snapShot.setOnClickListener(this);
        }
    }

    private void initData(IPCItem item) {
        // needMarkExist shows the existence marker layout over the row.
        mDeviceExistLayout.setVisibility(item.needMarkExist ? View.VISIBLE : View.GONE);

        // go network view
        setGoNetworkView(item);

        // DLS battery view
        setDLBatteryView(item);

        // connect status view
        if (item.connectText != null) {
            // The connection views are only touched when the item carries text; otherwise they
            // keep whatever the recycled row last showed.
            setConnectStatus(item);
        }

        // device name
        if (item.deviceName != null) {
            deviceName.setText(item.deviceName);
        }

        // screen ratio
        snapShotCardView.setRatio(item.imageRatio);
        // Posted so the card's size is read after setRatio has taken effect; the measured width
        // and height are copied to the snapshot so the image fills the card.
        snapShotCardView.post(() -> {
            ViewGroup.LayoutParams layoutParams = snapShot.getLayoutParams();
            layoutParams.width  = snapShotCardView.getMeasuredWidth();
            layoutParams.height = snapShotCardView.getMeasuredHeight();
            snapShot.setLayoutParams(layoutParams);
        });

        // snapshot image
        snapShot.post(() -> ImageLoader
                .getInstance()
                .displayImage("file://" + item.snapImagePath,
                        snapShot, item.imageRatio == 1.3333334F
                                ? DOORBELL_DISPLAY_IMAGE_OPTION : DISPLAY_IMAGE_OPTION, null));

        // pir on/off view
        setPirView(item);

        // hide account icon when account login is forced
        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            // With forced account login the account badge is always hidden, whatever isAccount
            // says.
            mImAccount.setVisibility(View.GONE);
        } else {
            mImAccount.setVisibility(item.isAccount ? View.VISIBLE : View.GONE);
        }

        mImCloud.setVisibility(item.isCloud ? View.VISIBLE : View.GONE);
        mImSmartHome.setVisibility(item.isSmartHome ? View.VISIBLE : View.GONE);
        mImBase.setVisibility(item.isBindBase ? View.VISIBLE : View.GONE);

        // share device icon is only updated when account login is forced
        if (BuildConfig.FORCE_ACCOUNT_LOGIN) {
            // Without forced login the share icon keeps the visibility from its layout or an
            // earlier bind.
            shareDeviceIcon.setVisibility(item.isShareDevice ? View.VISIBLE : View.GONE);
        }

        // Must run last, since it reads the visibilities set by the steps above.
        setStatusView();
    }

    /**
     * Each icon is made visible first and only hidden in the default case, so the row follows the
     * current values even when reused.
     */
    private void setGoNetworkView(IPCItem item) {
        // signal strength level view
        ivSignalStrength.setVisibility(View.VISIBLE);
        // Strength 1 to 5 maps to the matching intensity icon; 0, negatives or anything above 5
        // hide it.
        switch (item.signalStrength) {
            case 1:
                ivSignalStrength.setImageResource(R.drawable.signal_intensity_1);
                break;

            case 2:
                ivSignalStrength.setImageResource(R.drawable.signal_intensity_2);
                break;

            case 3:
                ivSignalStrength.setImageResource(R.drawable.signal_intensity_3);
                break;

            case 4:
                ivSignalStrength.setImageResource(R.drawable.signal_intensity_4);
                break;

            case 5:
                ivSignalStrength.setImageResource(R.drawable.signal_intensity_5);
                break;

            default:
                ivSignalStrength.setVisibility(View.GONE);
                break;
        }

        // network type view
        ivNetworkType.setVisibility(View.VISIBLE);
        // Network type 1, 2 and 3 show the 2G, 3G and 4G icons; other values hide the type icon.
        switch (item.networkType) {
            case 1:
                ivNetworkType.setImageResource(R.drawable.mobile_g2);
                break;

            case 2:
                ivNetworkType.setImageResource(R.drawable.mobile_g3);
                break;

            case 3:
                ivNetworkType.setImageResource(R.drawable.mobile_g4);
                break;

            default:
                ivNetworkType.setVisibility(View.GONE);
                break;
        }

        // The signal row is hidden only when both icons are hidden; e.g. strength 0 and type 2
        // hides the strength icon but keeps the row for the 3G icon.
        mLlSignal.setVisibility((ivNetworkType.getVisibility() == View.GONE)
                && (ivSignalStrength.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);
    }

    private void setPirView(IPCItem item) {
        // current pir status
        currentPirStatus = item.pirStatus;
        // 1 shows the off icon and 2 the on icon; setEnabled(true) re-enables the icon that
        // onClick disabled. Any other value hides it.
        switch (item.pirStatus) {
            case 1:
                pirStatus.setEnabled(true);
                pirStatus.setVisibility(View.VISIBLE);
                pirStatus.setImageResource(R.drawable.devices_pir_off);
                break;

            case 2:
                pirStatus.setEnabled(true);
                pirStatus.setVisibility(View.VISIBLE);
                pirStatus.setImageResource(R.drawable.devices_pir_on);
                break;

            default:
                pirStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Splits chargeable batteries, shown with DLBatteryView and a power-source icon, from dry
     * batteries shown as one low or enough icon; a negative percentage means no reading and hides
     * the battery views.
     */
    private void setDLBatteryView(IPCItem item) {
        if (item.isChargeableBattery) {
                if (item.batteryPercentage >= 0) {
                    DLBatteryView.setVisibility(View.VISIBLE);
                    DLBatteryView.setBatteryPercentage(item.batteryPercentage);

                    // Status 0 shows no source icon, 3 the adapter, 4 the solar icon, all without
                    // animation; 5 and 6 show adapter or solar and animate charging. Other codes
                    // leave icon and animation as the previous bind set them.
                    switch (item.batteryStatus) {
                        case 0:
                            batteryStatus.setVisibility(View.GONE);
                            DLBatteryView.stopChargingAnimation();
                            break;

                        case 3:
                            batteryStatus.setVisibility(View.VISIBLE);
                            batteryStatus.setImageResource(R.drawable.go_devicelist_adapter);
                            DLBatteryView.stopChargingAnimation();
                            break;

                        case 4:
                            batteryStatus.setVisibility(View.VISIBLE);
                            batteryStatus.setImageResource(R.drawable.go_devicelist_solar);
                            DLBatteryView.stopChargingAnimation();
                            break;

                        case 5:
                            batteryStatus.setVisibility(View.VISIBLE);
                            batteryStatus.setImageResource(R.drawable.go_devicelist_adapter_ing);
                            DLBatteryView.startChargeAnimation();
                            break;

                        case 6:
                            batteryStatus.setVisibility(View.VISIBLE);
                            batteryStatus.setImageResource(R.drawable.go_devicelist_solar);
                            DLBatteryView.startChargeAnimation();
                            break;

                        default:
                    }
                } else {
                    DLBatteryView.setVisibility(View.GONE);
                    batteryStatus.setVisibility(View.GONE);
                }

            // hide dry battery power while chargeable battery power appeared.
            dryBatteryPower.setVisibility(View.GONE);
            // The battery row is hidden only when both the source icon and the battery view are
            // hidden.
            mLlBattery.setVisibility((batteryStatus.getVisibility() == View.GONE)
                    && (DLBatteryView.getVisibility() == View.GONE)
                    ? View.GONE : View.VISIBLE);
        } else {
            // Dry batteries never use the chargeable row; the icon depends only on
            // isBatteryLowPower once a percentage of 0 or more exists.
            mLlBattery.setVisibility(View.GONE);
                if (item.batteryPercentage >= 0) {
                    boolean isBatteryLowPower = item.isBatteryLowPower;
                    dryBatteryPower.setImageResource(isBatteryLowPower
                            ? R.drawable.device_list_dry_battery_low_power
                            : R.drawable.device_list_dry_battery_enough_power);
                    dryBatteryPower.setVisibility(View.VISIBLE);
                } else {
                    dryBatteryPower.setVisibility(View.GONE);
                }
        }
    }

    /**
     * The status strip is shown when any of its six parts is visible; the account and share badges
     * are not counted. Only initData calls this, so a battery payload does not recompute it.
     */
    private void setStatusView() {
        if ((mLlSignal.getVisibility() == View.VISIBLE)
                || (mLlBattery.getVisibility() == View.VISIBLE)
                || (dryBatteryPower.getVisibility() == View.VISIBLE)
                || (mImCloud.getVisibility() == View.VISIBLE)
                || (mImSmartHome.getVisibility() == View.VISIBLE)
                || (mImBase.getVisibility() == View.VISIBLE)) {
            mStatusLayout.setVisibility(View.VISIBLE);
        } else {
            mStatusLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        connectIcon      = (ImageView) getView(R.id.ipc_connect_state_icon);
        connectProgress  = (ImageView) getView(R.id.ipc_connect_progress);
        // The cast requires the progress view's background to be an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) connectProgress.getBackground();
        configBtn        = getView(R.id.ipc_setting_button);
        connectStatus    = (TextView) getView(R.id.ipc_connect_state_text);
        deviceName       = (TextView) getView(R.id.ipc_item_title);
        snapShotCardView = (SnapShotCardView) getView(R.id.snap_shot_card_view);
        snapShot         = (ImageView) getView(R.id.ipc_snapshot);

        mStatusLayout = (FrameLayout) getView(R.id.ipc_device_status_layout);
        batteryStatus = (ImageView) getView(R.id.ipc_battery_status);
        DLBatteryView = (DLBatteryView) getView(R.id.ipc_battery);
        dryBatteryPower = (ImageView) getView(R.id.ipc_dry_battery_img);
        pirStatus = (ImageView) getView(R.id.ipc_pir_status);
        ivNetworkType = (ImageView) getView(R.id.ipc_network_type);
        ivSignalStrength = (ImageView) getView(R.id.ipc_signal_strength);
        mLlSignal = (LinearLayout) getView(R.id.ipc_signal_layout);
        mLlBattery = (LinearLayout) getView(R.id.ipc_battery_layout);
        mDeviceExistLayout = getView(R.id.ipc_exist_layout);
        mImAccount = (ImageView) getView(R.id.ipc_account);
        mImCloud = (ImageView) getView(R.id.ipc_cloud);
        mImBase = (ImageView) getView(R.id.ipc_base);
        mImSmartHome = (ImageView) getView(R.id.ipc_smart_home);
        shareDeviceIcon = (ImageView) getView(R.id.ipc_share_device);

        // Rounds the snapshot corners with a 6 dp radius, using the view's current width and
        // height each time the outline is computed.
        snapShot.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utility.dip2px(6.0F));
            }
        });

        // Without clipping, the outline would only shape the shadow and the image would keep
        // square corners.
        snapShot.setClipToOutline(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity to the three views registered in initListener.
        if (v == configBtn) {
            // config option button
            listener.onSettingButtonClick(mItemView);
        } else if (v == snapShot) {
            // play video button
            listener.onPlayButtonClick(mItemView);
        } else if (v == pirStatus) {
            // pir on/off status click
            int currentPirOn = 0;

            // Shows the pressed icon and requests the opposite state; the two checks can't both
            // match, and a status other than 1 or 2 sends 0.
            if (currentPirStatus == 2) {
                pirStatus.setImageResource(R.drawable.devices_pir_on_click);
                currentPirOn = 1;
            }

            if (currentPirStatus == 1) {
                pirStatus.setImageResource(R.drawable.devices_pir_off_click);
                currentPirOn = 2;
            }

            // Disabled so a second tap can't send another request; the next setPirView with status
            // 1 or 2 enables it again.
            pirStatus.setEnabled(false);
            listener.onPirClick(mItemView, currentPirOn);
        }
    }

    @Override
    public void hidePopupWindow() {

    }

    @Override
    public void endAnimation() {
        // Hides the progress view and stops the spinner; with no drawable the progress view keeps
        // its visibility.
        if (mAnimationDrawable != null) {
            connectProgress.setVisibility(View.GONE);
            mAnimationDrawable.stop();
        }
    }
}
