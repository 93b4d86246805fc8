/*
 * Keeps the state of one device's player screen, which switches between live preview and playback,
 * and exposes it to the UI as StateFlows and SharedFlows while passing user actions to the current
 * PlayerController. initData resolves the device and channel, attaches stream, channel and device
 * observers, and publishes the first flags. selectConsole changes the console mode, and from that
 * mode picks mPreviewV2Controller or mPlaybackV2Controller as mController, which most action
 * methods then call. Delegates registered with CmdSubscriptionCenter in init check the result
 * code, the sender and the current mode before they emit events or change device state, and
 * onCleared removes them again. Most writes go through coroutines launched in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
package com.android.bc.player.playerv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.android.bc.MainActivity
import com.android.bc.RemoteActivity
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.bean.channel.BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN
import com.android.bc.bean.channel.BC_DELETE_RECORD_FILE_BEAN
import com.android.bc.component.BCAudioPlayer
import com.android.bc.database.DBManager
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelPreviewObserver
import com.android.bc.devicemanager.ChannelTalkStateObserver
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.devicemanager.playback.RemoteFileEncryptState
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.feedback.CheckPreviewTimeHelper
import com.android.bc.global.feedback.UserFeedbackManager
import com.android.bc.jna.BC_DELETE_RECORD_FILE
import com.android.bc.playback.IPlaybackChannelProvider
import com.android.bc.playback.PlaybackController
import com.android.bc.player.DeviceOfflineStateStorage
import com.android.bc.player.DevicePrivacyModeState
import com.android.bc.player.delegate.PlayerViewModelEncryptPresenter
import com.android.bc.player.playerv2.flow.CurrentSelectedFileFlow
import com.android.bc.player.playerv2.obervers.PlayerAlarmAndFloodLightObserver
import com.android.bc.player.playerv2.obervers.PlayerDeviceObserver
import com.android.bc.player.playerv2.obervers.PlayerTalkStateObserver
import com.android.bc.player.playerv2.obervers.PreviewStreamObserve
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.player.playerv2.state.PlayerState
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.remoteConfig.audio.AudioConfigFragment
import com.android.bc.remoteConfig.doorbell.DoorbellAudioFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.component.BCSnackBar
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.util.ContextUtils
import com.bc.library.util.LogUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.DecryptType
import com.bralerex.event.BCEvent
import java.io.File
import java.util.Calendar
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 *
 * Used for Manage connection or communication between base classes and other components
 *
 */
class PlayerV2ViewModel : BaseViewModel(), IPlaybackChannelProvider {

    companion object {
        const val TAG = "PlayerV2ViewModel"
    }

    /**
     * 控制台模式
     */
    private val playerLiveConsoleMode = MutableStateFlow(PlayerConsoleModeState.None)
    /**
     * Read-only view of the console mode. Only selectConsole writes it, and isWorkingForLive is
     * derived from its current value.
     */
    val playerLiveConsoleModeFlow = playerLiveConsoleMode as StateFlow<PlayerConsoleModeState>
    /**
     * 横屏PTZ
     */
    private val landscapePTZ = MutableStateFlow(false)
    /**
     * Set by selectConsole, which makes it true only for PTZ, and by setLandscapePTZ.
     * setLandscapeTalk reads it to decide which console to return to when talk ends.
     */
    val landscapePTZFlow = landscapePTZ.asStateFlow()
    /**
     * 横屏TALK
     */
    internal val landscapeTalk = MutableStateFlow(false)
    /**
     * Internal, so other classes in the module can write it; selectConsole makes it true only when
     * TALK is selected and false for every other mode.
     */
    val landscapeTalkFlow = landscapeTalk.asStateFlow()

    /**
     * 设备能力更新
     */
    val deviceAbilityChanged = MutableSharedFlow<Any?>()

    /**
     * 云储存状态更新
     */
    val deviceCloudRomChanged = MutableSharedFlow<Any?>()

    /**
     * 鱼眼模式
     */
    private val fishBottomConsoleVisible = MutableStateFlow(false)
    /**
     * Written only through setFishConsoleVisible.
     */
    val fishBottomConsoleVisibleFlow = fishBottomConsoleVisible as StateFlow<Boolean>

    /**
     * Starts at -1 until setPlayerBottom emits for the first time. With a direction it holds the
     * larger of the two stored offsets.
     */
    val playerBottom = MutableStateFlow(-1)

    /**
     * 设备状态控制
     */
    internal val deviceStateValue = MutableStateFlow(DeviceState.DEVICE_STATUS_NONE)
    val deviceStateValueFlow = deviceStateValue as StateFlow<DeviceState>

    /**
     * Playback state of the first view; updatePlayerState writes here when its index is 0.
     */
    internal val playerStateValue = MutableStateFlow(PlayerState.PREVIEW_STATUS_NONE)
    val playerStateValueFlow = playerStateValue as StateFlow<PlayerState>

    // 双目
    internal val player2StateValue = MutableStateFlow(PlayerState.PREVIEW_STATUS_NONE)
    val playerState2ValueFlow = player2StateValue as StateFlow<PlayerState>

    /**
     * Emitted by setPTZAction; it has no replay, so an action sent while no collector is active is
     * lost.
     */
    private val ptzAnimation = MutableSharedFlow<PTZ_ACTION>()
    val ptzAnimationFlow = ptzAnimation as SharedFlow<PTZ_ACTION>

    /**
     * Says which of the two stored offsets, tempUPValue or tempDownValue, setPlayerBottom
     * replaces.
     */
    enum class VerticalDirection {
        UP,
        DOWN
    }

    /**
     * 播放器界面上控制台选中状态
     */
    private val playerButtonSelect = MutableStateFlow(false)
    val playerButtonSelectFlow = playerButtonSelect as StateFlow<Boolean>

    val talkState = MutableStateFlow(0)

    /**
     * stream 状态发生变化时触发
     */
    val playerStreamGroupStatusChangeEvent = MutableSharedFlow<Any?>()

    /**
     * fish mode changed 的时候触发
     */
    val playerFishMOdeEvent = MutableSharedFlow<Boolean>()

    /**
     * 刷新回放/搜索文件状态
     */
    internal val playbackSearchFileState =
        MutableStateFlow(PlaybackController.REFRESH_MODE.DEFAULT)
    val playbackSearchFileStateFlow = playbackSearchFileState as StateFlow<PlaybackController.REFRESH_MODE>

    /**
     * Seeded from the shared audio player when the ViewModel is built. updateSoundOpen re-reads
     * the player, and mute flips the flag.
     */
    private val soundOpen = MutableStateFlow(BCAudioPlayer.getPlayer().isPlaying)
    val soundOpenFlow = soundOpen as StateFlow<Boolean>
    /**
     * The first value is whether recording is on. recordOpen always writes 0 as the second, and
     * onRecordSaved clears the flag once a usable file is saved.
     */
    internal val recordOpen = MutableStateFlow(Pair<Boolean, Long>(false,0))
    val recordOpenFlow = recordOpen


    /**
     * ##########################################################################################
     *                                  Capture/Record View
     * ##########################################################################################
     */
    // Boolean:his single specified the type of animation, when we click capture or record we need different anim
    val captureOrRecordAnimate = MutableSharedFlow<Pair<List<String>, Boolean>>()



    /**
     * Written by setPlayerControlLayerVisible.
     */
    val playerControlLayerVisible = MutableSharedFlow<Boolean>()
    /**
     * mMobileInfoListener emits true here as a plain signal; the value carries no data.
     */
    val mobileSignalUpdate = MutableSharedFlow<Boolean>()
    /**
     * The battery delegates emit 0 on this flow and on unpairedBatteryState as a bare event;
     * collectors ignore the number.
     */
    val lowBatteryState = MutableSharedFlow<Int>()
    val unpairedBatteryState = MutableSharedFlow<Int>()
    val playerAlarmIconUpdate = MutableSharedFlow<Int>()

    val playerImageDetectType = MutableSharedFlow<BC_CHANNEL_IMAGE_STATUS_REPORT_BEAN.IMAGE_DETECT_TYPE>()
    /**
     * A StateFlow, so the last floodlight state stays readable. initData seeds it from the channel
     * when isFloodlightOpen returns a value.
     */
    val playerFloodlightOpen = MutableStateFlow(false)

    val playbackProgress = MutableStateFlow(0)

    val playbackTimeFlow = MutableSharedFlow<Calendar>()
    val playbackAlarm = MutableSharedFlow<Int>()
    /**
     * selectConsole hides the list for every mode except PLAYBACK_LIST, through
     * setPlaybackListVisible(false).
     */
    internal val playbackListVisible = MutableStateFlow(false)
    val playbackListVisibleFlow = playbackListVisible as StateFlow<Boolean>
    val playbackListUpdate = MutableSharedFlow<Any>()
    val playbackListModeUpdate = MutableSharedFlow<Any?>()
    val playbackClickFileUpdateIndex = MutableSharedFlow<Int>()
    val playbackListSmoothIndex = MutableSharedFlow<Int>()
    val playbackListSmoothIndex2 = MutableSharedFlow<Int>() // multi stream

    val gotoDownLoadFragment = MutableSharedFlow<Boolean>()

    val gotoDownloadTrajectory = MutableSharedFlow<Any>()
    val gotoDeleteRecord = MutableSharedFlow<Any>()
    /**
     * deleteRecord emits true when the command result is 0 and false for any other result.
     */
    val deleteRecordResult = MutableSharedFlow<Boolean>()

    /**
     * A replay of one keeps the newest frame, so a renderer that starts collecting late still gets
     * the latest frame at once.
     */
    val onRenderFrame1 = MutableSharedFlow<YUVFrameData>(1)
    val onRenderFrame2 = MutableSharedFlow<YUVFrameData>(1)

    /**
     * mFishEyeCfgListener emits the callback sender, or an empty string when the sender is null.
     */
    val fishEyeCfgUpdate = MutableSharedFlow<Any>()
    /**
     * Stream owners of the channels on screen, rebuilt by onAddDeviceAndChannelObserver and
     * returned as-is by getCurrentStream. Each owner's live and playback groups keep streamObserve
     * attached until initData or onCleared removes it, so the list must not be replaced without
     * first detaching them.
     */
    var streamOwners: MutableList<ChannelStreamOwner> = ArrayList()
    /**
     * initData emits an empty string here as a refresh signal after the device flags have been
     * published.
     */
    val updateData = MutableSharedFlow<Any>()

    /**
     * isDoorbell, isFishEye and isBinoDevice are pushed from initData through setDoorbell,
     * setFisheye and setBino, computed from the channel and device chosen there.
     */
    private val isDoorbell: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isDoorbellFlow: StateFlow<Boolean> = isDoorbell.asStateFlow()

    private val isFishEye = MutableStateFlow(false)
    var isFishEyeFlow: StateFlow<Boolean> = isFishEye.asStateFlow()

    private val isBinoDevice: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isBinoDeviceFlow: StateFlow<Boolean> = isBinoDevice.asStateFlow()

    private val fishDragMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var fishDragModeFlow: StateFlow<Boolean> = fishDragMode.asStateFlow()

    /**
     * Starts at RecordMode.Device and changes only through setPickedRecordMode.
     */
    private val pickedRecordMode = MutableStateFlow(PlaybackStreamGroup.RecordMode.Device)
    val pickedRecordModeFlow = pickedRecordMode.asStateFlow()


    /**
     * deviceNameCallback emits 0 here as a signal to re-read the current device's name.
     */
    val updateDeviceName = MutableSharedFlow<Int>()

    /* Mobile data (4G) information changed */
    private val mMobileInfoListener: ICallbackDelegate by lazy {
        // Emits only when the result code is 0, the sender is this ViewModel's device and the
        // console is in a live mode. Any other callback is dropped.
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0) {
                return@ICallbackDelegate
            }
            if (sender !is Device) {
                return@ICallbackDelegate
            }
            if (sender != device) {
                return@ICallbackDelegate
            }
            if (!isWorkingForLive) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                mobileSignalUpdate.emit(true)
            }
        }
    }

    private val deviceNameCallback: ICallbackDelegate by lazy {
        // Uses the same filter as the mobile listener, but without the live-mode check, so the
        // name refresh also fires during playback.
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0) {
                return@ICallbackDelegate
            }
            if (sender !is Device) {
                return@ICallbackDelegate
            }
            if (sender != device) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                updateDeviceName.emit(0)
            }
        }
    }

    /**
     * The two vars and the runnable are locals captured by the lazy initializer, so they keep
     * their values between callbacks and belong to this one delegate instance.
     */
    private val mRecordCallbackDelegate: ICallbackDelegate by lazy {
        var mLastRecordFile: String? = null
        var mLastCallbackChannel: Channel? = null
        // Forgets a pending first file. It is posted 1000 ms after a first binocular file arrives,
        // so a partner file that comes later starts a new pair.
        val mClearLastRecordEventRunnable = Runnable {
            mLastRecordFile = null
            mLastCallbackChannel = null
        }

        ICallbackDelegate { sender, cmd, param ->
            if (cmd != 0) {
                return@ICallbackDelegate
            }
            // The channel comes from the callback bundle, and the saved file path comes from the
            // sender, which is cast to String below. Callbacks for another device are dropped by
            // the reference comparison.
            val channel = param.getParcelable<Parcelable>("CALLBACK_OBJECT_KEY") as? Channel ?: return@ICallbackDelegate
            if (channel.device !== device) {
                return@ICallbackDelegate
            }

            // 双目录像
            val filename = sender as String
            BCLog.d(TAG, "filename" + filename + "   getIsBinocularMode() " + isBinocularMode + " ")
            // Every accepted file is announced to the file system before the binocular and single
            // paths split.
            GlobalApplication.getInstance()?.let {
                Utility.notifyFileSysUpdate(it, filename)
            }
            // Pairs the two files of a binocular recording. For example, file a from channel 0 is
            // stored and the 1000 ms clear is posted; if file b from channel 1 of the same device
            // arrives within that window, onRecordSaved gets [a, b] and the pending state is
            // reset. If b comes later, it becomes a new first file.
            if (isBinocularMode) {
                if (mLastCallbackChannel != null && mLastRecordFile != null) {
                    // Two callbacks from different channels pair when they share a device. Two
                    // from the same channel pair only when that channel supports multiple stream
                    // groups.
                    val isSameDevice = if (channel != mLastCallbackChannel) {
                        // another channel of the same device
                        channel.device == mLastCallbackChannel!!.device
                    } else {
                        // same channel with multiple stream groups
                        channel.isSupportMultiStreamGroup
                    }
                    if (isSameDevice) {
                        UIHandler.removeCallbacks(mClearLastRecordEventRunnable)
                        onRecordSaved(mutableListOf(mLastRecordFile!!, filename))
                        mLastRecordFile = null
                        mLastCallbackChannel = null
                        return@ICallbackDelegate
                    } else {
                        UIHandler.removeCallbacks(mClearLastRecordEventRunnable)
                        mLastRecordFile = null
                        mLastCallbackChannel = null
                    }
                }
                mLastRecordFile = filename
                mLastCallbackChannel = channel
                // Restarts the 1000 ms window for the file just stored.
                UIHandler.postDelayed(mClearLastRecordEventRunnable, 1000)
            } else {
                // Outside binocular mode each file is reported at once, recorded in the database
                // under the device's model name, and announced again using the current activity as
                // context.
                onRecordSaved(mutableListOf(filename))
                mChannel?.let {
                    DBManager.getInstance().addFileInfoByTypeAndPath(
                        it.device.modelNameForWebUrl,
                        filename
                    )
                }

                Utility.notifyFileSysUpdate(
                    GlobalApplication.getInstance().currentActivity as Context?,
                    filename
                )
            }
        }
    }

    /**
     * The observers are created lazily around this ViewModel. They are attached to channels and
     * the device only in onAddDeviceAndChannelObserver and detached in
     * onRemoveDeviceAndChannelObserver.
     */
    private val playerAlarmAndFloodLightObserver: PlayerAlarmAndFloodLightObserver by lazy {
        PlayerAlarmAndFloodLightObserver(this)
    }
    private val playerTalkStateObserver: PlayerTalkStateObserver by lazy {
        PlayerTalkStateObserver(this)
    }
    private val mDeviceObserver: PlayerDeviceObserver by lazy {
        PlayerDeviceObserver(this)
    }
    private val streamObserve: PreviewStreamObserve by lazy {
        PreviewStreamObserve(this)
    }

    /**
     * current device
     */
    private var mDevice: Device? = null
    /**
     * Plain accessor over mDevice. initData fills it from the device id, and every
     * device-dependent method reads mDevice.
     */
    var device: Device?
        get() = mDevice
        set(value) {
            mDevice = value
        }

    /**
     * current channel
     */
    private var mChannel: Channel? = null
    /**
     * Plain accessor over mChannel. Note that getCurrentChannel can replace mChannel as a side
     * effect.
     */
    var channel: Channel?
        get() = mChannel
        set(value) {
            mChannel = value
        }

    /**
     * controller
     */
    private var mController: PlayerController? = null
    /**
     * Plain accessor over mController. selectConsole reassigns it after each mode change, and
     * every action method calls it null-safely.
     */
    var controller: PlayerController?
        get() = mController
        set(value) {
            mController = value
        }

    /**
     * Current device handle
     */
    private var mDeviceHandle: Int = 0
    /**
     * Copied from the device in initData; it is not refreshed if the device later changes its
     * handle.
     */
    var deviceHandle: Int
        get() = mDeviceHandle
        set(value) {
            mDeviceHandle = value
        }

    /**
     * preview play type
     */
    private var mStreamType = 0
    /**
     * In non-binocular mode, onAddDeviceAndChannelObserver uses this value to choose the channel's
     * stream owner.
     */
    var streamType: Int
        get() = mStreamType
        set(value) {
            mStreamType = value
        }

    /**
     * preview play channelId
     */
    private var mChannelId = 0
    var channelId: Int
        get() = mChannelId
        set(value) {
            mChannelId = value
        }

    /**
     * The primary stream owner: the first entry of streamOwners in binocular mode, otherwise the
     * owner for streamType. mLiveStreamGroup and mPlaybackStreamGroup come from it, and initData
     * saves its type ordinal.
     */
    var streamOwner: ChannelStreamOwner? = null

    /**
     * first time play
     */
    var mIsFirstTimeComing = true

    /**
     * resume status
     */
    var needKeepConsole = false

    /**
     * onConfigurationChanged change
     */
    var onConfigurationChangedOrientation = false

    /**
     * Written only by setPlayBackTime.
     */
    var pushSelectTime: Long = 0

    /**
     * Player controller
     */
    val mPlaybackV2Controller: PlaybackV2Controller by lazy {
        PlaybackV2Controller(this)
    }
    val mPreviewV2Controller: PreviewV2Controller by lazy {
        PreviewV2Controller(this)
    }

    /**
     * Created by handlePreviewChecker and released in onRemoveDeviceAndChannelObserver; both stay
     * null until handlePreviewChecker runs.
     */
    var surveyTimeChecker: CheckPreviewTimeHelper? = null
    var ratingTimeChecker: CheckPreviewTimeHelper? = null

    /**
     * Copied from streamOwner at the end of onAddDeviceAndChannelObserver. onRecordSaved stops any
     * recording on them.
     */
    var mLiveStreamGroup: LiveStreamGroup? = null
    var mPlaybackStreamGroup: PlaybackStreamGroup? = null

    private val encryptPresenter: PlayerViewModelEncryptPresenter by lazy {
        // Runs its work in viewModelScope, so its jobs end when the ViewModel is cleared.
        PlayerViewModelEncryptPresenter(viewModelScope, DeviceRepository)
    }
    /**
     * Because of lazy, the Eagerly shared collection starts only when something first reads
     * decryptEvent, and from then on onDecryptEventChange sees every presenter event. flowOn
     * applies to everything upstream, so that handler runs on Dispatchers.Default.
     */
    val decryptEvent by lazy {
        encryptPresenter.decryptEvent
            .onEach { onDecryptEventChange(it) }
            .flowOn(Dispatchers.Default)
            .shareIn(viewModelScope, SharingStarted.Eagerly)
    }

    /**
     * Also lazy: collection starts on first access and the value starts as null.
     * showDecryptDialogWithCurrentFile reads its current value.
     */
    val currentRemoteFileInfoFlow by lazy {
        mPlaybackV2Controller.CurrentSelectedFileFlow()
            .onEach { onSelectedFileChange(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }
    private var collectCurrentRemoteFileJob: Job? = null


    /**
     * Returns the live streamOwners list itself, not a copy, so callers see later rebuilds.
     */
    override fun getCurrentStream(): List<ChannelStreamOwner>
        = streamOwners

    /**
     * Order matters: mDevice and mChannel must be set before the observer setup and the flag
     * pushes, because both read them. An unknown deviceId logs and returns, leaving the earlier
     * device, channel and observers in place. If no channel matches channelId, the first unsorted
     * channel stays selected.
     */
    fun initData(deviceId: Int, channelId: Int, streamType: Int) {
        mDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId)
        if (mDevice == null) {
            LogUtils.showErrorTag(TAG)
            return
        }
        BCLog.d(TAG,"init data  deviceId:" + deviceId + "  channelId:" + channelId + " streamType:" + streamType +
            "      hash:"+this.hashCode());
        mDeviceHandle = mDevice!!.deviceHandle
        mChannelId = channelId
        mStreamType = streamType
        val channelList = mDevice!!.channelListUnsorted
        if (channelList.isNotEmpty()) {
            mChannel = channelList[0] // default
            for (channel in channelList) {
                if (channel != null && channel.channelId == channelId) {
                    BCLog.i(
                        TAG,
                        "parseIntent preview channel name:" + channel.channelName
                    )
                    mChannel = channel
                    break
                }
            }
        }

        // Mark the channel as visible
        if (mChannel == null || !mChannel!!.isChannelVisible) {
            mChannel?.isChannelVisible = true
        }

        // Publishes the selection globally so that other screens opened from the player work on
        // the same device and channel.
        GlobalAppManager.getInstance().setEditDevice(mDevice)
        GlobalAppManager.getInstance().setEditChannel(mChannel)

        // Destroy old observers
        streamOwners.forEach { owner ->
            owner.liveStream.removeObserver(streamObserve)
            owner.playbackStream.removeObserver(streamObserve)
        }
        streamOwners.clear()

        // Rebuilds streamOwners and streamOwner for the new channel and attaches the observers, so
        // the stream ordinal saved at the end of this method belongs to the new owner.
        onAddDeviceAndChannelObserver()
        viewModelScope.launch {
            deviceStateValue.emit(DeviceState.DEVICE_STATUS_NONE)
        }

        // isBinocularMode is computed from the mDevice and mChannel just assigned.
        setDoorbell(mChannel!!.isDoorbell)
        setBino(isBinocularMode)
        setFisheye(mChannel!!.isFisheye)
        mChannel?.isFloodlightOpen()?.let { open ->
            viewModelScope.launch {
                playerFloodlightOpen.emit(open)
            }
        }
        viewModelScope.launch { updateData.emit("") }

        // Get the latest cloud ROM information
        if (mDevice?.needGetCloudLatestRom() == true) {
            mDevice?.getLatestCloudRom()
        }

         //check the cloud storage service feature
        if (GlobalApplication.getInstance().showCloud() && mDevice?.needGetCloudServiceFeature() == true){
             mDevice?.getDeviceCloudServiceFeature()
         }

        //Save the selected device, channel and stream
        Utility.setShareFileData(
            ContextUtils.get(),"SHARE_FILE_KEY_SELECTED_DEVICE"
            ,mChannel?.deviceId
        )
        Utility.setShareFileData(
            ContextUtils.get(),"SHARE_FILE_KEY_SELECTED_CHANNEL"
            ,mChannel?.channelId
        )
        Utility.setShareFileData(
            ContextUtils.get(),"SHARE_FILE_KEY_SELECTED_STREAM"
            ,streamOwner?.type?.ordinal
        )
    }

    /**
     * Get the device sound on or off.
     */
    fun updateSoundOpen() {
        // Re-reads the shared audio player so the flag follows playback started or stopped
        // elsewhere.
        viewModelScope.launch {
            soundOpen.emit(BCAudioPlayer.getPlayer().isPlaying)
        }
    }

    /**
     * Flips soundOpen, then reads soundOpen.value to decide whether the shared audio player starts
     * or stops, what to pass to the controller, and whether to run the audio-off hint check in a
     * live mode.
     */
    fun mute() {
        viewModelScope.launch {
            soundOpen.emit(!soundOpen.value)
        }
        if (soundOpen.value) {
            BCAudioPlayer.getPlayer().startPlay()
        } else {
            BCAudioPlayer.getPlayer().stopPlay()
        }
        BCLog.d("PlayerV2ViewModel","mute "+soundOpen.value.toString());

        mController?.mute(soundOpen.value)
        if (isWorkingForLive && soundOpen.value) {
            checkOpenSoundHint()
        }
    }

    fun onRecordClick() {
        mController?.onRecordClick()
    }

    fun capture(){
        mController?.onCaptureClick()
    }

    fun selectBitstream(clarityType: StreamGroup.ClarityType) {
        // Leaves CLIP for LIVE before the stream changes and clears the play-button selection.
        if (playerLiveConsoleMode.value == PlayerConsoleModeState.CLIP) {
            selectConsole(PlayerConsoleModeState.LIVE)
        }
        changePlayerButton(false)
        mController?.selectBitstream(clarityType)
    }

    fun selectConsole(select: PlayerConsoleModeState) {
        BCLog.d("PlayerV2ViewModel", "selectConsole current  " + playerLiveConsoleMode.value.name+"  "+this.hashCode())
        BCLog.d("PlayerV2ViewModel", "selectConsole  " + select.name)
            Utility.showStackTrace("selectConsole")
        // Runs the steps in order: stop full-screen talk, set the landscape flags, hide the
        // playback list, publish the mode, then choose the controller. For example, selecting
        // PLAYBACK sets both landscape flags false, hides the list, emits PLAYBACK, and
        // mController becomes mPlaybackV2Controller.
        viewModelScope.launch {
            // The full-screen talk is stopped here only on a TALK to LIVE change. Other exits from
            // TALK stop it when ConsoleTalkV2Fragment leaves the console.
            if (playerLiveConsoleMode.value == PlayerConsoleModeState.TALK && select == PlayerConsoleModeState.LIVE) {
                mPreviewV2Controller.mTalkFullScreenController.stop()
            }
            if (select == PlayerConsoleModeState.TALK) {
                landscapeTalk.emit(true)
            } else {
                landscapeTalk.emit(false)
                if (select == PlayerConsoleModeState.PTZ) {
                    landscapePTZ.emit(true)
                } else {
                    landscapePTZ.emit(false)
                }
            }
            if (select != PlayerConsoleModeState.PLAYBACK_LIST) {
                setPlaybackListVisible(false)
            }
            playerLiveConsoleMode.emit(select)
            // Assigned after the mode has been emitted, so isWorkingForLive already sees the new
            // mode here.
            mController = if (isWorkingForLive) {
                mPreviewV2Controller
            } else {
                mPlaybackV2Controller
            }
        }
    }

    fun onManualAlarmEntry() {
        if (mDevice == null) {
            LogUtils.showErrorTag()
            return
        }
        // Opens the device first and triggers the channel's remote manual ring only on success;
        // errors and wrong passwords are ignored.
        mDevice!!.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                mChannel?.remoteTestManualRingDown()
            }

            override fun onError(reason: Int) {
                //do nothing
            }

            override fun onWrongPassword() {
                //do nothing
            }
        })
    }

    private val mSetFloodlightCallback: ICallbackDelegate by lazy {
        ICallbackDelegate { _, _, _ -> }
    }

    fun onFloodlightManual(isOpen: Boolean) {
        // Sends the remote floodlight call asynchronously under command 2231 with a no-op result
        // delegate. mChannel must be set, or the non-null assertion throws.
        mChannel!!.postAsync(
            {
                mChannel!!.remoteFloodlightManual(isOpen)
            },
            2231,
            mSetFloodlightCallback
        )
    }

    /**
     * True for every mode except PLAYBACK and PLAYBACK_LIST, so NONE, CLIP, TALK and PTZ all count
     * as live.
     */
    @get:JvmName("getIsWorkingForLive")
    val isWorkingForLive: Boolean
        get() = playerLiveConsoleMode.value.let { isWorkingForLive(it) }

    @JvmName("getIsWorkingForLive")
    fun isWorkingForLive(state: PlayerConsoleModeState) =
        state != PlayerConsoleModeState.PLAYBACK && state != PlayerConsoleModeState.PLAYBACK_LIST


    /**
     * Index 0 writes playerStateValue; any other index, not only 1, writes player2StateValue.
     */
    fun updatePlayerState(state: PlayerState, index: Int = 0) {
        viewModelScope.launch {
            if (index == 0) {
                playerStateValue.emit(state)
            } else {
                player2StateValue.emit(state)
            }
        }
    }

    /**
     * Maps the device's SDK state onto DeviceState. With no device or no state it does nothing,
     * and states not listed leave deviceStateValue unchanged.
     */
    fun updateDeviceState() {
        BCLog.d("PlayerV2ViewModel","updateDeviceState "+device?.deviceState.toString())
        val state = device?.deviceState ?: return
        when (state) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                //remember the device state
                DeviceOfflineStateStorage.set(device!!.deviceUUid, false)
                // The stored privacy flag is cleared only when the channel does not report sleep
                // mode, so a sleeping channel keeps its flag.
                if (mChannel?.sleepModeEnable != true) DevicePrivacyModeState.set(device!!.deviceUUid, false)

                // Checks run in order: setup wizard, then sleep mode in a live mode, then an
                // earlier privacy flag in playback, then success. For example, an open device
                // whose channel sleeps while the console is PLAYBACK skips the privacy branch and,
                // because the flag was kept, becomes DEVICE_STATES_PAUSED.
                if (device!!.isShowSetupWizard) {
                    updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
                } else if (mChannel!!.sleepModeEnable && isWorkingForLive) {
                        updateDeviceState(DeviceState.DEVICE_PRIVACY_MODE)
                    DevicePrivacyModeState.set(device!!.deviceUUid, true)
                } else if (DevicePrivacyModeState.get(device!!.deviceUUid) && !isWorkingForLive) {
                    updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
                } else {
                    updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_OPENING)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_ABANDON -> {
                updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
            }
            // Closing or closed shows DEVICE_STATES_CLOSE only in live modes; playback falls back
            // to DEVICE_STATUS_NONE.
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING, BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED -> {
                if (isWorkingForLive) {
                    updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
                } else {
                    updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_OFFLINE)
                DeviceOfflineStateStorage.set(device!!.deviceUUid, true)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                // When the stored password still equals the default one, the state asks for a
                // password instead of reporting a wrong one.
                if (device!!.password == device!!.defaultPassword) {
                    updateDeviceState(DeviceState.DEVICE_STATUS_ENTER_PASSWORD)
                } else {
                    updateDeviceState(DeviceState.DEVICE_STATUS_PASSWORD_ERROR)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED, BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_OPEN_FAILED)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_READY -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
            }
            BC_DEVICE_STATE_E.BC_NVR_DEVICE_STATE_VIDEO_LOSS -> {
                updateDeviceState(DeviceState.DEVICE_STATUS_VIDEO_LOSS)
            }
            else -> {
            }
        }
    }

    /**
     * Emits the given state from a coroutine in viewModelScope; it is the single writer behind the
     * mapping above.
     */
    fun updateDeviceState(state: DeviceState) {
        viewModelScope.launch {
            deviceStateValue.emit(state)
        }
    }

    /**
     * 播放器按钮被点击
     */
    fun onBtnPlayClicked() {
        // In playback, clicks are ignored until the file search has succeeded, so the selection
        // flag and the controller stay in step.
        viewModelScope.launch {
            if (!isWorkingForLive &&
                playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED
            ) {
                BCLog.d(TAG, "onBtnPlayClicked: is searching.")
                return@launch
            }
            playerButtonSelect.emit(!playerButtonSelectFlow.value)
            mController?.onBtnPlayClicked()
        }
    }

    fun closeAllChannels(){
        mController?.closeAllChannels()
    }

    fun onlyStopStream(){
        mController?.onlyStopStream()
    }

    fun openAllChannels(needOpen: Boolean){
        mController?.openAllChannels(needOpen)
    }

    private fun onNetworkChanged(type: BC_NET_TYPE?) {
        // A null network type is ignored and never reaches the controller.
        mController?.onNetworkChanged(type ?: return)
    }

    fun handlePreviewChecker() {
        // false builds the survey checker and true the rating checker; each records its success
        // and releases itself when its onSuccess runs.
        surveyTimeChecker = UserFeedbackManager.createPreviewTimeChecker(false)
        ratingTimeChecker = UserFeedbackManager.createPreviewTimeChecker(true)
        surveyTimeChecker?.setOnSuccess {
            UserFeedbackManager.recordPreviewSuccess(false)
            surveyTimeChecker!!.release()
        }
        ratingTimeChecker?.setOnSuccess {
            UserFeedbackManager.recordPreviewSuccess(true)
            ratingTimeChecker!!.release()
        }
    }

    fun openDeviceAndOpenStream(){
        // The device must be set, or the assertion throws. If the device is not open, the state
        // shows OPENING until the asynchronous open succeeds; onError and onWrongPassword do
        // nothing here.
        if (device!!.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            updateDeviceState(DeviceState.DEVICE_STATUS_OPENING)
            device?.openDeviceAsync(object : Device.OpenResultCallback {
                override fun onSuccess() {
                    BCLog.d(TAG, "onResume device open onSuccess !")
                    //init the state forpreview

                    if (device?.isShowSetupWizard == true){
                        updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
                    }else{
                        updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                    }
                    changePlayerButton(false)

                    openAllChannels(true)

                }

                override fun onError(reason: Int) {
                    //do nothing
                }

                override fun onWrongPassword() {
                    //do nothing
                }
            })
        } else {
            // For an already open device, the setup wizard and privacy mode each set their state
            // without opening streams; only the last branch opens the channels.
            if (device?.isShowSetupWizard == true){
                updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
            }else if (mChannel?.sleepModeEnable == true && isWorkingForLive){
                updateDeviceState(DeviceState.DEVICE_PRIVACY_MODE)
            }else{
                updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                changePlayerButton(false)
                openAllChannels(true)
            }
        }
    }

    private fun onAddDeviceAndChannelObserver() {
        // In binocular mode the owners of every current channel are collected and the first
        // becomes primary. Otherwise only the owner for streamType is used, and the list is
        // rebuilt only when that owner exists.
        if (isBinocularMode) {
            streamOwners.clear()
            for (channel in getCurrentChannels()) {
                streamOwners.addAll(StreamManager.getChannelStream(channel))
                channel.addObserver(playerAlarmAndFloodLightObserver as ChannelPreviewObserver)
                channel.addObserver(playerTalkStateObserver as ChannelTalkStateObserver)
            }
            streamOwner = streamOwners[0]
        } else {
            streamOwner = StreamManager.getChannelStreamWithType(mChannel!!, streamType)
            mChannel!!.addObserver(playerAlarmAndFloodLightObserver as ChannelPreviewObserver)
            mChannel!!.addObserver(playerTalkStateObserver as ChannelTalkStateObserver)
            streamOwner?.let {
                streamOwners.clear()
                streamOwners.add(it)
            }
        }
        // When there is no primary owner in the list, for example when no owner matches
        // streamType, the method returns before stream observers, the device observer and the
        // stream group fields are set, so those fields keep their earlier values.
        if (streamOwner !in streamOwners) {
            return
        }
        for (owner in streamOwners) {
            owner.liveStream.observeStream(listener = streamObserve)
            owner.playbackStream.observeStream(listener = streamObserve)
        }
        mDevice!!.addObserver(mDeviceObserver as DeviceObserver)
        mLiveStreamGroup = streamOwner?.liveStream
        mPlaybackStreamGroup = streamOwner?.playbackStream
    }

    /**
     * Works on getCurrentChannels as computed now, so it must run while mDevice and mChannel are
     * still the ones the observers were added for. Stream observers are not removed here; initData
     * and onCleared remove them.
     */
    fun onRemoveDeviceAndChannelObserver() {
        for (channel in getCurrentChannels()) {
            channel.deleteObserver(playerAlarmAndFloodLightObserver as ChannelPreviewObserver)
            channel.deleteObserver(playerTalkStateObserver as ChannelTalkStateObserver)
        }
        mDevice?.deleteObserver(mDeviceObserver as DeviceObserver)
        if (ratingTimeChecker != null) {
            // The rating prompt is considered only if the rating checker succeeded, and the
            // checker is released either way.
            if (ratingTimeChecker!!.isSuccess) {
                UserFeedbackManager.checkShowRating()
            }
            ratingTimeChecker?.release()
        }
        surveyTimeChecker?.release()
        mPreviewV2Controller.onDestroy()
    }

    /**
     * Only Success is handled: every encrypted file in the shown list is set to Loading, and the
     * file the presenter was decrypting is selected again so it reloads.
     */
    internal fun onDecryptEventChange(event: HomeBaseDecryptEvent) {
        if (event == HomeBaseDecryptEvent.Success) {
            for (info in mPlaybackV2Controller.showingFileList) {
                if (info.isEncrypted) {
                    info.encryptState = RemoteFileEncryptState.Loading
                }
            }
            mPlaybackV2Controller.setSelectedFile(encryptPresenter.currentDecryptIndex)
        }
    }

    internal fun onSelectedFileChange(remoteFileInfo: RemoteFileInfo?) {
        collectCurrentRemoteFileJob?.cancel()
    }

    fun showDecryptDialogWithCurrentFile() {
        val value = currentRemoteFileInfoFlow.value ?: return
        // Returns silently when nothing is selected or the selected file is no longer in the shown
        // list; indexOf finds it by equals.
        val index = mPlaybackV2Controller.showingFileList.indexOf(value).takeIf { it != -1 } ?: return
        // The dialog opens only for a key mismatch that also has a prompt and an encrypted file
        // name.
        if (value.encryptState.isKeyNotMatch()
            && value.prompt.isNotEmpty()
            && value.encryptFileName.isNotEmpty()) {
            showDecryptDialog(index, value.prompt, value.encryptFileName)
        }
    }

    fun showDecryptDialog(index: Int, prompt: String, encryptFileName: String) {
        encryptPresenter.showDecryptDialog(index, prompt, encryptFileName)
    }

    fun remoteRecTryDecrypt(key: String, encryptFileName: String, type: DecryptType) {
        // Does nothing when there is no device or UUID.
        mDevice?.deviceUUid?.let { uuid ->
            encryptPresenter.remoteRecTryDecrypt(uuid, key, encryptFileName, type)
        }
    }

    fun goRemoteActivity() {
        // Only admins reach the remote settings; other users get a toast. It also needs a current
        // activity, and the edit device and channel are set first so the new screen reads them.
        if (mDevice?.hasAdminPermission == true) {
            val currentActivity = GlobalApplication.getInstance().currentActivity
            if (currentActivity != null) {
                GlobalAppManager.getInstance().setEditDevice(mDevice)
                GlobalAppManager.getInstance().setEditChannel(mChannel)
                val intent = Intent(GlobalApplication.getInstance(), RemoteActivity::class.java)
                if (mDevice?.isHomeBaseDevice == true) {
                    intent.putExtra("home_base_ipc", true)
                }
                currentActivity.startActivity(intent)
            }
        } else {
            Utility.showToast(R.string.remote_confilg_privacy_user_permissions_toast)
        }
    }

    private val mUnpairedBatteryDelegate: ICallbackDelegate by lazy {
        // Acts only on result 0 from exactly the current channel while in a live mode, then emits
        // 0 as a bare signal.
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0
                || sender == null
                || mChannel == null
                || sender !is Channel
                || sender != mChannel
                || !isWorkingForLive) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                unpairedBatteryState.emit(0)
            }
        }
    }

    private val mLowBatteryDelegate: ICallbackDelegate by lazy {
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0
                || sender == null
                || mChannel == null
                || sender !is Channel
                || sender != mChannel
                || !isWorkingForLive) {
                return@ICallbackDelegate
            }
            // Beyond the common filter, the low-battery signal is suppressed while the channel
            // reports video loss, or for a home-base device whose camera is connected.
            if (
                mChannel?.isVideoLostFromSDK == true
                || mChannel?.device?.isHomeBaseDevice == true && mChannel?.hasCameraConnect() == true
                ) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                lowBatteryState.emit(0)
            }
        }
    }
    private val mSleepStateListener: ICallbackDelegate by lazy {
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0
                    || sender == null
                    || mChannel == null
                    || sender !is Channel
                    || sender != mChannel
                    || !isWorkingForLive) {
                return@ICallbackDelegate
            }
            if (
                    mChannel?.isVideoLostFromSDK == true
                    || mChannel?.device?.isHomeBaseDevice == true && mChannel?.hasCameraConnect() == true
            ) {
                return@ICallbackDelegate
            }
            // The sleep flag comes from the channel bean's sleep report, which can differ from the
            // channel-level sleepModeEnable that updateDeviceState reads.
            val sleeping = mChannel!!.channelBean.sleepReportConfig.sleepModeEnable
            BCLog.d(TAG,"mSleepStateListener, sleepModeEnable $sleeping");
            if (!isWorkingForLive) {
                BCLog.i(TAG,"mSleepStateListener, current mode is playback");
                return@ICallbackDelegate
            }

            // While sleeping, streams stop but the device stays open, and the state is recomputed;
            // on wake, all channels open again.
            if (sleeping){
                onlyStopStream()
                updateDeviceState()
            }else{
                //wake up action
                openAllChannels(true)
            }
        }
    }

    private val mRealPlayListener: ICallbackDelegate by lazy {
        ICallbackDelegate { _, _, _ -> }
    }

    /**
     * Push callback for channel status: when the channel is no longer bound to the base,
     * notify the controller that the camera was unbound.
     */
    private val mBaseChannelStatusObserver: ICallbackDelegate by lazy {
        // The sender is ignored, so any report with result 0 triggers the binding check on the
        // current channel.
        ICallbackDelegate { _, code, _ ->
            if (code != 0) {
                return@ICallbackDelegate
            }
            if (mChannel == null) {
                return@ICallbackDelegate
            }
            if (!mChannel!!.isBaseBindingChannel) {
                mController?.onUnbindCamera()
            }
        }
    }

    val filenames = mutableListOf<String>()


    private val mFishEyeCfgListener by lazy {
        // Forwards reports with result 0 whatever their sender, so collectors must check the
        // source themselves.
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                fishEyeCfgUpdate.emit(sender ?: "")
            }
        }
    }

    private val mCloudRomListener by lazy {
        // The same listener is registered for two commands. The sender is compared to the current
        // device with equals.
        ICallbackDelegate { sender, cmd, _ ->
            if (cmd != 0 || sender != device) {
                return@ICallbackDelegate
            }
            viewModelScope.launch {
                deviceCloudRomChanged.emit(Unit)
            }

        }
    }

    init {
        // Each delegate added here needs a matching removal in onCleared. Reading the lazy
        // properties here is what builds the delegates.
        CmdSubscriptionCenter.subscribe(2376, mUnpairedBatteryDelegate)
        CmdSubscriptionCenter.subscribe(-4007, mLowBatteryDelegate)
        CmdSubscriptionCenter.subscribe(2514, mSleepStateListener)
        CmdSubscriptionCenter.subscribe(2206, mMobileInfoListener)
        CmdSubscriptionCenter.subscribe(2089, mRealPlayListener)
        CmdSubscriptionCenter.subscribe(2193, mBaseChannelStatusObserver)
        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate)
        CmdSubscriptionCenter.subscribe(-4004, null, deviceNameCallback, false, -1)
        CmdSubscriptionCenter.subscribe(2372, mFishEyeCfgListener)
        CmdSubscriptionCenter.subscribe(-4036, mCloudRomListener)
        CmdSubscriptionCenter.subscribe(-4037, mCloudRomListener)
    }

    override fun onCleared() {
        // The record, device-name and cloud ROM delegates are removed by delegate instead of by
        // command. Channel and device observers are removed only by
        // onRemoveDeviceAndChannelObserver.
        super.onCleared()
        CmdSubscriptionCenter.unsubscribeAll(2376, mUnpairedBatteryDelegate)
        CmdSubscriptionCenter.unsubscribeAll(-4007, mLowBatteryDelegate)
        CmdSubscriptionCenter.unsubscribeAll(2514, mSleepStateListener)
        CmdSubscriptionCenter.unsubscribeAll(2206, mMobileInfoListener)
        CmdSubscriptionCenter.unsubscribeAll(2089, mRealPlayListener)
        CmdSubscriptionCenter.unsubscribeAll(2193, mBaseChannelStatusObserver)
        CmdSubscriptionCenter.unsubscribe(mRecordCallbackDelegate)
        CmdSubscriptionCenter.unsubscribe(deviceNameCallback)
        CmdSubscriptionCenter.unsubscribeAll(2372, mFishEyeCfgListener)
        CmdSubscriptionCenter.unsubscribe(mCloudRomListener)
        streamOwners.forEach { owner ->
            owner.liveStream.removeObserver(streamObserve)
            owner.playbackStream.removeObserver(streamObserve)
        }
        BCLog.d("PlayerV2ViewModel","onCleared !");
    }

    /**
     * Builds a new list on every call, in the same order as streamOwners, through
     * getCurrentStream.
     */
    fun getLiveStreamList(): List<LiveStreamGroup> {
        val liveStreamList = ArrayList<LiveStreamGroup>()
        currentStream.forEach { owner ->
            liveStreamList.add(owner.liveStream)
        }
        return liveStreamList
    }

    fun getPlaybackStreamList(): List<PlaybackStreamGroup> {
        val playbackStreamList = ArrayList<PlaybackStreamGroup>()
        currentStream.forEach { owner ->
            playbackStreamList.add(owner.playbackStream)
        }
        return playbackStreamList
    }

    @get:JvmName("getIsBinocularMode")
    val isBinocularMode: Boolean
        get() {
            // NVR and home-base devices need a binocular channel and multi-stream replay support.
            // For example, an NVR with a binocular channel but no multi-stream replay is not
            // binocular. Other devices qualify through either the device flag or the channel flag.
            if (mDevice?.isNVRDevice == true || mDevice?.isHomeBaseDevice == true){
                return mChannel != null && mChannel!!.isBinocular && mDevice?.isSupportMultiStreamReplay == true
            }
            return mDevice?.isBinocularDevice == true || mChannel != null && mChannel!!.isBinocular
        }

    /**
     * 可视的通道列表
     */
    fun getCurrentChannels(): ArrayList<Channel> {
        // Returns an empty list when there is no device and no channel. NVR and home-base devices
        // contribute only one channel, and getCurrentChannel may change mChannel while computing
        // it.
        val channelList = ArrayList<Channel>()
        // binocular devices return their actual channels
        if (mDevice?.isBinocularDevice == true || (mChannel?.isBinocular == true)) {
            if (mDevice?.isNVRDevice == true || mDevice?.isHomeBaseDevice == true) {
                //Take only the channel selected on the preview page.
                val channel = getCurrentChannel()
                if (channel != null) {
                    channelList.add(channel)
                }
            } else if (mDevice != null) {
                channelList.addAll(mDevice!!.channelListUnsorted)
            }
        } else if (mChannel != null) {
            channelList.add(mChannel!!)
        }
        return channelList
    }

    fun getCurrentChannel(): Channel? {
        // Side effect: on an SD7 binocular device with more than one channel, mChannel is replaced
        // by the second unsorted channel, and the change persists for every later reader.
        if (mDevice != null && mDevice!!.isBinocularDevice) {
            if (mDevice != null && mDevice!!.isSD7Device) {
                //Sd7 corresponds to channel 1
                if (mDevice!!.channelListUnsorted.size > 1) {
                    mChannel = mDevice!!.channelListUnsorted[1]
                }
            }
        }
        return mChannel
    }


    fun setPlaybackSearchFileStatus(state: PlaybackController.REFRESH_MODE) {
            viewModelScope.launch {
                playbackSearchFileState.emit(state)
            }
    }

    fun setPlaybackListVisible(visible: Boolean) {
        viewModelScope.launch {
            playbackListVisible.emit(visible)
        }
    }

    /**
     * Both offsets start at dp_100 converted to pixels and are replaced by setPlayerBottom.
     */
    private var tempUPValue = ContextUtils.get().resources.getDimension(com.bc.library.R.dimen.dp_100).toInt()
    private var tempDownValue = ContextUtils.get().resources.getDimension(com.bc.library.R.dimen.dp_100).toInt()

    /**
     * 取最上面的
     */
    fun setPlayerBottom(value: Int, direction: VerticalDirection? = null) {
        // Without a direction, both stored offsets reset to 0 and the value is emitted as-is. With
        // one, that side is replaced and the larger of the two is emitted. For example, UP 300
        // then DOWN 120 emits 300 twice; a later call with no direction and 50 emits 50, so a
        // following DOWN 80 emits 80.
        if (direction == null) {
            tempUPValue = 0
            tempDownValue = 0
            viewModelScope.launch {
                playerBottom.emit(value)
            }
        } else {
            if (direction == VerticalDirection.UP) {
                tempUPValue = value
            } else {
                tempDownValue = value
            }
            viewModelScope.launch {
                playerBottom.emit(max(tempUPValue, tempDownValue))
            }
        }
    }


    fun onRecordSaved(filenames: List<String>?) {
        // Any recording is stopped on both groups before the files are checked, even when none of
        // them turns out usable.
        if (mPlaybackStreamGroup?.isRecording() == true){
            mPlaybackStreamGroup?.stopRecord()
        }
        if (mLiveStreamGroup?.isRecording() == true){
            mLiveStreamGroup?.stopRecord()
        }
        // At least one file must exist and be larger than 1024 bytes. For example, [a of 500
        // bytes, b of 2048 bytes] passes, but a null or empty list returns without animating and
        // leaves recordOpen as it was.
        if (filenames == null || filenames.find {
                val file = File(it) // check the record file size > 1024 not empty
                file.exists() && file.length() > 1024
            } == null) {
            return
        }
        if (recordOpen.value.first) {
            recordOpen(false)
        }
        viewModelScope.launch {
            captureOrRecordAnimate.emit(Pair(filenames,false))
        }
    }

    fun setFishConsoleVisible(visible: Boolean) {
        viewModelScope.launch {
            fishBottomConsoleVisible.emit(visible)
        }
    }

    /**
     * Check whether there are any sound channels that need to turn on sound switch
     */
    fun checkOpenSoundHint() {
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag()
            return
        }
        // Posted to the UI handler. The hint is skipped when the channel supports audio frame
        // separation or already encodes audio.
        UIHandler.post {
            if (mChannel!!.isSupportAudioFrameSeparation
                || mChannel!!.dbInfo.isEncodeAudio) {
                return@post
            }

            // Admins of devices that are not shared get the settings button and the matching text;
            // other users see the message with the button hidden.
            val isShowSettingBtn = mDevice!!.hasAdminPermission && !mDevice!!.isShareDevice
            val tip = Utility.getResString(if (isShowSettingBtn) {
                R.string.live_page_record_audio_off_tip
            } else {
                R.string.live_page_record_audio_off_tip_for_user
            })

            GlobalApplication.getInstance().currentActivity?.let { activity ->
                BCSnackBar.Builder(activity)
                        .setButtonText(R.string.common_setting_button)
                        .hideButton(!isShowSettingBtn)
                        .setMessageText(tip)
                        .setDelegate {
                            // Go to audio settings
                            GlobalAppManager.getInstance().setEditDevice(mDevice)
                            GlobalAppManager.getInstance().setEditChannel(mChannel)
                            // FLAG_ACTIVITY_NEW_TASK is set before the start, and the target page
                            // is the doorbell or the general audio settings, depending on the
                            // channel.
                            val intent = Intent(activity, RemoteActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            if (mChannel!!.isDoorbell) {
                                intent.putExtra("target_page", DoorbellAudioFragment::class.java.name)
                            } else {
                                intent.putExtra("target_page", AudioConfigFragment::class.java.name)
                            }
                            intent.putExtra("home_base_ipc",mDevice?.isHomeBaseDevice?:false)
                            activity.startActivity(intent)
                        }
                        .show()
            }
        }
    }

    fun changePlayerButton(select : Boolean) {
        viewModelScope.launch {
            playerButtonSelect.emit(select)
        }
    }

    fun setPTZAction(action: PTZ_ACTION) {
        viewModelScope.launch {
            ptzAnimation.emit(action)
        }
    }

    fun getExpandType(picType: Int,channel:Channel?): Int {
        // Returns 0 when the channel is null, when a non-negative picType is outside 1..3, or when
        // a negative picType meets a channel without fish-eye config support or with a non-zero
        // imageType.
        val eImageType = picType < 0
        val isLensType = picType in 1..3

        var expandType = 1
        if (channel == null) {
            return 0
        }

        if (!eImageType) {
            if (isLensType) {
            } else {
                return 0
            }
        } else {
            if (channel.dbAbilityInfo.isSupportFishEyeConfig) {
                if (channel.channelBean.fishEyeConfig.imageType != 0) {
                    return 0
                }
            } else {
                return 0
            }
        }

        val fishEyeLocalInstallType = channel.dbInfo.fishEyeLocalInstallType
        val fishEyeLocalExpandType = channel.dbInfo.fishEyeLocalExpandType
        // With local expand type 0, install type 1 gives 2, 2 gives 3, and any other install type
        // keeps 1. For example, picType 2, install 1 and expand 0 return 2.
        if (fishEyeLocalExpandType == 0) {
            when (fishEyeLocalInstallType) {
                1 -> expandType = 2
                2 -> expandType = 3
            }
        } else {
            // Expand type 1 gives 7 when an install type is set and 6 otherwise; 2 gives 5, 3
            // gives 4, 4 gives 8 and 5 gives 9. Any other value is logged and 1 is returned.
            when (fishEyeLocalExpandType) {
                1 -> {
                    expandType = if (fishEyeLocalInstallType != 0) {
                        7
                    } else {
                        6
                    }
                }
                2 -> expandType = 5
                3 -> expandType = 4
                4 -> expandType = 8
                5 -> expandType = 9
                else -> LogUtils.showErrorTag("no one handle this expand type --- $fishEyeLocalExpandType")
            }
        }
        return expandType
    }

    fun recordOpen(open:Boolean){
        BCLog.d(TAG,"recordOpen $open")
        viewModelScope.launch {
            // The second value of the pair is always written as 0.
            recordOpen.emit(Pair(open,0))
        }
    }


    fun setDoorbell(value: Boolean) {
        viewModelScope.launch {
            isDoorbell.emit(value)
        }
    }

    fun setFisheye(value: Boolean) {
        viewModelScope.launch {
            isFishEye.emit(value)
        }
    }


    fun setBino(value: Boolean) {
        viewModelScope.launch {
            isBinoDevice.emit(value)
        }
    }

    fun gotoMainActivity(activity:Activity){
        // In landscape the method only requests portrait and stays on the screen. Otherwise it
        // starts MainActivity if that is not alive, then finishes.
        if (Utility.getIsLandscape()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if (!GlobalApplication.getInstance().isMainActivityAlive) {
            val intent = Intent(activity, MainActivity::class.java).apply {}
            activity.startActivity(intent)
        }
        activity.finish()

    }

    fun setLandscapePTZ(landscapePtzValue: Boolean) {
        BCLog.d("PlayerV2ViewModel","setLandscapePTZ landscapePTZFlow $landscapePtzValue");
        // Turning off returns to LIVE unless the console is in TALK. Turning on selects PTZ unless
        // the console is already in PTZ or TALK. The final emit can override the flag
        // selectConsole set; for example, in TALK, setLandscapePTZ(true) leaves talk running but
        // sets landscapePTZ true.
        if (!landscapePtzValue) {
            if (playerLiveConsoleMode.value != PlayerConsoleModeState.TALK) {
                selectConsole(PlayerConsoleModeState.LIVE)
            }
        } else {
            BCLog.d("PlayerV2ViewModel","setLandscapePTZ  "+playerLiveConsoleMode.value.toString());
            BCLog.d("PlayerV2ViewModel","setLandscapePTZ  "+ !(playerLiveConsoleMode.value == PlayerConsoleModeState.PTZ
                    || playerLiveConsoleMode.value == PlayerConsoleModeState.TALK));
            if (!(playerLiveConsoleMode.value == PlayerConsoleModeState.PTZ
                            || playerLiveConsoleMode.value == PlayerConsoleModeState.TALK)) {
                selectConsole(PlayerConsoleModeState.PTZ)
            }
        }

        viewModelScope.launch {
            landscapePTZ.emit(landscapePtzValue)
        }
    }

    fun setLandscapeTalk(landscapeTalkValue: Boolean) {
        // Turning talk off returns to PTZ when landscapePTZ is still set, and to LIVE otherwise.
        if (landscapeTalkValue) {
            if (playerLiveConsoleMode.value != PlayerConsoleModeState.TALK) {
                selectConsole(PlayerConsoleModeState.TALK)
            }
        } else {
            if (landscapePTZ.value) {
                selectConsole(PlayerConsoleModeState.PTZ)
            } else {
                selectConsole(PlayerConsoleModeState.LIVE)
            }
        }
        viewModelScope.launch {
            landscapeTalk.emit(landscapeTalkValue)
        }
    }

    fun setFishDragModeFlow(isDragMode: Boolean) {
        viewModelScope.launch {
            fishDragMode.emit(isDragMode)
        }
    }


    fun setPlayerControlLayerVisible(visible: Boolean) {
        viewModelScope.launch {
            playerControlLayerVisible.emit(visible)
        }
    }
    fun sdRecordBusy() {
        Utility.showToast(R.string.common_playback_someone_else_is_accessing)
    }

    fun setPickedRecordMode(mode: PlaybackStreamGroup.RecordMode) {
        viewModelScope.launch {
            pickedRecordMode.emit(mode)
        }
    }

    fun setPlayBackTime(time: Long) {
        pushSelectTime = time
    }

    fun deleteRecord(fileStartTime: Calendar, fileEndTime: Calendar, streamType: Int) {
        val delRecFilInfo = BC_DELETE_RECORD_FILE_BEAN()
        // Each channel id sets its own bit of a 64-bit mask. For example, mChannel with id 0 and
        // current channels with ids 0 and 1 give 1 or 1 or 2, which is 3. mChannel must be set.
        var chnBits = 1L shl mChannel!!.channelId
        for (channel in getCurrentChannels()) {
            chnBits = chnBits or (1L shl channel.channelId)
        }
        (delRecFilInfo.origin as BC_DELETE_RECORD_FILE).iChnbits = chnBits
        // The merge flag follows binocular mode, and the result arrives later through
        // deleteRecordResult.
        delRecFilInfo.setIsMerge(isBinocularMode)
        delRecFilInfo.setStartTime(fileStartTime)
        delRecFilInfo.setEndTime(fileEndTime)
        delRecFilInfo.setStreamType(streamType)

        mChannel!!.postAsync({ mChannel!!.remoteDeleteRecordFile(delRecFilInfo) },
                                   2542, { _, cmd, _ ->
                                                                           if (cmd != 0) {
                                                                               BCLog.e(TAG, "deleteRecord, fail $cmd")
                                                                               viewModelScope.launch { deleteRecordResult.emit(false) }
                                                                               return@postAsync
                                                                           }
                                                                           viewModelScope.launch { deleteRecordResult.emit(true) }
                                                                       })
    }

    /**
     * UUIDs whose cloud icon event has already been saved while this ViewModel lives.
     */
    private val hasShowCloudDevice = mutableSetOf<String>()

    fun saveCloudShowEvent(){
        // Saves the event at most once per device UUID. The red-dot flag defaults to false when it
        // is missing, which is reported as 0.
        val  device = device ?: return
        //过滤该次播放器打开时，云图标已显示的情况，只记录一次
        if (!hasShowCloudDevice.contains(device.deviceUUid)){
            BCEvent.save("State", "player_cloud_view", "02_01_0003",
                mutableMapOf(
                    "cloud_state_red_or_not" to if (Global.kv.getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false)) 1 else 0)
            )
            hasShowCloudDevice.add(device.deviceUUid)
        }
    }
}
