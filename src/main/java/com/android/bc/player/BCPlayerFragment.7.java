package com.android.bc.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.feedback.CheckPreviewTimeHelper;
import com.android.bc.info.AppClient;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.remoteConfig.audio.AudioConfigFragment;
import com.android.bc.remoteConfig.doorbell.AudioMessageFragmentV2;
import com.android.bc.remoteConfig.doorbell.DoorbellAudioFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.component.BCSnackBar;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import java.util.List;

/**
 * Player screen that swaps between the preview and playback channel controllers through
 * mCurrentChannelsController, and routes stream status, audio, frame and record callbacks to the
 * cell grid, the portrait bar and the landscape controller.
 */
public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {
    private int lastSelectedIndex = -1;

    private BCPlayerController mPlayerController;
    private BCPlayerBar mPlayerBar;
    private PlayerLandscapeLayoutController mLandscapeController;
    private CheckPreviewTimeHelper surveyTimeChecker;
    private CheckPreviewTimeHelper ratingTimeChecker;
    private final PreviewController mPreviewController = new PreviewController(this, this);

    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();
    private IPlayerChannelsController mCurrentChannelsController;

    /**
     * In playback, sound toggles only when a file is picked and its key matches or it has no key.
     * The enable hint is shown only when turning sound on in preview.
     */
    private void btnSoundAction(boolean isClicked) {
        Channel channel = getCurrentChannel();
        if (null == channel) {
            Utility.showErrorTag();
            return;
        }
        if (null == channel.getDevice()) {
            Utility.showErrorTag();
            return;
        }
        if (getIsWorkingForPlayback()) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (null == pickedFile || !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
                return;
            }
        }

        boolean willOpen = !isSoundOn();
        if (mPreviewController == mCurrentChannelsController && willOpen) {
            checkOpenSoundHint();
        }
        setIsSoundOn(willOpen);
    }

    private void checkOpenSoundHint() {
        Channel currentChannel = getCurrentChannel();
        if (currentChannel == null) {
            Utility.showErrorTag();
            return;
        }
        Device currentDevice = currentChannel.getDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // The hint appears only when the channel neither separates audio frames nor encodes audio.
        // Only admins of a device that is not shared get the Enable button, which opens the
        // doorbell or audio settings.
        if (!currentChannel.getIsSupportAudioFrameSeparation() && !currentChannel.getDBInfo().getIsEncodeAudio()) {
            boolean isAdmin = currentDevice.getHasAdminPermission() && !currentDevice.getIsShareDevice();
            String showText = Utility.getResString(isAdmin ? R.string.live_page_record_audio_off_tip :
                    R.string.live_page_record_audio_off_tip_for_user);
            if (getContext() == null) {
                return;
            }
            BCSnackBar.Builder builder = new BCSnackBar.Builder(getContext());
            builder
                    .setButtonText(R.string.common_enable)
                    .hideButton(!isAdmin)
                    .setMessageText(showText)
                    .setDelegate(() -> {
                        if (currentChannel.isDoorbell()) {
                            goRemoteConfigForDevice(DoorbellAudioFragment.class.getName());
                        } else {
                            goRemoteConfigForDevice(AudioConfigFragment.class.getName());
                        }
                    }).show();
        }
    }

    /**
     * The channel and device checks apply only in preview. Both bars and the current controller
     * are updated so every sound indicator matches the player.
     */
    private void setIsSoundOn(boolean open) {
        if (mCurrentChannelsController == mPreviewController) {
            Channel channel = getCurrentChannel();
            if (null == channel) {
                Utility.showErrorTag();
                return;
            }
            if (null == channel.getDevice()) {
                Utility.showErrorTag();
                return;
            }
        }
        if (open) {
            BCAudioPlayer.getPlayer().startPlay();
        } else {
            BCAudioPlayer.getPlayer().stopPlay();
        }
        mPlayerBar.updateSoundButtonState();
        mLandscapeController.updateSoundButtonState();
        mCurrentChannelsController.onSoundStateChanged(open);
    }

    private ChannelStreamOwner mNeedSelectStream;

    /**
     * Owners without a device are ignored. A valid owner is kept in mNeedSelectStream for later
     * selection.
     */
    public void setNeedPreviewChannel(ChannelStreamOwner owner) {
        if (owner == null || owner.getDevice() == null) {
            return;
        }
        mNeedSelectStream = owner;
    }

    public void goSeeAlarmLive() {
        backToBottomFragment();
        gotoLive();
        // All preview channels are closed before the reload, so it starts from an empty set. Alarm
        // status is refreshed after the reload.
        mPreviewController.closeAllChannels();
        reloadControlChannels();
        refreshAlarmStatus();
    }

    public void goSeeAlarmPlayback() {
        mPreviewController.closeAllChannels();
        // The selection is captured before the reload. The console fragment is told whether the
        // reload changed it, compared by identity.
        Channel originSelectedChannel = getCurrentChannel();
        reloadControlChannels();
        refreshAlarmStatus();
        Channel currentChannel = getCurrentChannel();
        if (currentChannel == null) {
            BCLog.e("BCPlayerFragment", "getCurrentChannel is null !!!!");
            return;
        }
        if (currentChannel.getChannelIsdoorbellAndNoVideoLoss()) {
            mConsoleDoorbellFragment.goSeeAlarmPlayback(originSelectedChannel != currentChannel);
        } else {
            mConsolePreviewFragment.goSeeAlarmPlayback(originSelectedChannel != currentChannel);
        }
    }


    /**
     * Restores SCREEN_ORIENTATION_USER 5000 ms after a forced orientation. It does nothing while
     * the fragment is hidden.
     */
    private final Runnable mOrientationRequest = () -> {
        if (isHidden()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Utility.showErrorTag();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    };

    @Override
    public void onClickSettingButton() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            return;
        }
        GlobalAppManager.getInstance().setEditChannel(channel);
        // The channel is stored as the edit channel before the sub fragment opens, which receives
        // the device UUID and channel id.
        goToSubFragment(new AudioMessageFragmentV2(), channel.getDevice().getDeviceUUid(), channel.getChannelId());
    }

    private void onPreviewStatusChange(LiveStreamGroup group, int status) {
        if (!getIsWorkingForLive()) {
            return;
        }
        BCLog.d("BCPlayerFragment", "onPreviewStatusChange, status " + status);
        // This tests the group's own preview status, not the status argument. Only a base channel
        // gets its online time set to now.
        if (-3 == group.getPreviewStatus()) {
            Channel channel = group.getChannel();
            if (channel != null && channel.getIsBaseChannel()) {
                channel.setOnlineInfo(new DeviceOnlineInfo(System.currentTimeMillis()));
            }
        }
        // An index of -1 means the group is not in the current stream list. The event is logged
        // and nothing is redrawn.
        int index = getIndexOfStream(group);
        if (-1 == index) {
            BCLog.e("BCPlayerFragment", "onPreviewStatusChange: index error");
            return;
        }

        // Update display for status change
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateViews();
        BCPlayerCell playerCell = mPlayerController.mPlayer.getSelectedCell();
        if (mPlayerBar != null && playerCell != null) {
            mPlayerBar.checkCurrentBarMode(getScreenMode(),
                    getCurrentChannel(), playerCell.isMaskVisible(), playerCell.getDisplayHeight());
        }
        if (playerCell != null) {
            PLAYER_DEF.CELL_STATUS cellStatus = playerCell.getStatus();
            // The detect-type dialog stays open only while the cell is open, opening, connecting
            // or in NONE; any other status closes it.
            if (cellStatus != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED && cellStatus != PLAYER_DEF.CELL_STATUS.OPENING
                    && cellStatus != PLAYER_DEF.CELL_STATUS.CONNECTING && cellStatus != PLAYER_DEF.CELL_STATUS.NONE) {
                ImageDetectTypeDialog.Builder_2.dimiss();
            }
        }
        if (group.getDevice() != null) {
            group.getDevice().checkRelayTiming();
        }
        // Both time checkers may be null and are notified last, after the views are updated.
        if (surveyTimeChecker != null) {
            surveyTimeChecker.previewStatusChange(group.getChannelId(), status);
        }
        if (ratingTimeChecker != null) {
            ratingTimeChecker.previewStatusChange(group.getChannelId(), status);
        }
    }

    private void onPlaybackStatusChange(PlaybackStreamGroup group, int status) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        int index = getIndexOfStream(group);
        if (-1 == index) {
            return;
        }
        // The toast shows only when the reporting group is the selected stream's playback group,
        // not for other cells.
        if (11 == status) {
            ChannelStreamOwner selectedStream = getSelectedStream();
            if (selectedStream != null && group == selectedStream.getPlaybackStream()) {
                BCToast.showToast(getContext(), R.string.common_playback_someone_else_is_accessing);
            }
        }
        // Status 6 marks an encrypted file as key-matched. Status 10 marks it as not matching,
        // copies the prompt and file name from the group, and then closes every current stream.
        if (6 == status) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (pickedFile != null && pickedFile.getIsEncrypted() && !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
                pickedFile.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
            }
        } else if (10 == status) {
            RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
            if (pickedFile != null && pickedFile.getIsEncrypted()) {
                pickedFile.setEncryptState(RemoteFileEncryptState.KeyNotMatch);
                if (group.getEncryptInfo() != null) {
                    pickedFile.setEncryptFileName(group.getEncryptInfo().getFileName());
                    pickedFile.setPrompt(group.getEncryptInfo().getPrompt());
                }
            }
            for (ChannelStreamOwner streamOwner : getCurrentStream()) {
                streamOwner.closeStreamOnly();
            }
        }
        // These refreshes run for every status that passes the index check, including 11 after its
        // toast.
        mPlaybackController.onPlaybackStatusChanged();
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();
    }

    private void onMixTalkAudioDataChange(Channel channel, BCAudioData newAudioData) {
        // When nothing is selected, audio from any channel passes. Otherwise only the selected
        // channel's audio does.
        if (getSelectedStream() != null && getSelectedStream().getChannel() != channel) {
            return;
        }
        boolean showSound = mPreviewController.getIsTalkSpeakerOpen();
        if (!isSoundOn()) {
            return;
        }
        // Stream type 0 is used in talk state 2 with the speaker closed; every other case uses 3.
        if (channel != null && 2 == channel.getTalkStateFromSDK() && !showSound) {
            newAudioData.setStreamType(0);
        } else {
            newAudioData.setStreamType(3);
        }
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    private void onPreviewAudioDataChange(LiveStreamGroup owner, BCAudioData newAudioData) {
        Channel currentChannel = owner.getChannel();
        boolean showSound = mPreviewController.getIsTalkSpeakerOpen();
        // With mixed talk audio, talk state 2 and the speaker open, plain preview audio is dropped
        // here. onMixTalkAudioDataChange also pushes audio to the player.
        if (currentChannel != null &&
                getIsWorkingForTalk() &&
                currentChannel.getIsSupportMixAudioStream() &&
                2 == currentChannel.getTalkStateFromSDK() &&
                showSound) {
            return;
        }
        if (!getIsWorkingForLive()) {
            return;
        }
        if (getSelectedStream().getLiveStream() != owner) {
            return;
        }
        // Audio is pushed only for the selected live stream, only while its preview status is -3
        // and only with sound on.
        if (owner.getPreviewStatus() != -3) {
            return;
        }
        if (!isSoundOn()) {
            return;
        }
        if (currentChannel != null && 2 == currentChannel.getTalkStateFromSDK() && !showSound) {
            newAudioData.setStreamType(0);
        } else {
            newAudioData.setStreamType(3);
        }
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    private void onPlaybackAudioDataChange(PlaybackStreamGroup group, BCAudioData newAudioData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        if (!isSoundOn()) {
            return;
        }
        ChannelStreamOwner selectStream = getSelectedStream();
        if (selectStream.getPlaybackStream() != group) {
            return;
        }
        // Playback audio always uses stream type 3.
        newAudioData.setStreamType(3);
        BCAudioPlayer.getPlayer().pushAudioData(newAudioData);
    }

    private void onPreviewFrameDataChange(LiveStreamGroup group, YUVFrameData newFrameData) {
        if (!getIsWorkingForLive()) {
            return;
        }
        // Preview frames are drawn only in status -3 or -8; the draw callback does nothing.
        if (group.getPreviewStatus() != -3 &&
                group.getPreviewStatus() != -8) {
            return;
        }
        int index = getIndexOfStream(group);
        if (index == -1) {
            return;
        }
        mPlayerController.updateCellImageData(index, () -> {
        });

    }

    private void onPlaybackFrameDataChange(PlaybackStreamGroup group, YUVFrameData newFrameData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }
        if (!getCurrentPlaybackStreamList().contains(group)) {
            return;
        }
        Channel channel = group.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        int index = getIndexOfStream(group);
        if (-1 == index) {
            return;
        }
        // Only frames that arrive while the playback status is 6 or 7 are drawn. Any such frame
        // also marks an encrypted file as key-matched.
        if (6 != group.getPlaybackStatus() &&
                7 != group.getPlaybackStatus()) {
            return;
        }
        RemoteFileInfo pickedFile = getPlaybackController().getCurrentShowingFile();
        if (pickedFile != null && pickedFile.getIsEncrypted() && !pickedFile.getEncryptState().isKeyMatchOrNoKey()) {
            pickedFile.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
        }

        if ((((group.getDevice() != null && group.getDevice().isBatteryDevice()) ||
                (group.getChannel() != null && group.getChannel().isBatteryCamera()))) &&
                newFrameData != null && (newFrameData.getPts() - newFrameData.getFirstPts() < 500)) {
            return;
        }

        mPlaybackController.onPlaybackVideoDataChanged(group);
        mPlayerController.updateCellImageData(index, () -> {
            YUVFrameData frameData = group.getFrameData();
            if (frameData == null) {
                return;
            }
            final int picType = frameData.getPicType();
            // Picture types 1 to 3 count as fish mode. The bars refresh only when this differs
            // from the stored ability flag, not on every frame.
            final Boolean currentFishMode = picType > 0 && picType < 4;
            if (!channel.getDBAbilityInfo().getIsPlaybackFishMode().equals(currentFishMode)) {
                channel.getDBAbilityInfo().setIsPlaybackFishMode(currentFishMode);

                mPlayerBar.updateBarState();
                mLandscapeController.updateViews();
            }
        });
    }

    private void onRecordStatusChange(StreamGroup<?> group) {
        // Record updates apply only when the group type matches the current mode: live groups in
        // live, playback groups in playback.
        if ((getIsWorkingForLive() && group instanceof LiveStreamGroup) ||
                (getIsWorkingForPlayback() && group instanceof PlaybackStreamGroup)) {
            int index = getIndexOfStream(group);
            if (index == -1) {
                return;
            }
            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();

            mLandscapeController.updateRecordButtonState();
        }
    }

    /**
     * Prefers the prompt from the first stream in status 10 that has encrypt info. Otherwise it
     * falls back to the prompt stored on the selected file when that file is KeyNotMatch. Returns
     * true only when the dialog was shown, which needs a prompt, a file name and a picked index
     * other than -1.
     */
    private boolean checkAndShowDecryptDialog() {
        if (getIsWorkingForPlayback()) {
            int pickedIndex = getPlaybackController().getCurrentSelectedFileIndex();
            String promptFromEvent = null;
            String encryptFileName = null;
            for (PlaybackStreamGroup playbackStreamGroup : getCurrentPlaybackStreamList()) {
                PlaybackStreamGroup.EncryptInfo encryptInfo = playbackStreamGroup.getEncryptInfo();
                if (playbackStreamGroup.getPlaybackStatus() == 10 && encryptInfo != null) {
                    promptFromEvent = encryptInfo.getPrompt();
                    encryptFileName = encryptInfo.getFileName();
                    break;
                }
            }
            if (promptFromEvent == null) {
                RemoteFileInfo pickedFile = getPlaybackController().getCurrentSelectedFile();
                if (null != pickedFile) {
                    switch (pickedFile.getEncryptState()) {
                        case KeyNotMatch:
                            promptFromEvent = pickedFile.getPrompt();
                            encryptFileName = pickedFile.getEncryptFileName();
                            break;
                        default:
                            break;
                    }
                }
            }
            if (promptFromEvent != null && encryptFileName != null && pickedIndex != -1) {
                getPlayerViewModel().getEncryptPresenter().showDecryptDialog(pickedIndex, promptFromEvent, encryptFileName);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Acts only in landscape. It forces user portrait and briefly shows the top panel; any
     * exception is printed and swallowed.
     */
    private void onLandscapeBackClick() {
        if (Utility.getIsLandscape()) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                mPlayerBar.setTopPanelMomentaryVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setRequestedOrientation(int orientation) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The pending restore is removed first, so only the latest request's 5000 ms timer runs.
        mUIHandler.removeCallbacks(mOrientationRequest);
        activity.setRequestedOrientation(orientation);
        mUIHandler.postDelayed(mOrientationRequest, 5000);
    }

    private void checkSdCardAndShowTips() {
        ChannelStreamOwner selectedStream = getSelectedStream();
        if (selectedStream == null) {
            return;
        }
        Channel currentChannel = selectedStream.getChannel();
        if (currentChannel == null) {
            return;
        }
        Device device = currentChannel.getDevice();
        if (device == null) {
            return;
        }

        if (!device.getIsEverHaveAbility()) {
            return;
        }
        if (getContext() == null) {
            Utility.showErrorTag();
            return;
        }

        List<ChannelStreamOwner> playerViewStreams = getStreamList();

        // A shared device on the CN client without cloud replay privilege always has the storage
        // banner cleared.
        if (AppClient.getIsBralerexCNClient() && device.getIsShareDevice() && !device.getIsSupportCloudReplayPrivilege()) { //CN shared device
            mPlayerController.updateHddErrorStatus(playerViewStreams.indexOf(selectedStream), false, false, "", "");
            return;
        }

        // Playback HDD state 1 is treated as no storage and 2 as not formatted. Any other state
        // clears the banner.
        boolean noHdd = 1 == mPlaybackController.getPlaybackHddState();
        boolean hddNotFormatted = 2 == mPlaybackController.getPlaybackHddState();


        // The banner shows only in playback mode and in landscape.
        if ((!noHdd && !hddNotFormatted) || !getIsWorkingForPlayback() || !Utility.getIsLandscape()) {
            mPlayerController.updateHddErrorStatus(playerViewStreams.indexOf(selectedStream), false, false, "", "");
            return;
        }

        boolean supportSdCard = device.getIsSupportSDCard();
        ChannelStreamOwner fixedSelected = selectedStream;
        // The selection and mode are checked again before the message is built.
        if (fixedSelected.equals(getSelectedStream()) && getIsWorkingForPlayback() && Utility.getIsLandscape()) {

            String errorStr = device.getIsHomeBaseDevice() ? (
                    hddNotFormatted ?
                            getString(R.string.playback_base_no_storage_tip, getString(R.string.common_homebase_name)) :
                            Utility.getResString(R.string.live_base_no_storage_tip)
            ) : supportSdCard ?
                    (hddNotFormatted ?
                            Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip) :
                            Utility.getResString(R.string.live_no_sd_card_tip)) :
                    (hddNotFormatted ?
                            Utility.getResString(R.string.live_hdd_not_formatted_tip) :
                            Utility.getResString(R.string.remote_playback_setting_menu_no_hdd_tip));

            // When the picked record mode plays SD records, the SD-card text replaces the
            // device-type text and the third flag is false.
            boolean hasSdRecord = mPlaybackController.getPickedRecordMode().isPlaySdRecord();
            if (hasSdRecord) {
                errorStr = hddNotFormatted ?
                        Utility.getResString(R.string.remote_playback_setting_menu_sd_card_not_formatted_tip) :
                        Utility.getResString(R.string.live_no_sd_card_tip);
            }
            // No storage gets a help button, and an unformatted disk gets a Format button.
            String buttonTip = noHdd ? Utility.getResString(R.string.common_click_for_help) :
                    Utility.getResString(R.string.common_Format);

            mPlayerController.updateHddErrorStatus(
                    playerViewStreams.indexOf(fixedSelected),
                    true,
                    !hasSdRecord, errorStr, buttonTip
            );
        }
    }


    /**
     * Returns a new options object on every call. Power-of-two sampling and RGB_565 use 2 bytes
     * per pixel against 4 for ARGB_8888, and images are cached in memory and on disk.
     */
    public DisplayImageOptions getImageOption() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * While the fragment is not visible, only the index is remembered. When visible,
     * mNeedSelectStream is set before the cell is selected, and onSelectedChannelChanged fires
     * only when the selected owner is not equal to the previous one.
     */
    public void setCurrentItemWithIndex(int index) {
        if (!isFragmentVisible()) {
            this.lastSelectedIndex = index;
            return;
        }

        ChannelStreamOwner lastOwner = getSelectedStream();
        mNeedSelectStream = getStreamWithIndex(index);
        mPlayerController.selectCellAtIndex(index);
        ChannelStreamOwner currentOwner = getSelectedStream();
        if (currentOwner != null && !currentOwner.equals(lastOwner)) {
            onSelectedChannelChanged(lastOwner, currentOwner);
        }
    }
}
