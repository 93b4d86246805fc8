package com.android.bc.player;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.RemoteActivity;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_DELETE_RECORD_FILE_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.DayNightDialog;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.jna.BC_DELETE_RECORD_FILE;
import com.android.bc.playback.PlaybackController;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver, ModeChangeListener {
    private static final String TAG;

    private BCPlayerController mPlayerController;

    // controller
    private IPlayerChannelsController mCurrentChannelsController;
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    private PlayerLandscapeLayoutController mLandscapeController;
    private boolean mIsNeedRestartAfterCancel = false;

    private ChannelStreamOwner mNeedSelectChannel;

    /**
     * Updates the HDD error tip of every current stream from the playback HDD state. It returns
     * early if the selected stream has no channel or device.
     */
    private void checkSdCardAndShowTips() {
        ChannelStreamOwner cso = getSelectedStream();
        if (cso == null) {
            return;
        }
        Channel channel = cso.getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        // Nothing is shown until the device has reported its abilities at least once.
        if (!device.getIsEverHaveAbility()) {
            return;
        }
        if (this.getContext() == null) {
            Utility.showErrorTag();
            return;
        }
        // The HDD state is read twice. Value 1 is treated as "no card" and value 2 as "no files".
        // Any other value counts as no error.
        boolean noSdCard = (1 == mPlaybackController.getPlaybackHddState());
        boolean noHddFile = (2 == mPlaybackController.getPlaybackHddState());

        // The error tip is shown only when there is a storage error, the fragment is working for
        // playback and the screen is landscape. In every other case the HDD error of each current
        // stream is cleared.
        if ((!noSdCard && !noHddFile) || !this.getIsWorkingForPlayback() || !Utility.getIsLandscape()) {
            // reset the hdd error of the current streams
            List<ChannelStreamOwner> streamList = getCurrentStream();
            List<ChannelStreamOwner> ownerList = getStreamList();
            for (ChannelStreamOwner owner : streamList) {
                // Streams missing from the owner list are skipped. The index passed to the player
                // controller is the position in that list.
                int index = ownerList.indexOf(owner);
                if (index != -1) {
                    mPlayerController.updateHddErrorStatus(index, false, false, "", "");
                }
            }
        } else {
            boolean isSupportSDCard = device.getIsSupportSDCard();
            // The selection is read again here. If it no longer matches the stream checked above,
            // the method returns without setting or clearing any error.
            if (!cso.equals(getSelectedStream())) {
                return;
            }
            BCLog.d(TAG, "checkSdCardAndShowTips: no hdd landscape");
            String hddErrorString;
            if (device.getIsHomeBaseDevice()) {
                if (noHddFile) {
                    hddErrorString = this.getString(R.string.playback_base_no_storage_tip,
                            this.getString(R.string.common_homebase_name));
                } else {
                    hddErrorString = Utility.getResString(R.string.live_base_no_storage_tip);
                }
            } else if (isSupportSDCard) {
                if (noHddFile) {
                    hddErrorString = Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.live_no_sd_card_tip);
                }
            } else {
                if (noHddFile) {
                    hddErrorString = Utility.getResString(R.string.live_hdd_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.remote_playback_setting_menu_no_hdd_tip);
                }
            }
            boolean canFormatHdd = true;
            // SD record mode overrides the device-specific message above and hides the format
            // option, whatever kind of device this is.
            if (mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
                canFormatHdd = false;
                if (noHddFile) {
                    hddErrorString = Utility
                            .getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip);
                } else {
                    hddErrorString = Utility.getResString(R.string.live_no_sd_card_tip);
                }
            }
            // With no card the button offers help; otherwise it offers formatting.
            String hddFormatBtnString = Utility
                    .getResString(noSdCard ? R.string.common_click_for_help : R.string.common_Format);
            List<ChannelStreamOwner> streamList = getCurrentStream();
            List<ChannelStreamOwner> ownerList = getStreamList();
            for (ChannelStreamOwner owner : streamList) {
                int index = ownerList.indexOf(owner);
                if (index != -1) {
                    mPlayerController.updateHddErrorStatus(index, true, canFormatHdd, hddErrorString,
                            hddFormatBtnString);
                }
            }
        }
    }

    private void gotoCommonPlayer() {
        FragmentActivity activity = getActivity();
        // Only a PlayerActivity host can switch to the common player; any other host is left as it
        // is.
        if (!(activity instanceof PlayerActivity)) {
            return;
        }
        ((PlayerActivity) activity).gotoCommonPlayer(true);
    }

    private void gotoDownload() {
        // Download is only offered from playback, never from live.
        if (mCurrentChannelsController != mPlaybackController) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        RemoteFileInfo remoteFile = mPlaybackController.getCurrentSelectedFile();
        if (remoteFile == null) {
            BCToast.showToast(getContext(), R.string.playback_download_no_selected_file_tip);
            return;
        }
        // Files whose encryption key does not match are skipped without a message.
        if (!remoteFile.getEncryptState().isKeyMatchOrNoKey()) {
            return;
        }

        // check emmc or sd card
        if (mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
            BCToast.showToast(getContext(), R.string.homehub_cannot_download_for_now);
            return;
        }
        List<ChannelStreamOwner> ownerList = getCurrentStream();
        goToSubFragment(new BCBinocularDownloadFragment(ownerList,
                mPlaybackController.getCurrentTime(), remoteFile, mPlaybackController.getFilesProvider()));
    }

    private void goRemoteConfigForDevice(Device edit, String targetPage) {
        if (edit == null) {
            Utility.showErrorTag();
            return;
        }
        Channel editChannel = getCurrentChannel();
        // For these two device types the remote config always edits the channel at unsorted index
        // 0, not the channel being viewed.
        if (edit.getIsSD7Device() || edit.getIsB21Device()) {
            editChannel = edit.getChannelAtIndexUnsorted(0);
        }
        if (editChannel == null) {
            return;
        }
        // The player is switched back to live before the edit device and channel are set and the
        // remote config activity is opened.
        runOnUiThread(this::gotoLive);
        GlobalAppManager.getInstance().setEditDevice(edit);
        GlobalAppManager.getInstance().setEditChannel(editChannel);

        // The activity starts only while the fragment is visible. The start is posted 150 ms
        // later, so the live switch queued above runs first.
        if (isVisible()) {
            final Intent intent = new Intent(getActivity(), RemoteActivity.class);
            if (targetPage != null) {
                intent.putExtra("target_page", targetPage);
            }
            intent.putExtra("home_base_ipc", edit.getIsHomeBaseDevice());
            mUIHandler.postDelayed(() -> startActivity(intent), 150);
        }
    }

    /**
     * device observer
     */
    private class PlayerDeviceObserver extends DeviceObserver {

        @Override
        public void deviceAbilityChanged(Device device) {
            // Reports for any device other than the current one are ignored. The rest are handled
            // on the UI handler.
            if (device != getCurrentDevice()) {
                return;
            }

            mUIHandler.post(new DeviceAbilityChangeRunnable(device));
        }

        @Override
        public void deviceLoginStateChanged(Device device) {
            if (device != getCurrentDevice()) {
                return;
            }
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
            if (device != getCurrentDevice()) {
                return;
            }
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }
    }

    private class DeviceCameraStateChangeRunnable implements Runnable {
        Device mDevice;

        DeviceCameraStateChangeRunnable(Device device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }
            BCLog.d(TAG, "on device camera state change ");
            mCurrentChannelsController.onDeviceCameraStateChanged(mDevice);
        }
    }

    private class PlayerTalkStateObserver extends ChannelTalkStateObserver {
        @Override
        public void talkStateChange(Channel channel) {
            mUIHandler.post(new DeviceTalkStateChangeRunnable(channel));
        }

        @Override
        public void talkMixAudioDataChange(Channel channel, BCAudioData audioData) {
            onMixTalkAudioDataChange(channel, audioData);
        }
    }

    private class FloodlightChangeRunnable implements Runnable {
        Channel mChannel;

        public FloodlightChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }
            Device device = mChannel.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                return;
            }
            Device currentDevice = getCurrentDevice();
            if (currentDevice == null) {
                return;
            }
            // A floodlight report from another device must not change the player bar.
            if (device != currentDevice) {
                return;
            }
            mPlayerBar.updateFloodlightState(mChannel.isFloodlightOpen());
        }
    }

    private class PlayerLandscapeImpl implements PlayerLandscapeLayoutController.ILandscapeViewsDelegate {

        @Override
        public void backClick() {
            onLandscapeBackClick();
        }

        @Override
        public void selectFile(RemoteFileInfo remoteFile) {
            checkAndShowDecryptDialog();
        }

        @Override
        public void btnPlayClicked() {
            mCurrentChannelsController.onBtnPlayClicked();
        }

        @Override
        public void btnTalkClicked() {
            // Without microphone permission only a toast is shown and the talk state is left
            // unchanged.
            if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
                runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_microphone_permission_dialog_message));
                return;
            }
            Channel channel = getCurrentChannel();
            TalkController talkController = getTalkController();
            if (channel == null || talkController == null) {
                return;
            }
            // In talk state 1 or 2 the button closes talk. In any other state it tries to open
            // talk.
            if (1 == channel.getTalkStateFromSDK() || 2 == channel.getTalkStateFromSDK()) {
                talkController.closeTalkForChannel(channel);
                // After talk closes, the player returns to PTZ if the PTZ landscape menu is open,
                // and to live otherwise.
                if (mLandscapeController != null && mLandscapeController.isPTZLandscapeMenuShown()) {
                    gotoPTZ();
                } else {
                    gotoLive();
                }
            } else {
                // A shared device without talk support is refused unless the channel is a
                // doorbell. A channel with no device is not refused.
                if (channel.getDevice() != null && !channel.getDevice().isShareSupportTalk()
                        && !channel.isDoorbell()) {
                    runOnUiThread(() -> BCToast.showToast(getContext(), R.string.live_page_toolbar_talk_no_permission));
                    return;
                }
                gotoTalk();
                talkController.openTalk();
            }
        }

        @Override
        public void btnCaptureClicked() {
            mCurrentChannelsController.onBtnCaptureClicked();
        }

        @Override
        public void btnRecordClicked() {
            mCurrentChannelsController.onBtnRecordClicked();
        }

        @Override
        public void btnSoundClicked() {
            btnSoundAction(false);
        }

        @Override
        public void btnFluentClicked() {
            mCurrentChannelsController.onBtnFluentClicked();
        }

        @Override
        public void btnBalanceClicked() {
            mCurrentChannelsController.onBtnBalanceClicked();
        }

        @Override
        public void btnClearClicked() {
            mCurrentChannelsController.onBtnClearClicked();
        }

    }

    private void dayNightClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.classic_player_day_and_night_click.name(),
                "01_02_0001", new HashMap<>());

        DayNightDialog dialog = new DayNightDialog(context);
        int origin = channel.getDayNightMode();
        dialog.setMode(origin);
        // The mode is applied once, when the dialog is dismissed, and only if it differs from the
        // mode the dialog opened with.
        dialog.setOnDismissListener((d) -> {
            int mode = dialog.getMode();
            if (origin != mode) {
                setDayNightMode(mode);
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation, then deletes the record file that covers the showing file. It deletes
     * on all current channels at once.
     */
    private void deletePlayback() {
        Context context = getContext();
        if (context == null) {
            BCLog.e(TAG, "deletePlayback: context is null");
            return;
        }
        Channel channel = getCurrentSnapChannel();
        if (channel == null) {
            BCLog.e(TAG, "deletePlayback: channel is null");
            return;
        }

        RemoteFileInfo currentFile = getPlaybackController().getCurrentShowingFile();
        if (currentFile == null) {
            Utility.showToast(R.string.select_deleted_file_tips);
            return;
        }

        // The file to delete is looked up in the full file list from the one currently showing. If
        // none is found, nothing is deleted.
        RemoteFileInfo deleteFile = RemoteFileInfo.findDeleteFile(currentFile, getPlaybackController().getAllFileList());
        if (deleteFile == null) {
            BCLog.e(TAG, "File to be deleted not found");
            return;
        }

        // Playback is stopped while the confirmation is open. The flag records that it was
        // running, so Cancel can resume it. If playback was already stopped, Cancel does not start
        // it.
        if (mPlaybackController.isCurrentStreamStarted()) {
            mIsNeedRestartAfterCancel = true;
            mPlaybackController.stopPlayback();
        }

        Calendar startTime = deleteFile.getFileStartTime();
        Calendar endTime = deleteFile.getFileEndTime();
        // Only the time of day is shown, in the default locale. The date of the file is not part
        // of the message.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String msg = String.format(Utility.getResString(R.string.file_deletion_tips),
                format.format(new Date(startTime.getTimeInMillis())),
                format.format(new Date(endTime.getTimeInMillis())));
        BCDialog dialog = new BCDialog.Builder(getContext(), null)
                .setContent(msg)
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button),
                        false, Utility.getResColor(R.color.b_6), (d) -> {
                    // Resumes playback only if this dialog stopped it, and resets the flag so a
                    // later cancel does not restart it again.
                    if (mIsNeedRestartAfterCancel) {
                        mIsNeedRestartAfterCancel = false;
                        mPlaybackController.onBtnPlayClicked();
                    }
                    d.dismiss();
                    return null;
                }))
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_ok_button),
                        true, Utility.getResColor(R.color.b_6), (d) -> {
                    BCLog.i(TAG, "click deletePlayback, onConfirm 1");
                    d.dismiss();
                    LoadingDialog loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    BC_DELETE_RECORD_FILE_BEAN bean = new BC_DELETE_RECORD_FILE_BEAN();
                    // Each channel id sets one bit of the mask, and the selected channel is always
                    // included. For example, a selected channel 1 with current channels 1 and 3
                    // gives 0b0010 | 0b1000 = 10. Ids must stay below 64, because Java masks a
                    // long shift count to six bits, so id 64 would set bit 0 again.
                    long select = 1L << channel.getChannelId();
                    for (Channel c : getCurrentChannels()) {
                        select |= (1L << c.getChannelId());
                    }
                    ((BC_DELETE_RECORD_FILE) bean.origin).iChnbits = select;
                    bean.setIsMerge(true);
                    bean.setStartTime(startTime);
                    bean.setEndTime(endTime);
                    bean.setStreamType(deleteFile.getStreamType());
                    // The callback dismisses the loading dialog on every result. Only a result of
                    // 0 counts as success and refreshes the file list. Any other value shows a
                    // failure toast and leaves the list as it was.
                    channel.postAsync(() -> channel.remoteDeleteRecordFile(bean), 2542, (o, result, reserve) -> {
                        loadingDialog.dismiss();
                        if (result != 0) {
                            BCLog.e(TAG, "deletePlayback, fail " + result);
                            Utility.showToast(R.string.common_delete_failed_try_again);
                            return;
                        }
                        Utility.showToast(R.string.common_deleted);
                        mPlaybackController.refreshFileAfterDelete();
                    });

                    return null;
                }))
                .build();
        dialog.show();
    }

    @Override
    public String getModuleName() {
        return "player";
    }

    @Override
    public BCFragment getFragment() {
        return this;
    }

    @Override
    public boolean getIsBinocularMode() {
        return true;
    }

    @Override
    public boolean getShowPlaybackCover() {
        return true;
    }

    @Override
    public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
    }

    @Override
    public void playerBarSwitchBaseMode(boolean baseMode) {

    }

    @Override
    public IPlaybackController getPlaybackController() {
        return mPlaybackController;
    }

    public void setNeedPreviewChannel(ChannelStreamOwner needSelectChannel) {
        mNeedSelectChannel = needSelectChannel;
    }

    /**
     * stream group listener
     */
    private class StreamGroupListener implements IStreamGroupListener {

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {

        }

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            // Events from streams that are not visible are dropped. The rest are routed by group
            // type, and any other group type is ignored.
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewStatusChange((LiveStreamGroup) streamGroup, status);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackStatusChange((PlaybackStreamGroup) streamGroup, status);
            }
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData audioData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewAudioDataChange((LiveStreamGroup) streamGroup, audioData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackAudioDataChange((PlaybackStreamGroup) streamGroup, audioData);
            }
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            if (streamGroup instanceof LiveStreamGroup) {
                onPreviewFrameDataChange((LiveStreamGroup) streamGroup, frameData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                onPlaybackFrameDataChange((PlaybackStreamGroup) streamGroup, frameData);
            }
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }
            onRecordStatusChange(streamGroup);
        }
    }

    private class PreviewObserver extends ChannelPreviewObserver {

        @Override
        public void previewFloodlightReportChanged(Channel channel) {
            mUIHandler.post(new FloodlightChangeRunnable(channel));
        }

        @Override
        public void previewAlarmReportChanged(Channel channel) {
            mUIHandler.post(new AlarmStateChangeRunnable(channel));
        }

        @Override
        public void previewImageStatusChanged(Channel channel){
            mUIHandler.post(new ImageStatusChangeRunnable(channel));
        }

    }
}
