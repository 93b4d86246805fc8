/*
 * Runs the screen for an incoming doorbell call: it binds to one channel's normal live stream,
 * opens the device with retries, and drives talk, snapshot capture and local recording, passing
 * results to the UI through state and shared flows. initData must run first, because openStream,
 * capture, startRecord, stopRecord, onRecordClick and onCleared all dereference streamOwner with
 * !!. The init block subscribes four SDK command delegates, and onCleared removes them. Each
 * delegate drops events for other channels or devices and turns the rest into flow emissions. The
 * device login observer is attached only after a successful open, and from then on it relays later
 * state changes into deviceState.
 */
package com.android.bc.pushmanager

import android.os.Parcelable
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.component.BCAudioPlayer
import com.android.bc.database.DBManager
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.SoundPlayManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.realplay.PreviewCenter
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E
import com.bc.library.component.BCToast
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.deviceManager.DeviceRepository
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

class CallDoorBellViewModel : BaseViewModel() {
    var channel: Channel? = null
    var device: Device? = null

    var streamOwner: ChannelStreamOwner? = null

    /**
     * Starts at OPENING and changes only when loginDevice or the login observer emits a new state.
     */
    var deviceState:MutableStateFlow<BC_DEVICE_STATE_E> = MutableStateFlow(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING)

    /**
     * Has no replay buffer, so a value emitted while nobody collects is dropped.
     */
    var closeMessage=MutableSharedFlow<Boolean>()

    val talkState = MutableStateFlow(0)

    /**
     * Holds (recording, start time in ms); the stopped state is always paired with 0, and
     * recordOpenFlow below is the same mutable instance rather than a read-only view.
     */
    internal val recordOpen= MutableStateFlow<Pair<Boolean,Long>>(Pair(false,0))
    val recordOpenFlow = recordOpen

    /**
     * A replay of 1 lets a collector that subscribes late still receive the most recent frame.
     */
    val onRenderFrame1 = MutableSharedFlow<YUVFrameData>(1)

    /**
     * Replays its last value to new collectors, unlike privacyModeState below, which keeps
     * nothing.
     */
    val lowBatteryState = MutableSharedFlow<Int>(1)

    val privacyModeState = MutableSharedFlow<Int>()

    /**
     * These helpers are created lazily on first use and receive this view model.
     */
    private val streamObserve by lazy { CallDoorBellPreviewStreamObserve(this) }

    private val playerTalkStateObserver by lazy { CallDoorBellPlayerTalkStateObserver(this) }

    private val talkController by lazy { CallDoorBellTalkController(this) }

    /**
     * Relays each login state change of the device into deviceState. loginDevice attaches it only
     * after OPEN_SUCCEED, and initData and onCleared detach it.
     */
    private val deviceLoginObserver: DeviceObserver by lazy {
        object : DeviceObserver(){
            override fun deviceLoginStateChanged(device: Device?) {
                viewModelScope.launch {
                    device?.deviceState?.let {
                        deviceState.emit(it)
                    }
                }
            }
        }
    }

    var muteTalk = false

    companion object {
        const val TAG = "CallDoorBellViewModel"
    }

    val talkMute: Boolean get() = muteTalk

    val captureOrRecordAnimate = MutableSharedFlow<Pair<List<String>,Boolean>>()

    val currentChannel: Channel? get() = channel

    /**
     * Holds zero or one channel, so the camera checks in capture and startRecord pass vacuously
     * when no channel is bound.
     */
    val currentChannels: ArrayList<Channel>
        get() {
            val channels = ArrayList<Channel>()
            if (null != channel) {
                channels.add(channel!!)
            }
            return channels
        }

    fun initData(channel:Channel){
        // A new push re-inits the page, so the previous channel's stream and device stop feeding
        // it.
        streamOwner?.liveStream?.removeObserver(streamObserve)
        device?.deleteObserver(deviceLoginObserver)
        this.channel=channel
        this.device=channel.device

        // The NORMAL stream group of the new channel becomes the owner that every stream, capture
        // and record call below goes through.
        streamOwner =
            StreamManager.getChannelStreamWithType(channel, StreamGroup.Type.NORMAL)

        streamOwner!!.liveStream.observeStream(listener = streamObserve)

        // Starts the shared audio player as soon as a channel is bound, before the device is even
        // opened.
        BCAudioPlayer.getPlayer().startPlay()

    }

    /**
     * Any Error thrown for a state other than success, password error or not-initialised is
     * retried while attempt is 0, 1 or 2, so openDevice runs at most four times. After the last
     * failure, catch publishes the device's own current state, which needs initData to have set
     * device. Exceptions that are not Error skip the retries and go straight to catch.
     */
    fun loginDevice(uuid : String){
        viewModelScope.launch {
            flow<BC_DEVICE_STATE_E> {
               val retState= DeviceRepository.openDevice(uuid)
                if(retState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED ||
                    retState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR ||
                    retState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT){//未激活
                    emit(retState)
                }else{
                    throw Error("state not succeed ! ")
                }
            }.retryWhen { cause, attempt ->
                (cause is Error && attempt <=2)
            }.catch {
                    deviceState.emit(device!!.deviceState)
            }.collect{
                // Deleting before adding keeps a single registration when the login succeeds more
                // than once.
                if (it == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED){
                    device?.deleteObserver(deviceLoginObserver)
                    device?.addObserver(deviceLoginObserver)
                }
                deviceState.emit(it)
            }
        }
    }
    fun closeDevice(uuid:String){
        viewModelScope.launch {
            DeviceRepository.closeDevice(uuid)
        }
    }

    /**
     * The talk-state observer is attached before the controller starts, so state changes during
     * opening reach it.
     */
    fun openTalk() {
        viewModelScope.launch {
            BCLog.d(TAG,"openTalk !")
            channel?.addObserver(playerTalkStateObserver)
            talkController.start()
            talkController.openTalk()
        }
    }

    /**
     * The observer is removed at once, while stop runs later in the coroutine, so talk-state
     * changes during stopping are not observed.
     */
    fun closeTalk() {
        BCLog.d(TAG,"closeTalk")
        viewModelScope.launch {
            talkController.stop()
        }
        channel?.deleteObserver(playerTalkStateObserver)
    }


    /**
     * Starts fluent preview on the bound stream, then unmutes it through device.post.
     */
    fun openStream() {
        PreviewCenter.getInstance().startFluent(streamOwner!!.liveStream)
        device?.post { streamOwner!!.liveStream.setMute(false) }

    }

    /**
     * Looks up the stream for the channel it is given, by the ordinal of NORMAL, so it can close a
     * stream other than the bound one.
     */
    fun closeStream(channel: Channel) {
        viewModelScope.launch {
            val streamOwner = StreamManager.getChannelStreamWithType(channel, StreamGroup.Type.NORMAL.ordinal)
            streamOwner?.liveStream?.closeStreamNow()
        }
    }

    /**
     * Saves one JPEG from the current preview frame. It returns silently unless there is a current
     * activity, every bound channel has a camera, previewStatus is -3 and a frame exists. Missing
     * permission also returns silently, while a missing SD card shows a failure toast.
     */
    fun capture(){
        val activity: Activity? = GlobalApplication.getInstance().currentActivity
        if (null == activity) {
            BCLog.e(
                TAG,
                "(onBtnCaptureClicked) --- preview - error context !!!"
            )
            return
        }
        for (channel in currentChannels) {
            if (!channel.isHasCamera) {
                BCLog.e(
                    TAG,
                    "(onBtnCaptureClicked) --- preview - channel have no camera"
                )
                return
            }
        }
        if (-3 != streamOwner!!.previewStatus) {
            return
        }
        if (null == streamOwner!!.previewFrame) return

        val granted = PermissionUtil.requestPermission(activity,
            2, null)
        if (!granted) {
            BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - no write permission")
            return
        }

        if (granted && !GlobalApplication.getInstance()
                .getIsHaveSdCard(activity)
        ) {
            BCToast.showToast(activity, com.mcu.bralerex.R.string.common_capture_failed)
            return
        }
        // The name comes from the device name with ':', '/' and '\' replaced by '_'. For example,
        // an IPC device "Door:1" gives "Door_1_0_live_<millis>.jpg", and other devices also insert
        // the channel name before "_0_live_".
        val channel: Channel? = streamOwner!!.channel
        var filename = channel!!.device.deviceName
        filename = filename!!.replace(":", "_")
        filename = filename.replace("/", "_")
        filename = filename.replace("\\", "_")
        if (channel.device.isIPCDevice) {
            filename = filename + "_0_live_" + System.currentTimeMillis() + ".jpg"
        } else {
            filename = filename + "_" + channel.channelName + "_0_live_" + System.currentTimeMillis() + ".jpg"
        }
        val save = mutableMapOf<String, YUVFrameData?>(Pair(filename, streamOwner!!.previewFrame))
        // Is null when the current activity is not an AppCompatActivity, and it is passed on as it
        // is.
        val scope = (GlobalApplication.getInstance().currentActivity as? AppCompatActivity)?.lifecycleScope
        // Out-of-memory gets its own message and any other non-success result gets the generic
        // failure. On success it plays the capture sound, announces each saved path to the file
        // system and emits the paths with true, which marks a capture rather than a recording.
        CaptureSaveUtils.saveCapture(scope, save) { result, pathList ->
            if(result == CaptureSaveUtils.CaptureResult.OOMError) {
                val msg =
                    activity.resources.getString(com.mcu.bralerex.R.string.app_out_of_memory_error)
                BCToast.showToast(activity, msg)
            } else if(result != CaptureSaveUtils.CaptureResult.Success) {
                BCToast.showToast(activity, com.mcu.bralerex.R.string.common_capture_failed)
            } else {
                SoundPlayManager.getInstance().playCaptureSound()
                for(path in pathList) {
                    Utility.notifyFileSysUpdate(activity, path)
                }
                viewModelScope.launch {
                    captureOrRecordAnimate.emit(Pair(pathList.toMutableList(),true))
                }
            }
        }

    }

    /**
     * Records the start time on open so the UI can measure elapsed recording time; closing resets
     * it to 0.
     */
    private fun recordOpen(open:Boolean){
        BCLog.d(TAG,"recordOpen $open")
        viewModelScope.launch {
            if (open) {
                recordOpen.emit(Pair(true,System.currentTimeMillis()))
            }else{
                recordOpen.emit(Pair(false,0))
            }
        }
    }

    /**
     * Handles record-info reports only when reserved1 is 0 and the channel in the bundle belongs
     * to this same device instance, compared by identity. It announces the file through the
     * application and again through the current activity, stores it in the database under the
     * model name, and hands it to onRecordSaved.
     */
    private val mRecordCallbackDelegate: ICallbackDelegate by lazy {
        ICallbackDelegate { sender, reserved1, callbackObj ->
            if (reserved1 == 0) {
                val channel = callbackObj.getParcelable<Parcelable>("CALLBACK_OBJECT_KEY") as? Channel
                    ?: return@ICallbackDelegate
                if (channel.device !== device) return@ICallbackDelegate
                val fileName = sender as String
                val context = GlobalApplication.getInstance()
                if (context != null) {
                    Utility.notifyFileSysUpdate(context, fileName)
                }
                var pathList = ArrayList<String>()
                pathList.add(fileName)
                onRecordSaved(pathList)
                if (this@CallDoorBellViewModel.channel != null) {
                    DBManager.getInstance().addFileInfoByTypeAndPath(
                        this@CallDoorBellViewModel.channel!!.device.modelNameForWebUrl,
                        fileName
                    )
                }
                Utility.notifyFileSysUpdate(
                    GlobalApplication.getInstance().getCurrentActivity(),
                    fileName
                )
            }
        }
    }

    /**
     * Stops a recording that is still running, then animates only if at least one listed file
     * exists and is larger than 1024 bytes. For example, a single 512-byte file leaves recordOpen
     * unchanged and emits nothing.
     */
    private fun onRecordSaved(filenames : List<String>?) {
        if (null != streamOwner) {
            val liveStream: LiveStreamGroup = streamOwner!!.liveStream
            if (liveStream != null && liveStream.isRecording()) {
                liveStream.stopRecord()
            }
        }

        var needInvalidate = false
        if (filenames != null) {
            for (filename in filenames) {
                val file: File = File(filename)
                if (file.exists()) {
                    if (file.length() > 1024) {
                        needInvalidate = true
                        break
                    }
                }
            }
        }
        if (needInvalidate) {
            if (recordOpenFlow.value.first) {
                recordOpen(false)
            }
            // Emits the saved paths with false, so the UI shows the recording animation rather
            // than the capture one.
            viewModelScope.launch {

                captureOrRecordAnimate.emit(Pair(filenames!!,false))
            }
        }
    }

    /**
     * Uses the same guards as capture except the frame check, and here only the missing SD card
     * produces a toast.
     */
    fun startRecord() {
        val context: Activity? = GlobalApplication.getInstance().currentActivity
        if (null == context) {
            return
        }
        for (channel in currentChannels) {
            if (!channel.isHasCamera) {
                return
            }
        }
        if (-3 != streamOwner!!.previewStatus) {
            return
        }
        val granted = PermissionUtil.requestPermission(context,
            2, null)
        if (!granted) {
            return
        }
        if (!GlobalApplication.getInstance()
                .getIsHaveSdCard(context)
        ) {
            BCToast.showToast(
                context,
                com.mcu.bralerex.R.string.common_capture_sdcard_unavailable
            )
            return
        }
        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().appRecordFolder)
        // If the start fails, stopLiveRecord is still called to undo whatever was partly started,
        // and recordOpen stays false.
        val ret: Boolean = streamOwner!!.startLiveRecord()

        if (!ret) {
            val msg =
                context.resources.getString(com.mcu.bralerex.R.string.live_page_record_start_failed)
            BCToast.showToast(context, msg)
            streamOwner!!.stopLiveRecord()
        } else {
            recordOpen(true)
        }
    }

    fun stopRecord() {
        streamOwner!!.stopLiveRecord()
        recordOpen(false)
    }

    /**
     * Toggles on the owner's own recording flag, not on recordOpenFlow, so the two can disagree if
     * a record call fails.
     */
    fun onRecordClick() {
        if (streamOwner!!.isLiveRecording) {
            stopRecord()
        } else {
            startRecord()
        }
    }

    /**
     * Emits 0 only for reserved1 0 on the bound channel while its video is not lost. On home-base
     * devices it emits nothing while the camera is connected.
     */
    private val mLowBatteryDelegate: ICallbackDelegate by lazy {
        ICallbackDelegate { obj, reserved1, reserved2 ->
            if (reserved1 != 0) return@ICallbackDelegate
            if (obj == null || currentChannel == null) return@ICallbackDelegate
            if (obj !is Channel || obj != currentChannel) return@ICallbackDelegate
            val channel: Channel = currentChannel!!
            if (channel.isVideoLostFromSDK) return@ICallbackDelegate
            if (device!!.isHomeBaseDevice && currentChannel!!.hasCameraConnect()) return@ICallbackDelegate
            viewModelScope.launch {
                lowBatteryState.emit(0)
            }
        }
    }

    /**
     * Emits 0 only when the bound channel reports sleep mode enabled, so reports that sleep mode
     * has ended produce no emission.
     */
    private val mPrivacyModeDelegate: ICallbackDelegate by lazy {
        ICallbackDelegate { obj, reserved1, reserved2 ->
            if (reserved1 != 0) return@ICallbackDelegate
            if (obj == null || currentChannel == null) return@ICallbackDelegate
            if (obj !is Channel || obj != currentChannel) return@ICallbackDelegate
            val channel: Channel = currentChannel!!
            if (channel.isVideoLostFromSDK) return@ICallbackDelegate
            if (currentChannel!!.sleepModeEnable) {
                viewModelScope.launch {
                    privacyModeState.emit(0)
                }
            }
        }
    }

    /**
     * Of all realplay responses, only main-stream-busy shows a toast.
     */
    private val mRealPlayListener: ICallbackDelegate by lazy {
        ICallbackDelegate { sender, code, arg ->
            if (code == BCSDKWrapperLibrary.BC_RSP_CODE_E.E_BC_RSP_MAIN_STREAM_BUSY) {
                Utility.showToast(com.mcu.bralerex.R.string.common_device_stream_busy_tip2)
            }
        }
    }

    fun closeQuickMessage(){
        viewModelScope.launch {
            closeMessage.emit(false)
        }
    }

    /**
     * The subscriptions exist from construction, before initData binds a channel, which is why the
     * delegates check for a null channel or device.
     */
    init {
        CmdSubscriptionCenter.subscribe(
            BC_CMD_EXTEND_E.E_BC_CMD_RECORD_INFO,
            mRecordCallbackDelegate
        )
        CmdSubscriptionCenter.subscribe(
            BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_REALPLAY,
            mRealPlayListener
        )
        CmdSubscriptionCenter.subscribe(
            BC_CMD_EXTEND_E.BATTERY_LOW_POWER_STATE_CHANGE,
            mLowBatteryDelegate
        )
        CmdSubscriptionCenter.subscribe(
            BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SLEEP_STATUS_REPORT,
            mPrivacyModeDelegate
        )
    }

    /**
     * Uses the channel's preview stream type for this group type, or the stream's selected type
     * when it has no channel.
     */
    private fun getStreamType(stream: LiveStreamGroup): Int {
        val channel: Channel = stream.channel ?: return stream.selectedStreamType
        return channel.getPreviewStreamType(stream.type)
    }

    override fun onCleared() {
        super.onCleared()
        // The record delegate is removed by delegate alone, while the other three are removed per
        // command.
        CmdSubscriptionCenter.unsubscribe(mRecordCallbackDelegate)
        CmdSubscriptionCenter.unsubscribeAll(
            BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_REALPLAY,
            mRealPlayListener
        )
        CmdSubscriptionCenter.unsubscribeAll(
            BC_CMD_EXTEND_E.BATTERY_LOW_POWER_STATE_CHANGE,
            mLowBatteryDelegate
        )
        CmdSubscriptionCenter.unsubscribeAll(
            BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SLEEP_STATUS_REPORT,
            mPrivacyModeDelegate
        )

        device?.deleteObserver(deviceLoginObserver)
        // Needs initData to have run, since streamOwner is dereferenced with !!.
        streamOwner!!.liveStream.removeObserver(streamObserve)
    }

}
