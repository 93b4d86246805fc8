/*
 * Binds a Bino device entry to its list row: name, exist, account and share markers, a PIR toggle,
 * and a mode button that switches between a dual-mode and a single-mode sub-layout. A full bind
 * refreshes every view and attaches the click handlers. A payload bind with a negative channel
 * index either rebinds fully (view type 1) or redraws only the PIR icon (types 2, 3, 5). Clicks
 * are forwarded to the item's listener, and the mode button also flips the item's mode flag and
 * rebuilds the sub-layout in place.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.BinoItem;

/**
 * Bino设备的holder
 */
public class BinoItemHolder extends AbsViewHolder<BinoItem> implements View.OnClickListener {
    private static final String TAG = "BinoItemHolder";
    private LinearLayout deviceExistLayout;
    private TextView deviceName;
    private ImageView accountIcon;
    private ImageView shareIcon;
    private ImageView modeButton;
    private ImageView settingButton;
    private ImageView pirButton;
    private View doubleModeLayout;
    private View singleModeLayout;

    /**
     * Set by the full bind and read by onClick, so clicks before the first full bind are ignored
     * through the null listener check.
     */
    private BinoItem itemData;
    private BinoItem.EventListener listener;

    public BinoItemHolder(View view) {
        super(view);
        initView();
    }

    @Override
    public void bindViewData(BinoItem itemData) {
        listener = itemData.getListener();
        this.itemData = itemData;
        initData();
        initListener();
    }

    @Override
    public void bindViewData(BinoItem data, Payload payload) {
        // Payloads with a channel index of zero or more are ignored by this holder, as are view
        // types not listed.
        if (payload.getChannelSortedIndex() < 0) {
            switch (payload.getViewType()) {
                case 1:
                    bindViewData(data);
                    break;
                case 5:
                case 2:
                case 3:
                    setPirView(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void initListener() {
        pirButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    private void initData() {
        deviceExistLayout.setVisibility(itemData.isDeviceExist() ? View.VISIBLE : View.GONE);
        deviceName.setText(itemData.getDeviceName());
        accountIcon.setVisibility(itemData.isShowAccount() ? View.VISIBLE : View.GONE);
        shareIcon.setVisibility(itemData.isShareDevice() ? View.VISIBLE : View.GONE);
        // The mode button is shown selected while the single-mode layout is visible.
        modeButton.setSelected(!itemData.isShowBinoMode());
        setHolderLayout(itemData);
        setPirView(itemData);
    }

    private void initView() {
        deviceExistLayout = (LinearLayout) getView(R.id.bino_exist_layout);
        accountIcon = (ImageView) getView(R.id.bino_account);
        shareIcon = (ImageView) getView(R.id.bino_share_device);
        deviceName = (TextView) getView(R.id.bino_item_title);
        pirButton = (ImageView) getView(R.id.bino_pir_status);
        modeButton = (ImageView) getView(R.id.bino_mode_button);
        settingButton = (ImageView) getView(R.id.bino_Setting_button);
        doubleModeLayout = getView(R.id.bino_mode_layout);
        singleModeLayout = getView(R.id.bino_single_mode_layout);
    }

    /**
     * Each call creates a new sub-holder over the same layout view. Only the visible layout is
     * populated.
     */
    private void setHolderLayout(BinoItem itemData) {
        if (itemData.isShowBinoMode()) {
            doubleModeLayout.setVisibility(View.VISIBLE);
            singleModeLayout.setVisibility(View.GONE);
            BinoModeHolder holder = new BinoModeHolder(doubleModeLayout);
            holder.setData(itemData);
        } else {
            doubleModeLayout.setVisibility(View.GONE);
            singleModeLayout.setVisibility(View.VISIBLE);
            BinoSingleModeHolder singleModeHolder = new BinoSingleModeHolder(singleModeLayout);
            singleModeHolder.setData(itemData);
        }
    }

    /**
     * PIR status 1 shows the off icon and 2 the on icon; 0 or any other value hides the button.
     * Showing it re-enables the button, which onClick disables after a press.
     */
    private void setPirView(BinoItem itemData) {
        switch (itemData.getPirStatus()) {
            case 1:
                pirButton.setEnabled(true);
                pirButton.setVisibility(View.VISIBLE);
                pirButton.setImageResource(R.drawable.devices_pir_off);
                break;
            case 2:
                pirButton.setEnabled(true);
                pirButton.setVisibility(View.VISIBLE);
                pirButton.setImageResource(R.drawable.devices_pir_on);
                break;
            case 0:
            default:
                pirButton.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int pirState;
        // The listener is told before the flag flips, so it sees the old mode; the button state
        // and layout then follow the new mode.
        if (v == modeButton) {
            listener.onModeButtonClick(modeButton);
            itemData.setShowBinoMode(!itemData.isShowBinoMode());
            modeButton.setSelected(!itemData.isShowBinoMode());
            setHolderLayout(itemData);
        }
        if (v == settingButton) {
            listener.onSettingButtonClick(settingButton);
        }
        if (v == pirButton) {
            // The requested state is the opposite of the current one: status 2 sends 1, status 1
            // sends 2, and anything else sends 0, with the pressed icon shown meanwhile.
            pirState = 0;
            if (itemData.getPirStatus() == 2) {
                pirButton.setImageResource(R.drawable.devices_pir_on_click);
                pirState = 1;
            }
            if (itemData.getPirStatus() == 1) {
                pirButton.setImageResource(R.drawable.devices_pir_off_click);
                pirState = 2;
            }
            // The button stays disabled until a later setPirView, from a full bind or a PIR
            // payload, enables it again, which blocks repeated presses.
            pirButton.setEnabled(false);
            listener.onPirButtonClick(pirButton, pirState);

        }
    }

}
