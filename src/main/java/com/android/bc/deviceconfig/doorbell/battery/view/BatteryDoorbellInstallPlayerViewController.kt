/*
 * Drives the battery doorbell install player screen: it builds the view, wires its clicks to the
 * view model and callbacks, and on attach launches coroutines that feed live frames, player
 * status, preview mode and Wi-Fi signal icons into the view. Two media controllers play videos:
 * the delegated one plays the main video and a lazily built one plays the tips video, and each is
 * rendered onto a surface texture supplied by the view. Main video playback follows resume and
 * pause through an observer that is added on attach and removed on detach. Both controllers are
 * released when the host lifecycle is destroyed.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.bean.device.BC_UDID_BEAN
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellInstallEvent
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellInstallViewModel
import com.bc.library.view.navigation.PopResult
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 安装电池门铃播放器页面
 * @see BatteryDoorbellInstallPlayerView
 */
class BatteryDoorbellInstallPlayerViewController(
    private val context: Context,
    private val tipsVideoUrl: String,
    videoUrl: String,
    private val viewModel: BatteryDoorbellInstallViewModel,
    private val lifecycle: Lifecycle,
    private val onNext: () -> Unit,
    private val onNavigateToConnectFailure: () -> Unit,
) : ViewController<BatteryDoorbellInstallPlayerView>(), MediaController by MediaControllerImpl(context, videoUrl) {

    /**
     * This observer is registered once, at construction, so both controllers are released on
     * destroy even if the view is never attached. Because it touches tipsVideoController, that
     * controller is created at destroy time if it was never used.
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@BatteryDoorbellInstallPlayerViewController.release()
                tipsVideoController.release()
            }
        })
    }

    /**
     * Resume and pause only start and stop the main video. The tips video is only paused in
     * onDetach.
     */
    private val viewPlayerLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            this@BatteryDoorbellInstallPlayerViewController.startVideo()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BatteryDoorbellInstallPlayerViewController.pauseVideo()
        }
    }

    override fun buildView(entry: ViewStackEntry): BatteryDoorbellInstallPlayerView {
        val view = BatteryDoorbellInstallPlayerView(context)
        view.onNextClickListener = onNext
        // The mode toggle goes straight to the view model. The resulting isPreview change is
        // handled by the collector in onAttach.
        view.onSwitchModeClickListener = viewModel::setIsPreview
        // When reconnect returns false, the connect failure route is opened at once from the
        // click.
        view.onReconnectViewClickListener = {
            if (!viewModel.reconnect()) {
                onNavigateToConnectFailure()
            }
        }
        return view
    }

    override fun onAttach(view: BatteryDoorbellInstallPlayerView, entry: ViewStackEntry) {
        // Added here and removed in onDetach, so resume and pause drive playback only while the
        // view is attached.
        lifecycle.addObserver(viewPlayerLifecycleObserver)
        view.setPlayerViewScale(viewModel.videoScale)
        // Every child collector runs under entry.job, so all of them are cancelled together when
        // that job ends.
        lifecycle.coroutineScope.launch(entry.job) {
            launch {
                // 导航事件
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.event.collect {
                        when (it) {
                            BatteryDoorbellInstallEvent.ConnectFailure -> {
                                onNavigateToConnectFailure()
                            }
                            else -> {
                                // Nothing to do.
                            }
                        }
                    }
                }
            }

            // The frame and status collectors are not lifecycle-gated. They run until the entry
            // job is cancelled.
            launch {
                // 监听帧数据
                viewModel.liveFrameFlow.collect { byteArray ->
                    view.renderVideoFrame(byteArray)
                }
            }

            launch {
                // 监听播放器的状态改变
                viewModel.cellStatus.collect { (status, hint) ->
                    view.setPlayerStatus(status, hint.toString(view.context))
                }
            }

            launch {
                // 根据模式变化显示隐藏视图
                viewModel.isPreview.collectLatest { isPreview ->
                    view.setIsPreview(isPreview)
                    // collectLatest cancels this inner signal collection whenever isPreview
                    // changes. Leaving preview therefore stops both icon updates and the loading
                    // animation.
                    if (isPreview) {
                        viewModel.wifiSignalBeanFlow.collectLatest { signalResult ->
                            // 成功正常显示
                            if (signalResult.isSuccess) {
                                val signalBean = signalResult.getOrThrow()
                                // Mode 0 shows wifi4, mode 1 shows wifi3 and mode 2 shows wifi2.
                                // Any other mode shows wifi1.
                                val signalMode = BC_UDID_BEAN.getSignalMode(signalBean.signal)
                                val signalRes = when (signalMode) {
                                    0 -> R.drawable.bellqsg_view_wifi4
                                    1 -> R.drawable.bellqsg_view_wifi3
                                    2 -> R.drawable.bellqsg_view_wifi2
                                    else -> R.drawable.bellqsg_view_wifi1
                                }
                                view.setWifiIconRes(signalRes)
                            }
                            // 失败展示加载动画
                            if (signalResult.isFailure) {
                                // This collection never completes on its own. It keeps animating
                                // until a newer signal result or a mode change cancels it through
                                // collectLatest.
                                iconResFlow.collectLatest { res ->
                                    view.setWifiIconRes(res)
                                }
                            }
                        }
                    }
                }
            }

            launch {
                // 视频的播放控制
                val videoPlayerResult = getVideoPlayer()
                if (videoPlayerResult.isSuccess) {
                    val videoPlayer = videoPlayerResult.getOrThrow()
                    // The main video is not started here. It starts or pauses only when the view
                    // reports that the tips area was shown or hidden.
                    view.withSurfaceTexture { surfaceTexture ->
                        Surface(surfaceTexture).also { videoPlayer.setSurface(it); it.release() }
                        view.onVideoTipsShowChange = { isShow ->
                            runCatching {
                                if (isShow) {
                                    startVideo()
                                } else {
                                    pauseVideo()
                                }
                            }
                        }
                    }
                }
                // On failure the visibility callback is never installed, so the main video is
                // never started from this screen.
                if (videoPlayerResult.isFailure) {
                    view.setVideoTipsError()
                }
            }

            launch {
                // 视频提示的播放控制
                val videoPlayerResult = tipsVideoController.getVideoPlayer()
                if (videoPlayerResult.isSuccess) {
                    val videoPlayer = videoPlayerResult.getOrThrow()
                    view.withTpsSurfaceTexture { surfaceTexture ->
                        Surface(surfaceTexture).also { videoPlayer.setSurface(it); it.release() }
                        // Unlike the main video, the tips video starts as soon as its surface is
                        // set.
                        videoPlayer.start()
                    }
                }
                if (videoPlayerResult.isFailure) {
                    view.setTipsError()
                }
            }
        }
    }

    /**
     * Both videos are paused but not released here, since release happens only when the lifecycle
     * is destroyed.
     */
    override fun onDetach(view: BatteryDoorbellInstallPlayerView) {
        pauseVideo()
        tipsVideoController.pauseVideo()
        lifecycle.removeObserver(viewPlayerLifecycleObserver)
    }

    override fun onPop(view: BatteryDoorbellInstallPlayerView, targetRoute: String?): PopResult {
        // Whether the pop is handled is decided entirely by the view.
        return view.pop()
    }

    private val wifiIcons = listOf<Int>(
        R.drawable.bellqsg_view_wifi1,
        R.drawable.bellqsg_view_wifi2,
        R.drawable.bellqsg_view_wifi3,
        R.drawable.bellqsg_view_wifi4
    )

    /**
     * Wifi 加载动画 Flow
     */
    private val iconResFlow: Flow<Int>
        get() {
            // Each access to the getter builds a new cold flow. Each collection starts at wifi1
            // and steps every 500 ms; for example, at index 3 the next index is (3 + 1) % 4 = 0,
            // which wraps back to wifi1. The modulus 4 matches the four entries in wifiIcons.
            return flow {
                var index = 0
                while (true) {
                    emit(wifiIcons[index])
                    index = (index + 1) % 4
                    delay(500)
                }
            }
        }
    /**
     * Created on first use, which is either the tips collector in onAttach or the destroy
     * observer.
     */
    private val tipsVideoController by lazy {
        MediaControllerImpl(context, tipsVideoUrl)
    }
}
