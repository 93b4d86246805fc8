/*
 * Runs the incoming-call screen for a doorbell push: it rings and vibrates until the user acts,
 * looks up the pushed device and channel, logs in, and lets the user answer, talk, mute, send a
 * quick reply, capture, record and share. Intent extras UID, ALMCHN, DEVNAME and CHNAME pick the
 * device, channel and shown name, and onNewIntent switches to a newer push in place. The view
 * model's flows are each collected in lifecycleScope by helper collector classes that get this
 * activity. Ringing lives in the shared MediaPlayerUtil player plus two lazily started loops that
 * are recreated on each push and cancelled on answer, quick reply, pause or stop.
 */
package com.android.bc.pushmanager

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseMVVMActivity
import com.android.bc.ShareVideoActivity
import com.android.bc.album.PictureViewerActivity
import com.android.bc.album.VideoViewerActivity
import com.android.bc.databinding.ActivityCallDoorbellBinding
import com.android.bc.global.DeviceManager
import com.android.bc.player.BCCaptureController
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.bc.library.extension.isVisible
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.bc.library.util.ImmersiveEffectUtil
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.push.utils.MediaPlayerUtil
import java.io.File
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class CallDoorBellActivity : BaseMVVMActivity<CallDoorBellViewModel, ActivityCallDoorbellBinding>() {

    /**
     * Set true when answer is tapped while the device is not yet in OPEN_SUCCEED, instead of
     * opening talk; reset to false on each new push.
     */
    var clickAnswer = false
    /**
     * At most one record timer runs: startRecordTimer cancels the earlier one before scheduling a
     * new one.
     */
    private var mRecordTimer: Timer? = null
    internal val vibrator by lazy {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    /**
     * Created lazily, so no dialog exists until something first reads this.
     */
    internal val talkLoading by lazy {
        LoadingDialog(this, true)
    }
    /**
     * Created with the activity and again for each new push, and started only by start(). Every
     * 4000 ms it calls start() on the shared player. A null player does not end the loop; only a
     * player that exists and is not playing does.
     */
    var job = ringLoop()
        private set
    private fun ringLoop(): Job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            while (true) {
                if(MediaPlayerUtil.mPlayer?.isPlaying == false){ return@launch }
                MediaPlayerUtil.mPlayer?.start()
                delay(4000L)
            }
        }
    /**
     * Lazily started like job. Each pass vibrates for 2400 ms and then waits 3500 ms, so pulses
     * repeat every 3.5 s with about 1.1 s of quiet. It ends only when cancelled or when the device
     * has no vibrator.
     */
    var vibratorJob = vibrationLoop()
        private set
    private fun vibrationLoop(): Job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            while (true) {
                if (!vibrator.hasVibrator()) return@launch
                vibrator.vibrate(VibrationEffect.createOneShot(2400L,  VibrationEffect.DEFAULT_AMPLITUDE))
                delay(3500L)
            }
        }
    /**
     * Created on first use; its click callbacks are set near the end of initView.
     */
    internal val mCaptureController by lazy {
        BCCaptureController(this@CallDoorBellActivity, true)
    }

    companion object {
        const val TAG = "CallDoorBellActivity"
        /**
         * Shared by every instance of this activity. It is written by initView and onNewIntent,
         * and getDeviceName looks the device up by it, so it must be set before that call.
         */
        var uid = ""
    }

    /**
     * A new push arriving while this screen exists. The answer flag is reset and the shown names
     * are refreshed. If the new device or channel can't be found, the current session is kept but
     * the ring still restarts.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        clickAnswer = false
        // Set before the getDeviceName calls below, which read this companion value rather than
        // the intent's UID.
        uid = intent?.extras?.getString("UID") ?: ""
        val newDevice = DeviceManager.getInstance().getDeviceByUID(uid)
        val newChannel = newDevice?.getPushChannels(intent?.extras?.getString("ALMCHN"))?.getOrNull(0)
        if (newDevice != null && newChannel != null) {
            // Back to OPENING so the new device's OPEN_SUCCEED reaches the collector and opens its stream.
            mViewModel.deviceState.value = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING
            mViewModel.initData(newChannel)
            // Drops any pending closeDeviceRunnable on the device before logging in.
            newDevice.removeCallbacks(newDevice.closeDeviceRunnable)
            lifecycleScope.launch { mViewModel.loginDevice(newDevice.deviceUUid) }
        }
        mViewBind.tvNotAnsweredDeviceName.text = getDeviceName(intent)
        mViewBind.tvAnsweredDeviceName.text = getDeviceName(intent)
        mViewBind.tvNotAnsweredTip.text = String.format(
            getString(R.string.bell_push_notification_tip),
            getDeviceName(intent)
        )
        // Frees the previous player before initMedia builds a new one for this push.
        MediaPlayerUtil.release()
        BCLog.d(TAG, "onNewIntent deviceName:${getDeviceName(intent)}")
        MediaPlayerUtil.initMedia(this, R.raw.ring2)
        MediaPlayerUtil.mPlayer?.isLooping = true // 设置循环播放
        MediaPlayerUtil.mPlayer?.start()
        // A cancelled Job can't be restarted, so each loop is cancelled and rebuilt with a fresh
        // lazy Job before it is started.
        job.cancel()
        job = ringLoop()
        job.start()
        vibratorJob.cancel()
        vibratorJob = vibrationLoop()
        vibratorJob.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersiveEffectUtil.transparentStatusAndLiftContent(window)
        ImmersiveEffectUtil.adaptStatusLight(window, false)
        // Collectors are launched before initData and login, which produce the states they handle.
        createObserver()
        clickAnswer = false
        initListener()
        mViewBind.tvStateText.text = getStringRes(R.string.common_Connecting)
        uid = intent?.extras?.getString("UID") ?: ""
        val devName = intent?.extras?.getString("DEVNAME")
        val chName = intent?.extras?.getString("CHNAME")
        val almChn = intent?.extras?.getString("ALMCHN")
        val devFinal =  DeviceManager.getInstance().getDeviceByUID(uid)
        val channelInfo = devFinal?.getPushChannels(almChn)?.getOrNull(0)
        // Without both a device and a push channel there is nothing to call, so the screen closes
        // at once.
        if(devFinal == null || channelInfo == null){ finish(); return }
        // For HomeBase devices the channel name is preferred, then the device name, then an empty
        // string. For example, CHNAME null and DEVNAME set gives DEVNAME; other devices always use
        // DEVNAME or an empty string.
        val deviceName = if( devFinal?.isHomeBaseDevice == true) chName ?: devName ?: "" else devName ?: ""
        mViewBind.tvNotAnsweredDeviceName.text = deviceName
        mViewBind.tvAnsweredDeviceName.text = getDeviceName(intent)
        mViewBind.tvNotAnsweredTip.text = String.format(
            getString(R.string.bell_push_notification_tip),
            deviceName
        )
        mViewModel.initData(channelInfo)
        MediaPlayerUtil.initMedia(this, R.raw.ring2)
        MediaPlayerUtil.mPlayer?.isLooping = true // 设置循环播放
        MediaPlayerUtil.mPlayer?.start()
        // On first creation the lazy job has not started, so isActive is false and the else branch
        // starts it; the same holds for vibratorJob below.
        if (job.isActive) {
            job.cancel()
            job.start()
        } else job.start()
        if(vibratorJob.isActive){
            vibratorJob.cancel()
            vibratorJob.start()
        }else vibratorJob.start()
        mViewBind.ivRecord.background = ovalDrawable(getColorRes(R.color.black_8))
        mViewBind.ivScreenshot.background = ovalDrawable(getColorRes(R.color.black_8))
        devFinal?.removeCallbacks(devFinal?.closeDeviceRunnable)
        // loginDevice is awaited and then, 400 ms later, closeDeviceRunnable is removed again, so
        // one posted since the first removal is dropped too. The !! holds because the check above
        // returns when devFinal is null.
        lifecycleScope.launch {
            mViewModel.loginDevice(devFinal!!.deviceUUid)
            delay(400)
            devFinal?.removeCallbacks(devFinal?.closeDeviceRunnable)
        }
        mCaptureController.setCallback(object : BCCaptureController.CaptureClickCallback {
            // The popup is closed first, even when there is nothing to open. Only the first path
            // is shown: a name ending in .mp4 goes to the video viewer and anything else to the
            // picture viewer.
            override fun goToAlbumFragment(paths: MutableList<String>?) {
                mCaptureController.removeView()
                if (paths.isNullOrEmpty()) return
                val path = paths.first()
                if (path.endsWith(".mp4")) {
                    VideoViewerActivity.open(this@CallDoorBellActivity, path)
                } else {
                    val intent = Intent(this@CallDoorBellActivity, PictureViewerActivity::class.java)
                    intent.putExtra("path", path)
                    startActivity(intent)
                }
            }

            override fun onShareToOthers(paths: MutableList<String>?, isVideo: Boolean) {
                if(paths.isNullOrEmpty()){ return}
                // Removes the topmost child of the window's decor view before the chooser opens.
                window.decorView.let { decorView ->
                    decorView as ViewGroup
                    decorView.removeView(decorView.getChildAt(decorView.childCount - 1))
                }
                val typeIntent = Intent()
                typeIntent.action = Intent.ACTION_SEND
                typeIntent.type = if (isVideo) "video/*" else "image/*"

                // An image that CaptureSaveUtils already has a Uri for reuses that Uri. Videos and
                // other images get a FileProvider Uri for this authority, and the read and write
                // grant flags are set on the share intent.
                val uris = paths.map { path ->
                    if (!isVideo && CaptureSaveUtils.hasUri(path)) {
                        CaptureSaveUtils.getUri(path)!!
                    } else {
                        typeIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        FileProvider.getUriForFile(this@CallDoorBellActivity, "com.mcu.bralerex.fileProvider", File(path))
                    }
                }

                // Two or more Uris switch the action to ACTION_SEND_MULTIPLE with an ArrayList
                // extra. One Uri stays ACTION_SEND with a single stream extra.
                if (uris.size > 1) {
                    typeIntent.action = Intent.ACTION_SEND_MULTIPLE
                    typeIntent.putExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                } else {
                    typeIntent.putExtra(Intent.EXTRA_STREAM, uris.firstOrNull())
                }

                startActivity(Intent.createChooser(typeIntent, "Share to"))
            }

            override fun onShareToWebClick(paths: MutableList<String>?) {
                if (paths.isNullOrEmpty()) return
                val path = paths.first()
                // Only the first path is checked and shared. A path that Utility does not rate as
                // high quality shows a toast and closes the popup without opening the share
                // screen.
                if (!Utility.isHighQuality(path)){
                    Utility.showToast(R.string.share_bralerex_low_resolution_toast, 1)
                    mCaptureController.removeView()
                    return
                }
                val intent = Intent(this@CallDoorBellActivity, ShareVideoActivity::class.java)
                intent.putExtra("SHARE_PATH", path)
                intent.putExtra("model", mViewModel.device?.modelNameForWebUrl)
                startActivity(intent)
                mCaptureController.removeView()
            }
        })
    }

    private fun initListener() {
        mViewBind.lottieCallDoorBellAnswer.background = ovalDrawable(getColorRes(R.color.green_5))
        mViewBind.ivCallDoorBellMute.background = ovalDrawable(getColorRes(R.color.white_1))
        // Ringing stops first, even if the permission check then fails. With permission, talk
        // opens at once when the device is already open. Otherwise a looping loading animation is
        // shown and clickAnswer records the pending answer.
        mViewBind.llCallDoorBellAnswer.clickWithTrigger {
            closeMediaPlayer()
            // 获取麦克风权限
            if (!PermissionUtil.requestPermission(this, 0, null)) {
                runOnUiThread {
                    BCToast.showToast(
                        this,
                        R.string.common_no_microphone_permission_dialog_message
                    )
                }
                return@clickWithTrigger
            }
            if (mViewModel.deviceState.value != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // 未连接时先播放加载动画
                mViewBind.lottieCallDoorBellAnswer.setAnimation(R.raw.jvhua_loading_dark)
                mViewBind.lottieCallDoorBellAnswer.repeatCount = ValueAnimator.INFINITE
                mViewBind.lottieCallDoorBellAnswer.setPadding(20.dp(), 20.dp(), 20.dp(), 20.dp())
                mViewBind.lottieCallDoorBellAnswer.playAnimation()
                //重连设备已点击等待通话
                clickAnswer = true
            } else {
                mViewModel.openTalk()
            }
        }
        mViewBind.llCallDoorBellHangUp.clickWithTrigger {
            finish()
        }
        // hang up
        mViewBind.llCallDoorBellAnsweredHangUp.clickWithTrigger {
            finish()
        }
        // quick reply
        mViewBind.llQuickMessage.clickWithTrigger {
            closeMediaPlayer()
            if (mViewBind.flQuickReplay.isVisible) {
                supportFragmentManager.beginTransaction().run {
                    val fragmentName = QuickReplyCallDoorBellFragment::class.java.name
                    val fragment = QuickReplyCallDoorBellFragment().apply {
                        arguments = Bundle().apply {
                            putString("uid", mViewModel.device?.deviceUid)
                            if (mViewModel.channel != null) {
                                putInt("channelid", mViewModel.channel!!.channelId)
                            }
                        }
                    }
                    replace(mViewBind.flQuickReplay.id, fragment, fragmentName)
                    commitNowAllowingStateLoss()
                }
            } else {
                mViewBind.flQuickReplay.visible()
            }
        }
        // screenshots
        mViewBind.ivScreenshot.clickWithTrigger {
           mViewModel.capture()
        }
        // record
        mViewBind.ivRecord.clickWithTrigger {
           mViewModel.onRecordClick()
        }
        //mute
        mViewBind.ivCallDoorBellMute.clickWithTrigger {
            if (!mViewBind.ivCallDoorBellMute.isSelected) {
                /* mute on */
                mViewModel.muteTalk = true
                mViewBind.ivCallDoorBellMute.background = ovalDrawable(getColorRes(R.color.white))
                mViewBind.ivCallDoorBellMute.setImageResource(R.drawable.app_chat_mute_click)
            } else {
                /* mute off */
                mViewModel.muteTalk = false
                mViewBind.ivCallDoorBellMute.background = ovalDrawable(getColorRes(R.color.white_1))
                mViewBind.ivCallDoorBellMute.setImageResource(R.drawable.app_chat_mute)
            }
            mViewBind.ivCallDoorBellMute.isSelected = !mViewBind.ivCallDoorBellMute.isSelected
        }
    }

    /**
     * Held so onStop can cancel just the privacy-mode collector; the other collectors end with
     * lifecycleScope.
     */
    internal var sleepJob: Job? = null
    fun createObserver() {
        lifecycleScope.launch {
            mViewModel.deviceState.collect(DeviceStateCollector(this@CallDoorBellActivity))
        }
        lifecycleScope.launch {
            mViewModel.onRenderFrame1.collect(YUVFrameCollector(this@CallDoorBellActivity))
        }
        lifecycleScope.launch {
            mViewModel.talkState.collect(TalkStateCollector(this@CallDoorBellActivity))
        }
        lifecycleScope.launch {
            mViewModel.captureOrRecordAnimate.onEach {
                // A new CapturePopupHandler is built for each emitted value and invoked with it.
                CapturePopupHandler(this@CallDoorBellActivity)(it)
            }.collect()
        }
        lifecycleScope.launch {
            mViewModel.closeMessage.collect(QuickReplayCollector(this@CallDoorBellActivity))
        }
        lifecycleScope.launch {
        mViewModel.recordOpenFlow.collect(RecordOpenCollector(this@CallDoorBellActivity))
        }
        lifecycleScope.launch {
        mViewModel.lowBatteryState.collect(LowBatteryCollector(this@CallDoorBellActivity))
        }
        sleepJob = lifecycleScope.launch {
            mViewModel.privacyModeState.collect(SleepModeCollector(this@CallDoorBellActivity))
        }
    }

   /**
    * Runs RecordTimerTask at once and then every 1000 ms on the Timer's own thread, not the main
    * thread.
    */
   internal fun startRecordTimer(totalSecond: Long) {
       mRecordTimer?.cancel()
       mRecordTimer = null
       mRecordTimer = Timer()
       mRecordTimer?.schedule(RecordTimerTask(totalSecond,this), 0, 1000)
    }

    internal fun stopRecordTimer() {
        mRecordTimer?.cancel()
        mRecordTimer = null
    }


      // 停止循环铃声及振动

    internal fun closeMediaPlayer() {
        vibratorJob.cancel()
        MediaPlayerUtil.release()
        job.cancel()
      }


    /**
     * Same permission check as the answer handler: a false result from requestPermission shows the
     * no-microphone toast on the UI thread.
     */
    private fun getTalkPermission(){
        if (!PermissionUtil.requestPermission(this, 0, null)) {
            runOnUiThread {
                BCToast.showToast(this, R.string.common_no_microphone_permission_dialog_message)
            }
            return
        }
    }

    /**
     * Collects timerFlow through collectTimerFlow on the main dispatcher, in a new CoroutineScope
     * rather than lifecycleScope.
     */
    private fun startTimer(){
        lateinit var tempCalls: Flow<Int>
        tempCalls = timerFlow()
        CoroutineScope(Dispatchers.Main).launch {
            collectTimerFlow(tempCalls, this@CallDoorBellActivity)
        }
    }

    /**
     * Swaps the unanswered controls for the answered ones, turns on the bit-rate readout, stops
     * the answer loading animation and starts the call timer.
     */
    fun startTalk(){
        mViewBind.llQuickMessage.visible(false)
        mViewBind.NotAnsweredGroup.visible(false)
        mViewBind.AnsweredGroup.visible()
        mViewBind.bitRateBar.setIsGetBitRateOpen(true)
        mViewBind.lottieCallDoorBellAnswer.cancelAnimation()
        startTimer()
    }

    /**
     * second -> "" eg:99:99:99
     */
    internal fun formatSecondsToTime(seconds: Int): String {
        // Hours are not capped at 99: 3725 gives 01:02:05 and 360000 gives 100:00:00.
        val hours = (seconds / 3600).toInt()
        val minutes = ((seconds % 3600) / 60).toInt()
        val remainingSeconds = (seconds % 60).toInt()
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }

    /**
     * HomeBase 设备: 通道名，为空时用设备名
     * 其他设备: 设备名
     */
    fun getDeviceName(intent: android.content.Intent?): String {
        val devName = intent?.extras?.getString("DEVNAME")
        val chName = intent?.extras?.getString("CHNAME")
        val devFinal =
            uid.let { uid -> DeviceManager.getInstance().getDeviceByUID(uid) }
        return if (devFinal?.isHomeBaseDevice == true) chName ?: devName ?: ""
        else devName ?: ""
    }

    override fun onResume() {
        super.onResume()
        // 保持屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Pausing releases the ring, stops vibration and closes talk. The ring loop itself is
     * cancelled in onStop.
     */
    override fun onPause() {
        super.onPause()
        MediaPlayerUtil.release()
        // 取消保持屏幕
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        vibratorJob.cancel()
        mViewModel.closeTalk()
    }
    override fun onStop() {
        super.onStop()
        // Stops the bit-rate readout, the ring loop and the privacy-mode collector.
        mViewBind.bitRateBar.setIsGetBitRateOpen(false)
        job.cancel()
        sleepJob?.cancel()
    }
}
