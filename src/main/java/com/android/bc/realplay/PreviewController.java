/*
 * Runs live preview for a grid of channel streams. It turns player events (layout and selection
 * changes, network and device-login changes, button clicks) into start, stop, stream-type and mute
 * calls on PreviewCenter. A stream is started only when its list index falls on the current page,
 * meaning from pageIndex × cellsPerPage up to the next page's start; the rest are stopped. PTZ,
 * talk and clip sub-controllers are built with the same two providers, and onLiveModeChanged picks
 * one of them to receive forwarded network, device and unbind events. A Handler delays and
 * debounces the visible-channel restart and queues the network-triggered start and stop, which
 * onDestroy clears. Mute is set on each device's thread so that, with sound on, only the selected
 * stream plays audio.
 */
package com.android.bc.realplay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.SoundPlayManager;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerChannelsController;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.PLAYER_MODE;
import com.android.bc.util.CaptureSaveUtils;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Player-side implementation of IPlayerChannelsController for live mode; the player calls these
 * hooks, and the public start and close methods can also be called directly.
 */
public class PreviewController implements IPlayerChannelsController
{
    //region *** fields ***
    private static final String TAG = "PreviewController";

    /**
     * Source of the full stream list, the current page's streams and channels, and the selected
     * stream; every start, stop and mute decision reads from it.
     */
    private final IPlayerChannelProvider mChannelProvider;
    /**
     * Supplies screen mode, page index, cells per page, sound state and the working-for flags, and
     * also takes requests such as gotoLive and setScreenMode.
     */
    private IPlayerStateProvider mPlayerStateProvider;

    private final PTZController mPTZController;
    private final TalkController mTalkController;
    private final ClipController mClipController;
    /**
     * The sub-controller that receives forwarded events; it is null in MAIN mode, so each
     * forwarding site checks for null first.
     */
    private IPreviewChannelController mCurrentChannelController;

    /**
     * Assigned in init; it runs the debounced restart and the network-triggered start and close on
     * the thread it was created on.
     */
    private Handler mUIHandler;

    /**
     * Debounced body of onVisibleChannelsChanged; it does nothing while the player is in playback,
     * otherwise it starts the visible page and stops every other stream.
     */
    private final Runnable mVisibleChannelsChangedRunnable = () -> {
        Log.d(TAG, "(onVisibleChannelsChanged) --- ");
        if (mPlayerStateProvider.getIsWorkingForPlayback())
        {
            return;
        }

        handleAllChannels(true);
    };
    //endregion

    //region *** constructor ***
    public PreviewController(IPlayerChannelProvider channelProvider, IPlayerStateProvider playerStateProvider)
    {
        mChannelProvider = channelProvider;
        mPlayerStateProvider = playerStateProvider;

        // All three sub-controllers share the same providers, so they see the same selection and
        // state as this class.
        mPTZController = new PTZController(channelProvider, playerStateProvider);
        mTalkController = new TalkController(channelProvider, playerStateProvider);
        mClipController = new ClipController(channelProvider, playerStateProvider);

        init();
    }

    private void init()
    {
        // Handler() binds to the Looper of the constructing thread, so this object must be built
        // on a thread that has one (normally the main thread), or construction throws.
        mUIHandler = new Handler();
    }
    //endregion

    //region *** region IPlayerChannelsController ***
    @Override
    public boolean acceptChangeScreenMode()
    {
        // Screen-mode changes are never refused in live preview.
        return true;
    }

    /**
     * Leaves the sub-controller unchanged when the mode does not change, which avoids forcing the
     * screen mode again; TALK, PTZ and CLIP each need a single cell, so they switch to
     * SCREEN_MODE.ONE.
     */
    public void onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE oldMode, PLAYER_MODE.LIVE_SUB_MODE newMode)
    {
        if (oldMode == newMode)
        {
            return;
        }

        switch (newMode)
        {
            case MAIN:
                // In MAIN mode no sub-controller is current, so forwarded events stop here.
                mCurrentChannelController = null;
                break;
            case TALK:
                mCurrentChannelController = mTalkController;
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
                break;
            case PTZ:
                mCurrentChannelController = mPTZController;
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
                break;
            case CLIP:
                mCurrentChannelController = mClipController;
                mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
                break;
            default:
                break;
        }
    }

    /**
     * Runs before the layout leaves single-cell mode: it closes any active talk and returns to
     * live, unless a quick reply is in progress, in which case it only logs. Other transitions are
     * ignored.
     */
    @Override
    public void onScreenModeWillChange(PLAYER_DEF.SCREEN_MODE oldScreenMode, PLAYER_DEF.SCREEN_MODE currentScreenMode)
    {
        if (PLAYER_DEF.SCREEN_MODE.ONE == oldScreenMode && PLAYER_DEF.SCREEN_MODE.ONE != currentScreenMode)
        {
            if (mPlayerStateProvider.getIsWorkingForTalk())
            {
                mTalkController.closeTalk();
            }

            if (mPlayerStateProvider.getIsWorkingForQuickReply())
            {
                Log.d(TAG, "onScreenModeWillChange: quick reply");
            }
            else
            {
                mPlayerStateProvider.gotoLive();
            }
        }
    }

    @Override
    public void onScreenModeDidChanged(PLAYER_DEF.SCREEN_MODE oldScreenMode, PLAYER_DEF.SCREEN_MODE currentScreenMode)
    {
        // After leaving single-cell mode, every stream on the page drops to FLUENT. It passes
        // false so the per-channel type saved for single view is not overwritten by the grid's
        // choice.
        if (PLAYER_DEF.SCREEN_MODE.ONE == oldScreenMode && PLAYER_DEF.SCREEN_MODE.ONE != currentScreenMode)
        {
            streamChangeAction(StreamGroup.ClarityType.FLUENT, false);
        }
    }

    /**
     * Refreshes cloud data for the newly selected device, ends a clip on the old stream, moves the
     * talk state observer, returns to live and re-applies mute so only the new selection can be
     * heard.
     */
    @Override
    public void onSelectedChannelChanged(ChannelStreamOwner oldStream, ChannelStreamOwner currentStream)
    {
        if (null != currentStream && null != currentStream.getDevice() && currentStream.getDevice().needGetCloudLatestRom())
        {
            currentStream.getDevice().getLatestCloudRom();
        }

        // The cloud service feature is fetched only when the app shows cloud features and the
        // device reports it needs them.
        if (null != currentStream && null != currentStream.getDevice() && GlobalApplication.getInstance().showCloud() && currentStream.getDevice().needGetCloudServiceFeature())
        {
            currentStream.getDevice().getDeviceCloudServiceFeature();
        }

        // A clip in progress belongs to the previous selection, so its crop is stopped on the old
        // stream's live stream.
        if (mPlayerStateProvider.getIsWorkingForClip() && null != oldStream)
        {
            mClipController.stopCropAction(oldStream.getLiveStream());
        }

        // Talk is closed on the new channel and the observer is added before the old channel is
        // handled. When old and new are the same channel, the observer just added is kept, because
        // removal runs only when the channels differ.
        if(null != currentStream)
        {
            mTalkController.closeTalkForChannel(currentStream.getChannel());
            mTalkController.addTalkStateObserverWithChannel(currentStream.getChannel());
        }

        if (null != oldStream)
        {
            mTalkController.closeTalkForChannel(oldStream.getChannel());
            if (null != currentStream && oldStream.getChannel() != currentStream.getChannel())
            {
                mTalkController.removeTalkStateObserveWithChannel(oldStream.getChannel());
            }
        }

        // Any talk, PTZ or clip sub-mode is left whenever the selection changes.
        mPlayerStateProvider.gotoLive();

        // Only the selected stream follows the sound switch, and all others are muted. Example:
        // with 4 streams, sound on and the third selected, only that one gets setLiveMute(false).
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        for (ChannelStreamOwner channelStreamOwner : streamList)
        {
            if (channelStreamOwner == currentStream)
            {
                channelStreamOwner.setLiveMute(!mPlayerStateProvider.isSoundOn());
            }
            else
            {
                channelStreamOwner.setLiveMute(true);
            }
        }
    }

    /**
     * Each call cancels the pending restart and schedules it 200 ms later, so a burst of calls
     * (for example while paging) results in one handleAllChannels run.
     */
    @Override
    public void onVisibleChannelsChanged()
    {
        mUIHandler.removeCallbacks(mVisibleChannelsChangedRunnable);
        mUIHandler.postDelayed(mVisibleChannelsChangedRunnable, 200);
    }

    /**
     * Maps the network type to an action queued on the UI handler: NONE closes everything, while
     * WIFI and 3G4G start the current page. The sub-controller is told synchronously, before the
     * queued action runs.
     */
    @Override
    public void onNetworkChanged(BC_NET_TYPE type)
    {
        switch (type)
        {
            case BCSDK_NET_TYPE_NONE:
                mUIHandler.post(() -> {
                    Log.d(TAG, "(run) --- closeAllChannels in NetworkObserver");
                    closeAllChannels();
                });
                break;
            case BCSDK_NET_TYPE_WIFI:
                mUIHandler.post(() -> {
                    Log.d(TAG, "(run) --- startAllChannels in NetworkObserver");
                    startAllChannels();
                });
                break;
            case BCSDK_NET_TYPE_3G4G:
                mUIHandler.post(this::startAllChannels);
                break;
            default:
                Log.e(TAG, "(onNetworkChanged) --- error network type get ...");
                break;
        }

        if (null != mCurrentChannelController)
        {
            mCurrentChannelController.onNetworkChanged(type);
        }
    }

    /**
     * Starts or closes this device's streams when its login state settles; any state other than
     * open-succeeded or closing only forwards the event.
     */
    @Override
    public void onDeviceLoginStateChanged(Device device)
    {
        if (null == device)
        {
            return;
        }

        // Both membership checks run before the state branch: opening uses the current-page test,
        // closing uses the whole-list test.
        boolean isDeviceInCurrentPage = getIsDeviceInCurrentPage(device);
        boolean isDeviceInPreview = getIsDeviceInPreview(device);
        BC_DEVICE_STATE_E state = device.getDeviceState();

        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        // After a successful open, streams restart automatically only on WiFi and only when the
        // device has a cell on the current page; on mobile data the user has to start them.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state)
        {
            if (isDeviceInCurrentPage)
            {
                BC_NET_TYPE current = Utility.getNetworkType();

                if (BC_NET_TYPE.BCSDK_NET_TYPE_WIFI == current)
                {
                    startChannelsOfDevices(deviceList);
                }
            }
        }
        else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == state)
        {
            // Closing releases every stream of the device in the list, on any page, so streams on
            // other pages are also stopped.
            if (isDeviceInPreview)
            {
                closeChannelsOfDevices(deviceList);
            }
        }

        // The sub-controller is notified for every login state, including ones this class ignores.
        if (null != mCurrentChannelController)
        {
            mCurrentChannelController.onDeviceLoginStateChanged(device);
        }
    }

    /**
     * Camera state changes cause no action in live preview.
     */
    @Override
    public void onDeviceCameraStateChanged(Device device) {

    }

    @Override
    public void onDeviceAbilityChanged(Device device)
    {
        if (null != mCurrentChannelController)
        {
            mCurrentChannelController.onDeviceAbilityChanged(device);
        }
    }

    @Override
    public void onUnbindCamera()
    {
        if (null != mCurrentChannelController)
        {
            mCurrentChannelController.onCameraUnbind();
        }
    }

    /**
     * Removes every pending task, including the debounced restart and queued network actions, so
     * none of them runs on a destroyed controller; then destroys each sub-controller.
     */
    @Override
    public void onDestroy()
    {
        mUIHandler.removeCallbacksAndMessages(null);
        mClipController.onDestroy();
        mTalkController.onDestroy();
        mPTZController.onDestroy();
    }

    /**
     * Applies the same mute rule as a selection change: the selected stream follows isOn and every
     * other stream is muted.
     */
    @Override
    public void onSoundStateChanged(boolean isOn)
    {
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        ChannelStreamOwner selectedStream = mChannelProvider.getSelectedStream();
        for (ChannelStreamOwner channelStreamOwner : streamList)
        {
            if (selectedStream.equals(channelStreamOwner))
            {
                channelStreamOwner.setLiveMute(!isOn);
            }
            else
            {
                channelStreamOwner.setLiveMute(true);
            }
        }
    }

    /**
     * Acts as a play/pause toggle. When no stream on the current page is in status -2, -8 or -3,
     * the page is started; otherwise everything is closed and a pause click event is logged.
     */
    @Override
    public void onBtnPlayClicked()
    {
        if (getIsAllClose())
        {
            startAllChannels();
        }
        else
        {
            closeAllChannels();
            BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_pause_click.name(), "01_02_0001", new HashMap<>());
        }
    }

    /**
     * Takes a snapshot of every stream on the current page. It checks the context, cameras, stream
     * status and frames, write permission and the SD card, then builds one file name per stream
     * and hands the frames to CaptureSaveUtils for saving.
     */
    @Override
    public void onBtnCaptureClicked()
    {
        Context context = mPlayerStateProvider.getPlayerContext();
        if (null == context)
        {
            BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - error context !!!");
            return;
        }

        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_screenshot_click.name(), "01_02_0001", new HashMap<>());

        List<Channel> channels = mChannelProvider.getCurrentChannels();
        List<ChannelStreamOwner> streams = mChannelProvider.getCurrentStream();

        // A single channel without a camera cancels the capture for the whole page.
        for (Channel channel : channels)
        {
            if (!channel.getIsHasCamera())
            {
                BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - channel have no camera");
                return;
            }
        }

        // Every current stream must be in status -3 and have a preview frame; otherwise the
        // capture stops silently with no toast.
        for (ChannelStreamOwner stream :
                streams)
        {
            if (-3 != stream.getPreviewStatus())
            {
                return;
            }

            if (null == stream.getPreviewFrame())
            {
                return;
            }
        }

        // Permission request code 2 is passed with a null callback; a false return ends the
        // capture here.
        boolean writePermiUsed = PermissionUtil.requestPermission(mPlayerStateProvider.getPlayerActivity(), 2, null);
        if (!writePermiUsed)
        {
            BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - no write permission");
            return;
        }

        if (writePermiUsed && !GlobalApplication.getInstance().getIsHaveSdCard(mPlayerStateProvider.getPlayerContext()))
        {
            BCToast.showToast(context, R.string.common_capture_failed);
            return;
        }

        // Names are unique per stream because they include the stream's position in the current
        // list. Example: device "Cam:1/A", non-IPC channel "Front", position 0 gives
        // "Cam_1_A_Front_0_live_<millis>.jpg"; an IPC device leaves out the channel name.
        Map<String, YUVFrameData> imageMap = new HashMap<>();
        for (ChannelStreamOwner stream : streams)
        {
            int channelIndex = streams.indexOf(stream);
            Channel channel = stream.getChannel();
            if (channel == null) continue;

            // ':', '/' and '\' are replaced with '_' so a device name cannot create a folder path
            // or an invalid file name.
            String fileName = channel.getDevice().getDeviceName().replace(":", "_").replace("/", "_").replace("\\", "_");
            if (!channel.getDevice().getIsIPCDevice())
            {
                fileName += "_" + channel.getChannelName();
            }
            fileName += "_" + channelIndex + "_live_" + System.currentTimeMillis() + ".jpg";

            YUVFrameData imageData = stream.getPreviewFrame();
            imageMap.put(fileName, imageData);
        }

        // The save is tied to the fragment's view lifecycle when possible. If there is no
        // fragment, or getViewLifecycleOwner throws because no view exists, scope stays null and
        // null is passed on.
        LifecycleCoroutineScope scope = null;
        try {
            if (mPlayerStateProvider.getFragment() != null) {
                scope = LifecycleKt.getCoroutineScope(mPlayerStateProvider.getFragment().getViewLifecycleOwner().getLifecycle());
            }
        } catch (Exception e) {
            BCLog.e(TAG, "onCaptureClick: get lifecycleCoroutineScope failed.");
        }

        // Out-of-memory gets its own toast and any other failure gets the generic one. On success
        // the shutter sound plays, each saved path is sent to the media scanner, and the state
        // provider receives the list. The callback type returns a value, so the lambda ends with
        // return null.
        CaptureSaveUtils.INSTANCE.saveCapture(scope, imageMap, (captureResult, savedFilePathList) -> {
            if (captureResult == CaptureSaveUtils.CaptureResult.OOMError) {
                BCToast.showToast(context, context.getResources().getString(R.string.app_out_of_memory_error));
            } else if (captureResult != CaptureSaveUtils.CaptureResult.Success) {
                BCToast.showToast(context, R.string.common_capture_failed);
            } else {
                SoundPlayManager.getInstance().playCaptureSound();
                for (String filePath :
                        savedFilePathList) {
                    Utility.notifyFileSysUpdate(mPlayerStateProvider.getPlayerContext(), filePath);
                }
                mPlayerStateProvider.onCaptureSaved(savedFilePathList);
            }
            return null;
        });
    }

    /**
     * Toggles recording for the page. If any current stream is recording, all of them stop;
     * otherwise recording starts and the click event is logged, even if startRecordAction then
     * exits early.
     */
    @Override
    public void onBtnRecordClicked()
    {
        BCLog.i(TAG, "onBtnRecordClicked");
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner channelStreamOwner : streamList)
        {
            if (channelStreamOwner.isLiveRecording())
            {
                stopRecordAction();
                return;
            }
        }

        startRecordAction();
        BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(), EventListManager.AppEventID.classic_player_video_click.name(), "01_02_0001", new HashMap<>());
    }

    /**
     * Stops recording on every current stream without checking whether any is recording.
     */
    @Override
    public void forceStopRecord()
    {
        stopRecordAction();
    }

    /**
     * Restarts one stream by its grid index; an index with no stream is ignored.
     */
    @Override
    public void onReconnectViewClick(int streamIndex)
    {
        ChannelStreamOwner stream = mChannelProvider.getStreamWithIndex(streamIndex);
        if (null == stream)
        {
            return;
        }

        startStream(stream);
    }

    /**
     * Opens the current channel's device asynchronously and triggers the remote test ring only on
     * success; errors and wrong passwords are ignored.
     */
    @Override
    public void onManualAlarmClick()
    {
        Channel channel = mChannelProvider.getCurrentChannel();
        if (null == channel)
        {
            return;
        }

        Device device = channel.getDevice();
        if (null == device)
        {
            Utility.showErrorTag();
            return;
        }

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onError(int errCode) {

            }

            @Override
            public void onSuccess() {
                channel.remoteTestManualRingDown();
            }

            @Override
            public void onWrongPassword() {

            }
        });
    }

    /**
     * Leaves clip mode first, because getStreamType forces type 2 while clipping. Unlike balanced
     * and clear, fluent keeps the current layout, and the choice is saved per channel.
     */
    @Override
    public void onBtnFluentClicked()
    {
        if (mPlayerStateProvider.getIsWorkingForClip())
        {
            mPlayerStateProvider.gotoLive();
        }

        streamChangeAction(StreamGroup.ClarityType.FLUENT, true);
    }

    /**
     * Balanced and clear switch to a single cell before changing type, then save the choice per
     * channel.
     */
    @Override
    public void onBtnBalanceClicked()
    {
        if (mPlayerStateProvider.getIsWorkingForClip())
        {
            mPlayerStateProvider.gotoLive();
        }

        if (PLAYER_DEF.SCREEN_MODE.ONE != mPlayerStateProvider.getScreenMode())
        {
            mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
        }

        streamChangeAction(StreamGroup.ClarityType.BALANCED, true);
    }

    @Override
    public void onBtnClearClicked()
    {
        if (mPlayerStateProvider.getIsWorkingForClip())
        {
            mPlayerStateProvider.gotoLive();
        }

        if (PLAYER_DEF.SCREEN_MODE.ONE != mPlayerStateProvider.getScreenMode())
        {
            mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
        }

        streamChangeAction(StreamGroup.ClarityType.CLEAR, true);
    }

    /**
     * Electronic zoom is allowed only when there is a selected stream and it is in status -3.
     */
    @Override
    public boolean acceptElectronicZoomIn()
    {
        ChannelStreamOwner stream = mChannelProvider.getSelectedStream();
        if (null == stream)
        {
            return false;
        }
        int streamStatus = stream.getPreviewStatus();
        if (-3 != streamStatus)
        {
            return false;
        }

        return true;
    }
    //endregion

    //region *** region for internal usage ***
    private int getStreamType(LiveStreamGroup stream)
    {
        // Picks the stream type to request. With no channel, the stream's own selected type is
        // used. In single-cell mode the channel's saved type for this stream kind is used; in a
        // grid, the FLUENT type. Clip mode overrides both with 2, so single-cell mode plus clip
        // gives 2.
        int streamType;
        Channel channel = stream.getChannel();
        if (null == channel)
        {
            return stream.getSelectedStreamType();
        }

        if (PLAYER_DEF.SCREEN_MODE.ONE == mPlayerStateProvider.getScreenMode())
        {
            streamType = channel.getPreviewStreamType(stream.getType());
        }
        else
        {
            streamType = stream.getStreamTypeWithClarity(StreamGroup.ClarityType.FLUENT);
        }

        if (mPlayerStateProvider.getIsWorkingForClip())
        {
            streamType = 2;
        }

        return streamType;
    }
    //endregion

    //region *** public interface ***


    /**
     * 开启所有通道
     */
    public void startAllChannels()
    {
        handleAllChannels(true);
    }

    /**
     * With startNeeded true, starts streams whose index is on the current page and stops the rest;
     * with false, stops every stream. Example: page 1 with 4 cells starts indices 4 to 7. Stops
     * run before starts. Afterwards the selected stream's mute is set if it was started.
     */
    public void handleAllChannels(boolean startNeeded)
    {
        Log.d(TAG, "(handleAllChannels) --- preview start all channels");
        int currentPageIndex = mPlayerStateProvider.getCurrentPageIndex();
        int numPerScreen = mPlayerStateProvider.getCellsCountPerPage();

        HashMap<LiveStreamGroup, Integer> startList = new HashMap<>();
        List<LiveStreamGroup> stopList = new ArrayList<>();
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        for (int index = 0; index < streamList.size(); index++)
        {
            ChannelStreamOwner stream = streamList.get(index);
            LiveStreamGroup liveStream = stream.getLiveStream();
            if (startNeeded && (index >= currentPageIndex * numPerScreen && index < (currentPageIndex + 1) * numPerScreen))
            {
                startList.put(liveStream, getStreamType(liveStream));
            }
            else
            {
                stopList.add(liveStream);
            }
        }

        PreviewCenter.getInstance().stopWithStream(stopList);
        PreviewCenter.getInstance().startWithStream(startList);

        // The mobile-data reminder shows once, because the static flag is cleared after the first
        // toast.
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == Utility.getNetworkType() && GlobalApplication.showTrafficReminder)
        {
            Utility.showToast(R.string.video_change_Traffic_toast);
            GlobalApplication.showTrafficReminder = false;
        }

        // Mute is applied through device.post so it runs on the device's thread after the start
        // request has been queued.
        LiveStreamGroup liveStream = mChannelProvider.getSelectedStream().getLiveStream();
        if (startList.containsKey(liveStream))
        {
            Device device = liveStream.getDevice();
            if (null != device)
            {
                device.post(() -> {
                    liveStream.setMute(!mPlayerStateProvider.isSoundOn());
                });
            }
        }
    }

    /**
     * 关闭所有通道
     */
    public void closeAllChannels(Boolean closeAudio, Boolean closeVideo)
    {
        // Stops every live stream in the provider's list, on any page, with the given audio and
        // video flags and false as the last flag. Talk on the current channel is then closed if
        // that channel has a device.
        List<LiveStreamGroup> streams = mChannelProvider.getLiveStreamList();

        PreviewCenter.getInstance().stopWithStream(streams, closeAudio, closeVideo, false);

        if (null != mChannelProvider.getCurrentChannel())
        {
            Channel currentChannel = mChannelProvider.getCurrentChannel();
            if (null != currentChannel && currentChannel.getDevice() != null)
            {
                mTalkController.closeTalk();
            }
        }
    }

    /**
     * Passes false for both the audio and the video flag.
     */
    public void closeAllChannels()
    {
        closeAllChannels(false, false);
    }

    /**
     * 开启单个通道
     */
    public void startStream(ChannelStreamOwner owner)
    {
        // Returns without starting anything for a null owner, a stream with no device, or a device
        // stuck in password error. The posted task re-reads the selection when it runs, so the
        // stream stays muted unless sound is on and it is still selected.
        if (null == owner)
        {
            return;
        }

        LiveStreamGroup stream = owner.getLiveStream();
        Device device = stream.getDevice();
        if (null == device)
        {
            return;
        }

        BC_DEVICE_STATE_E deviceState = device.getDeviceState();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState)
        {
            return;
        }

        PreviewCenter.getInstance().startWithStream(stream, getStreamType(stream));

        device.post(() -> {
            ChannelStreamOwner selectedChannelStreamOwner = mChannelProvider.getSelectedStream();
            boolean shouldMute = !mPlayerStateProvider.isSoundOn() || !owner.equals(selectedChannelStreamOwner);
            stream.setMute(shouldMute);
        });
    }

    /**
     * 关闭单个视频流推流
     *
     * @param owner 推流使用者
     */
    public void onlyStopStream(ChannelStreamOwner owner) {
        // Uses the same guards as startStream, then stops only this stream, passing true as the
        // last flag where closeAllChannels passes false.
        if (null == owner) {
            return;
        }

        LiveStreamGroup stream = owner.getLiveStream();
        Device device = stream.getDevice();
        if (null == device) {
            return;
        }

        BC_DEVICE_STATE_E deviceState = device.getDeviceState();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
            return;
        }

        List<LiveStreamGroup> stopList = new ArrayList<>();
        stopList.add(stream);
        PreviewCenter.getInstance().stopWithStream(stopList, false, false, true);
    }

    /**
     * Returns false as soon as any stream on the current page is in status -2, -8 or -3. Streams
     * off the page are ignored, and an empty page gives true.
     */
    private boolean getIsAllClose()
    {
        int currentPageIndex = mPlayerStateProvider.getCurrentPageIndex();
        int numPerScreen = mPlayerStateProvider.getCellsCountPerPage();

        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        int statusList[] = new int[3];
        statusList[0] = -2;
        statusList[1] = -8;
        statusList[2] = -3;
        for (int index = 0; index < streamList.size(); index++)
        {
            ChannelStreamOwner channel = streamList.get(index);
            if (index >= currentPageIndex * numPerScreen && index < (currentPageIndex + 1) * numPerScreen)
            {
                int previewStatus = channel.getPreviewStatus();
                for (int status : statusList)
                {
                    if (status == previewStatus)
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * 开启指定云台对应的指定通道
     */
    private void startChannelsOfDevices(List<Device> deviceList)
    {
        // Starts page streams belonging to the given devices, skipping any already in status -2,
        // -8 or -3 so active streams are not restarted. The selected stream's mute is then set if
        // it was among those started.
        if (null == deviceList)
        {
            return;
        }

        int currentPageIndex = mPlayerStateProvider.getCurrentPageIndex();
        int numPerScreen = mPlayerStateProvider.getCellsCountPerPage();

        HashMap<LiveStreamGroup, Integer> streams = new HashMap<>();
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        for (int index = 0; index < streamList.size(); index++)
        {
            if (index >= currentPageIndex * numPerScreen && index < (currentPageIndex + 1) * numPerScreen)
            {
                ChannelStreamOwner owner = streamList.get(index);
                LiveStreamGroup stream = owner.getLiveStream();
                if (deviceList.contains(stream.getDevice()))
                {
                    if (-2 != stream.getPreviewStatus() && -8 != stream.getPreviewStatus() && -3 != stream.getPreviewStatus())
                    {
                        streams.put(stream, getStreamType(stream));
                    }
                }
            }
        }

        Log.d(TAG, "(startChannelsOfDevices) --- preview start all channels count: " + streams.size());
        PreviewCenter.getInstance().startWithStream(streams);
        LiveStreamGroup liveStream = mChannelProvider.getSelectedStream().getLiveStream();
        if (streams.containsKey(liveStream))
        {
            Device device = liveStream.getDevice();
            if (null != device)
            {
                device.post(() -> {
                    liveStream.setMute(!mPlayerStateProvider.isSoundOn());
                });
            }
        }
    }

    /**
     * 关闭指定云台对应的指定通道
     */
    private void closeChannelsOfDevices(List<Device> deviceList)
    {
        // Collects the channels of every stream, on any page, whose device is in the list and
        // stops them by channel; streams with no device are skipped. Talk is closed only when the
        // current channel is one of them.
        if (null == deviceList)
        {
            Utility.showErrorTag();
            return;
        }

        List<Channel> channelList = new ArrayList<>();
        List<ChannelStreamOwner> streams = mChannelProvider.getStreamList();
        for (ChannelStreamOwner stream :
                streams)
        {
            if (null == stream.getDevice())
            {
                continue;
            }
            else if (!deviceList.contains(stream.getDevice()))
            {
                continue;
            }

            channelList.add(stream.getChannel());
        }

        PreviewCenter.getInstance().stop(channelList);

        Channel currentChannel = mChannelProvider.getCurrentChannel();
        if (null != currentChannel)
        {
            if (channelList.contains(currentChannel))
            {
                mTalkController.closeTalkForChannel(currentChannel);
            }
        }
    }

    /**
     * Requests the stream type for the given clarity on every current stream and sets the selected
     * stream's mute if it is on the page. With needSaveSelectedValue, the type is also stored per
     * channel and stream kind, and getStreamType reads it back later in single-cell mode.
     */
    private void streamChangeAction(StreamGroup.ClarityType clarityType, boolean needSaveSelectedValue)
    {
        BCLog.i(TAG, "streamChangeAction " + clarityType);
        List<ChannelStreamOwner> streams = mChannelProvider.getCurrentStream();
        HashMap<LiveStreamGroup, Integer> startList = new HashMap<>();
        for (ChannelStreamOwner stream : streams)
        {
            int clearStreamType = stream.getLiveStream().getStreamTypeWithClarity(clarityType);
            startList.put(stream.getLiveStream(), clearStreamType);
        }
        PreviewCenter.getInstance().startWithStream(startList);
        LiveStreamGroup liveStream = mChannelProvider.getSelectedStream().getLiveStream();
        // Containment is tested on the owner list, since streams holds ChannelStreamOwner objects
        // rather than live streams.
        if (streams.contains(mChannelProvider.getSelectedStream()))
        {
            Device device = liveStream.getDevice();
            if (null != device)
            {
                device.post(() -> {
                    liveStream.setMute(!mPlayerStateProvider.isSoundOn());
                });
            }
        }

        for (ChannelStreamOwner stream : streams)
        {
            Channel channel = stream.getChannel();
            if (null != channel)
            {
                int previewStreamType = stream.getLiveStream().getStreamTypeWithClarity(clarityType);
                StreamGroup.Type type = stream.getLiveStream().getType();
                if (needSaveSelectedValue)
                {
                    channel.setPreviewStreamType(type, previewStreamType);
                }
            }
        }
    }

    /**
     * 检查指定设备所属通道是否有显示在当前页面中
     */
    private boolean getIsDeviceInCurrentPage(Device device)
    {
        // Compares devices by reference and looks only at indices on the current page.
        int currentPageIndex = mPlayerStateProvider.getCurrentPageIndex();
        int numPerScreen = mPlayerStateProvider.getCellsCountPerPage();

        boolean result = false;
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        for (int index = 0; index < streamList.size(); index++)
        {
            if (index >= currentPageIndex * numPerScreen && index < (currentPageIndex + 1) * numPerScreen)
            {
                ChannelStreamOwner stream = streamList.get(index);
                if (stream.getDevice() == device)
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Like getIsDeviceInCurrentPage, but searches the whole stream list regardless of page.
     */
    private boolean getIsDeviceInPreview(Device device)
    {
        boolean result = false;
        List<ChannelStreamOwner> streamList = mChannelProvider.getStreamList();
        for (ChannelStreamOwner stream :
                streamList)
        {
            if (stream.getDevice() == device)
            {
                result = true;
                break;
            }
        }

        return result;
    }
    //endregion

    //region *** region for controller ***

    private void startRecordAction()
    {
        // Requires a context, a camera on every current channel and no channel in sleep mode.
        // Every current stream must be in status -3, and write permission and an SD card are
        // needed. Then it creates the record folder and starts recording stream by stream.
        BCLog.i(TAG, "startRecordAction");
        Context context = mPlayerStateProvider.getPlayerContext();
        if (null == context)
        {
            return;
        }

        List<Channel> channels = mChannelProvider.getCurrentChannels();
        for (Channel channel : channels)
        {
            if (!channel.getIsHasCamera())
            {
                return;
            }

            if (channel.getSleepModeEnable())
            {
                BCLog.d(TAG, "startRecordAction, sleep mode on!!!");
                return;
            }
        }

        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner channelStreamOwner : streamList)
        {
            if (channelStreamOwner.getPreviewStatus() != -3)
            {
                return;
            }
        }

        boolean writePermiUsed = PermissionUtil.requestPermission(mPlayerStateProvider.getPlayerActivity(), 2, null);
        if (!writePermiUsed)
        {
            return;
        }

        if (!GlobalApplication.getInstance().getIsHaveSdCard(mPlayerStateProvider.getPlayerContext()))
        {
            BCToast.showToast(context, R.string.common_capture_sdcard_unavailable);
            return;
        }

        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAppRecordFolder());

        for (ChannelStreamOwner stream :
                streamList)
        {
            // On the first stream that fails to start, a toast is shown and recording is stopped
            // on every current stream, including ones not reached yet, so the page never records
            // partially.
            boolean startRecordResult = stream.startLiveRecord();
            if (!startRecordResult)
            {
                BCToast.showToast(context, context.getResources().getString(R.string.live_page_record_start_failed));
                for (ChannelStreamOwner channel :
                        streamList)
                {
                    channel.stopLiveRecord();
                }
                break;
            }
        }
    }

    /**
     * Stops recording on every current stream; without a context it does nothing.
     */
    private void stopRecordAction()
    {
        Context context = mPlayerStateProvider.getPlayerContext();
        if (null == context)
        {
            return;
        }
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();

        for (ChannelStreamOwner channelStreamOwner : streamList)
        {
            channelStreamOwner.stopLiveRecord();
        }
    }

    //opposite Controller
    public boolean getIsTalkSpeakerOpen()
    {
        // Delegates to the talk controller, which keeps the speaker state.
        return mTalkController.isSpeakerOpen();
    }

    /**
     * The getters return the same sub-controller instances that onLiveModeChanged makes current,
     * so callers share their state with this class.
     */
    public ClipController getClipController() {
        return mClipController;
    }

    public PTZController getPTZController() {
        return mPTZController;
    }

    public TalkController getTalkController() {
        return mTalkController;
    }

    //endregion
}
