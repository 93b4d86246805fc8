package com.android.bc.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.Log;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.global.feedback.CheckPreviewTimeHelper;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.remoteConfig.audio.AudioConfigFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.component.BCSnackBar;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Player fragment for binocular channels.
 */
public class BCBinocularPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener {

    private static final String TAG;

    /**
     * Player cell controller to manage player cells.
     */
    private BCPlayerController mPlayerController;

    /**
     * Player Device List of this Live.
     *
     * <pre>
     * The including channels of this list must be able to be shown with player.
     * </pre>
     */
    private List<Channel> mControlChannels = new ArrayList<>();

    /**
     * Player channel controller, currently including (Preview / Playback).
     */
    private IPlayerChannelsController mCurrentChannelsController;
    /**
     * mCurrentChannelsController is compared by identity against these two instances, so they must
     * not be replaced.
     */
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    /**
     * Top and bottom player floating bar.
     */
    private BCPlayerBar mPlayerBar;

    /**
     * Landscape player bar layout manager.
     */
    private PlayerLandscapeLayoutController mLandscapeController;

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    /**
     * Binder observer for stream group data listener.
     */
    private final StreamGroupListener streamListener = new StreamGroupListener();

    /**
     * Binder observer for device status listener.
     */
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();

    /**
     * Binder observer for channel preview status listener.
     */
    private final PreviewObserver mPreviewObserver = new PreviewObserver();

    /**
     * record if user control the sound by clicking sound button
     */
    private boolean mIsControlSoundByUser;

    /**
     * When non-null, this owner is selected on the next reloadControlChannels instead of the saved
     * one.
     */
    private ChannelStreamOwner mNeedSelectChannel;

    /**
     * Binder observer for channel talk state listener.
     */
    private final ChannelTalkStateObserver mChannelTalkStateObserver = new PlayerTalkStateObserver();

    /**
     * May be null. Checked before each use.
     */
    private CheckPreviewTimeHelper surveyTimeChecker;

    private CheckPreviewTimeHelper ratingTimeChecker;

    private void reloadControlChannels() {

        // The current selected channel, update it in the end.
        ChannelStreamOwner currentChannelOwner = getSelectedStream();

        List<Device> normalDevices = DeviceManager.getInstance().getNormalDeviceList();
        List<Channel> currentChannels = new ArrayList<>();
        for (Device currentDevice : normalDevices) {
            if (currentDevice.getIsBinocularDevice()) {
                currentChannels.addAll(currentDevice.getChannelListUnsorted());
            }

            // If current device is NVR, get it's binocular child channels.
            if (currentDevice.getIsNVRDevice() || currentDevice.getIsHomeBaseDevice()) {
                if(currentDevice.getIsSupportMultiStreamReplay()){
                    List<Channel> binoChannelList = currentDevice.getBinoChannelList();
                    currentChannels.addAll(binoChannelList);
                }
            }
        }

        // The owner list is captured before the swap so that its size can be compared with the new
        // list.
        List<ChannelStreamOwner> oldStreamOwners = getStreamList();
        // remove observer
        deleteChannelObservers();

        // Old observers are removed before mControlChannels is replaced, because
        // deleteChannelObservers walks mControlChannels. Swapping first would leave the old
        // channels' observers attached and remove nothing.
        mControlChannels = currentChannels;

        List<ChannelStreamOwner> newStreamOwners = getStreamList();

        boolean diffNumberCells = false;
        // Only the sizes are compared. A list with the same count but different channels counts as
        // a visible-channel change, not a count change.
        if (oldStreamOwners.size() != newStreamOwners.size()) {
            diffNumberCells = true;
        }
        // add observer
        addChannelObservers();

        ChannelStreamOwner needSelect;
        // A pending mNeedSelectChannel takes priority over the persisted selection.
        if (mNeedSelectChannel != null) {
            needSelect = mNeedSelectChannel;
        } else {
            ChannelStreamOwner savedSelectedChannel = getSavedSelectedChannel();
            needSelect = savedSelectedChannel;
        }


        // Did we get the previously selected camera?
        if (null != needSelect) {
            // indexOf gives -1 when the wanted owner is not in the new list, and that value is
            // passed on as is.
            int indexOfCamera = newStreamOwners.indexOf(needSelect);

            if (mPlayerController == null) {
                BCLog.e(TAG, "mPlayerController is null ");
                // This return comes after the observers were swapped, so none of the notifications
                // below are sent.
                return;
            }
            mPlayerController.selectCellAtIndex(indexOfCamera);
        }

        // Notify selected camera changed, because of device list update.
        ChannelStreamOwner newStream = getSelectedStream();
        // The first notification covers a selection change caused by the new list.
        // onChannelsCountChanged and onVisibleChannelsChanged below may move the selection again,
        // so it is read once more afterwards and compared against newStream.
        if(newStream != null && !newStream.equals(currentChannelOwner)){
            onSelectedChannelChanged(currentChannelOwner, newStream);
        }
        
        // visible channels change notify
        if(diffNumberCells){
            onChannelsCountChanged(newStreamOwners.size());
        }else{
            onVisibleChannelsChanged();
        }

        // Notify selected camera changed.
        ChannelStreamOwner newSelectedStream = getSelectedStream();
        if (null == newStream) {
            if(null != currentChannelOwner){
                onSelectedChannelChanged(currentChannelOwner, newSelectedStream);
            }
        } else {
            if (!newSelectedStream.equals(newStream)) {
                onSelectedChannelChanged(newStream, newSelectedStream);
            }
        }

    }

    /**
     * This must stay the mirror of deleteChannelObservers. Live and playback streams, channels and
     * devices are all observed, so anything added here must also be removed there.
     */
    private void addChannelObservers() {
        List<ChannelStreamOwner> currentStream = getStreamList();
        for (ChannelStreamOwner streamOwner : currentStream) {
            streamOwner.getLiveStream().observeStream(this, streamListener);
            streamOwner.getPlaybackStream().observeStream(this, streamListener);
        }

        // Both the preview and the talk-state observer are attached to every control channel.
        for (Channel currentControlChannel : mControlChannels) {
            currentControlChannel.addObserver(mPreviewObserver);
            currentControlChannel.addObserver(mChannelTalkStateObserver);
        }

        List<Device> currentDevices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : currentDevices) {
            device.addObserver(mDeviceObserver);
        }
    }

    private void deleteChannelObservers() {
        List<ChannelStreamOwner> currentStream = getStreamList();
        for (ChannelStreamOwner streamOwner : currentStream) {
            streamOwner.getLiveStream().removeObserver(streamListener);
            streamOwner.getPlaybackStream().removeObserver(streamListener);
        }

        for (Channel currentControlChannel : mControlChannels) {
            currentControlChannel.deleteObserver(mPreviewObserver);
            currentControlChannel.deleteObserver(mChannelTalkStateObserver);
        }

        List<Device> oldDevices = GlobalAppManager.getDevicesForChannels(mControlChannels);
        for (Device device : oldDevices) {
            device.deleteObserver(mDeviceObserver);
        }
    }


    private void onChannelsCountChanged(int newCount) {
        // Cell views are rebuilt before the landscape layout is told the new count.
        mPlayerController.reloadPlayerViews();
        mLandscapeController.onStreamGroupCountChanged(newCount);
    }

    private void onVisibleChannelsChanged() {
        Log.d(getClass().getName(), "(onVisibleChannelsChanged) --- ");
        mCurrentChannelsController.onVisibleChannelsChanged();
    }

    private void onVisiblePlayerCellsChanged(int nPage) {

        onVisibleChannelsChanged();

        int selectedIndex = mPlayerController.getSelectedCellIndex();
        // Cells are paged in fixed blocks. With 4 cells per page, page 2 covers indices 8 to 11,
        // so a selection at index 3 is moved to 8 and reported as a channel change.
        int firstCellIndex = nPage * getCellsCountPerPage();
        int lastCellIndex = firstCellIndex + getCellsCountPerPage();

        if (selectedIndex < firstCellIndex || selectedIndex >= lastCellIndex) {
            mPlayerController.selectCellAtIndex(firstCellIndex);
            ChannelStreamOwner oldStream = getStreamWithIndex(selectedIndex);
            ChannelStreamOwner newStream = getStreamWithIndex(firstCellIndex);
            onSelectedChannelChanged(oldStream, newStream);
        }

    }

    private void onSelectedChannelChanged(ChannelStreamOwner oldStream, ChannelStreamOwner newStream) {

        // The selection is persisted before the current controller is notified.
        saveSelectedChannel(newStream);
        mCurrentChannelsController.onSelectedChannelChanged(oldStream, newStream);
        if (null != mLandscapeController) {
            mLandscapeController.onChannelChanged();
        }

        // update console menu
        if (mCurrentChannelsController == mPreviewController) {
            mConsolePreviewFragment.reloadMenus();
        }

        // reset the sound's button
        setIsSoundOn(isSoundOn());

        // reset the state bar.
        mPlayerBar.updateBarState();

        // just update the sign and name of the camera
        if (Utility.getIsLandscape()) {
            mLandscapeController.updateCameraName();
            mLandscapeController.updateViews();
        }

        if (getIsWorkingForPlayback()) {
            // In landscape playback, HDD error marks are cleared on every stream of the previously
            // selected channel.
            if (Utility.getIsLandscape() && oldStream != null && oldStream.getChannel() != null) {
                List<ChannelStreamOwner> channelStreamOwners = StreamManager.INSTANCE.getChannelStream(oldStream.getChannel());
                for (ChannelStreamOwner owner : channelStreamOwners) {
                    int id = getStreamList().indexOf(owner);
                    mPlayerController.updateHddErrorStatus(id, false, false, "", "");
                }
                mLandscapeController.initFileTableLayoutManager();
            }
        }

        checkSdCardAndShowTips();

        ImageDetectTypeDialog.Builder_2.dimiss();
    }

    private void saveSelectedChannel(ChannelStreamOwner streamOwner) {
        // A null owner, or an owner without a channel, leaves both the stored selection and the
        // need-preview channel unchanged.
        if (streamOwner == null) {
            return;
        }

        Channel selectedChannel = streamOwner.getChannel();
        StreamGroup.Type streamType = streamOwner.getType();
        if (selectedChannel == null) {
            return;
        }

        setNeedPreviewChannel(streamOwner);

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", selectedChannel.getDeviceId());
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", selectedChannel.getChannelId());
        // The stream type is stored by its enum ordinal, so reordering StreamGroup.Type changes
        // what stored values mean.
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM", streamType.ordinal());
    }

    /**
     * Get last selected channel from device list.
     */
    private ChannelStreamOwner getSavedSelectedChannel() {
        // Only the saved device id is read back. The channel id 0 and stream type index 0 are
        // always used, whatever channel and stream were stored. The default -1 means nothing was
        // saved.
        Integer selectedDeviceId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", -1);
        if (null != selectedDeviceId && -1 != selectedDeviceId) {
            Channel channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(selectedDeviceId, 0);
            if (channel != null) {
                return StreamManager.INSTANCE.getChannelStreamWithType(channel, 0);
            }
        }
        return null;
    }

    private Runnable mPageChangeRunnable;

    private void onSelectedPageChanged(int oldPage, int newPage) {

        // wait for the animation of page scroll.
        if (null != mPageChangeRunnable) {
            // Only the last page change within 500 ms is handled. An earlier pending runnable is
            // dropped so the cells are refreshed once, after the scroll animation.
            mUIHandler.removeCallbacks(mPageChangeRunnable);
        }

        mPageChangeRunnable = () -> onVisiblePlayerCellsChanged(newPage);
        mUIHandler.postDelayed(mPageChangeRunnable, 500);
    }

    private void btnSoundAction(boolean isOpenSound) {
        Channel channel = getCurrentChannel();
        if (null == channel) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if (null == device) {
            Utility.showErrorTag();
            return;
        }

        // In playback, ignore the button while no file is shown or its key does not match.
        if (getIsWorkingForPlayback()) {
            RemoteFileInfo currentFile = getPlaybackController().getCurrentShowingFile();
            if (currentFile == null || !currentFile.getEncryptState().isKeyMatchOrNoKey()) {
                return;
            }
        }

        // The flag is set before any early exit below, and it stays set once the user has pressed
        // the button.
        mIsControlSoundByUser = true;

        // if we now closed the sound, we click this button ask using open it,
        // and if the camera does not record audio, give a hint to ask user enable audio
        boolean needOpenSound = !isSoundOn();
        if (mPreviewController == mCurrentChannelsController) {
            if (needOpenSound) {
                checkOpenSoundHint();
            }
        }

        setIsSoundOn(needOpenSound);
    }

    /**
     * Check if need open the sound of recording
     */
    private void checkOpenSoundHint() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device currentDevice = channel.getDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // The hint appears only when the channel neither separates audio frames nor encodes audio.
        // Users without admin rights, and shared devices, get the visitor text and no enable
        // button.
        if (!channel.getIsSupportAudioFrameSeparation() && !channel.getDBInfo().getIsEncodeAudio()) {
            if (getContext() != null) {
                boolean isVisitor =
                        !currentDevice.getHasAdminPermission()
                                || currentDevice.getIsShareDevice();

                String hintString = Utility
                        .getResString(isVisitor
                                ? R.string.live_page_record_audio_off_tip_for_user
                                : R.string.live_page_record_audio_off_tip);

                BCSnackBar.Builder b = new BCSnackBar.Builder(getContext())
                        .setButtonText(R.string.common_enable)
                        .hideButton(isVisitor)
                        .setMessageText(hintString)
                        .setDelegate(() -> goRemoteConfigForDevice(currentDevice, AudioConfigFragment.class.getName()));
                b.show();
            }
        }
    }

    /**
     * Change sound status by the status.
     *
     * @param isToOpen Sound status set.
     */
    private void setIsSoundOn(boolean isToOpen) {

        // The channel and device checks apply only in preview. In playback, the audio player is
        // toggled even without a current channel.
        if (mCurrentChannelsController == mPreviewController) {
            Channel channel = getCurrentChannel();
            if (channel == null) {
                Utility.showErrorTag();
                return;
            }
            Device currentDevice = channel.getDevice();
            if (currentDevice == null) {
                Utility.showErrorTag();
                return;
            }
        }

        if (isToOpen) {
            BCAudioPlayer.getPlayer().startPlay();
        } else {
            BCAudioPlayer.getPlayer().stopPlay();
        }

        mPlayerBar.updateSoundButtonState();
        mLandscapeController.updateSoundButtonState();
        mCurrentChannelsController.onSoundStateChanged(isToOpen);
    }

    /**
     * Set Preview Channel list.
     *
     * @param device Device of channels.
     */
    public void setNeedPreviewDevice(Device device) {
        // Devices with no channels are ignored, and only the device's first stream is chosen.
        if (device != null && device.getChannelCount() > 0) {
            List<ChannelStreamOwner> currentStream = StreamManager.INSTANCE.getDeviceStream(device);
            if (!currentStream.isEmpty()) {
                mNeedSelectChannel = currentStream.get(0);
            }
        }
    }

    public void goSeeAlarmLive() {

        // The switch to live happens before the reload, so the reload's notifications reach the
        // controller current after gotoLive.
        backToBottomFragment();
        gotoLive();
        mPreviewController.closeAllChannels();
        reloadControlChannels();
        refreshAlarmStatus();
    }

    public void goSeeAlarmPlayback() {

        mPreviewController.closeAllChannels();
        // The channel is read before the reload. Comparing by reference tells the console whether
        // the alarm moved the selection.
        Channel oldChannel = getCurrentChannel();
        reloadControlChannels();
        refreshAlarmStatus();
        Channel channel = getCurrentChannel();

        mConsolePreviewFragment.goSeeAlarmPlayback(oldChannel != channel);
    }

    private void onPreviewStatusChange(LiveStreamGroup group, int status) {
        if (!getIsWorkingForLive()) {
            return;
        }

        int previewStatus = group.getPreviewStatus();

        // -3 is the same status that gates live audio. For a base channel it also records the
        // current time as online info.
        if (-3 == previewStatus) {
            Channel channel = group.getChannel();
            if (channel != null) {
                if (channel.getIsBaseChannel()) {
                    // Mark the base channel online.
                    DeviceOnlineInfo onlineInfo = new DeviceOnlineInfo(System.currentTimeMillis());
                    channel.setOnlineInfo(onlineInfo);
                }
            }
        }

        // -1 means the group is not among this fragment's streams, so no cell is updated.
        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();

        Device device = group.getDevice();
        if(null != device){
            device.checkRelayTiming();
        }

        BCPlayerCell selectedCell = mPlayerController.mPlayer.getSelectedCell();
        if (selectedCell != null) {
            PLAYER_DEF.CELL_STATUS cellStatus = selectedCell.getStatus();
            // The detect-type dialog closes once the selected cell is in any state other than the
            // four open or pending ones.
            if (cellStatus != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED && cellStatus != PLAYER_DEF.CELL_STATUS.OPENING && cellStatus != PLAYER_DEF.CELL_STATUS.CONNECTING && cellStatus != PLAYER_DEF.CELL_STATUS.NONE) {
                ImageDetectTypeDialog.Builder_2.dimiss();
            }
        }

        // Either checker may be null. Both receive the raw status passed in.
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
        if(-1 == index){
            return;
        }

        // The toast appears only when the status concerns the selected playback stream, not other
        // cells.
        if(11 == status){
            if(null != getSelectedStream() && group == getSelectedStream().getPlaybackStream()){
                BCToast.showToast(getContext(), R.string.common_playback_someone_else_is_accessing);
            }
        }
        // Status 6 with an encrypted file means the key worked, so a previous mismatch state is
        // cleared.
        if (status == 6) {
            RemoteFileInfo currentFileInfo = getPlaybackController().getCurrentShowingFile();
            if (currentFileInfo != null && currentFileInfo.getIsEncrypted()) {
                if (!currentFileInfo.getEncryptState().isKeyMatchOrNoKey()) {
                    currentFileInfo.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
                }
            }
        } else if (status == 10) {
            RemoteFileInfo currentFileInfo = getPlaybackController().getCurrentShowingFile();
            if (currentFileInfo != null && currentFileInfo.getIsEncrypted()) {
                currentFileInfo.setEncryptState(RemoteFileEncryptState.KeyNotMatch);
                if (group.getEncryptInfo() != null) {
                    currentFileInfo.setEncryptFileName(group.getEncryptInfo().getFileName());
                    currentFileInfo.setPrompt(group.getEncryptInfo().getPrompt());
                }
            }

            List<ChannelStreamOwner> streamForEncrypt = getCurrentStream();
            for (ChannelStreamOwner streamOwner : streamForEncrypt) {
                streamOwner.closeStreamOnly();
            }
        }

        mPlaybackController.onPlaybackStatusChanged();
        mPlayerController.updateCellStatus(index);
        mPlayerBar.updateBarState();
        mLandscapeController.updateAllPlayState();
    }

    private void onMixTalkAudioDataChange(Channel channel, BCAudioData audioData) {
        // A null current-channel list lets audio from any channel through.
        if(getCurrentChannels() != null && !getCurrentChannels().contains(channel)) {
            return;
        }

        boolean isTalkSpeakerOpen = mPreviewController.getIsTalkSpeakerOpen();
        boolean isSoundOn = isSoundOn();
        if (!isSoundOn) {
            return;
        }

        // While talk state is 2 and the talk speaker is closed, audio goes to the voice-call
        // stream. Otherwise it goes to the music stream.
        if(channel != null && 2 == channel.getTalkStateFromSDK() && !isTalkSpeakerOpen){
            audioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
        }else{
            audioData.setStreamType(AudioManager.STREAM_MUSIC);
        }
        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    private void onPreviewAudioDataChange(LiveStreamGroup group, BCAudioData audioData) {
        Channel channel = group.getChannel();
        boolean isTalkSpeakerOpen = mPreviewController.getIsTalkSpeakerOpen();
        // Mixed talk audio is played from the mix stream while the speaker is open.
        if(channel != null && getIsWorkingForTalk() && channel.getIsSupportMixAudioStream() && 2 == channel.getTalkStateFromSDK() && isTalkSpeakerOpen){
            return;
        }
        if (!getIsWorkingForLive()) {
            return;
        }
        StreamGroup currentStream = getSelectedStream().getLiveStream();
        if(currentStream != group){
            return;
        }
        if (group.getPreviewStatus() != -3) {
            return;
        }

        boolean isSoundOn = isSoundOn();
        if(!isSoundOn) return;

        // Same routing as the mixed talk audio, applied to the selected live stream only.
        if(channel != null && 2 == channel.getTalkStateFromSDK()){
            if (!isTalkSpeakerOpen) {
                audioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                audioData.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }else{
            audioData.setStreamType(AudioManager.STREAM_MUSIC);
        }

        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    private void onPlaybackAudioDataChange(PlaybackStreamGroup group, BCAudioData audioData) {
        if (!getIsWorkingForPlayback()) {
            return;
        }

        boolean isSoundOn = isSoundOn();
        if(!isSoundOn) return;

        // Only the selected stream's playback audio is played. Other cells stay silent.
        if (group != getSelectedStream().getPlaybackStream()) {
            return;
        }

        audioData.setStreamType(AudioManager.STREAM_MUSIC);
        BCAudioPlayer.getPlayer().pushAudioData(audioData);
    }

    private void onPreviewFrameDataChange(LiveStreamGroup group, YUVFrameData data) {
        if (!getIsWorkingForLive()) {
            return;
        }

        // Live frames are drawn only in preview status -3 or -8. Audio below requires -3 alone.
        if (group.getPreviewStatus() != -3 && group.getPreviewStatus() != -8) {
            return;
        }

        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        // The frame itself is not passed. The cell redraws from its own data, with an empty
        // completion callback.
        mPlayerController.updateCellImageData(index, () -> {
        });
    }

    private void onPlaybackFrameDataChange(PlaybackStreamGroup group, YUVFrameData data) {
        if (!getIsWorkingForPlayback()) {
            return;
        }


        if (!getCurrentPlaybackStreamList().contains(group)) {
            return;
        }

        if (null == group.getChannel()) {
            Utility.showErrorTag();
            return;
        }

        int index = getIndexOfStream(group);
        if(-1 == index){
            return;
        }

        // Frames are drawn only while the playback status is 6, 7 or 12.
        if (6 != group.getPlaybackStatus()
                && 7 != group.getPlaybackStatus()
                && 12 != group.getPlaybackStatus()) {
            return;
        }

        // Decoded playback frames also prove the key matched, so the mismatch state is cleared
        // here as well.
        RemoteFileInfo file = getPlaybackController().getCurrentShowingFile();
        if (file != null && file.getIsEncrypted()) {
            if (!file.getEncryptState().isKeyMatchOrNoKey()) {
                file.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
            }
        }

        boolean isBatteryDevice = group.getDevice() != null && group.getDevice().isBatteryDevice()
                                    || group.getChannel() != null && group.getChannel().isBatteryCamera();
        // Battery devices skip frames whose pts is less than 500 past the first pts. For example,
        // with a first pts of 1000, a frame at 1400 is skipped and one at 1500 is drawn.
        if (isBatteryDevice && data != null && data.getPts() - data.getFirstPts() < 500) {
            return;
        }

        mPlaybackController.onPlaybackVideoDataChanged(group);
        mPlayerController.updateCellImageData(index, () -> {});
    }

    private void onRecordStatusChange(StreamGroup<?> group) {

        // && binds tighter than ||, so each mode accepts only its own group type.
        if (getIsWorkingForLive() && group instanceof LiveStreamGroup
                || getIsWorkingForPlayback() && group instanceof PlaybackStreamGroup) {
            int index = getIndexOfStream(group);
            if(-1 == index){
                return;
            }
            mPlayerController.updateCellRecordStatus(index);
            mPlayerBar.updateRecordButtonState();
            mLandscapeController.updateRecordButtonState();
        }
    }

    private void onLandscapeBackClick() {
        if (getActivity() == null) {
            return;
        }

        boolean isLandscape = Utility.getIsLandscape();
        if (isLandscape) {
            // An exception here is printed and swallowed. The top panel is then not shown.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                mPlayerBar.setTopPanelMomentaryVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Change screen orientation for a moment; the user orientation is
     * requested again after 5s.
     *
     * @param requestedOrientation Orientation requested by change, screen rotation.
     */
    private void setRequestedOrientation(int requestedOrientation) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Removing the pending revert first means repeated requests restart the 5 s window, and
        // only the latest one reverts.
        mUIHandler.removeCallbacks(mOrientationRequest);
        activity.setRequestedOrientation(requestedOrientation);
        mUIHandler.postDelayed(mOrientationRequest, 5000);
    }

    private final Runnable mOrientationRequest = () -> {
        // While the fragment is hidden, the revert is skipped and is not scheduled again.
        if (isHidden()) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity) {
            Utility.showErrorTag();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    };
}
