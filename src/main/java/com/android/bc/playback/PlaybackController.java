/*
 * Coordinates remote playback for the channels a player shows. It reacts to lifecycle, channel,
 * device and button events, searches recorded files through PlaybackSearchHelper, and drives
 * playback through one of two play helpers chosen per device. A search starts in
 * playbackFilesSearch and reports back through mFileSearchDelegate, which updates the refresh
 * state, pushes the file list to the UI, and may seek to a file and start playing. The current
 * time, picked date, record mode, speed, seek type and refresh mode are shared state: the search
 * callback, the play helpers (which get this object as status provider) and the UI all read it. UI
 * listeners register through the add/remove methods and are notified by the inner dispatcher,
 * which also writes mRefreshMode and clears mSeekType. A push time stored in the fragment
 * arguments under THE_TIME_TO_SEEK overrides the normal seek once and is then cleared.
 */
package com.android.bc.playback;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.SoundPlayManager;
import com.android.bc.playback.models.SeekType;
import com.android.bc.player.IPlaybackController;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerChannelsController;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.util.CaptureSaveUtils;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlaybackController implements IPlayerChannelsController, IPlaybackStatusProvider, IPlaybackController {
    private static final String TAG = "PlaybackController";
    private final IPlayerChannelProvider mChannelProvider;
    private final IPlayerStateProvider mPlayerStateProvider;
    /**
     * Playback position. setCurrentTime stores the caller's Calendar instance itself, so later
     * changes to that object also move the position.
     */
    private Calendar mCurrentTime = Calendar.getInstance();
    /**
     * Day whose files are searched. setPickedDateToPushFileTime can change its year, month and day
     * in place, and setPickedDate replaces it with the caller's instance.
     */
    private Calendar mPickedDate;
    private final PlaybackSearchHelper mSearchHelper;
    private final PlaybackPlayHelper mPlayHelper;
    private final PlaybackPlayHelperV2 mPlayHelperV2;
    private final UIDelegateDispatcher mUIDelegate = new UIDelegateDispatcher();
    /**
     * True only after updatePlaybackMode finds a device that supports playback, has ability data
     * and has an HDD state other than 1 or 2. It gates the automatic searches on channel change
     * and stream change.
     */
    private boolean mIsPlaybackInNormalMode;
    /**
     * Motion and animal type filters are kept per device, channel and playback stream type, so
     * each stream keeps its own choice. Entries start at Long.MAX_VALUE.
     */
    private final Map<String, SelectedTypeModel> mMotionTypeMap = new HashMap<>();
    private final Map<String, SelectedTypeModel> mAnimalTypeMap = new HashMap<>();
    /**
     * Last state published through the dispatcher's onRefreshStatusChange, or set directly by
     * setFileSearchMode.
     */
    private REFRESH_MODE mRefreshMode = REFRESH_MODE.DEFAULT;
    private float mPlaybackSpeed = 1F;
    /**
     * Where to land after the next successful search. playbackFilesSearch sets it. It is reset to
     * None when a non-null file is announced through the dispatcher, or when a push time was used
     * instead.
     */
    private SeekType mSeekType = SeekType.None.INSTANCE;
    /**
     * Whether files come from the device or from the channel's own record. getRemoteChn,
     * getPlaybackHddState and the search all branch on isPlaySdRecord.
     */
    private PlaybackStreamGroup.RecordMode mPickedMode = PlaybackStreamGroup.RecordMode.Device;
    /**
     * Created in setListener during construction. It is subscribed in onPlayBackShow and
     * unsubscribed in onPlaybackDestroy.
     */
    private ICallbackDelegate mDeviceStateCallbackDelegate;
    /**
     * Whether the search callback should start playing after seeking. seekToCurrentFile clears it
     * once it acts on it.
     */
    private boolean mPlayAfterSearch;
    /**
     * Receives search results. Both callbacks report through mUIDelegate, which stores the new
     * refresh mode in mRefreshMode before notifying listeners.
     */
    PlaybackSearchHelper.Delegate mFileSearchDelegate = new PlaybackSearchHelper.Delegate() {

        @Override
        public void onSearchFailed(PlaybackSearchHelper.SearchError errorCode) {
            // An uninitialized error is checked first. Otherwise an HDD error is reported when the
            // helper says so, or when the HDD state is 1, even for other error codes.
            if (errorCode == PlaybackSearchHelper.SearchError.Uninitialized) {
                mUIDelegate.onRefreshStatusChange(REFRESH_MODE.UNINITIALIZED);
            } else if (errorCode == PlaybackSearchHelper.SearchError.HddError ||
                    getPlaybackHddState() == 1) {
                mUIDelegate.onRefreshStatusChange(REFRESH_MODE.HDD_ERROR);
            } else {
                // REFRESH_FAILED is reported only while the state is still REFRESHING, as
                // playbackFilesSearch leaves it. A failure arriving after another state was set
                // leaves that state alone.
                if (REFRESH_MODE.REFRESHING == mRefreshMode) {
                    mUIDelegate.onRefreshStatusChange(REFRESH_MODE.REFRESH_FAILED);
                }
            }
        }

        @Override
        public void onSearchSuccess() {
            // A pending push time takes priority: it sets the time and starts playing. The stored
            // seek type is then dropped so it cannot move the position again.
            boolean setTimeFromPush = seekAndPlayIfNeed();
            if (setTimeFromPush) {
                mSeekType = SeekType.None.INSTANCE;
            }
            // With no files, the UI still receives the empty list after NO_FILE. Seeking is
            // skipped because there is nothing to select.
            if (getAllFileList().size() == 0) {
                mUIDelegate.onRefreshStatusChange(REFRESH_MODE.NO_FILE);
                updateFileList();
            } else {
                mUIDelegate.onRefreshStatusChange(REFRESH_MODE.REFRESH_SUCCEED);
                updateFileList();
                // Seek, and possibly autoplay, only when the push time did not already position
                // playback.
                if (!setTimeFromPush) {
                    seekToCurrentFile(mSeekType, mPlayAfterSearch);
                }
            }
        }
    };

    /**
     * The play helpers get a method reference rather than a list, so each call reads the
     * provider's current streams. Both share the one search helper and use this controller as
     * their status provider.
     */
    public PlaybackController(IPlayerChannelProvider channelProvider, IPlayerStateProvider stateProvider) {
        mChannelProvider = channelProvider;
        mPlayerStateProvider = stateProvider;
        mSearchHelper = new PlaybackSearchHelper(null);
        mPlayHelper = new PlaybackPlayHelper(mChannelProvider::getCurrentStream, mSearchHelper,
                this);
        mPlayHelperV2 = new PlaybackPlayHelperV2(mChannelProvider::getCurrentStream, mSearchHelper, this);
        // Runs after the field initializers, so mUIDelegate already exists when setPickedDate
        // notifies it. setListener must run here so the delegate exists before onPlayBackShow
        // subscribes it.
        initData();
        setListener();
    }

    /**
     * Chooses V2 only when a provider and a current device exist and the device reports V2 support
     * for getRemoteChn(); every other case uses the first helper. The choice is made on each call,
     * so the helper used can differ from one call to the next when the device, its abilities or
     * the record mode change.
     */
    private IPlaybackPlayHelper getCurrentPlayHelper() {
        if (mChannelProvider == null) {
            return mPlayHelper;
        }

        if (mChannelProvider.getCurrentDevice() == null) {
            return mPlayHelper;
        }

        if (getIsSupportPlaybackV2()) {
            return mPlayHelperV2;
        } else {
            return mPlayHelper;
        }
    }

    /**
     * Returns the channel id only when the device supports replaying IPC records and the picked
     * mode plays the SD record; otherwise it returns -1. The capability getters below pass this
     * value to the device, so in device mode they always ask with -1.
     */
    private int getRemoteChn() {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel != null && channel.getDevice().getIsSupportReplayIpc()) {
            if (mPickedMode != null && mPickedMode.isPlaySdRecord()) {
                return channel.getChannelId();
            }
        }
        return -1;
    }

    /**
     * Each capability query is false without a current device. Otherwise it asks the device about
     * the channel chosen by getRemoteChn.
     */
    @Override
    public boolean getIsSupportPlaybackCover() {
        Device device = mChannelProvider.getCurrentDevice();
        return device != null && device.getIsSupportPlaybackCover(getRemoteChn());
    }

    @Override
    public boolean getIsSupportReplaySpeedUp() {
        Device device = mChannelProvider.getCurrentDevice();
        return device != null && device.getIsSupportReplaySpeedUp(getRemoteChn());
    }

    @Override
    public boolean getIsSupportPlaybackV2() {
        Device device = mChannelProvider.getCurrentDevice();
        return device != null && device.getIsSupportPlaybackV2(getRemoteChn());
    }

    @Override
    public boolean getIsSupportReplayExternStream() {
        Device device = mChannelProvider.getCurrentDevice();
        return device != null && device.getIsSupportReplayExternStream(getRemoteChn());
    }

    @Override
    public boolean getIsSupportReplayMobileStream() {
        Device device = mChannelProvider.getCurrentDevice();
        return device != null && device.getIsSupportReplayMobileStream(getRemoteChn());
    }

    @Override
    public void onPlayBackHide() {
        getCurrentPlayHelper().stop();
    }

    @Override
    public void onPlaybackCreated() {
        // Each new playback page starts in device mode with both type filters at Long.MAX_VALUE.
        // The type setter refreshes the list only when the stored filters for the selected stream
        // differ.
        mPickedMode = PlaybackStreamGroup.RecordMode.Device;
        setCurrentSelectedTypesWithAnimalType(Long.MAX_VALUE, Long.MAX_VALUE);
        updatePlaybackMode();
    }

    @Override
    public void onPlayBackShow() {
        // When a push time is waiting and playback is in normal mode, every file delegate is told
        // there is no selected file.
        if (mIsPlaybackInNormalMode && isHasPushFileNeededToPlay()) {
            updateSelectedFile(null);
        }
        CmdSubscriptionCenter.subscribe(9001, mDeviceStateCallbackDelegate);
    }

    @Override
    public void onDeviceCameraStateChanged(Device device) {
        //do nothing
    }

    @Override
    public void onSelectedChannelChanged(ChannelStreamOwner oldChannelStreamOwner, ChannelStreamOwner newChannelStreamOwner) {
        // Playback is stopped before the switch. A null new owner leaves playback stopped and
        // updates nothing else.
        getCurrentPlayHelper().stop();
        if (newChannelStreamOwner != null) {
            onCurrentChannelUpdated(newChannelStreamOwner);
        }
    }

    @Override
    public void onVisibleChannelsChanged() {
        stopPlayback();
    }

    @Override
    public void onManualAlarmClick() {
// do nothing
    }

    @Override
    public void onDeviceAbilityChanged(Device device) {
        // Ability changes for other devices are ignored. Only the current device can change
        // mIsPlaybackInNormalMode here.
        Device currentDevice = mChannelProvider.getCurrentDevice();
        if (currentDevice != null && currentDevice.equals(device)) {
            updatePlaybackMode();
        }
    }

    @Override
    public void onDeviceLoginStateChanged(Device device) {
        mUIDelegate.onDeviceLoginStateChanged();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE bcNetType) {
// do nothing
    }

    @Override
    public void onDestroy() {
// do nothing
    }

    @Override
    public void onSoundStateChanged(boolean isSoundOn) {
        // Mute is the inverse of the sound flag and is applied to every current stream.
        for (ChannelStreamOwner channelStreamOwner : mChannelProvider.getCurrentStream()) {
            channelStreamOwner.setPlaybackMute(!isSoundOn);
        }
    }

    @Override
    public void onBtnPlayClicked() {
        // Ignored while a file search is running.
        if (this.mSearchHelper != null && this.mSearchHelper.isSearching()) {
            BCLog.e(TAG, "onBtnPlayClicked: is searching, not play.");
            return;
        }

        Channel currentChannel = mChannelProvider.getCurrentChannel();
        // Nothing happens when the current channel's camera login state is 3.
        if (currentChannel != null && currentChannel.getCameraLoginState() == 3) {
            return;
        }

        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        int currentSelectedFileIndex = getCurrentSelectedFileIndex();
        PlaybackStreamGroup.EncryptInfo encryptInfo = null;
        // Looks for a password prompt. It first checks for any stream at playback status 10 that
        // carries encrypt info, then checks whether the selected file's key did not match. The
        // dialog opens only when a prompt, a file name and a selected index exist. In that case
        // the button does nothing else.
        for (ChannelStreamOwner info : streamOwnerList) {
            if (info == null) {
                continue;
            }
            PlaybackStreamGroup playbackStream = info.getPlaybackStream();
            PlaybackStreamGroup.EncryptInfo streamEncryptInfo = playbackStream.getEncryptInfo();
            // the first stream waiting for a password decides the decrypt dialog
            if (playbackStream.getPlaybackStatus() == 10 && streamEncryptInfo != null) {
                encryptInfo = streamEncryptInfo;
                break;
            }
        }
        String prompt = null, fileName = null;
        if (encryptInfo != null) {
            prompt = encryptInfo.getPrompt();
            fileName = encryptInfo.getFileName();
        }
        if (prompt == null) {
            RemoteFileInfo currentFile = getCurrentSelectedFile();
            if (currentFile != null && currentFile.getEncryptState() == RemoteFileEncryptState.KeyNotMatch && currentSelectedFileIndex != -1) {
                prompt = currentFile.getPrompt();
                fileName = currentFile.getEncryptFileName();
            }
        }
        if (prompt != null && fileName != null && currentSelectedFileIndex != -1) {
            mPlayerStateProvider.getPlayerViewModel().getEncryptPresenter().showDecryptDialog(currentSelectedFileIndex, prompt, fileName);
            return;
        }

        // Classifies every current stream; only streams at status 6 or 12 count as open, and their
        // SDK state sets the flags. isAllStreamStarted stays true only if all are started,
        // isAllStreamStopped only if all are paused, and isAnyStreamStarted if any is open.
        // Example: one paused and one started stream clear both "all" flags and set the "any"
        // flag, so the click stops playback. With an empty list, isAllStreamStarted stays true and
        // pause is called.
        boolean isAllStreamStarted = true;
        boolean isAllStreamStopped = true;
        boolean isAnyStreamStarted = false;
        for (ChannelStreamOwner owner : streamOwnerList) {
            if (owner != null && (6 == owner.getPlaybackStatus() || 12 == owner.getPlaybackStatus())) {
                PLAYBACK_DEF.PLAYBACK_STATE state = owner.getPlaybackStatusSDK();
                switch (state) {
                    case BCSDK_MEDIA_STATE_PAUSED: {
                        isAnyStreamStarted = true;
                        isAllStreamStarted = false;
                        break;
                    }
                    case BCSDK_MEDIA_STATE_STARTED: {
                        isAnyStreamStarted = true;
                        isAllStreamStopped = false;
                        break;
                    }
                    default: {
                        isAnyStreamStarted = true;
                        isAllStreamStarted = false;
                        isAllStreamStopped = false;
                        break;
                    }
                }
            } else {
                isAllStreamStarted = false;
                isAllStreamStopped = false;
            }
        }

        Utility.getIsLandscape();
        // All started pauses, all paused resumes, a mix of open states stops, and none open
        // starts. Pause and stop also log a click event.
        if (isAllStreamStarted) {
            getCurrentPlayHelper().pause();
            BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                    EventListManager.AppEventID.classic_player_playback_pause_click.name(),
                    "01_02_0003",
                    new HashMap<String, String>());
        } else if (isAllStreamStopped) {
            getCurrentPlayHelper().resume();
        } else if (isAnyStreamStarted) {
            getCurrentPlayHelper().stop();
            BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                    EventListManager.AppEventID.classic_player_playback_pause_click.name(),
                    "01_02_0003",
                    new HashMap<String, String>());
        } else {
            getCurrentPlayHelper().start();
        }
    }

    @Override
    public void onBtnCaptureClicked() {
        onCaptureClick();
    }

    @Override
    public void onBtnRecordClicked() {
        onRecordClick();
    }

    @Override
    public void forceStopRecord() {
        stopRecordAction();
    }

    @Override
    public void onReconnectViewClick(int index) {
        // Calls the helper's start, which takes no index, and does so only when the stream at that
        // index belongs to the current list.
        if (this.mSearchHelper != null && this.mSearchHelper.isSearching()) {
            BCLog.e(TAG, "onBtnPlayClicked: is searching, not play.");
            return;
        }

        ChannelStreamOwner currentChannelStreamOwner = mChannelProvider.getStreamWithIndex(index);
        List<ChannelStreamOwner> currentStream = mChannelProvider.getCurrentStream();
        if (!Utility.isEmpty(currentStream) && currentStream.contains(currentChannelStreamOwner)) {
            getCurrentPlayHelper().start();
        }
    }

    @Override
    public void onBtnBalanceClicked() {
    }

    @Override
    public void onBtnFluentClicked() {
        onStreamChanged(StreamGroup.ClarityType.FLUENT);
    }

    @Override
    public void onBtnClearClicked() {
        onStreamChanged(StreamGroup.ClarityType.CLEAR);
    }


    /**
     * Both start at construction time. setPickedDate also sends a null selected file to the
     * delegates, none of which are registered yet.
     */
    private void initData() {
        setCurrentTime(Calendar.getInstance());
        setPickedDate(Calendar.getInstance());
    }

    @Override
    public void setPickedDate(Calendar pickedDate) {
        // Stores the given Calendar and clears the selected file in the UI. It does not start a
        // search.
        BCLog.i(TAG, "setPickedDate " + pickedDate.getTimeInMillis());
        mPickedDate = pickedDate;
        updateSelectedFile(null);
    }

    @Override
    public void onPlaybackDestroy() {
        // Reverses the subscription made in onPlayBackShow, then passes destroy on to the search
        // helper.
        CmdSubscriptionCenter.unsubscribe(mDeviceStateCallbackDelegate);
        mSearchHelper.onPlaybackDestroy();
    }

    @Override
    public int getCurrentFilePlayProgress() {
        // Returns 0 to 100 based on where the current time sits in the selected file. It returns 0
        // with no file, during a search, or on an HDD error. Example: a file from 10:00:00 to
        // 10:10:00 with the time at 10:05:00 gives 300000 / 600000 = 0.5, so 50. Within the last
        // second and past 95% it snaps to 100, so 10:09:59.5 gives 100 rather than 99. Times
        // before the start or after the end clamp to 0 or 100.
        Calendar currentTime = getCurrentTime();
        RemoteFileInfo selectedFile = getCurrentSelectedFile();
        if (selectedFile == null || mSearchHelper != null && mSearchHelper.isSearching() || isHddError()) {
            return 0;
        }

        Calendar startTime = selectedFile.getFileStartTime();
        Calendar endTime = selectedFile.getFileEndTime();
        float progress = (currentTime.getTimeInMillis() - startTime.getTimeInMillis()) / ((endTime.getTimeInMillis() - startTime.getTimeInMillis()) * 1.0F);
        if (endTime.getTimeInMillis() - currentTime.getTimeInMillis() < 1000 && progress > 0.95F) {
            progress = 1F;
        }
        int percentProgress = (int) (progress * 100);
        if (percentProgress < 0) {
            percentProgress = 0;
        }

        if (percentProgress > 100) {
            percentProgress = 100;
        }
        return percentProgress;
    }

    @Override
    public void onSpeedChanged(float speed) {
        // The speed is stored even when no restart happens. If any stream is not open, the method
        // returns without restarting; otherwise playback stops and restarts at the current time
        // rather than at the file start.
        mPlaybackSpeed = speed;
        List<ChannelStreamOwner> currentStreams = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : currentStreams) {
            if (!streamOwner.isPlaybackOpen()) {
                return;
            }
        }
        getCurrentPlayHelper().stop();
        getCurrentPlayHelper().startAtCurrentTime();
    }

    private void setListener() {
        // Only successful notifications whose object is the current channel's device matter. Any
        // state other than open-succeeded or opening stops playback.
        mDeviceStateCallbackDelegate = (obj, result, bundle) -> {
            if (result != 0) {
                return;
            }
            if (!(obj instanceof Device)) {
                return;
            }
            Device device = (Device) obj;
            Channel channel = mChannelProvider.getCurrentChannel();
            if (channel == null) {
                return;
            }
            Device currentDevice = channel.getDevice();
            if (currentDevice == null) {
                return;
            }

            if (!currentDevice.equals(device)) {
                return;
            }
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != deviceState &&
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != deviceState) {
                getCurrentPlayHelper().stop();
            }
        };
    }


    /**
     * The key joins device id, channel id and playback stream type with underscores; for example,
     * device A, channel 2 and type T give A_2_T. Without a selected stream or channel, every call
     * shares one fallback entry. A missing entry is created with Long.MAX_VALUE and stored, so
     * this getter also fills the map.
     */
    private SelectedTypeModel getSelectedTypeModel() {
        ChannelStreamOwner selectedChannelStreamOwner = mChannelProvider.getSelectedStream();
        String key = "";
        if (selectedChannelStreamOwner != null) {
            Channel channel = selectedChannelStreamOwner.getChannel();
            if (channel != null) {
                key = channel.getDevice().getDeviceId() + "_" + channel.getChannelId() + "_" +
                        selectedChannelStreamOwner.getPlaybackStream().getType().toString();
            }
        }
        SelectedTypeModel motionTypeModel;
        if (mMotionTypeMap.containsKey(key)) {
            motionTypeModel = mMotionTypeMap.get(key);
        } else {
            motionTypeModel = new SelectedTypeModel(Long.MAX_VALUE);
            mMotionTypeMap.put(key, motionTypeModel);
        }
        return motionTypeModel;
    }

    /**
     * Same keying and default as getSelectedTypeModel, but uses its own map for animal types.
     */
    private SelectedTypeModel getAnimalTypeModel() {
        ChannelStreamOwner selectedChannelStreamOwner = mChannelProvider.getSelectedStream();
        String key = "";
        if (selectedChannelStreamOwner != null) {
            Channel channel = selectedChannelStreamOwner.getChannel();
            if (channel != null) {
                key = channel.getDevice().getDeviceId() + "_" + channel.getChannelId() + "_" +
                        selectedChannelStreamOwner.getPlaybackStream().getType().toString();
            }
        }
        SelectedTypeModel animalTypeModel;
        if (mAnimalTypeMap.containsKey(key)) {
            animalTypeModel = mAnimalTypeMap.get(key);
        } else {
            animalTypeModel = new SelectedTypeModel(Long.MAX_VALUE);
            mAnimalTypeMap.put(key, animalTypeModel);
        }
        return animalTypeModel;
    }

    public List<RemoteFileInfo> getAlarmFilesBySelectedType() {
        if (mSearchHelper == null) {
            return new ArrayList<>();
        }
        return mSearchHelper.getAlarmFilesOfTypes();
    }

    @Override
    public void addEventUIDelegate(IEventUIDelegate delegate) {
        mUIDelegate.addUIDelegate(delegate);
    }

    @Override
    public void removeUIDelegate(IEventUIDelegate delegate) {
        mUIDelegate.removeUIDelegate(delegate);
    }

    @Override
    public void addFileDelegate(IFilesUIDelegate delegate) {
        mUIDelegate.addFilesDelegate(delegate);
    }

    @Override
    public void removeFileDelegate(IFilesUIDelegate delegate) {
        mUIDelegate.removeFilesTableDelegate(delegate);
    }

    /**
     * Delegates first hear of the change, then normal mode is recomputed for the new device, the
     * stream's mute follows the sound setting, and speed falls back to 1 when the device cannot
     * speed up. Next, a search lands on the last file without autoplay. In the HDD error state the
     * search still runs and the list is pushed as well. A stream without a device shows the error
     * tag and skips everything after the mute.
     */
    private void onCurrentChannelUpdated(ChannelStreamOwner selectedChannelStreamOwner) {
        mUIDelegate.onChannelChange();
        updatePlaybackMode();
        if (selectedChannelStreamOwner != null) {
            selectedChannelStreamOwner.setPlaybackMute(!mPlayerStateProvider.isSoundOn());
            Device selectedDevice = selectedChannelStreamOwner.getDevice();
            if (selectedDevice == null) {
                Utility.showErrorTag();
                return;
            }
            if (!getIsSupportReplaySpeedUp()) {
                onSpeedChanged(1);
            }
            if (mIsPlaybackInNormalMode) {
                playbackFilesSearch(SeekType.Last.INSTANCE, false);
            } else if (isHddError()) {
                playbackFilesSearch(SeekType.Last.INSTANCE, false);
                updateFileList();
            }
        }
    }

    /**
     * Returns 0 without a channel. SD record mode reads the channel's own state; device mode reads
     * the device's state. isHddError and updatePlaybackMode treat the values 1 and 2 as errors.
     */
    public int getPlaybackHddState() {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return 0;
        }

        if (mPickedMode.isPlaySdRecord()) {
            return channel.getPlaybackHddState();
        } else {
            return channel.getDevice().getPlaybackHddState();
        }
    }

    /**
     * False without a current device, whatever the channel reports.
     */
    public boolean isHddError() {
        Device currentDevice = mChannelProvider.getCurrentDevice();
        if (currentDevice == null) {
            return false;
        }
        return 1 == getPlaybackHddState() || 2 == getPlaybackHddState();
    }


    /**
     * Normal mode needs a device that supports playback and has ability data, with an HDD state
     * other than 1 or 2. The file list is pushed to the UI only in that case.
     */
    private void updatePlaybackMode() {
        Device currentDevice = mChannelProvider.getCurrentDevice();
        if (currentDevice == null || !currentDevice.getIsSupportPlayback() || !currentDevice.isHasAbilityData()) {
            mIsPlaybackInNormalMode = false;
        } else if (1 == getPlaybackHddState() ||
                2 == getPlaybackHddState()) {
            mIsPlaybackInNormalMode = false;
        } else {
            mIsPlaybackInNormalMode = true;
            updateFileList();
        }
    }

    /**
     * Forwarded to whichever helper fits the device at this moment.
     */
    public void onPlaybackStatusChanged() {
        getCurrentPlayHelper().onPlaybackStatusChanged();
    }

    @Override
    public boolean acceptElectronicZoomIn() {
        // Zoom is allowed only when the selected stream is at playback status 6.
        ChannelStreamOwner selectedChannelStreamOwner = mChannelProvider.getSelectedStream();
        if (selectedChannelStreamOwner == null) {
            return false;
        }
        return 6 == selectedChannelStreamOwner.getPlaybackStatus();
    }

    @Override
    public boolean acceptChangeScreenMode() {
        return false;
    }


    public void stopPlayback() {
        getCurrentPlayHelper().stop();
    }

    /**
     * True only when every current stream is at status 6 and started in the SDK. An empty list
     * gives true.
     */
    public boolean isCurrentStreamStarted() {
        boolean isAllStreamStarted = true;
        List<ChannelStreamOwner> channelStreamOwners = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner owner : channelStreamOwners) {
            if (6 == owner.getPlaybackStatus()) {
                PLAYBACK_DEF.PLAYBACK_STATE playbackStatus = owner.getPlaybackStatusSDK();
                switch (playbackStatus) {
                    case BCSDK_MEDIA_STATE_STARTED: {
                        break;
                    }
                    default: {
                        isAllStreamStarted = false;
                    }
                }
            } else {
                isAllStreamStarted = false;
            }
        }
        return isAllStreamStarted;
    }

    /**
     * Switches each stream to the type for the chosen clarity and saves it on the channel. The
     * loop returns at the first stream that already uses that type or lacks it, so no search runs
     * and the streams before it keep the new type. Example: with two streams where only the second
     * already uses the clear type, the first switches and no search follows.
     */
    private void onStreamChanged(StreamGroup.ClarityType clarityType) {
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        boolean isData = mPlayerStateProvider.getIsAllPlaybackClose();
        for (ChannelStreamOwner owner : streamOwnerList) {
            PlaybackStreamGroup streamGrp = owner.getPlaybackStream();
            int streamType = streamGrp.getStreamTypeWithClarity(clarityType);
            if (streamType != streamGrp.getSelectedStreamType() && streamGrp.containType(streamType)) {
                streamGrp.selectStream(streamType);
                Channel channel = owner.getChannel();
                if (channel != null) {
                    channel.setPlaybackStreamType(streamGrp.getType(), streamType);
                }
            } else {
                return;
            }
        }

        // After a switch, a new search runs only in normal mode. It autoplays when some playback
        // was open and seeks nowhere. The exception is when the last search did not succeed and a
        // seek was pending; then that seek and its autoplay flag are reused.
        if (!mIsPlaybackInNormalMode) {
            return;
        }
        boolean playAfterSearch = !isData;
        SeekType seekType = SeekType.None.INSTANCE;
        if (mRefreshMode != REFRESH_MODE.REFRESH_SUCCEED && mSeekType != SeekType.None.INSTANCE) {
            seekType = mSeekType;
            playAfterSearch = mPlayAfterSearch;
        }
        playbackFilesSearch(seekType, playAfterSearch);
    }

    /**
     * Recording acts as a toggle across all streams. Nothing happens if any stream is closed or
     * paused. Any recording stream makes the click stop all recordings. Starting is refused at
     * speeds other than 1.
     */
    private void onRecordClick() {
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : streamOwnerList) {
            if (!streamOwner.isPlaybackOpen() || PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == streamOwner.getPlaybackStatusSDK()) {
                return;
            }
        }

        for (ChannelStreamOwner streamOwner : streamOwnerList) {
            if (streamOwner.isPlaybackRecording()) {
                stopRecordAction();
                return;
            }
        }

        if (mPlaybackSpeed != 1) {
            BCToast.showToast(mPlayerStateProvider.getPlayerContext(), R.string.remote_playback_player_can_not_record_tip);
            return;
        }

        startRecordAction();
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.classic_player_playback_video_click.name(),
                "01_02_0003",
                new HashMap<>());

    }

    /**
     * Makes the permission request with code 2 and returns if it is not granted, then requires an
     * SD card and creates the record folder. Streams not at status 6 are skipped. The first stream
     * that fails to start shows a toast and ends the loop, so streams already started keep
     * recording.
     */
    private void startRecordAction() {
        Log.d(TAG, "startRecordAction...");
        if (!PermissionUtil.requestPermission(mPlayerStateProvider.getPlayerActivity(), 2, null)) {
            return;
        }
        if (!GlobalApplication.getInstance().getIsHaveSdCard(mPlayerStateProvider.getPlayerContext())) {
            BCToast.showToast(mPlayerStateProvider.getPlayerContext(), R.string.common_capture_sdcard_unavailable);
            return;
        }
        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAppRecordFolder());
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : streamOwnerList) {
            if (streamOwner.getPlaybackStatus() != 6) {
                Log.e(TAG, "startRecordAction: channel open fail");
                continue;
            }
            if (!streamOwner.startPlaybackRecord()) {
                BCToast.showToast(mPlayerStateProvider.getPlayerContext(), R.string.live_page_record_start_failed);
                break;
            }
        }
    }

    /**
     * Stops only streams that report recording, so it does nothing when none are. The record
     * toggle, forceStopRecord and the end of a seek use it.
     */
    private void stopRecordAction() {
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner owner : streamOwnerList) {
            if (owner.isPlaybackRecording()) {
                owner.stopPlaybackRecord();
            }
        }
    }

    /**
     * Every stream is checked before saving: any stream whose channel has no camera, is not at
     * status 6, or has no frame ends the click silently. Only after that are permission and the SD
     * card checked. The click event is logged even when capture does not happen.
     */
    private void onCaptureClick() {
        Log.d(TAG, "onCaptureClick...");
        Context context = mPlayerStateProvider.getPlayerContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                EventListManager.AppEventID.classic_player_playback_screenshot_click.name(),
                "01_02_0003",
                new HashMap<>());

        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner owner : streamOwnerList) {
            Channel channel = owner.getChannel();
            if(channel != null && !channel.getIsHasCamera()){
                return;
            }
            if (6 != owner.getPlaybackStatus()) {
                return;
            }
            if (owner.getPlaybackFrame() == null) {
                return;
            }
        }
        if (!PermissionUtil.requestPermission(mPlayerStateProvider.getPlayerActivity(), 2, null)) {
            return;
        }
        if (!GlobalApplication.getInstance().getIsHaveSdCard(mPlayerStateProvider.getPlayerContext())) {
            BCToast.showToast(context, R.string.common_capture_failed);
            return;
        }

        // Collects one frame per stream with a channel, keyed by file name. Non-IPC devices add
        // the channel name; for example, device Cam, channel Door at index 1 gives
        // Cam_Door_1_playback_<millis>.jpg, while an IPC device gives Cam_1_playback_<millis>.jpg.
        // The stream index keeps names distinct when several streams are captured in the same
        // millisecond.
        HashMap<String, YUVFrameData> bitmapMap = new HashMap<>();
        for (ChannelStreamOwner owner : streamOwnerList) {
            int streamIndex = streamOwnerList.indexOf(owner);
            Channel channel = owner.getChannel();
            if (channel == null) {
                continue;
            }

            String captureName = "";
            if(!channel.getDevice().getIsIPCDevice()) {
                captureName = channel.getDevice().getDeviceName() + "_" + channel.getChannelName() + "_"
                        + streamIndex + "_playback_" + System.currentTimeMillis() + ".jpg";
            } else {
                captureName = channel.getDevice().getDeviceName() + "_" + streamIndex + "_playback_" + System.currentTimeMillis() + ".jpg";
            }
            bitmapMap.put(captureName, owner.getPlaybackFrame());
        }
        // getViewLifecycleOwner throws when the fragment has no view. The failure is caught, and
        // saveCapture then receives a null scope.
        LifecycleCoroutineScope lifecycleCoroutineScope = null;
        try {
            if (mPlayerStateProvider.getFragment() != null) {
                lifecycleCoroutineScope = LifecycleKt.getCoroutineScope(mPlayerStateProvider.getFragment().getViewLifecycleOwner().getLifecycle());
            }
        } catch (Exception e) {
            BCLog.e(TAG, "onCaptureClick: get lifecycleCoroutineScope failed.");
        }

        // On success, the capture sound plays, each saved path is passed to
        // Utility.notifyFileSysUpdate, and the player receives the list of paths. Out-of-memory
        // and other failures only show a toast.
        CaptureSaveUtils.INSTANCE.saveCapture(lifecycleCoroutineScope, bitmapMap, (captureResult, saveFiles) -> {
            if (captureResult == CaptureSaveUtils.CaptureResult.OOMError) {
                BCToast.showToast(context, context.getResources().getString(R.string.app_out_of_memory_error));
            } else if (captureResult == CaptureSaveUtils.CaptureResult.Success) {
                SoundPlayManager.getInstance().playCaptureSound();
                for (String saveFile : saveFiles) {
                    Utility.notifyFileSysUpdate(mPlayerStateProvider.getPlayerContext(), saveFile);
                }
                mPlayerStateProvider.onCaptureSaved(saveFiles);
            } else {
                BCToast.showToast(context, R.string.common_capture_failed);
            }
            return null;
        });
    }

    /**
     * Order matters. REFRESHING is published first, which onSearchFailed checks before reporting
     * REFRESH_FAILED. The seek type and autoplay flag are stored for mFileSearchDelegate, playback
     * stops, and a push time may move the picked date. Only then does the search start for the
     * current streams and record mode.
     */
    @Override
    public void playbackFilesSearch(SeekType seekType, boolean playAfterSearch) {
        mUIDelegate.onRefreshStatusChange(REFRESH_MODE.REFRESHING);
        mSeekType = seekType;
        mPlayAfterSearch = playAfterSearch;
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        getCurrentPlayHelper().stop();
        setPickedDateToPushFileTime();
        mSearchHelper.searchFile(mPickedDate, mFileSearchDelegate, streamOwnerList, mPickedMode.isPlaySdRecord());
    }

    @Override
    public SeekType getPlayBackSeekType() {
        if (mSeekType == null) {
            mSeekType = SeekType.None.INSTANCE;
        }
        return mSeekType;
    }

    /**
     * Returns false unless the fragment arguments hold a positive THE_TIME_TO_SEEK, and it leaves
     * that argument in place. A missing picked date becomes a copy of the push time. Otherwise
     * only year, month and day are replaced, and only when the day of year differs, so the other
     * fields of the picked date stay as they were.
     */
    private boolean setPickedDateToPushFileTime() {
        Fragment fragment = mPlayerStateProvider.getFragment();
        if (fragment == null) {
            return false;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            return false;
        }
        final long timeToSet = args.getLong("THE_TIME_TO_SEEK", 0);

        if (timeToSet <= 0) {
            return false;
        }

        BCLog.d(TAG, "setPickedDateToPushFileTime, seek push time " + timeToSet);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeToSet);

        if(mPickedDate == null) {
            mPickedDate = (Calendar) calendar.clone();
        }

        // if not now date, change to specific date
        if (mPickedDate.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
            mPickedDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        return true;
    }

    /**
     * The index comes from the stored seek type via getPlayBackSeekType; the parameter only
     * decides whether to seek at all. With None or a negative index, the file at the current time
     * is announced again. Otherwise the file at that index is announced if it differs, and the
     * time jumps to its start through updateCurrentTime. Autoplay consumes mPlayAfterSearch and
     * starts only if a file covers the resulting time.
     */
    private void seekToCurrentFile(SeekType seekType, boolean playAfterSearch) {
        List<RemoteFileInfo> fileInfos = getShowingFileList();
        if (fileInfos == null || fileInfos.isEmpty()) {
            return;
        }
        RemoteFileInfo currentFileInfo = getCurrentShowingFile();
        int index = getPlayBackSeekType().getIndex(fileInfos.size());
        if (seekType == SeekType.None.INSTANCE || index < 0) {
            mUIDelegate.onSelectedFileChanged(currentFileInfo);
        } else {
            RemoteFileInfo newFileInfo = fileInfos.get(index);
            if (newFileInfo != currentFileInfo) {
                mUIDelegate.onSelectedFileChanged(newFileInfo);
            }
            updateCurrentTime(newFileInfo.getFileStartTime());
        }
        if (playAfterSearch) {
            mPlayAfterSearch = false;
            if (getCurrentShowingFile() != null) {
                getCurrentPlayHelper().startAtCurrentTime();
            }
        }
    }

    /**
     * True when the fragment arguments carry a positive THE_TIME_TO_SEEK. It only reads the value
     * and does not clear it.
     */
    private boolean isHasPushFileNeededToPlay() {
        Fragment fragment = mPlayerStateProvider.getFragment();
        if (fragment == null) {
            return false;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            return false;
        }
        final long timeToSet = args.getLong("THE_TIME_TO_SEEK", 0);

        if (timeToSet <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Uses the push time at most once. After the value is read, the argument is set to 0, the
     * current time moves there through updateCurrentTime, and playback starts regardless of any
     * seek type. Returns true only when all of this happened.
     */
    private boolean seekAndPlayIfNeed() {
        if (!isHasPushFileNeededToPlay()) {
            return false;
        }
        Fragment fragment = mPlayerStateProvider.getFragment();
        if (fragment == null) {
            return false;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            return false;
        }
        final long timeToSet = args.getLong("THE_TIME_TO_SEEK", 0);

        // clear the push time so it is only used once
        args.putLong("THE_TIME_TO_SEEK", 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeToSet);

        updateCurrentTime(calendar);
        getCurrentPlayHelper().start();
        return true;
    }

    /**
     * Out-of-range indexes are ignored. The time is set with setCurrentTime, not
     * updateCurrentTime, so no time broadcast or decrypt prompt happens here. Playback stops
     * before the change and starts after it.
     */
    @Override
    public void setSelectedFile(int index) {
        List<RemoteFileInfo> fileInfos = getShowingFileList();
        if (index < 0 || index >= fileInfos.size()) {
            return;
        }

        getCurrentPlayHelper().stop();
        final RemoteFileInfo newFileInfo = fileInfos.get(index);

        updateSelectedFile(newFileInfo);
        setCurrentTime(newFileInfo.getFileStartTime());
        getCurrentPlayHelper().start();
    }

    @Override
    public void onSeekStateChanged(boolean isSeeking, Calendar destTime) {
        if (!isSeeking) {
            stopRecordAction();
        }
        getCurrentPlayHelper().onSeekStateChanged(isSeeking, destTime);
    }

    @Override
    public void onScreenModeWillChange(PLAYER_DEF.SCREEN_MODE currentMode, PLAYER_DEF.SCREEN_MODE destMode) {
        //do nothing
    }

    @Override
    public void onScreenModeDidChanged(PLAYER_DEF.SCREEN_MODE currentMode, PLAYER_DEF.SCREEN_MODE destMode) {
        //do nothing
    }

    /**
     * After a filter change, the list is pushed and the current file announced again without
     * seeking. Playback then stops and the file bar is positioned.
     */
    private void onSelectedFileTypeChange() {
        updateFileList();
        seekToCurrentFile(SeekType.None.INSTANCE, false);

        getCurrentPlayHelper().stop();
        seekToFirstFileType();
    }

    /**
     * With both filters at the default Long.MAX_VALUE, or with a file still selected, the UI only
     * receives the current time again. Otherwise the file bar scrolls to the first file.
     */
    private void seekToFirstFileType() {
        long motionFileType = getCurrentSelectedType();
        long animalFileType = getCurrentSelectedAnimalType();
        if (motionFileType == Long.MAX_VALUE && animalFileType == Long.MAX_VALUE || getCurrentSelectedFile() != null) {
            mUIDelegate.setCurrentTime(getCurrentTime());
        } else {
            mUIDelegate.fileSeekBarScrollToIndex(0);
        }
    }

    public void onOrientationChanged() {
        mUIDelegate.onOrientationChanged();
    }

    public void onPlaybackVideoDataChanged(PlaybackStreamGroup streamGroup) {
        getCurrentPlayHelper().onPlaybackVideoDataChanged(streamGroup);
    }

    /**
     * Null means no selection. A non-null file also clears the pending seek type inside the
     * dispatcher.
     */
    private void updateSelectedFile(RemoteFileInfo remoteFileInfo) {
        mUIDelegate.onSelectedFileChanged(remoteFileInfo);
    }

    /**
     * Each showing file gets the current cover setting first. Then the list, the alarm files for
     * the selected types and the picked date go to every file delegate.
     */
    private void updateFileList() {
        List<RemoteFileInfo> files = getShowingFileList();
        boolean showFileCover = mPlayerStateProvider.getShowPlaybackCover();
        for (RemoteFileInfo fileInfo : files) {
            fileInfo.setShowFileCover(showFileCover);
        }
        List<RemoteFileInfo> alarmFiles = getAlarmFilesBySelectedType();
        mUIDelegate.setFilesInfo(files, alarmFiles, mPickedDate);
    }

    @Override
    public long getCurrentSelectedType() {
        return getSelectedTypeModel().getValue();
    }

    /**
     * The search helper always receives the types. The stored filter and the list refresh change
     * only when the value differs from the one stored for the selected stream.
     */
    @Override
    public void setCurrentSelectedTypes(long types) {
        mSearchHelper.setSelectedTypes(types);

        final long oldTypes = getCurrentSelectedType();
        if (types != oldTypes) {
            getSelectedTypeModel().setValue(types);
            onSelectedFileTypeChange();
        }
    }

    @Override
    public long getCurrentSelectedAnimalType() {
        return getAnimalTypeModel().getValue();
    }

    /**
     * Same as setCurrentSelectedTypes, but a change in either the motion or the animal value
     * stores both and refreshes the list once.
     */
    @Override
    public void setCurrentSelectedTypesWithAnimalType(long motionType, long animalType) {
        mSearchHelper.setSelectedTypes(motionType);
        mSearchHelper.setSelectedAnimalTypes(animalType);

        final long oldMotionType = getCurrentSelectedType();
        final long oldAnimalType = getCurrentSelectedAnimalType();
        if (motionType != oldMotionType || animalType != oldAnimalType) {
            getSelectedTypeModel().setValue(motionType);
            getAnimalTypeModel().setValue(animalType);
            onSelectedFileTypeChange();
        }
    }

    @Override
    public List<RemoteFileInfo> getAllFileList() {
        return mSearchHelper.getCommonFiles();
    }

    @Override
    public List<RemoteFileInfo> getAllAlarmFiles() {
        return mSearchHelper.getAllAlarmFiles();
    }

    @Override
    public List<RemoteFileInfo> getShowingFileList() {
        return mSearchHelper.getShowingFiles();
    }

    /**
     * The file covering the current time in the showing list, found by PlaybackPlayHelper, or null
     * when no file covers it.
     */
    @Override
    public RemoteFileInfo getCurrentShowingFile() {
        return PlaybackPlayHelper.getFileAtTimeInFileList(getCurrentTime(), getShowingFileList());
    }

    /**
     * A file flagged as playback-selected wins; otherwise the result is the file at the current
     * time.
     */
    @Override
    public RemoteFileInfo getCurrentSelectedFile() {
        for (RemoteFileInfo file : getShowingFileList()) {
            if (file.isPlaybackSelected()) {
                return file;
            }
        }
        return getCurrentShowingFile();
    }

    /**
     * Returns the position of the first file with the isSelected flag. Without one, it returns the
     * index of the file at the current time, or -1 when there is none.
     */
    @Override
    public int getCurrentSelectedFileIndex() {
        List<RemoteFileInfo> filesInfo = getShowingFileList();
        for (int i = 0; i < filesInfo.size(); i++) {
            RemoteFileInfo fileInfo = filesInfo.get(i);
            if (fileInfo.isSelected()) {
                return i;
            }
        }
        return filesInfo.indexOf(getCurrentShowingFile());
    }

    /**
     * True when every current stream's channel has finished the search for that stream's type.
     * Streams without a channel are skipped, and an empty list gives true.
     */
    @Override
    public boolean getIsFileSearchFinish() {
        List<ChannelStreamOwner> channelStreamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner channelStreamOwner : channelStreamOwnerList) {
            Channel channel = channelStreamOwner.getChannel();
            if (channel != null && !channel.isSearchFinished(channelStreamOwner.getPlaybackStreamType())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean getIsAlarmSearchFinish() {
        List<ChannelStreamOwner> channelStreamOwnerList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner channelStreamOwner : channelStreamOwnerList) {
            Channel channel = channelStreamOwner.getChannel();
            if (channel != null && !channel.isAlarmSearchFinished(channelStreamOwner.getPlaybackStreamType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Devices without IPC replay support always report device mode, whatever mPickedMode holds.
     */
    @Override
    public PlaybackStreamGroup.RecordMode getPickedRecordMode() {
        Device device = mChannelProvider.getCurrentDevice();
        if (device != null && device.getIsSupportReplayIpc()) {
            return mPickedMode;
        }
        return PlaybackStreamGroup.RecordMode.Device;
    }

    /**
     * Stops playback and resets the speed to 1 before storing the mode. It marks the list
     * REFRESHING and notifies the listeners and the state provider, but starts no search itself.
     */
    @Override
    public void setPickedRecordMode(PlaybackStreamGroup.RecordMode recordMode) {
        getCurrentPlayHelper().stop();
        mPlaybackSpeed = 1F;
        mPickedMode = recordMode;
        mUIDelegate.onRefreshStatusChange(REFRESH_MODE.REFRESHING);
        mUIDelegate.onRecordModeChange(recordMode);
        if (mPlayerStateProvider != null) {
            mPlayerStateProvider.onRecordModeChange(recordMode);
        }
    }

    @Override
    public Calendar getPickedDate() {
        BCLog.d(TAG, "getPickedDate classic playback");
        return mPickedDate;
    }

    @Override
    public Calendar getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Compares the selected file before the change with the file covering the new time after it.
     * If either is null, only the time is broadcast. When they differ and the new file's key does
     * not match, the decrypt dialog opens with its index. The new file is then announced, which
     * also clears the pending seek type.
     */
    @Override
    public void updateCurrentTime(Calendar newTime) {
        RemoteFileInfo fileBeforeTimeChange = getCurrentSelectedFile();
        setCurrentTime(newTime);
        mUIDelegate.setCurrentTime(newTime);

        RemoteFileInfo fileAfterTimeChange = getCurrentShowingFile();
        if (fileBeforeTimeChange == null) {
            BCLog.d(TAG, "updateCurrentTime: fileBeforeTimeChange is null");
            return;
        }
        if (fileAfterTimeChange == null) {
            BCLog.d(TAG, "updateCurrentTime: fileAfterTimeChange is null");
            return;
        }

        if (fileAfterTimeChange != fileBeforeTimeChange) {
            if (fileAfterTimeChange.getEncryptState() == RemoteFileEncryptState.KeyNotMatch) {
                mPlayerStateProvider.getPlayerViewModel().getEncryptPresenter().showDecryptDialog(getShowingFileList().indexOf(fileAfterTimeChange), fileAfterTimeChange.getPrompt(), fileAfterTimeChange.getEncryptFileName());
            }
            BCLog.d(TAG, "updateCurrentTime: file change");
            mUIDelegate.onSelectedFileChanged(fileAfterTimeChange);
        }
    }

    /**
     * Stores the instance without notifying anyone; updateCurrentTime is the variant that also
     * updates the UI.
     */
    @Override
    public void setCurrentTime(Calendar newTime) {
        mCurrentTime = newTime;
    }

    @Override
    public REFRESH_MODE getFileRefreshState() {
        return mRefreshMode;
    }

    /**
     * Reads the same field as getFileRefreshState.
     */
    @Override
    public REFRESH_MODE getFileSearchMode() {
        return mRefreshMode;
    }

    @Override
    public void setFileSearchMode(REFRESH_MODE refreshMode) {
        mRefreshMode = refreshMode;
    }

    @Override
    public float getPlaybackSpeed() {
        return mPlaybackSpeed;
    }

    /**
     * Sound plays only for the selected stream, and only while the shared audio player is playing.
     */
    @Override
    public boolean shouldSoundOnForChannel(ChannelStreamOwner owner) {
        if (!BCAudioPlayer.getPlayer().getIsPlaying()) {
            return false;
        }
        return owner == mChannelProvider.getSelectedStream();
    }

    public void refreshFileAfterDelete() {
        mUIDelegate.refreshFileAfterDelete();
    }

    /**
     * Returns the search helper itself as the file provider, so callers read the same lists this
     * controller uses.
     */
    public IPlaybackFilesProvider getFilesProvider() {
        return mSearchHelper;
    }

    /**
     * DEFAULT is the starting value. The search callback sets UNINITIALIZED, HDD_ERROR,
     * REFRESH_FAILED, NO_FILE or REFRESH_SUCCEED, and a new search or record mode change sets
     * REFRESHING.
     */
    public enum REFRESH_MODE {
        DEFAULT,
        REFRESHING,
        REFRESH_FAILED,
        REFRESH_SUCCEED,
        NO_FILE,
        NEED_REFRESH,
        HDD_ERROR,
        UNINITIALIZED,
    }

    /**
     * Listener for the file list, the current time and the search state. The last three methods
     * have empty defaults, so implementers may leave them out.
     */
    public interface IFilesUIDelegate {
        void onCurrentFileChange(RemoteFileInfo info);

        void onCurrentFileChange(RemoteFileInfo info, boolean openFile);

        void onUpdateCurrentTime(Calendar currentTime, int index);

        void onUpdateFilesInfo(List<RemoteFileInfo> infoList, List<RemoteFileInfo> alarmInfoList, Calendar pickedDate);

        void onFileStateChanged(REFRESH_MODE mode);

        default void fileSeekBarScrollToIndex(int offset) {
        }

        default void refreshFileAfterDelete() {
        }

        default void onDeviceLoginStateChange() {
        }
    }

    /**
     * Listener for channel change, camera unbind and record mode events.
     */
    public interface IEventUIDelegate {
        void onChannelChange();

        void onCameraUnbind();

        void onRecordModeChange(PlaybackStreamGroup.RecordMode recordMode);
    }

    /**
     * Stops playback before telling event listeners that the camera was unbound.
     */
    @Override
    public void onUnbindCamera() {
        getCurrentPlayHelper().stop();
        mUIDelegate.onCameraUnbind();
    }

    /**
     * Fans events out to registered listeners. As an inner class it also writes the controller's
     * mRefreshMode and mSeekType. The HashSets ignore a second registration of the same listener
     * and give no delivery order.
     */
    private class UIDelegateDispatcher implements IEventUIDelegate {
        private final Set<IEventUIDelegate> mUIDelegates = new HashSet<>();
        Set<IFilesUIDelegate> mFilesNotifiers = new HashSet<>();

        /**
         * Recomputes normal mode and resends the current time to file listeners. The
         * setCurrentTime called here is the dispatcher's own broadcast, not the controller's
         * setter.
         */
        private void onOrientationChanged() {
            updatePlaybackMode();
            setCurrentTime(getCurrentTime());
        }

        private void addUIDelegate(IEventUIDelegate delegate) {
            mUIDelegates.add(delegate);
        }

        private void removeUIDelegate(IEventUIDelegate delegate) {
            mUIDelegates.remove(delegate);
        }

        private void addFilesDelegate(IFilesUIDelegate delegate) {
            mFilesNotifiers.add(delegate);
        }

        private void removeFilesTableDelegate(IFilesUIDelegate delegate) {
            mFilesNotifiers.remove(delegate);
        }

        /**
         * Each listener gets the time and the index of the file covering it in the showing list,
         * or -1 when no file covers it.
         */
        void setCurrentTime(Calendar newTime) {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                RemoteFileInfo file = getCurrentShowingFile();
                int offset = file != null ? getShowingFileList().indexOf(file) : -1;
                notifier.onUpdateCurrentTime(newTime, offset);
            }
        }

        void setFilesInfo(List<RemoteFileInfo> infoList, List<RemoteFileInfo> alarmInfolist,
                          Calendar pickedDate) {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.onUpdateFilesInfo(infoList, alarmInfolist, pickedDate);
            }
        }

        /**
         * A non-null file clears the pending seek type before listeners hear of it, so a later
         * search callback does not seek elsewhere.
         */
        void onSelectedFileChanged(RemoteFileInfo info) {
            if (info != null) {
                mSeekType = SeekType.None.INSTANCE;
            }
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.onCurrentFileChange(info);
            }
        }

        void onSelectedFileChanged(RemoteFileInfo info, boolean openFile) {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.onCurrentFileChange(info, openFile);
            }
        }

        void refreshFileAfterDelete() {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.refreshFileAfterDelete();
            }
        }

        void onDeviceLoginStateChanged() {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.onDeviceLoginStateChange();
            }
        }

        @Override
        public void onChannelChange() {
            for (IEventUIDelegate delegate : mUIDelegates) {
                delegate.onChannelChange();
            }
        }

        @Override
        public void onCameraUnbind() {
            for (IEventUIDelegate delegate : mUIDelegates) {
                delegate.onCameraUnbind();
            }
        }

        /**
         * Stores the mode before notifying, so listeners that call getFileRefreshState see the new
         * value.
         */
        public void onRefreshStatusChange(REFRESH_MODE mode) {
            mRefreshMode = mode;
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.onFileStateChanged(mode);
            }
        }

        @Override
        public void onRecordModeChange(PlaybackStreamGroup.RecordMode recordMode) {
            for (IEventUIDelegate delegate : mUIDelegates) {
                delegate.onRecordModeChange(recordMode);
            }
        }

        public void fileSeekBarScrollToIndex(int offset) {
            for (IFilesUIDelegate notifier : mFilesNotifiers) {
                notifier.fileSeekBarScrollToIndex(offset);
            }
        }
    }

}
