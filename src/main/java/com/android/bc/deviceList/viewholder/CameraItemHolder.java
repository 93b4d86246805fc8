/*
 * Binds one camera entry of the device list to its row views and forwards row clicks to the item's
 * listener. The constructor looks up all child views once. A full bind with only the data
 * refreshes title, connection state, snapshot, signal, PIR, battery, config text and cloud icon,
 * then works out the status row. A bind with a Payload refreshes only the part named by its view
 * type and hands the payload back. Rows are recycled, so any value a setter does not handle leaves
 * what the previous item set, and steps that read earlier visibility depend on the order inside
 * initData.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.DLBatteryView;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.CameraItem;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CameraItemHolder extends AbsViewHolder<CameraItem> implements View.OnClickListener, AnimateHolder {

    private ImageView        snapShot;

    TextView onlineStatus;

    ImageView snapShotMask;

    private ImageView        batteryStatus;

    private ImageView        signalStrength;

    private ImageView        networkType;

    private ImageView        cloudIcon;

    private View             pirBtn;

    // a rotate progress when pir click
    private View               imPirProgress;

    private View               pirTv;

    private View               settingBtn;

    private View               mEditName;

    private View               mTvConfig;

    private TextView           title;

    /**
     * Taken from the item on each full bind; it stays null until then, so clicks before the first
     * bind are ignored.
     */
    private CameraItem.EventListener  listener;

    private DLBatteryView     DLBatteryView;

    private ImageView          dryBatteryImage;

    private LinearLayout       batteryLayout;

    private LinearLayout       statusLayout;

    private LinearLayout       signalLayout;

    /**
     * Frame animation captured once in initView as the background of imSnapProgress; it runs only
     * while the device is opening.
     */
    private AnimationDrawable mAnimationDrawable;

    private ImageView         imSnapProgress;

    private View             container; // passed to the play callback when the snapshot is clicked

    @Override
    public void bindViewData(CameraItem data) {
        listener = data.getListener();
        initData(data);
        initListener();
    }

    @Override
    public void bindViewData(CameraItem data, Payload payload) {
        // Partial refresh keyed by payload view type: 0 title, 1 connection state, 2 snapshot, 3
        // PIR, 5 battery; type 4 and any other value change nothing.
        switch (payload.getViewType()) {
            case 0:
                // A null title clears the text here, while initData leaves the old text in place.
                String name = data.title;
                title.setText(name);
                break;
            case 1:
                setConnectStatus(data);
                break;
            case 2:
                snapShot.post(()->{loadSnapImage(data);});
                break;
            case 3:
                setPirView(data);
                break;
            case 5:
                setDLBatteryView(data);
                break;
            default:
                break;
        }
        // The payload is handed back after use, so it must not be touched again once this method
        // returns.
        payload.recycleUnchecked();
    }

    private void initListener() {
        pirBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        snapShot.setOnClickListener(this);
        mEditName.setOnClickListener(this);
    }

    private void initData(CameraItem data) {
        // config button
        settingBtn.setVisibility(data.showConfigButton ? View.VISIBLE : View.GONE);

        if (data.title != null) {
            title.setText(data.title);
        }

        // Must come before the snapshot load, whose completion callback reads the subtitle
        // visibility set here.
        setConnectStatus(data);

        // post defers the load to a later turn of the main thread's message queue, so it starts
        // after this bind has finished setting the row.
        snapShot.post(()->{loadSnapImage(data);});

        setNetworkView(data);

        // pir button
        setPirView(data);

        // dual light battery
        setDLBatteryView(data);

        mTvConfig.setVisibility(data.showConfig ? View.VISIBLE : View.GONE);

        // cloud state
        cloudIcon.setVisibility(data.isCloud() ? View.VISIBLE : View.GONE);

        // set status layout
        setStatusView();
    }

    /**
     * Picks one of three layouts from the state string. Open-succeeded hides spinner and subtitle.
     * Opening shows both and runs the frame animation. Any other string, null included, shows the
     * subtitle without the spinner. The edit-name icon appears only when open succeeded and
     * otherwise goes INVISIBLE, keeping its space.
     */
    private void setConnectStatus(CameraItem data) {
        final String onlineStatus = data.onlineStatus;
        mEditName.setVisibility(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.getStateString().equals(onlineStatus)?View.VISIBLE:View.INVISIBLE);
        // 摄像机状态 open succeed
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.getStateString().equals(onlineStatus)) {

            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            imSnapProgress.setVisibility(View.GONE);
            this.onlineStatus.setVisibility(View.GONE);
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING.getStateString().equals(onlineStatus)) {
            imSnapProgress.setVisibility(View.VISIBLE);
            // start the animation only if it is not already running
            if (mAnimationDrawable != null && mAnimationDrawable.isRunning() == false) {
                // Guarded so a row refreshed while still opening keeps its running animation
                // instead of being started again.
                mAnimationDrawable.start();
            }

            this.onlineStatus.setVisibility(View.VISIBLE);
            this.onlineStatus.setText(onlineStatus);
        } else {
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            imSnapProgress.setVisibility(View.GONE);
            this.onlineStatus.setVisibility(View.VISIBLE);
            this.onlineStatus.setText(onlineStatus);
        }
    }

    /**
     * Maps pirStatus: 1 shows the button unselected and 2 selected, 3 shows the spinner and hides
     * the label, and any other value hides the whole PIR control. Every case except 3 clears the
     * rotate animation, so a recycled row does not keep spinning.
     */
    private void setPirView(CameraItem data) {
        switch (data.pirStatus) {
            case 1:
                // pir close
                pirTv.setVisibility(View.VISIBLE);
                pirBtn.setVisibility(View.VISIBLE);
                pirBtn.setSelected(false);
                // hide the rotate process.
                imPirProgress.clearAnimation();
                imPirProgress.setVisibility(View.GONE);
                break;
            case 2:
                // pir open
                pirTv.setVisibility(View.VISIBLE);
                pirBtn.setVisibility(View.VISIBLE);
                pirBtn.setSelected(true);
                // hide the rotate process.
                imPirProgress.clearAnimation();
                imPirProgress.setVisibility(View.GONE);
                break;
            case 3:
                // show the rotate process
                pirTv.setVisibility(View.GONE);
                pirBtn.setVisibility(View.VISIBLE);
                // Flips whatever selection the button already has; for example, a button selected
                // under status 2 turns unselected while the spinner runs, and a second status 3
                // refresh flips it back.
                pirBtn.setSelected(!pirBtn.isSelected());
                // start rotating
                imPirProgress.setVisibility(View.VISIBLE);
                imPirProgress.startAnimation(Utility.getRotateProgressAnimation());
                break;
            default:
                // pir hide, there is no pir.
                imPirProgress.clearAnimation();
                imPirProgress.setVisibility(View.GONE);
                pirTv.setVisibility(View.GONE);
                pirBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void loadSnapImage(CameraItem data){
        ImageLoader.getInstance().displayImage("file://" + data.snapImagePath, snapShot,
                (Utility.getIsNightMode() ? DISPLAY_IMAGE_OPTION_NIGHT_MODE : DISPLAY_IMAGE_OPTION),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        snapShotMask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The mask follows the subtitle, which setConnectStatus shows in every
                        // state except open-succeeded; so an opening or offline device gets the
                        // mask and an opened one does not.
                        if (onlineStatus.getVisibility() == View.VISIBLE) {
                            snapShotMask.setVisibility(View.VISIBLE);
                        } else {
                            snapShotMask.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }

    /**
     * A negative percentage hides both battery views. A chargeable battery shows the level view
     * plus a power-source icon. A non-chargeable one shows only the dry-battery icon in its low or
     * enough-power form.
     */
    private void setDLBatteryView(CameraItem data) {
        if (data.batteryPercentage < 0) {// this device does not have a battery
            batteryLayout.setVisibility(View.GONE);
            dryBatteryImage.setVisibility(View.GONE);
        } else {// this device has a battery
            if (data.isChargeableBattery == true) {
                DLBatteryView.setVisibility(View.VISIBLE);
                //set Battery amount value; 电池电量值
                DLBatteryView.setBatteryPercentage(data.batteryPercentage);

                // Status 3 and 4 show adapter or solar without the charge animation, 5 and 6 the
                // same sources with it, and 0 hides the icon; other values leave icon and
                // animation as the recycled row had them.
                switch (data.batteryStatus) {
                    case 3: // adapter
                        batteryStatus.setVisibility(View.VISIBLE);
                        batteryStatus.setImageResource(R.drawable.go_devicelist_adapter);
                        DLBatteryView.stopChargingAnimation();
                        break;
                    case 4:// solar
                        batteryStatus.setVisibility(View.VISIBLE);
                        batteryStatus.setImageResource(R.drawable.go_devicelist_solar);
                        DLBatteryView.stopChargingAnimation();
                        break;
                    case 5:// adapter charging
                        batteryStatus.setVisibility(View.VISIBLE);
                        batteryStatus.setImageResource(R.drawable.go_devicelist_adapter_ing);
                        DLBatteryView.startChargeAnimation();
                        break;
                    case 6:// solar charging
                        batteryStatus.setVisibility(View.VISIBLE);
                        batteryStatus.setImageResource(R.drawable.go_devicelist_solar_ing);
                        DLBatteryView.startChargeAnimation();
                        break;
                    case 0:// uncharged status
                        batteryStatus.setVisibility(View.GONE);
                        DLBatteryView.stopChargingAnimation();
                        break;
                    default:
                        break;
                }
                dryBatteryImage.setVisibility(View.GONE);
                // DLBatteryView was made visible above, so here the condition always yields
                // VISIBLE; for example, status 0 with the source icon gone still shows the layout.
                batteryLayout.setVisibility(((batteryStatus.getVisibility() != View.GONE)
                        || (DLBatteryView.getVisibility() != View.GONE)) ? View.VISIBLE : View.GONE);
            } else { //dry battery
                batteryLayout.setVisibility(View.GONE);
                dryBatteryImage.setVisibility(View.VISIBLE);

                int imageId;
                if (data.isBatteryLowPower) {
                    imageId = R.drawable.device_list_dry_battery_low_power;
                } else {
                    imageId = R.drawable.device_list_dry_battery_enough_power;
                }
                dryBatteryImage.setImageResource(imageId);
            }
        }
    }

    private void setNetworkView(CameraItem data) {
        //set wifi
        signalStrength.setVisibility(View.VISIBLE);

        // Both icons are first set VISIBLE because a recycled row may still have them GONE; the
        // default label shares case 0, so any strength outside 1 to 5 hides the icon.
        switch  (data.getSignalStrength()) {
            default:
            case 0:{
                signalStrength.setVisibility(View.GONE);
                break;
            }

            case 1: {
                signalStrength.setImageResource(R.drawable.signal_intensity_1);
                break;
            }
            case 2: {
                signalStrength.setImageResource(R.drawable.signal_intensity_2);
                break;
            }
            case 3: {
                signalStrength.setImageResource(R.drawable.signal_intensity_3);
                break;
            }
            case 4: {
                signalStrength.setImageResource(R.drawable.signal_intensity_4);
                break;
            }
            case 5: {
                signalStrength.setImageResource(R.drawable.signal_intensity_5);
                break;
            }
        }

        //set network type
        networkType.setVisibility(View.VISIBLE);
        // Likewise any network type outside 1 to 3 falls into case 0 and hides the icon.
        switch (data.getNetworkType()) {
            default:
            case 0:{
                networkType.setVisibility(View.GONE);
                break;
            }
            case 1:{
                networkType.setImageResource(R.drawable.mobile_g2);
                break;
            }
            case 2:{
                networkType.setImageResource(R.drawable.mobile_g3);
                break;
            }
            case 3:{
                networkType.setImageResource(R.drawable.mobile_g4);
                break;
            }
        }

        // The row is shown when either icon is visible. For example, strength 3 with network
        // type 0 still shows the signal row.
        signalLayout.setVisibility(
                ((signalStrength.getVisibility() != View.VISIBLE) && (networkType.getVisibility() != View.VISIBLE))
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * Only reads visibility, so it must run after setNetworkView, setDLBatteryView and the cloud
     * icon update. The row is hidden when none of the signal row, battery layout, dry battery or
     * cloud icon is visible.
     */
    private void setStatusView() {
        if ((signalLayout.getVisibility() == View.VISIBLE) || (batteryLayout.getVisibility() == View.VISIBLE)
                || (dryBatteryImage.getVisibility() == View.VISIBLE) || (cloudIcon.getVisibility() == View.VISIBLE)) {
            statusLayout.setVisibility(View.VISIBLE);
        }else {
            statusLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        imSnapProgress = (ImageView) getView(R.id.im_snapshot_progress);
        // The cast on the next line needs getLoadingDrawable to return an AnimationDrawable; any
        // other drawable type throws a ClassCastException here.
        imSnapProgress.setBackground(getLoadingDrawable());
        mAnimationDrawable = (AnimationDrawable) imSnapProgress.getBackground();
        title = (TextView) getView(R.id.recycle_item_title);
        snapShot = (ImageView) getView(R.id.camera_snapshot);
        snapShotMask = (ImageView) getView(R.id.camera_snapshot_mask);
        onlineStatus = (TextView) getView(R.id.recycle_item_subtitle);
        batteryStatus = (ImageView) getView(R.id.recycle_item_battery_status);
        pirBtn = getView(R.id.recycle_item_pir_status);
        pirTv = getView(R.id.pir_tv);
        settingBtn = getView(R.id.recycle_item_config);
        DLBatteryView = (DLBatteryView) getView(R.id.recycle_item_battery);
        container = getView(R.id.rv_header);

        // dry battery
        dryBatteryImage = (ImageView) getView(R.id.dry_battery_img);

        // pir progress rotate
        imPirProgress = getView(R.id.im_progress_pir);

        batteryLayout = (LinearLayout) getView(R.id.ll_battery);

        mEditName = getView(R.id.im_edit_device);
        mTvConfig = getView(R.id.tv_config);
        statusLayout = (LinearLayout) getView(R.id.nvr_device_status_layout);
        signalLayout = (LinearLayout) getView(R.id.ll_signal);

        signalStrength = (ImageView) getView(R.id.recycle_item_signal_strength);
        networkType = (ImageView) getView(R.id.recycle_item_network_type);
        cloudIcon = (ImageView) getView(R.id.im_cloud);
    }

    public CameraItemHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Views are matched by identity against the fields set in initView.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == settingBtn) {
            listener.onSettingClick(v);
        } else if (v == pirBtn) {
            listener.onPirButtonClick(v);
        } else if (v == snapShot) {
            listener.onPlayBtnClick(container);
        } else if (v == mEditName) {
            listener.onEditNameClick(v);
        }
    }

    @Override
    public void onViewDetachedFromWindow(CameraItem holder) {
    }

    @Override
    public void hidePopupWindow() {

    }

    @Override
    public void endAnimation() {
        // Stops only the snapshot frame animation; the PIR rotate animation is left as it is.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
