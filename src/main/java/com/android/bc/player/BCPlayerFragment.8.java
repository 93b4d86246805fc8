package com.android.bc.player;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.jna.BC_DELETE_RECORD_FILE;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ExpansionFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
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

/**
 * This fragment hosts the live and playback player. It routes stream, device, talk, sleep and
 * network events to the preview and playback controllers and to the active console fragment.
 */
public class BCPlayerFragment extends BCFragment
        implements
        IPlayerChannelProvider,
        IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver,
        QuickReplyFragment.AddReplyMessageListener,
        ModeChangeListener {

    private BCPlayerController mPlayerController;

    private final PreviewController mPreviewController = new PreviewController(this, this);

    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    /**
     * This is true only while playback was stopped to show the delete dialog. It tells Cancel
     * whether to restart playback.
     */
    private boolean mIsNeedRestartAfterCancel = false;

    private PlayerLandscapeLayoutController mLandscapeController;

    private ConsolePreviewFragment.GoToPreviewListFragmentDelegate mGoToPreviewListFragmentDelegate;

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();

    private IPlayerChannelsController mCurrentChannelsController;

    private ConsoleFragment mCurrentConsoleFragment;

    private ExpansionFragment mExpansionFragment;

    @Override
    public BCFragment getFragment() {
        return this;
    }

    @Override
    public boolean getIsBinocularMode() {
        return false;
    }

    @Override
    public String getModuleName() {
        return "player";
    }

    @Override
    public IPlaybackController getPlaybackController() {
        return mPlaybackController;
    }

    @Override
    public boolean getShowPlaybackCover() {
        return true;
    }

    /**
     * This class forwards landscape toolbar actions to the current channels controller, or handles
     * them in this fragment.
     */
    private class PlayerLandscapeImpl implements PlayerLandscapeLayoutController.ILandscapeViewsDelegate {

        @Override
        public void btnTalkClicked() {
            // Talk is shown in single screen mode, so a multi-screen layout is switched to ONE
            // first.
            if (getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE) {
                setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }

            // Without the microphone permission the toast is shown and talk is neither opened nor
            // closed.
            if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
                runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_no_microphone_permission_dialog_message));
                return;
            }

            Channel channel = getCurrentChannel();
            TalkController controller = getTalkController();
            if (channel == null || controller == null) {
                return;
            }

            // Talk state 1 or 2: talk is already opening or open, so close it
            int talkState = channel.getTalkStateFromSDK();
            if (1 == talkState || 2 == talkState) {
                controller.closeTalkForChannel(channel);
                // After talk closes, the console returns to PTZ if the landscape PTZ menu is open,
                // and to live view otherwise.
                if (mLandscapeController != null && mLandscapeController.isPTZLandscapeMenuShown()) {
                    gotoPTZ();
                } else {
                    gotoLive();
                }
            } else {
                // Opening talk is allowed when the device is unknown, when its share supports
                // talk, or when the channel is a doorbell. Otherwise a no-permission toast is
                // shown.
                if (channel.getDevice() == null
                        || channel.getDevice().isShareSupportTalk()
                        || channel.isDoorbell()) {
                    gotoTalk();
                    controller.openTalk();
                } else {
                    runOnUiThread(() -> BCToast.showToast(getContext(), R.string.live_page_toolbar_talk_no_permission));
                }
            }
        }

        @Override
        public void btnPlayClicked() {
            // mCurrentChannelsController is used without a null check, so it must be set before
            // any landscape button can be clicked.
            mCurrentChannelsController.onBtnPlayClicked();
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

        @Override
        public void clickExpandButton() {
            setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);

            // Expanding the view ends an active talk session and returns the console to its bottom
            // fragment.
            if (getIsWorkingForTalk()) {
                getTalkController().closeTalk();
                mCurrentConsoleFragment.backToBottomFragment();
            }
        }

        @Override
        public void clickExpandType() {
            onExpandTypeChanged();
            Channel channel = getCurrentChannel();
            if (mExpansionFragment != null && channel != null) {
                // The fisheye install and expand types are read after onExpandTypeChanged, so the
                // expansion view shows the values just stored.
                int fishEyeInstallType = channel.getDBInfo().getFishEyeLocalInstallType();
                int fishEyeExpandType = channel.getDBInfo().getFishEyeLocalExpandType();
                mExpansionFragment.updateType(fishEyeInstallType, fishEyeExpandType);
            }
        }

        @Override
        public void backClick() {
            onLandscapeBackClick();
        }

        @Override
        public void selectFile(RemoteFileInfo file) {
            checkAndShowDecryptDialog();
        }
    }

    /**
     * The delegate is kept and also passed to both console fragments, so whichever console is
     * shown can scroll to the preview list.
     */
    public void setScrollDelegate(ConsolePreviewFragment.GoToPreviewListFragmentDelegate delegate) {
        mGoToPreviewListFragmentDelegate = delegate;
        mConsolePreviewFragment.setScrollDelegate(delegate);
        mConsoleDoorbellFragment.setScrollDelegate(delegate);
    }

    /**
     * This class updates the floodlight button for the current channel only.
     */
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

            Channel currentChannel = getCurrentChannel();
            if (currentChannel == null) {
                Utility.showErrorTag();
                return;
            }

            // The runnable is posted and may run after the user switches channel. Reports for a
            // channel that is no longer current are dropped.
            if (mChannel != currentChannel) {
                return;
            }

            mPlayerBar.updateFloodlightState(mChannel.isFloodlightOpen());
        }
    }

    /**
     * This class refreshes the alarm badge on every visible cell that shows the reported channel.
     */
    private class AlarmStateChangeRunnable implements Runnable {
        Channel mChannel;

        public AlarmStateChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (mControlChannels == null) {
                Utility.showErrorTag();
                return;
            }

            List<ChannelStreamOwner> visibleStreamList = getVisibleStream();
            List<ChannelStreamOwner> streamList = getStreamList();

            // Matches are found among the visible streams, but the cell index comes from the full
            // stream list. If the owner is missing there, indexOf returns -1.
            for (int i = 0; i < visibleStreamList.size(); i++) {
                ChannelStreamOwner streamOwner = visibleStreamList.get(i);
                if (streamOwner.getChannel() == mChannel) {
                    mPlayerController.updateCellAlarmStatus(streamList.indexOf(streamOwner));
                }
            }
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

            // Device camera state changes are handed to whichever channels controller is current
            // at run time.
            mCurrentChannelsController.onDeviceCameraStateChanged(mDevice);
        }
    }

    private void goRemoteConfigForDevice(String targetPage) {
        Device device = getCurrentDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        // SD7/B21 devices use the first channel
        Channel channel = getCurrentChannel();
        // For SD7 and B21 devices the config page always uses the channel at unsorted index 0,
        // whatever channel is current.
        if (device.getIsSD7Device() || device.getIsB21Device()) {
            channel = device.getChannelAtIndexUnsorted(0);
        }
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Log.d("BCPlayerFragment", "goRemoteConfigForDevice: " + device.getDeviceName());
        runOnUiThread(this::gotoLive);
        // The edit device and channel are set even when the activity is not started below.
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);

        if (isVisible() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), RemoteActivity.class);
            if (targetPage != null)
                intent.putExtra("target_page", targetPage);
            intent.putExtra("home_base_ipc", device.getIsHomeBaseDevice());
            // The remote activity starts 150 ms later on the UI handler, after gotoLive has been
            // posted, and only if the fragment is visible and attached.
            mUIHandler.postDelayed(() -> startActivity(intent), 150);
        }
    }

    private void dayNightClick() {
        if (getCurrentChannel() == null) {
            return;
        }

        // event add
        HashMap<String, Object> events = new HashMap<>();
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_day_and_night_click.name(), "01_02_0001", events);

        DayNightDialog dayNightDialog = new DayNightDialog(getContext());
        // The mode is read before the dialog opens, and the lambda compares it on dismiss. The
        // device is updated only when the user picked a different mode.
        int beforeChange = getCurrentChannel().getDayNightMode();
        dayNightDialog.setMode(beforeChange);
        dayNightDialog.setOnDismissListener(dialog -> {
            int afterChange = dayNightDialog.getMode();
            if (beforeChange != afterChange) {
                setDayNightMode(afterChange);
            }
        });
        dayNightDialog.show();
    }

    private void deletePlayback() {
        Context context = getContext();
        if (context == null) {
            BCLog.e("BCPlayerFragment","deletePlayback: context is null");
            return;
        }

        final Channel channel = getCurrentChannel();
        if (channel == null) {
            BCLog.e("BCPlayerFragment","deletePlayback: channel is null");
            return;
        }

        RemoteFileInfo fileInfo = getPlaybackController().getCurrentShowingFile();
        if (fileInfo == null) {
            Utility.showToast(R.string.select_deleted_file_tips);
            return;
        }
        List<RemoteFileInfo> fileInfoList = getPlaybackController().getAllFileList();
        // The file to delete is looked up in the full file list before anything is stopped. If the
        // lookup fails, playback keeps running and no dialog appears.
        final RemoteFileInfo deleteFileInfo = RemoteFileInfo.findDeleteFile(fileInfo, fileInfoList);
        if (deleteFileInfo == null) {
            BCLog.e("BCPlayerFragment","File to be deleted not found");
            return;
        }

        // Playback is stopped before the confirm dialog opens. The flag records that this happened
        // so that Cancel can resume playback. If the stream was not running, the flag stays as it
        // was and Cancel does not start playback.
        if (mPlaybackController.isCurrentStreamStarted()) {
            mIsNeedRestartAfterCancel = true;
            mPlaybackController.stopPlayback();
        }

        // The start and end times are captured here and used for both the dialog text and the
        // delete request, so the user confirms the same range that gets deleted.
        final Calendar fileStartTime = deleteFileInfo.getFileStartTime();
        final Calendar fileEndTime = deleteFileInfo.getFileEndTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // The tip string takes two values: the start time, then the end time, both as HH:mm:ss in
        // the default locale, for example 08:15:00 and 08:20:00.
        final String formatStr = String.format(
            Utility.getResString(R.string.file_deletion_tips),
            sdf.format(new Date(fileStartTime.getTimeInMillis())),
            sdf.format(new Date(fileEndTime.getTimeInMillis())));

        BCDialog.Builder builder = new BCDialog.Builder(context, null);
        builder.setContent(formatStr)
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_cancel_button),
                        false, Utility.getResColor(R.color.b_6),
                        dialog -> {
                            // The flag is cleared before playback restarts, so a second Cancel
                            // cannot restart it again.
                            if (mIsNeedRestartAfterCancel) {
                                mIsNeedRestartAfterCancel = false;
                                mPlaybackController.onBtnPlayClicked();
                            }
                            dialog.dismiss();
                            return null;
                        }))
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(R.string.common_dialog_ok_button),
                        true, Utility.getResColor(R.color.b_6),
                        dialog -> {
                            BCLog.i("BCPlayerFragment", "click deletePlayback, onConfirm 1");
                            dialog.dismiss();
                            //delete playback and refresh remlist
                            final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.show();
                            BC_DELETE_RECORD_FILE_BEAN fileBean = new BC_DELETE_RECORD_FILE_BEAN();
                            ((BC_DELETE_RECORD_FILE)fileBean.origin).iChnbits = 1L << channel.getChannelId();
                            fileBean.setIsMerge(false);
                            fileBean.setStartTime(fileStartTime);
                            fileBean.setEndTime(fileEndTime);
                            fileBean.setStreamType(deleteFileInfo.getStreamType());
                            // The delete runs through the channel's async call. The callback
                            // treats ret 0 as success, and any other value shows the failure
                            // toast.
                            channel.postAsync(
                                    () -> channel.remoteDeleteRecordFile(fileBean),
                                    2542,
                                    (callbackObj, ret, data) -> {
                                        // The loading dialog closes on both success and failure,
                                        // so it cannot stay on screen after the call returns.
                                        loadingDialog.dismiss();
                                        if (ret != 0) {
                                            // Delete fail
                                            BCLog.e("BCPlayerFragment", "deletePlayback, fail " + ret);
                                            Utility.showToast(R.string.common_delete_failed_try_again);
                                        } else {
                                            Utility.showToast(R.string.common_deleted);
                                            // The file list is refreshed only after a successful
                                            // delete.
                                            mPlaybackController.refreshFileAfterDelete();
                                        }
                                    });
                            return null;
                        }));

        BCDialog dialog = builder.build();
        dialog.show();
    }

    private class StreamGroupListener implements IStreamGroupListener {

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            // Every callback in this listener drops events for stream groups that are not visible,
            // and onStreamTypeChange ignores them all.
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewStatusChange((LiveStreamGroup) streamGroup, status);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackStatusChange((PlaybackStreamGroup) streamGroup, status);
            }
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData data) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewAudioDataChange((LiveStreamGroup) streamGroup, data);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackAudioDataChange((PlaybackStreamGroup) streamGroup, data);
            }
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            if (streamGroup instanceof LiveStreamGroup) {
                BCPlayerFragment.this.onPreviewFrameDataChange((LiveStreamGroup) streamGroup, frameData);
            } else if (streamGroup instanceof PlaybackStreamGroup) {
                BCPlayerFragment.this.onPlaybackFrameDataChange((PlaybackStreamGroup) streamGroup, frameData);
            }
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {
            if (!isVisibleStream(streamGroup)) {
                return;
            }

            BCPlayerFragment.this.onRecordStatusChange(streamGroup);
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {
        }
    }

    private class SleepModeReportListener implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackObj, int ret, Bundle data) {

            // Only successful reports (ret 0) carry a sleep state worth acting on.
            if (ret != 0) {
                return;
            }

            if (callbackObj == null) {
                BCLog.e("BCPlayerFragment", "SleepModeReportListener, callbackObj null");
                return;
            }

            if (!(callbackObj instanceof Channel)) {
                return;
            }

            Channel channel = (Channel) callbackObj;
            boolean sleepModeEnable = channel.getChannelBean().getSleepReportConfig().getSleepModeEnable();
            BCLog.d("BCPlayerFragment", "SleepModeReportListener, sleepModeEnable " + sleepModeEnable + " name: " + channel.getChannelName());

            // In playback mode sleep reports do not start or stop live streams.
            if (getIsWorkingForPlayback()) {
                BCLog.i("BCPlayerFragment", "current state is playback");
                return;
            }


            List<ChannelStreamOwner> visibleStreamList = getVisibleStream();
            List<ChannelStreamOwner> streamList = getStreamList();


            for (int i = 0; i < visibleStreamList.size(); i++) {
                ChannelStreamOwner streamOwner = visibleStreamList.get(i);
                if (streamOwner.getChannel() == channel) {
                    // Leaving sleep mode restarts all channels, not only this one. Entering sleep
                    // mode stops only the matching stream.
                    if (!sleepModeEnable) {
                        mPreviewController.startAllChannels();

                        mPlayerController.updateCellStatus(streamList.indexOf(streamOwner));

                    } else {
                        mPreviewController.onlyStopStream(streamOwner);
                        mPlayerController.updateCellStatus(streamList.indexOf(streamOwner));
                    }
                }
            }
        }
    }

    private static class RealPlayListener implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackObj, int ret, Bundle data) {

            // Result 1103 is reported to the user as the stream-busy tip. Other results are
            // ignored.
            if (ret == 1103) {
                Utility.showToast(R.string.common_device_stream_busy_tip2);
            }
        }
    }

    private class RatioListener implements ICallbackDelegate {

        @Override
        public void resultCallback(Object callbackObj, int ret, Bundle data) {
            // The landscape hint is set up again only after a successful ratio callback.
            if (ret == 0) {
                initLandscapeHint();
            }
        }
    }

    private class PreviewObserver extends ChannelPreviewObserver {

        @Override
        public void previewAlarmReportChanged(Channel channel) {
            // Each report is wrapped in a runnable and handled on mUIHandler, not in the observer
            // callback itself.
            mUIHandler.post(new AlarmStateChangeRunnable(channel));
        }

        @Override
        public void previewFloodlightReportChanged(Channel channel) {
            mUIHandler.post(new FloodlightChangeRunnable(channel));
        }

        @Override
        public void previewImageStatusChanged(Channel channel) {
            mUIHandler.post(new ImageStatusChangeRunnable(channel));
        }
    }

    private class PlayerTalkStateObserver extends ChannelTalkStateObserver {
        @Override
        public void talkStateChange(Channel channel) {
            // Talk events are ignored unless the top activity is PlayerActivity.
            if (!(GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity)) {
                return;
            }
            mUIHandler.post(new DeviceTalkStateChangeRunnable(channel));
        }

        @Override
        public void talkMixAudioDataChange(Channel channel, BCAudioData data) {
            if (!(GlobalApplication.getInstance().getCurrentActivity() instanceof PlayerActivity)) {
                return;
            }
            // Mixed talk audio is passed on directly, not posted to the UI handler.
            BCPlayerFragment.this.onMixTalkAudioDataChange(channel, data);
        }
    }

    private class PlayerDeviceObserver extends DeviceObserver {
        @Override
        public void deviceAbilityChanged(Device device) {
            mUIHandler.post(new DeviceAbilityChangeRunnable(device));
        }

        @Override
        public void deviceLoginStateChanged(Device device) {
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }
    }
}
