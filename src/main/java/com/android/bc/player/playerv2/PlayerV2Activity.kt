/*
 * Runs the player screen for a device channel: live preview, playback, talk, capture sharing,
 * recording deletion and trajectory download. Device and channel ids come from the launching
 * intent or a push payload and go to PlayerV2ViewModel.initData. The activity then reacts to the
 * view model's flows; each flow is collected in lifecycleScope by a small observer or collector
 * object that receives this activity. The view model's onConfigurationChangedOrientation flag is
 * set from isChangingConfigurations in onPause and onResume, so a rotation-driven recreation skips
 * re-reading the intent, reopening streams and resetting the console. Streams open in onResume and
 * close in onPause, and network changes reopen or close all channels.
 */
package com.android.bc.player.playerv2

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.os.StatFs
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.BaseMVVMActivity
import com.android.bc.RemoteActivity
import com.android.bc.ShareVideoActivity
import com.android.bc.album.PictureViewerActivity
import com.android.bc.album.VideoViewerActivity
import com.android.bc.bcsurface.TransformInfo
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ActivityPlayerV2Binding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseEncryptDialogHolder
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.NetworkChangeReceiver
import com.android.bc.global.RnServiceImpl
import com.android.bc.global.TimeoutMonitor
import com.android.bc.player.BCCaptureController
import com.android.bc.player.DownloadTrajectoryActivity
import com.android.bc.player.DownloadTrajectoryDialog
import com.android.bc.player.LandscapeExpansionDialog
import com.android.bc.player.PlayerOnlineTimeTip
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.pushmanager.PushManager
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.MMKVManager
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCSnackBar
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.router.RouterAppPath
import com.bc.library.util.ImmersiveEffectUtil
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Added as a network observer in onStart and removed in onStop, so onNetworkChanged is wired only
 * between those two callbacks.
 */
class PlayerV2Activity : BaseMVVMActivity<PlayerV2ViewModel, ActivityPlayerV2Binding>(), NetworkChangeReceiver.NetworkObserver {
    companion object {
        const val TAG: String = "PlayerV2Activity"
    }

    private var mExpansionDialog: LandscapeExpansionDialog? = null
    /**
     * Set only when showDeleteDialog had to stop running playback; the cancel button reads it,
     * resumes playback and clears it, while the confirm button leaves it untouched.
     */
    private var mIsNeedRestartAfterCancel = false  // 删除文件弹窗取消后是否需要重新开始回放

    //拍照/录像 控制器
    val mCaptureController: BCCaptureController by lazy {
        // First touched in initView when the click callback is set, so the controller is built
        // during creation rather than on the first capture.
        BCCaptureController(this)
    }

    /**
     * Dismissed in onDestroy, but only when the activity is not being recreated for a
     * configuration change.
     */
    val talkLoading: LoadingDialog by lazy {
        LoadingDialog(this, true)
    }

    /**
     * Shown when the user confirms a deletion in showDeleteDialog, right before the view model's
     * deleteRecord call.
     */
    val deleteLoading: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Added to the flFull container only in portrait; getCurrentFragment returns this same
     * instance.
     */
    val fragment = BCFragment()

    /**
     * Tips currently on screen: each tip adds itself when shown and removes itself from its own
     * dismiss listener, so the list follows what is visible.
     */
    private val timeTips = mutableListOf<PlayerOnlineTimeTip>()

    /**
     * The listener walks the current channels and shows one tip for the first channel whose device
     * matches, then returns true. It returns false when nothing matches. Several matching channels
     * still produce a single tip per callback. Registered in onResume and unregistered in onPause.
     */
    private val mDeviceTimeoutListener by lazy {
        TimeoutMonitor.TimeoutListener { device ->

            //only show the current device tips, if channel belongs to this device.
            for (channel in mViewModel.getCurrentChannels()) {
                if (channel.device == device || channel == device) {
                    // 耗电预览的时间到了，显示对应的提示
                    val messageRes: Int = if (channel.device.isSupportPreviewReplayLimit) R.string.player_views_about_battery_auto_offline_message else R.string.player_views_about_battery_and_traffic_use_too_much_message
                    val tipMessage = Utility.getResString(messageRes)
                    val tip = PlayerOnlineTimeTip(this, this@PlayerV2Activity).apply {
                        // The offset passed to showTip depends only on orientation: one value in
                        // landscape, another in portrait.
                        this.showTip(
                            tipMessage,
                            channel.device.name,
                            if (Utility.getIsLandscape()) 54 else 157,
                        )
                        timeTips.add(this)
                        setOnDismissListener { timeTips.remove(this) }
                        setListener(DeviceTimeoutHideTipListener(device))
                    }
                    return@TimeoutListener true
                }
            }
            return@TimeoutListener false
        }
    }

    // 加解密的对话框管壳
    val encryptDialogHolder by lazy { HomeBaseEncryptDialogHolder(RemoteRecDecryptFunction(mViewModel)) }

    val mConstraintSet2 = ConstraintSet()

    var currentStatus: PlayerConsoleModeState = PlayerConsoleModeState.None  // 当前状态

    /**
     * 沉浸式显示，隐藏状态栏
     */
    fun hideSystemStatusBar() {
        // Cutout mode exists only from Android P onward; SHORT_EDGES lets content extend into the
        // cutout. Older versions only get the flag changes below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attr = window.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attr
        }
        // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared before fullscreen
        // is added; showSystemStatusBar swaps them back the other way.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Reverses hideSystemStatusBar for portrait: status bar lightness is adapted with false, then
     * fullscreen is replaced by FLAG_FORCE_NOT_FULLSCREEN.
     */
    fun showSystemStatusBar() {
        ImmersiveEffectUtil.adaptStatusLight(window, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    /**
     * Rebuilds the player view for a configuration change delivered to this same instance;
     * consoles and intent data are left alone here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BCLog.d(TAG, "onConfigurationChanged ")
        initPlayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BCLog.d(TAG, "onCreate")
        // Collection of decryptEvent starts here, apart from the collectors that initView launches
        // through createObserver.
        observeEncryptEvent()
    }

    /**
     * Orientation at creation decides the status bar mode and whether the portrait-only fragment,
     * guide overlay and LIVE console are set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        when (Utility.getIsLandscape()) {
            true -> hideSystemStatusBar()
            else -> showSystemStatusBar()
        }
        createObserver()
        // 非全屏下才能有这些控制台
        if (!Utility.getIsLandscape()) {
            mViewBind.flFull?.let {
                BCFragment.addFragmentToContainer(supportFragmentManager, it.id, fragment)
            }

            // The guide overlay shows while MMKVManager still reports it is needed; tapping the
            // button records that it was seen and hides it.
            if (MMKVManager.getFullPlayerPageGuide()) {
                mViewBind.llFullPlayerShape?.setVisibility(true)
                mViewBind.btnIGotIt?.setRoundRect(resources.getDimension(com.bc.library.R.dimen.dp_12))
                mViewBind.btnIGotIt?.setOnClickListener {
                    MMKVManager.saveFullPlayerPageGuide()
                    mViewBind.llFullPlayerShape?.setVisibility(false)
                }
            }

            mViewBind.flFull?.setPadding(0, 0, 0, 0)
            // 这里进入时，先显示live
            if (!mViewModel.onConfigurationChangedOrientation) {
                mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
            }
        }

        // Intent parsing and the preview check are skipped after a rotation too, because the view
        // model already holds the device and channel from the first pass.
        if (!mViewModel.onConfigurationChangedOrientation) {
            // An ALMTYPE extra marks a push launch; if the pushed device no longer exists, a toast
            // is shown and the activity finishes before any view-model setup.
            if (intent.getStringExtra("ALMTYPE") != null) {
                if (PushManager.closePushIfDeviceNotExisted(intent)) {
                    Utility.showToast(R.string.common_absent_device_list_des)
                    finish()
                    return
                }
                pushAnalysis(intent.extras)
            } else {
                getParameter(intent)
            }
            // handlePreviewChecker runs only for a portrait start.
            if (!Utility.getIsLandscape()) {
                mViewModel.handlePreviewChecker()
            }
        }

        mCaptureController.setCallback(object : BCCaptureController.CaptureClickCallback {
            override fun onShareToWebClick(paths: List<String>?) {
                // Only the first path is shared to the web. A low-quality file is refused with a
                // long toast, and the capture popup is removed on both paths.
                if (paths.isNullOrEmpty()) return
                val path = paths[0]
                if (!Utility.isHighQuality(path)) {
                    Utility.showToast(R.string.share_bralerex_low_resolution_toast, Toast.LENGTH_LONG)
                    mCaptureController.removeView()
                    return
                }
                val intent = Intent(this@PlayerV2Activity, ShareVideoActivity::class.java)
                intent.putExtra("SHARE_PATH", path)
                intent.putExtra("model", mViewModel.device?.modelNameForWebUrl)
                startActivity(intent)
                mCaptureController.removeView()
            }

            override fun onShareToOthers(paths: List<String>?, mIsRecord: Boolean) {
                if (paths.isNullOrEmpty()) return
                // Removes the decor view's last-added child before the chooser opens.
                window.decorView.let {
                    (it as ViewGroup).removeView(it.getChildAt(it.childCount - 1))
                }
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = if (mIsRecord) "video/*" else "image/*"

                //检查 path 是否是公共图库或视频库的uri，是就使用原uri
                val uriList = ArrayList(paths.map { path ->
                    return@map if (!mIsRecord && CaptureSaveUtils.hasUri(path)) {
                        CaptureSaveUtils.getUri(path)!!
                    } else {
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        FileProvider.getUriForFile(this@PlayerV2Activity, "com.mcu.bralerex.fileProvider", File(path))
                    }
                })
                if (uriList.size > 1) {
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putExtra(Intent.EXTRA_STREAM, uriList)
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, uriList.firstOrNull())
                }
                startActivity(Intent.createChooser(intent, "Share to"))
            }

            override fun goToAlbumFragment(paths: List<String>?) {//跳转图库界面
                mCaptureController.removeView()
                if (!paths.isNullOrEmpty()) {
                    val path = paths[0]
                    // Tells onRestart to keep the current console when the user comes back from
                    // the viewer opened below.
                    mViewModel.needKeepConsole = true
                    // Paths ending in .mp4 open the video viewer; anything else is opened as a
                    // picture.
                    if (path.endsWith(".mp4")) VideoViewerActivity.open(this@PlayerV2Activity, path)
                    else {
                        Intent(this@PlayerV2Activity, PictureViewerActivity::class.java).apply {
                            putExtra("path", path)
                            startActivity(this)
                        }
                    }
                }
            }

        })
    }

    /**
     * Unlike initView, a new intent always resets the console to LIVE first and ignores the
     * rotation flag, then reloads either the plain launch extras or the push payload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
        intent?.let {
            when (intent.getStringExtra("ALMTYPE")) {
                null -> {
                    getParameter(intent)
                }

                else -> {
                    if (PushManager.closePushIfDeviceNotExisted(it)) {
                        Utility.showToast(R.string.common_absent_device_list_des)
                        finish()  //获取不到该设备数据，不使用该push功能，直接结束此界面
                        return
                    }
                    BCLog.d(TAG, "onNewIntent !")
                    pushAnalysis(it.extras)
                }
            }
        }
    }

    /**
     * Launches one coroutine per view-model flow in lifecycleScope, so each collection is
     * cancelled when the activity is destroyed; every observer gets this activity so it can update
     * views.
     */
    private fun createObserver() {
        lifecycleScope.launch {
            mViewModel.playerLiveConsoleModeFlow.collect(ConsoleModeObserver(this@PlayerV2Activity))
        }

        lifecycleScope.launch(Dispatchers.Main) {
            mViewModel.playerBottom.collect(GuidelineObserver(this@PlayerV2Activity))
        }

        lifecycleScope.launch {
            mViewModel.talkState.collect(TalkStateObserver(this@PlayerV2Activity))
        }

        // 拍照/录像按钮的动画实现
        lifecycleScope.launch {
            mViewModel.captureOrRecordAnimate.onEach(CapturePopupCollector(this@PlayerV2Activity)::invoke).collect()
        }

        lifecycleScope.launch {
            mViewModel.gotoDownLoadFragment.onEach(DownloadRequestCollector(this@PlayerV2Activity)::invoke).collect()
        }

        lifecycleScope.launch {
            // The emitted value is ignored: each emission builds a fresh TrajectoryDialogAction
            // and invokes it.
            mViewModel.gotoDownloadTrajectory.onEach { TrajectoryDialogAction(this@PlayerV2Activity)() }.collect()
        }

        lifecycleScope.launch {
            // Same pattern as the trajectory flow: each emission creates and runs a new
            // DeleteDialogAction.
            mViewModel.gotoDeleteRecord.onEach { DeleteDialogAction(this@PlayerV2Activity)() }.collect()
        }

        lifecycleScope.launch {
            mViewModel.deleteRecordResult.onEach(DeleteResultHandler(this@PlayerV2Activity)::invoke).collect()
        }

        lifecycleScope.launch {
            mViewModel.fishBottomConsoleVisibleFlow.collect(FishConsoleVisibilityCollector(this@PlayerV2Activity))
        }
    }

    /**
     * Saves the chosen fisheye install and expand types to the channel's database record, then
     * reapplies the expand type and transform to the single view. channel is dereferenced with !!,
     * so initData must have set a channel first.
     */
    fun fishModeUpdate(localInstallType: Int, localExpandType: Int) {
        BCLog.d(TAG, "localInstallType $localInstallType     localExpandType $localExpandType")
        mViewModel.channel!!.dbInfo.fishEyeLocalInstallType = localInstallType
        mViewModel.channel!!.dbInfo.fishEyeLocalExpandType = localExpandType
        GlobalAppManager.getInstance().updateChannelInfoInDB(mViewModel.channel!!.dbInfo) // 将数据存入数据库
        // picType comes from the preview frame while live and from the playback frame otherwise;
        // it is -1 when there is no stream owner or frame, which falls outside the fisheye range.
        val datatype =
            (if (mViewModel.isWorkingForLive) mViewModel.streamOwner?.previewFrame
            else mViewModel.streamOwner?.playbackFrame)?.picType ?: -1

        // 设备配置的鱼眼图像类型
        val isFishConfig: Boolean = mViewModel.channel!!.dbAbilityInfo.isSupportFishEyeConfig == true
                && mViewModel.channel!!.channelBean.fishEyeConfig?.imageType == 0
        // The picture counts as fisheye when picType is 1, 2 or 3, or when the channel supports
        // fisheye config with imageType 0. Example: picType 2 while live applies
        // previewTransformInfo, while the same picType in playback passes null and clears the
        // transform.
        val isFishType: Boolean = datatype in 1..3 || isFishConfig
        val info: TransformInfo? =
            if (mViewModel.isWorkingForLive && isFishType) mViewModel.channel!!.previewTransformInfo else null

        BCLog.d(TAG, "isFishType $isFishConfig    info ${info?.values}   picType$datatype")

        mViewBind.playerView.playerSingleView.setExpandType(mViewModel.getExpandType(datatype, mViewModel.channel))
        mViewBind.playerView.playerSingleView.bcTextureView.setTransformInfo(info)
    }

    /**
     * A missing DEVICE_ID gives -1, and channel and stream type default to 0. If initData cannot
     * resolve both a device and a channel, the activity finishes without showing the dialog.
     */
    private fun getParameter(intent: Intent) {
        val deviceId = intent.getIntExtra("DEVICE_ID", -1)
        val channelId = intent.getIntExtra("APP_INTENT_KEY_CHANNEL_ID", 0)
        val streamType = intent.getIntExtra("APP_INTENT_KEY_STREAM_TYPE", 0)
        intent.getLongExtra("THE_TIME_TO_SEEK", 0L)
        val isNeedShowTipsDialog = intent.getBooleanExtra("IS_NEED_SHOW_TIPS_DIALOG", false)
        val isOpenPlaybackFromWeb = intent.getBooleanExtra("OPEN_PLAYBACK_FROM_WEB", false)

        mViewModel.initData(deviceId, channelId, streamType)
        if (mViewModel.device == null || mViewModel.channel == null) {
            BCLog.e(TAG, "mViewModel.device or mViewModel.channel is null !")
            finish()
        } else {
            // "悬浮窗打不开"的弹窗
            if (isNeedShowTipsDialog) BCDialogBuilder(this).run {
                setTitle(R.string.live_float_window_allow_permit_title)
                setMessage(R.string.live_float_window_allow_permit_message)
                setPositiveButton(R.string.common_i_got_it_button, null)
                this.create().apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }

            // The web-playback switch is posted to the UI handler so it runs after the current
            // initialisation pass; the playback stream is forced to NORMAL before PLAYBACK is
            // selected.
            UIHandler.post {
                // 从网页打开回放
                if (isOpenPlaybackFromWeb) {
                    mViewModel.channel?.setPlaybackStreamType(StreamGroup.Type.NORMAL, 0)
                    lifecycleScope.launch {
                        mViewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
                    }
                }
            }
        }
    }

    private fun initPlayer() {
        BCLog.d(TAG, "initPlayer")
        mViewBind.playerView.initView()
    }

    /**
     * Keep-screen-on is added only when not returning from a configuration change; onStop likewise
     * clears it only outside configuration changes.
     */
    override fun onStart() {
        super.onStart()
        BCLog.d(TAG, "onStart")
        if (!mViewModel.onConfigurationChangedOrientation) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        GlobalApplication.getInstance().addNetworkObserver(this@PlayerV2Activity)
    }

    /**
     * Chooses the console when returning from another screen. Coming back from the trajectory page
     * changes nothing. Coming back from RemoteActivity or a viewer with needKeepConsole set keeps
     * the console once and clears the flag. Otherwise a non-live console falls back to LIVE while
     * the activity count is non-zero.
     */
    override fun onRestart() {
        super.onRestart()
        BCLog.d(TAG, "onRestart")
        // 从轨迹页返回
        if (GlobalApplication.getInstance().getCurrentActivity() is DownloadTrajectoryActivity) {
            BCLog.d(TAG, "return to the current page from the trajectory")
        } else if (((GlobalApplication.getInstance()
                .getCurrentActivity() is RemoteActivity) || (GlobalApplication.getInstance()
                .getCurrentActivity() is VideoViewerActivity) || (GlobalApplication.getInstance()
                .getCurrentActivity() is PictureViewerActivity)) && mViewModel.needKeepConsole
        ) {
            BCLog.d(
                TAG,
                "onRestart: return to the current page and need keep console state."
            )
            mViewModel.needKeepConsole = false
        } else if (!mViewModel.isWorkingForLive && GlobalApplication.getInstance().mActivityCount != 0) {
            mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
        }
    }

    /**
     * The view-level observers are recreated on every resume. The device open and stream start are
     * skipped after a rotation, and a null device returns early, which also skips registering the
     * timeout listener.
     */
    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "onResume setIsBinoDevice")

        mViewBind.playerView.createObserver()
        mViewBind.PlayerBottomPlaybackConsoleNoneView?.createObserver()
        mViewBind.playerBottomConsoleView?.createObserver()
        mViewBind.playerFishConsoleView?.createObserver()
        mViewBind.flPlayerBottomConsoleNone?.createObserver()

        if (!mViewModel.onConfigurationChangedOrientation) {
            if (mViewModel.device == null) {
                BCLog.e(TAG, "mViewModel Device is null !")
                return
            }
            initPlayer()
            mViewModel.openDeviceAndOpenStream()
        }
        TimeoutMonitor.getInstance().registerListener(this.mDeviceTimeoutListener)
        // A resumed instance is not changing configurations, so this clears the rotation flag set
        // in onPause, and the next normal pause and resume reopen streams.
        mViewModel.onConfigurationChangedOrientation = isChangingConfigurations

    }

    /**
     * During a configuration change, streams stay open and only two consoles are switched: the
     * playback list goes to PLAYBACK and clip goes to LIVE. Otherwise all channels close, talk
     * returns to LIVE, recording stops, and every stream owner is muted for both live and
     * playback.
     */
    override fun onPause() {
        super.onPause()
        BCLog.d(TAG, "onPause:isChangingConfigurations $isChangingConfigurations")
        mViewModel.onConfigurationChangedOrientation = isChangingConfigurations

        if (isChangingConfigurations) {
            if (mViewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK_LIST) {
                mViewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
            }
            if (mViewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.CLIP) {
                mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
            }
        } else {
            mViewModel.closeAllChannels()
            if (mViewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.TALK) {
                mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
            }
            mViewModel.recordOpen(false)
            mViewModel.streamOwners.forEach {
                it.setLiveMute(true)
                it.setPlaybackMute(true)
            }
        }
        TimeoutMonitor.getInstance().unRegisterListener(this.mDeviceTimeoutListener)
    }

    /**
     * Outside configuration changes, an expanded fisheye bottom console is collapsed and
     * keep-screen-on is cleared; the network observer is removed every time, matching the add in
     * onStart.
     */
    override fun onStop() {
        super.onStop()
        BCLog.d(TAG, "onStop")
        if (!isChangingConfigurations) {
            if (mViewModel.fishBottomConsoleVisibleFlow.value) mViewModel.setFishConsoleVisible(
                false)  //退出app和回到竖屏后若鱼眼底部控制栏若是展开之前就是展开的要初始化处理
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        GlobalApplication.getInstance().removeNetworkObserver(this@PlayerV2Activity)
    }

    /**
     * Observer cleanup and dismissing talkLoading happen only on a real destroy, not on a
     * configuration-change recreation, because the view model's state is still used afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        BCLog.d(TAG, "onDestroy")
        if (!isChangingConfigurations) {
            //数据的清理在这里清理
            mViewModel.onRemoveDeviceAndChannelObserver()
            talkLoading.dismiss() // 界面销毁时关闭弹窗
        }
    }

    private fun observeEncryptEvent() {
        lifecycleScope.launch {
            mViewModel.decryptEvent.collect(EncryptEventCollector(this@PlayerV2Activity))
        }
    }

    /**
     * Returns with nothing done when the time or channel is null. Otherwise it reloads the channel
     * with the NORMAL stream, stores the push time, selects LIVE, then switches to PLAYBACK 100 ms
     * later.
     */
    override fun gotoPlayerPbToHandlePushOnEnter(channel: Channel?, pushTime: Date?) {
        BCLog.d(TAG, "gotoPlayerPbToHandlePushOnEnter !")
        if (pushTime == null || channel == null) return
        mViewModel.initData(channel.deviceId, channel.channelId, StreamGroup.Type.NORMAL.ordinal)
        initPlayer()
        mViewModel.pushSelectTime = pushTime.time
        mViewModel.selectConsole(PlayerConsoleModeState.LIVE)
        UIHandler.postDelayed({
            mViewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
        }, 100)
    }

    /**
     * For the device already on screen, the snackbar shows only when it is an NVR and the first
     * pushed channel differs from the one playing. Any other device always gets it. device is
     * dereferenced with !!, and the NVR branch reads pushChannels[0].
     */
    override fun showPushSnackBar(device: Device?, pushChannels: ArrayList<Channel>?, message: String) {
        // 当前播放视图中是单通道或者是单通道nvr
        when {
            device!!.deviceUid == mViewModel.device?.deviceUid -> {
                if (device.isNVRDevice) {
                    if (pushChannels!![0].channelId != mViewModel.channelId) {
                        // 当前nvr的通道列表中有push信息的通道
                        showSnackBar(device, pushChannels, message)
                    }
                }
            }

            else -> {
                showSnackBar(device, pushChannels, message)
            }
        }
    }

    /**
     * Two fixed message texts get a snackbar without a button; every other message gets a View
     * button whose action notifies the alarm-live listeners, then opens either the light device
     * profile or a new PlayerV2Activity for the first pushed channel.
     */
    private fun showSnackBar(device: Device?, pushChannels: ArrayList<Channel>?, alarmAppDesc: String) {
        if (alarmAppDesc.contains("If you receive this message, it means you have successfully set up your device")
            || alarmAppDesc.contains("No data")
        ) {
            BCSnackBar.showSnackBarWithoutButton(
                this, 5.0f, alarmAppDesc
            )
            return
        }
        BCSnackBar.showSnackBarWithButton(this, 5.0f, alarmAppDesc, {
            if (pushChannels == null || pushChannels.size == 0) {
                BCLog.e(TAG, "pushChannels is null ")
                return@showSnackBarWithButton
            }

            // A listener exception is logged and swallowed, so navigation below still happens.
            try {
                for (goToAlarmLiveListener in BaseActivity.mGoToAlarmLiveListenerList) {
                    goToAlarmLiveListener.onWillGoToPlayerForAlarmLive()
                }
            } catch (e: Exception) {
                BCLog.e(TAG, e.toString())
                e.printStackTrace()
            }
            if (null != device && device.isLightDevice) {
                GlobalAppManager.getInstance().setEditDevice(device)
                RnServiceImpl.jumpToDeviceProfilePage(
                    RouterAppPath.DeviceProfile.Router.LightHome, device.deviceUUid, -1, 1
                )
                return@showSnackBarWithButton
            }
            val intent = Intent(this, PlayerV2Activity::class.java)
            intent.putExtra("DEVICE_ID", pushChannels[0].deviceId)
            intent.putExtra("APP_INTENT_KEY_CHANNEL_ID", pushChannels[0].channelId)
            startActivity(intent)
        }, R.string.common_view_button, R.drawable.alarm_push_test)
    }

    /**
     * Returns without touching playback when no file is selected; otherwise playback is closed
     * before the dialog opens. Generate requests permission with a TrajectoryPermissionGrant that
     * carries the file, the dialog and the timestamp choice.
     */
    fun showTrajectoryDialog() {
        BCLog.d(TAG, "showTrajectoryDialog")
        val file = mViewModel.mPlaybackV2Controller.currentSelectedFile
        if (file == null) {
            BCLog.e(TAG, "showTrajectoryDialog: current file is null")
            return
        }

        // 下载轨迹前先关闭回放
        mViewModel.streamOwner?.closePlayback()

        val downloadTrajectoryDialog = DownloadTrajectoryDialog(this)
        downloadTrajectoryDialog.setClickGenerateListener(object : DownloadTrajectoryDialog.OnClickGenerateListener {
            override fun onClickGenerate(isOpenTimestamp: Boolean) {
                PermissionUtil.requestPermission(
                    this@PlayerV2Activity,
                    2,
                    TrajectoryPermissionGrant(this@PlayerV2Activity, file, downloadTrajectoryDialog,isOpenTimestamp)
                )
            }
        })
        downloadTrajectoryDialog.show()
    }

    /**
     * The file under the progress bar must match an entry in allFileList, or the method returns.
     * The confirm text shows the file's start and end as HH:mm:ss in the default locale; for
     * example, a file from 10:05:00 to 10:07:30 shows those two times.
     */
    fun showDeleteDialog() {
        //当前进度条没有播放录像文件
        val currentShowingFile = mViewModel.mPlaybackV2Controller.currentShowingFile
        if (currentShowingFile == null) {
            Utility.showToast(R.string.select_deleted_file_tips)
            return
        }
        // 获取当前进度条的文件
        val info = RemoteFileInfo.findDeleteFile(
            currentShowingFile,
            mViewModel.mPlaybackV2Controller.allFileList
        )
        if (info == null) {
            BCLog.e(TAG, "File to be deleted not found")
            return
        }
        //删除前暂停回放
        mIsNeedRestartAfterCancel = false
        // Playback is stopped only if a stream had started, and that is remembered so Cancel can
        // resume it through onBtnPlayClicked.
        if (mViewModel.mPlaybackV2Controller.isCurrentStreamStarted()) {
            mIsNeedRestartAfterCancel = true
            mViewModel.mPlaybackV2Controller.stopPlayback()
        }

        val fileStartTime = info!!.fileStartTime
        val fileEndTime = info!!.fileEndTime

        //选择删除的文件的时间
        val content = Utility.getResString(R.string.file_deletion_tips).format(
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                Date(
                    fileStartTime.timeInMillis
                )
            ),
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                Date(fileEndTime.timeInMillis)
            )
        )

        BCDialog.Builder(this)
            .setContent(content).addButton(
                BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button),
                    onClickListener = { dialog ->
                        if (mIsNeedRestartAfterCancel) {
                            mIsNeedRestartAfterCancel = false
                            mViewModel.mPlaybackV2Controller.onBtnPlayClicked()
                        }
                        dialog.dismiss()
                    })
            ).addButton(
                BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_ok_button),
                    true,
                    null,
                    onClickListener = { dialog ->
                        BCLog.d(TAG, "delete record file, onConfirm")
                        dialog.dismiss()
                        deleteLoading.show()
                        mViewModel.deleteRecord(fileStartTime, fileEndTime, info!!.streamType)
                    })
            ).build().show()
    }

    /**
     * Free bytes on external storage are block size times available blocks, compared with the file
     * size. Example: 4096-byte blocks with 1,000,000 free give 4,096,000,000 bytes. A file of
     * exactly that size returns false.
     */
    fun checkStorageSpace(fileSize: Long): Boolean {
        val innerState = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = innerState.blockSizeLong
        val availableBlocks = innerState.availableBlocksLong
        val phoneStorage = blockSize * availableBlocks
        BCLog.d(TAG, "checkStorageSpace: fileSize $fileSize phoneStorage $phoneStorage")
        return (phoneStorage > fileSize)
    }

    /**
     * The single button's listener is a PermissionDialogDismisser built from the given trajectory
     * dialog.
     */
    fun showStorageTipDialog(downloadTrajectoryDialog: DownloadTrajectoryDialog) {
        val title = Utility.getResString(R.string.timelapse_insufficient_space_title)
        val content = Utility.getResString(R.string.timelapse_insufficient_space_msg)
        BCDialog.Builder(this, title)
            .setContent(content!!)
            .addButton(BCDialog.ButtonEntry(Utility.getResString(R.string.common_i_got_it_button),
                true,
                null,
                PermissionDialogDismisser(downloadTrajectoryDialog)))
            .build()
            .show()
    }

    /**
     * Only loads data. The stream type comes from the saved selection and defaults to NORMAL's
     * ordinal; unlike gotoPlayerPbToHandlePushOnEnter, no player init or console change happens
     * here.
     */
    override fun goPlayerToHandlePushOnEnter(channel: Channel?) {
        BCLog.d(TAG, "goPlayerToHandlePushOnEnter !")
        if (channel == null || channel.device == null) {
            BCLog.i(TAG, "channel is null !")
            return
        }
        val streamType = Utility.getShareFileData(
            this, "SHARE_FILE_KEY_SELECTED_STREAM", StreamGroup.Type.NORMAL.ordinal
        ) as Int
        // PUSH 进入播放页，这里只加载数据
        mViewModel.initData(channel.deviceId, channel.channelId, streamType)
    }

    /**
     * Every network change rebuilds the player and refreshes device state. Losing the network
     * closes all channels, Wi-Fi reopens them, and other types change nothing further.
     */
    override fun onNetworkChanged(type: BC_NET_TYPE) {
        initPlayer()
        mViewModel.updateDeviceState()
        when (type) {
            BC_NET_TYPE.BCSDK_NET_TYPE_NONE -> {
                mViewModel.closeAllChannels()
            }

            BC_NET_TYPE.BCSDK_NET_TYPE_WIFI -> {
                mViewModel.openAllChannels(true)
            }

            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        BCLog.d(TAG, "onSaveInstanceState !")
    }

    /**
     * The default back handling is not called; back routes to the main activity through the view
     * model instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //退出页面
        mViewModel.gotoMainActivity(this)
    }

    fun getCurrentFragment() = fragment

}
