/*
 * Runs the live-preview actions of a player screen: recording, screenshots, clarity switching,
 * play and pause, and reacting to network changes. Each action reads the stream owners and current
 * channels of the shared PlayerV2ViewModel and checks its gating conditions. It then issues start
 * or stop calls to PreviewCenter or to the stream groups and reports back through view model state
 * such as recordOpen, changePlayerButton and captureOrRecordAnimate. The PTZ, clip and full-screen
 * talk sub-controllers share the same view model. After streams start, mute state is set again in
 * a callback posted to the device, based on whether BCAudioPlayer is playing.
 */
package com.android.bc.player.playerv2

import android.graphics.Bitmap
import com.android.bc.bcsurface.YUVFrameData
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.bc.component.BCAudioPlayer
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.SoundPlayManager
import com.android.bc.player.playerv2.console.clip.ClipV2Controller
import com.android.bc.player.playerv2.console.ptz.PTZV2Controller
import com.android.bc.player.playerv2.console.talk.TalkFullScreenController
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.realplay.PreviewCenter
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.event.BCEvent
import kotlinx.coroutines.launch

class PreviewV2Controller(var viewModel: PlayerV2ViewModel) : PlayerController {

    companion object {
        const val TAG = "PreviewV2Controller"
    }

    // region 预览功能子控制器
    val mPTZV2Controller: PTZV2Controller by lazy {
        PTZV2Controller(viewModel)
    }
    val mClipV2Controller: ClipV2Controller by lazy {
        ClipV2Controller(viewModel)
    }
    val mTalkFullScreenController: TalkFullScreenController by lazy {
        TalkFullScreenController(viewModel)
    }
    // endregion


    override fun mute(isSoundOn: Boolean) {
        BCLog.d(TAG, "mute $isSoundOn")
        // Only the first stream owner is muted or unmuted. An empty owner list makes this a no-op.
        if (viewModel.streamOwners.isEmpty()) {
            return
        }
        viewModel.streamOwners[0].setLiveMute(!isSoundOn)
    }

    override fun startRecord() {
        // -------- Sleep Mode Limitation --------
        val activity = GlobalApplication.getInstance().currentActivity ?: return
        val currentChannels = viewModel.getCurrentChannels();

        // A single channel without a camera, or with sleep mode enabled, aborts recording for all
        // channels, and no toast is shown.
        for (channel in currentChannels) {
            if (!channel.isHasCamera) {
                return
            }
            if (channel.sleepModeEnable) {
                BCLog.d(TAG, "startRecord, sleep mode on!!!")
                return
            }
        }
        // -------- Sleep Mode Limitation --------
        val streamOwners = viewModel.streamOwners
        // Every owner must report previewStatus -3. Any other value on any owner stops here
        // without feedback.
        for (streamGroup in streamOwners) {
            val status = streamGroup.previewStatus
            if (status != -3) {
                return
            }
        }

        if (!PermissionUtil.requestPermission(activity, 2, null)) {
            return
        }

        val app = GlobalApplication.getInstance()
        if (!app.getIsHaveSdCard(activity)) {
            BCToast.showToast(activity, R.string.common_capture_sdcard_unavailable)
            return
        }

        // The record folder must exist before any startLiveRecord call writes into it.
        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().appRecordFolder)
        // All or nothing: on the first failure, stopLiveRecord is called on every owner, including
        // ones not yet started, and recordOpen(true) is never reached.
        for (streamGroup in streamOwners) {
            val recordState = streamGroup.startLiveRecord()
            if (!recordState) {
                val msg = activity.resources.getString(R.string.live_page_record_start_failed)
                BCToast.showToast(activity, msg)
                for (group in streamOwners) {
                    group.stopLiveRecord()
                }
                return
            }
        }
        viewModel.recordOpen(true)
    }

    override fun stopRecord() {
        // -------- ChannelStreamGroup --------
        for (channelStream in viewModel.getCurrentStream()) {
            if (channelStream.isLiveRecording) {
                channelStream.stopLiveRecord()
            }
        }
        // -------- ChannelStreamGroup --------
        viewModel.recordOpen(false)
    }

    override fun onRecordClick() {
        // Acts as a toggle. If any owner is recording, every recording stream is stopped;
        // otherwise a start is attempted.
        for (streamOwner in viewModel.streamOwners) {
            if (streamOwner.isLiveRecording) {
                stopRecord()
                return
            }
        }
        startRecord()

        // Logged after each start attempt, whether or not startRecord actually began recording.
        BCEvent.save("Click", "full_screen_player_video_click", "01_02_0002", HashMap<String, String>())
    }

    override fun onCaptureClick() {

        val activity = GlobalApplication.getInstance().currentActivity
        if (activity == null) {
            BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - error context !!!")
            return
        }

        // Logged before validation, so it counts clicks even when the capture is later aborted.
        BCEvent.save("Click", "full_screen_player_screenshot_click", "01_02_0002", HashMap<String, String>())

        // --------ChannelStreamGroup-------------
        val channelStreamGroup = viewModel.getCurrentStream();
        // --------ChannelStreamGroup-------------

        for (channel in viewModel.getCurrentChannels()) {
            if (!channel.isHasCamera) {
                BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - channel have no camera")
                return
            }
        }

        // Binocular mode requires every current stream to have status -3 and a non-null preview
        // frame. Otherwise only the first stream is checked.
        if (viewModel.isBinocularMode) {
            for (streamGroup in channelStreamGroup) {
                val status = streamGroup.previewStatus
                if (-3 != status) {
                    return
                }
                if (streamGroup.previewFrame == null) {
                    return
                }
            }
        } else {
            // single channel.
            val streamGroup = channelStreamGroup[0]
            val status = streamGroup.previewStatus
            if (-3 != status) {
                return
            }
            if (streamGroup.previewFrame == null) {
                return
            }
        }


        var permissionGranted = false
        // Write permission is checked first, then storage availability, which shows a
        // capture-failed toast when unavailable.
        if (PermissionUtil.requestPermission(activity, 2, null)) {
            permissionGranted = true
        }
        if (!permissionGranted) {
            BCLog.e(TAG, "(onBtnCaptureClicked) --- preview - no write permission")
            return
        }

        if (permissionGranted) {
            val app = GlobalApplication.getInstance()
            if (!app.getIsHaveSdCard(activity)) {
                BCToast.showToast(activity, R.string.common_capture_failed)
                return
            }
        }

        // --------ChannelStreamGroup-------------
        val frames = LinkedHashMap<String, YUVFrameData?>()
        channelStreamGroup.forEach {
            // The stream's list position goes into the file name so that streams of the same
            // device get distinct names. A group with no channel is skipped, because
            // return@forEach acts like continue.
            val index = channelStreamGroup.indexOf(it)
            val channel = it.channel ?: return@forEach
            // Replaces ':', '/' and '\' with '_'. For example, IPC device "Cam:1/2" at index 0
            // gives "Cam_1_2_0_live_<millis>.jpg", and other devices also get the channel name
            // before the index.
            val deviceName = channel.device.deviceName.replace(":", "_")
                .replace("/", "_").replace("\\", "_")
            val channelName =
                if (channel.device.isIPCDevice) {
                    "${deviceName}_${index}_live_${System.currentTimeMillis()}.jpg"
                } else {
                    "${deviceName}_${channel.channelName}_${index}_live_${System.currentTimeMillis()}.jpg"
                }
            frames[channelName] = it.previewFrame
        }
        // --------ChannelStreamGroup-------------

         activity.let {
             // Passes the current activity's lifecycleScope when it is an AppCompatActivity, and
             // null otherwise.
             CaptureSaveUtils.saveCapture(
                 (GlobalApplication.getInstance().currentActivity as? AppCompatActivity)?.lifecycleScope,
                 frames
             ) { result, saveCapturePaths ->
                 if (result == CaptureSaveUtils.CaptureResult.OOMError) {
                     val msg = activity.resources.getString(R.string.app_out_of_memory_error)
                     BCToast.showToast(activity, msg)
                     return@saveCapture
                 }

                 if (result != CaptureSaveUtils.CaptureResult.Success) {
                     BCToast.showToast(activity, R.string.common_capture_failed)
                     return@saveCapture
                 }

                 // Only on success: plays the capture sound and passes each saved path to
                 // notifyFileSysUpdate.
                 SoundPlayManager.getInstance().playCaptureSound()
                 for (path in saveCapturePaths) {
                     Utility.notifyFileSysUpdate(activity, path)
                 }
                 // controller 处理完成后修改 viewModel 数据

                 viewModel.viewModelScope.launch {
                     viewModel.captureOrRecordAnimate.emit(Pair(saveCapturePaths.toMutableList(), true))
                 }
             }
         }

    }

    // region 码流切换
    override fun selectBitstream(
        clarityType: StreamGroup.ClarityType
    ) {
        // Maps each owner's live stream to the stream type matching the chosen clarity, and starts
        // them all in one PreviewCenter call.
        val toSetLiveSt = HashMap<LiveStreamGroup, Int>()
        for (group in viewModel.streamOwners) {
            val streamType = group.liveStream.getStreamTypeWithClarity(clarityType)
            toSetLiveSt[group.liveStream] = streamType
        }
        PreviewCenter.getInstance().startWithStream(toSetLiveSt)
        // Expects viewModel.device to be set. The mute of mLiveStreamGroup is set only after the
        // posted callback runs.
        viewModel.device!!.post {
            val shouldOpenSound = BCAudioPlayer.getPlayer().isPlaying
            viewModel.mLiveStreamGroup?.setMute(!shouldOpenSound)
        }

        // Stores the chosen type on each channel. Owners without a channel are started above but
        // not stored.
        for (group in viewModel.streamOwners) {
            if (group.channel != null) {
                val streamType = group.liveStream.getStreamTypeWithClarity(clarityType)
                group.channel!!.setPreviewStreamType(group.liveStream.type, streamType)
            }
        }
    }
    // endregion


    override fun onBtnPlayClicked() {
        // A false button flow opens streams with autoOpen set to true. A true flow closes them and
        // logs a pause event.
        val status = viewModel.playerButtonSelectFlow.value
        if (!status) {
            openAllChannels(true)
        } else {
            closeAllChannels()
            BCEvent.save("Click", "full_screen_player_pause_click", "01_02_0001", HashMap<String, String>())
        }
    }

    /**
     * Returns false if any owner's live previewStatus is -2, -8 or -3, and true for an empty owner
     * list. The check matches isAllStreamClose.
     */
    val isAllLiveClose: Boolean
        get() {
            for (i in viewModel.streamOwners.indices) {
                val status = viewModel.streamOwners[i].liveStream.previewStatus
                if (-2 == status || -8 == status || -3 == status) {
                    return false
                }
            }
            return true
        }

    override fun closeAllChannels() {
        BCLog.d(TAG, "closeAllChannels !")
        // -------- ChannelStreamGroup --------
        PreviewCenter.getInstance().stopWithStream(viewModel.getLiveStreamList(), false, true, false)

        // Talk is closed only when a channel is set. If the console was in TALK mode it returns to
        // LIVE.
        if (viewModel.channel != null) {
            mTalkFullScreenController.closeTalk()
            if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.TALK) {
                viewModel.selectConsole(PlayerConsoleModeState.LIVE)
            }
        }

        // -------- ChannelStreamGroup --------
        for (group in viewModel.streamOwners) {
            group.setLiveMute(true)
            group.setPlaybackMute(true)
        }

        viewModel.changePlayerButton(true);
    }

    override fun onUnbindCamera() {

    }

    /**
     * Same teardown as closeAllChannels but with different stop flags, and the player button state
     * is left unchanged.
     */
    override fun onlyStopStream() {
        BCLog.d(TAG, "onlyStopStream! ! !")
        PreviewCenter.getInstance().stopWithStream(viewModel.getLiveStreamList(), true, true, true)
        if (viewModel.channel != null) {
            mTalkFullScreenController.closeTalk()
            if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.TALK) {
                viewModel.selectConsole(PlayerConsoleModeState.LIVE)
            }
        }

        for (group in viewModel.streamOwners) {
            group.setLiveMute(true)
            group.setPlaybackMute(true)
        }

    }

    override fun openAllChannels(autoOpen: Boolean) {
        BCLog.d(TAG, "openAllChannels !")

        // -------- ChannelStreamGroup --------
        val startStreams: MutableMap<LiveStreamGroup, Int> = HashMap()
        val streamGroupList = viewModel.streamOwners;
        BCLog.d(TAG, "openAllChannels  streamGroupList" + streamGroupList.size)
        if (streamGroupList.isEmpty()) {
            return
        }

        val stopStreams: MutableList<LiveStreamGroup> = ArrayList()
        // Binocular mode stops nothing and, when autoOpen is set, starts every owner with type 1.
        if (viewModel.isBinocularMode) {
            for (streamGroup in streamGroupList) {
                val liveStreamGroup = streamGroup.liveStream
                if (autoOpen) {
                    startStreams[liveStreamGroup] = 1
                }
            }
        } else {
            // single mode: only the first channel keeps streaming
            for (i in streamGroupList.indices) {
                // In single mode every owner after the first is stopped. For example, with three
                // owners and autoOpen set, owners 1 and 2 stop and owner 0 starts with
                // getStreamType. With autoOpen false, extras still stop and the start map stays
                // empty.
                if (i == 0) {
                    continue
                }
                stopStreams.add(streamGroupList[i].liveStream)
            }

            if (autoOpen) {
                val liveStreamGroup = streamGroupList[0].liveStream
                startStreams[liveStreamGroup] = getStreamType((streamGroupList[0].liveStream))
            }
        }

        // stop the extra channels, then start the selected ones.
        PreviewCenter.getInstance().stopWithStream(stopStreams)
        BCLog.d(TAG, "openAllChannels" + startStreams.size)
        PreviewCenter.getInstance().startWithStream(startStreams)

        // Runs after the start request. The live mute of viewModel.streamOwner follows the audio
        // player, and every playback stream is unmuted.
        viewModel.device?.post {
            val shouldOpenSound = BCAudioPlayer.getPlayer().isPlaying
            BCLog.d(TAG, "shouldOpenSound $shouldOpenSound")
            viewModel.streamOwner?.liveStream?.setMute(!shouldOpenSound)
            for (group in viewModel.streamOwners) {
                val playbackStream = group.playbackStream
                playbackStream.setMute(false)
            }
        }

    }

    // region 网络变化
    override fun onNetworkChanged(type: BC_NET_TYPE) {
        // A lost network closes everything. Wi-Fi and 3G/4G reopen using the current button flow
        // value as autoOpen, and other types are ignored.
        when (type) {
            BC_NET_TYPE.BCSDK_NET_TYPE_NONE -> {
                closeAllChannels()
            }
            BC_NET_TYPE.BCSDK_NET_TYPE_WIFI -> {
                openAllChannels(viewModel.playerButtonSelectFlow.value)
            }
            BC_NET_TYPE.BCSDK_NET_TYPE_3G4G -> {
                openAllChannels(viewModel.playerButtonSelectFlow.value)
            }
            else -> {}
        }
    }
    // endregion

    fun onDestroy() {
        mClipV2Controller.onDestroy()
        mTalkFullScreenController.onDestroy()
        mPTZV2Controller.onDestroy()
    }

    override val isAllStreamClose: Boolean
        get(){
            val streamGroupList = viewModel.streamOwners;
            for (i in streamGroupList.indices) {
                val status = streamGroupList[i].liveStream.previewStatus
                if (-2 == status || -8 == status || -3 == status) {
                    return false
                }
            }
            return true
        }

    private fun getStreamType(stream: LiveStreamGroup): Int {
        // A stream without a channel keeps its selectedStreamType. In CLIP console mode the result
        // is always 2, even though the channel's stored type is read first. Otherwise the
        // channel's stored preview type is used.
        val channel = stream.channel ?: return stream.selectedStreamType
        val streamType =  channel.getPreviewStreamType(stream.type)
        if(viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.CLIP) return 2
        return streamType
    }

}
