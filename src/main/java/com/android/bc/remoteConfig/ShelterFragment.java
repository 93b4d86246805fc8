/*
 * Shows the edit channel's live preview with a RectView overlay where the user draws privacy-mask
 * rectangles, and sends them to the device with remoteSetShelter. Device and channel come from
 * GlobalAppManager. A channel observer posts frame and status runnables to the UI handler: frames
 * are drawn into the player cell, and statuses set the cell state and reload cached rectangles. On
 * binocular devices a tab bar switches channels. Unsaved rectangles are cached per channel index,
 * and on save they are pushed to the other channels. Preview is started when the page is visible
 * and stopped when it is hidden.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_COVER_CFG_BEAN;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.RectView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.jna.BC_COVER_AREA;
import com.android.bc.jna.BC_COVER_CFG;
import com.android.bc.realplay.PreviewCenter;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShelterFragment extends BCFragment implements View.OnClickListener {

    private BCNavigationBar nav;
    private ImageView imDelete;
    private TextView imDeleteAll;
    private RectView rectView;
    private BCPlayerCell mISPPlayerCell;
    private BCBinocularBar mBinocularBar;
    private GifDrawable gifDrawable;
    private Channel globalChannel;
    private Device globalDevice;

    /**
     * Set at the end of the first onFragmentVisible, so the dialog about masks already on the
     * device appears at most once per instance.
     */
    private boolean onFragmentVisibleInvoked;

    /**
     * One instance is kept so that the same reference can be passed to addObserver and later
     * deleteObserver on a channel.
     */
    private final DisplayChannelPreviewObserver channelObserver = new DisplayChannelPreviewObserver();

    /**
     * Position of globalChannel in the device's unsorted channel list; it selects the
     * cacheShelters slot.
     */
    private int currentChannelIndex = 0;

    /**
     * Unsaved rectangles per channel, indexed like getChannelListUnsorted; filled when switching
     * tabs and read on reload and save.
     */
    private BC_COVER_CFG_BEAN[] cacheShelters = new BC_COVER_CFG_BEAN[2];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_shelter_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportEvent("RemoteConfig", "remoteEnterPrivacyMask");
        nav = view.findViewById(R.id.nav);
        setNav();
        //遮挡view
        rectView = (RectView) view.findViewById(R.id.rect_v);
        //全局变量赋值，方便使用
        globalDevice = GlobalAppManager.getInstance().getEditDevice();
        globalChannel = GlobalAppManager.getInstance().getEditChannel();
        // The limit goes both into the formatted description and into rectView; for example a
        // battery device shows 3 and RectView accepts at most 3 rectangles.
        int max = 4;
        //电池机最大为3个
        if (globalDevice != null && globalDevice.isBatteryDevice()) {
            max = 3;
        }
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        String str = Utility.getResString(R.string.remote_settings_privacy_mask_describe);
        str = String.format(str, max + "");
        tvInfo.setText(str);
        //设置最多添加的个数
        rectView.setMax(max);
        // Called with the current rectangle count: a count of 0 disables both delete controls.
        // Save stays enabled if any other binocular channel still has a stored mask, because
        // hasDataToSave also checks those channels.
        rectView.setDelegate(count -> {
            imDelete.setEnabled(count > 0);
            setDeleteAllEnable(count > 0);
            nav.setRightTextViewEnable(hasDataToSave());
        });

        imDelete = (ImageView) view.findViewById(R.id.im_delete);
        imDelete.setOnClickListener(this);
        imDelete.setEnabled(false);

        imDeleteAll = (TextView) view.findViewById(R.id.im_delete_all);
        imDeleteAll.setOnClickListener(this);
        if (globalDevice != null && globalDevice.getIsBinocularDevice()) {
            imDeleteAll.setText(R.string.remote_settings_privacy_mask_clear_channel_title);
        }

        initBinocularBar();
        initPlayer();
        initGif();
    }

    /**
     * True if rectView holds any rectangle, or, on a binocular device, if any channel's stored
     * cover config has a non-empty area according to hasShelter; false with no device.
     */
    private boolean hasDataToSave() {
        if (globalDevice == null) {
            return false;
        }
        if (rectView.hasShelter()) {
            return true;
        }
        if (globalDevice.getIsBinocularDevice()) {
            List<Channel> channels = globalDevice.getChannelListUnsorted();
            for (Channel channel : channels) {
                if (hasShelter(((BC_COVER_CFG) channel.getChannelBean().getCoverConfig().origin).area)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setDeleteAllEnable(boolean enable) {
        if (imDeleteAll == null) {
            return;
        }

        imDeleteAll.setEnabled(enable);

        // The enabled and disabled text colours are swapped between modes; for example enabled
        // text in night mode uses the same value as disabled text in day mode.
        if (Utility.getIsNightMode()) {
            int color = enable ? 0xFFE1E1E1 : 0xFF424242;
            imDeleteAll.setTextColor(color);
        } else {
            int color = enable ? 0xFF333333 : 0xFFE1E1E1;
            imDeleteAll.setTextColor(color);
        }
    }

    private void initBinocularBar() {
        View rView = getView();
        if (null == rView) {
            Utility.showErrorTag();
            return;
        }
        mBinocularBar = rView.findViewById(R.id.remote_config_bino_bar);
        if (mBinocularBar == null) {
            return;
        }
        if (globalDevice != null && globalDevice.getIsBinocularDevice()) {
            List<Channel> channels = globalDevice.getChannelListUnsorted();
            // The tab is selected only when the edit channel is in the list, but the index is
            // stored in either case.
            int index = channels.indexOf(globalChannel);
            if (index >= 0) {
                mBinocularBar.setCurrentTab(index);
            }
            currentChannelIndex = index;
            mBinocularBar.setVisibility(View.VISIBLE);
            // Ignores reselecting the current channel. It first stores rectView's rectangles in
            // the old channel's cache slot, then clears the view and detaches the observer. After
            // that it stops the preview and makes the new channel the global edit channel, so
            // runnables still queued for the old channel are dropped by their edit-channel check.
            mBinocularBar.setListener(index1 -> {
                //应用层这个Channel index从0开始
                Channel channel = channels.get(index1);
                if (channel == null || channel == globalChannel) {
                    return;
                }
                //保存修改过的isp遮挡，方便切换回来时，恢复
                cacheShelters[currentChannelIndex] = rectView.getShelter();
                rectView.deleteAll();
                globalChannel.deleteObserver(channelObserver);
                closeCurrentChannel();
                GlobalAppManager.getInstance().setEditChannel(channel);
                globalChannel = channel;
                currentChannelIndex = channels.indexOf(channel);
                openCurrentChannel();
            });
        } else {
            mBinocularBar.setVisibility(View.GONE);
        }
    }

    private void initGif() {
        // Expects the view to exist and the GifImageView to hold a GifDrawable; the drawable is
        // kept so onFragmentInVisible can stop it.
        GifImageView gifImageView = (GifImageView) getView().findViewById(R.id.gifImageView);
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.start();
    }

    private void initPlayer() {
        View rView = getView();
        if (null == rView) {
            Utility.showErrorTag();
            return;
        }
        mISPPlayerCell = rView.findViewById(R.id.shelter_player);
        // A reconnect tap restarts the preview of the current channel by closing it and then
        // opening it again.
        mISPPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell bcPlayerCell) {
                closeCurrentChannel();
                openCurrentChannel();
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The preview is restarted on every visible event, and the check for existing masks runs
        // only on the first.
        openCurrentChannel();
        if (!onFragmentVisibleInvoked) {
            if (checkHasShelter()) {
                AlertDialog alertDialog = new BCDialogBuilder(getContext(), true)
                        .setMessage(R.string.remote_settings_privacy_mask_reset_tips)
                        .setPositiveButton(R.string.remote_settings_privacy_mask_remove_and_continue, (dialog, which) -> {
                            onSaveClick(true);
                        })
                        .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                            backToLastFragment();
                        })
                        .setConfirmColor(Utility.getResColor(R.color.common_red_text))
                        .create();
                // Touching outside cannot dismiss the dialog; a cancel by the back key also leaves
                // the page.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setOnCancelListener(dialog -> {
                    dialog.dismiss();
                    backToLastFragment();
                });
                alertDialog.show();
            }
        }
        onFragmentVisibleInvoked = true;
    }

    /**
     * Reads the stored cover config of every binocular channel, or only of the edit channel. An
     * area counts only when both height and width have a bit set in the upper 16 bits with a
     * positive result; for example a height of 0x00010000 passes, but a height below 0x10000 does
     * not.
     */
    private boolean checkHasShelter() {
        List<Channel> channelList = new ArrayList<>();
        if (globalDevice.getIsBinocularDevice()) {
            channelList.addAll(globalDevice.getChannelListUnsorted());
        } else {
            channelList.add(globalChannel);
        }
        for (Channel channel : channelList) {
            BC_COVER_CFG cfg = (BC_COVER_CFG) channel.getChannelBean().getCoverConfig().origin;
            for (int i = 0; i < cfg.area.length; i++) {
                BC_COVER_AREA area = cfg.area[i];
                if ((area.iHeight & 0xFFFF0000) > 0 && (area.iWidth & 0xFFFF0000) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openCurrentChannel() {
        if (globalChannel == null) {
            Utility.showErrorTag();
            return;
        }
        // The observer is attached before the preview starts, so the first status and frame events
        // reach this page.
        globalChannel.addObserver(channelObserver);
        PreviewCenter.getInstance().start(globalChannel, 1);
    }

    private void setNav() {
        nav.setTitle(R.string.common_privacyMask);
        // Save starts disabled; the RectView delegate and reloadCachedShelter enable it later.
        nav.setRightTextViewEnable(false);
        nav.showEditMode(v -> {
            onBackPressed();
        }, v -> {
            onSaveClick(false);
        });
    }

    /**
     * Takes the shelter from rectView before the asynchronous command, and disables the back text
     * until the result arrives. On failure, from either onFail or a non-zero error code, setFail
     * runs and back is enabled again. On success a normal save closes the page, while a clear-all
     * stays on the page with the progress stopped.
     */
    private void onSaveClick(boolean clearAll) {
        if (globalChannel == null || globalDevice == null) {
            Utility.showErrorTag();
            return;
        }

        reportEvent("RemoteConfig", clearAll ? "remoteEditAgainClearAllPrivacyMask" : "remoteSavePrivacyMask");

        nav.getLeftTv().setEnabled(false);
        BC_COVER_CFG_BEAN shelterBean = rectView.getShelter();
        nav.showProgress();
        globalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return globalChannel.remoteSetShelter(shelterBean);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int i) {
                nav.getLeftTv().setEnabled(true);
                setFail(clearAll);
            }
        }, 2012, (o, errorCode, bundle) -> {
            if (errorCode != 0) {
                setFail(clearAll);
                nav.getLeftTv().setEnabled(true);
                return;
            }
            if (!clearAll) {
                backToLastFragment();
            } else {
                nav.stopProgress();
                nav.getLeftTv().setEnabled(true);
            }
        });
        // The other channels are posted at once, without waiting for the primary result. Clear-all
        // sends the same bean to each of them; a normal save sends only the channels that have a
        // cached entry.
        if (globalDevice.getIsBinocularDevice()) {
            //同步设置其他通道的遮挡：清除时使用同一配置，否则使用缓存的配置
            List<Channel> channels = globalDevice.getChannelListUnsorted();
            for (Channel channel : channels) {
                if (channel == globalChannel) {
                    continue;
                }
                if (clearAll) {
                    globalDevice.post(() -> channel.remoteSetShelter(shelterBean));
                } else {
                    int index = globalDevice.getChannelListUnsorted().indexOf(channel);
                    if (cacheShelters[index] != null) {
                        globalDevice.post(() -> channel.remoteSetShelter(cacheShelters[index]));
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (globalChannel == null || globalDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // The observer is detached first so no further runnables are queued. Then every binocular
        // channel's preview is stopped, or only the edit channel's.
        globalChannel.deleteObserver(channelObserver);

        if (null != gifDrawable) {
            gifDrawable.stop();
        }
        List<Channel> channels = new ArrayList<>();
        if (globalDevice.getIsBinocularDevice()) {
            channels.addAll(globalDevice.getChannelListUnsorted());
        } else {
            channels.add(globalChannel);
        }
        for (Channel channel : channels) {
            PreviewCenter.getInstance().stop(channel);
        }
    }

    /**
     * Stops only the preview; removing the observer is left to the caller, as the tab listener
     * does.
     */
    private void closeCurrentChannel() {
        if (null == globalChannel) {
            Utility.showErrorTag();
            return;
        }

        PreviewCenter.getInstance().stop(globalChannel);
    }

    private void setFail(boolean clearAll) {
        nav.stopProgress();
        // A failed clear-all offers a retry that calls onSaveClick(true) again, or leaving the
        // page; a failed normal save shows only a toast.
        if (clearAll) {
            new BCDialogBuilder(getContext())
                    .setMessage(R.string.remote_settings_privacy_mask_reset_failed_tips)
                    .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                        onSaveClick(true);
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                        backToLastFragment();
                    }).show();
        } else {
            Utility.showToast(R.string.common_operate_failed);
        }
    }

    /**
     * Always returns true, consuming the back press. A save prompt appears whenever hasDataToSave
     * is true, including when only another binocular channel holds a stored mask.
     */
    @Override
    public boolean onBackPressed() {
        //检查是否有改动，有改动就提示保存
        boolean hasChange = hasDataToSave();
        if (hasChange) {
            new BCDialogBuilder(this.getContext())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                        reportEvent("RemoteConfig", "dontSaveWhenClickCancelInPrivacyMask");
                        backToLastFragment();
                    }).setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
                reportEvent("RemoteConfig", "saveSettingsWhenClickCancelInPrivacyMask");
                onSaveClick(false);
            }).show();
        } else {
            backToLastFragment();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_delete) {
            reportEvent("RemoteConfig", "remoteDeleteOnePrivacyMask");
            rectView.delete();
        } else if (v.getId() == R.id.im_delete_all) {
            reportEvent("RemoteConfig", "remoteClearAllPrivacyMask");
            rectView.deleteAll();
        }
    }

    /**
     * Runs on the UI handler for each video event. Frames from a channel that is no longer the
     * edit channel are ignored. If the status is -2 or -8 and a frame exists, the status is set to
     * -3, which the status runnable treats as opened. The frame is rendered and the bitmap is
     * posted back to the UI thread.
     */
    private class ISPFrameChangeRunnable implements Runnable {

        Channel mChannel;

        public ISPFrameChangeRunnable(Channel dataR) {
            mChannel = dataR;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                return;
            }

            if (mChannel != GlobalAppManager.getInstance().getEditChannel()) {
                return;
            }

            if (-2 == mChannel.getPreviewStatus() || -8 == mChannel.getPreviewStatus()) {
                YUVFrameData frameData = mChannel.getPreviewFrameData();
                if (frameData != null) {
                    mChannel.setPreviewStatus(-3);
                }
            }
            YUVFrameData frameData = mChannel.getPreviewFrameData();
            if (null != frameData) {
                frameData.render(bitmap -> UIHandler.post(() -> mISPPlayerCell.setImageBitmap(bitmap)));
            }
        }
    }

    private class ISPStatusChangeRunnable implements Runnable {

        Channel mChannel;

        public ISPStatusChangeRunnable(Channel dataR) {
            mChannel = dataR;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                return;
            }

            if (mChannel != GlobalAppManager.getInstance().getEditChannel()) {
                return;
            }

            int channelId = mChannel.getChannelId();
            int deviceId = mChannel.getDeviceId();
            Channel channel = getGlobalEditChannel();
            // A second check compares device and channel ids with getGlobalEditChannel and drops
            // any event whose ids differ.
            if (deviceId != channel.getDeviceId() || channelId != channel.getChannelId()) {
                return;
            }

            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            switch (mChannel.getPreviewStatus()) {
                case -2:
                case -5:
                case -8: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    rectView.setVisibility(View.INVISIBLE);
                    break;
                }

                // The overlay is hidden and then shown again, and the cached rectangles for the
                // current index are restored, so edits made before switching tabs reappear once
                // the video opens.
                case -3: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    rectView.setVisibility(View.INVISIBLE);
                    rectView.setVisibility(View.VISIBLE);
                    reloadCachedShelter();
                    break;
                }

                case -1: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
                    break;
                }

                case -9: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                }

                case -10: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                }

                default: {
                    cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
                }
            }

            mISPPlayerCell.updateShowViewByStatus(cellStatus);

        }

    }

    /**
     * Does nothing when the current slot is empty. Otherwise it loads the cached rectangles into
     * rectView and sets the delete controls from the cached areas; for example, an all-zero cache
     * disables both.
     */
    private void reloadCachedShelter() {
        if (globalDevice == null || globalChannel == null) {
            Utility.showErrorTag();
            return;
        }
        //从缓存中，重新加载遮挡
        if (cacheShelters[currentChannelIndex] != null) {
            Log.d("ShelterFragment", "reloadCachedShelter: rectView setShelter");
            rectView.setShelter(cacheShelters[currentChannelIndex]);
            BC_COVER_AREA[] areas = ((BC_COVER_CFG) cacheShelters[currentChannelIndex].origin).area;
            boolean hasShelter = hasShelter(areas);
            imDelete.setEnabled(hasShelter);
            setDeleteAllEnable(hasShelter);
            nav.setRightTextViewEnable(hasDataToSave());
        }
    }


    /**
     * An area counts when any of x, y, width or height is non-zero; an empty array returns false.
     */
    private boolean hasShelter(BC_COVER_AREA[] areas) {
        for (int i = 0; i < areas.length; i++) {
            if (areas[i].iX != 0 || areas[i].iY != 0 || areas[i].iWidth != 0 || areas[i].iHeight != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only video-data and status events are handled, and both are posted to mUIHandler so the view
     * work runs there.
     */
    private class DisplayChannelPreviewObserver extends ChannelPreviewObserver {
        @Override
        public void previewAudioDataChanged(Channel channel) {
        }

        @Override
        public void previewVideoDataChanged(Channel channel) {
            mUIHandler.post(new ISPFrameChangeRunnable(channel));
        }

        @Override
        public void previewFloodlightReportChanged(Channel channel) {
        }

        @Override
        public void previewAlarmReportChanged(Channel channel) {
        }

        @Override
        public void previewStatusChanged(Channel channel) {
            mUIHandler.post(new ISPStatusChangeRunnable(channel));
        }

        @Override
        public void previewStreamTypeChanged(Channel channel) {
        }

        @Override
        public void previewRecordStateChanged(Channel channel) {
        }
    }

}
