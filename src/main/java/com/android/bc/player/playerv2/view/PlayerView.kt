/*
 * Hosts a player cell that inflates a layout holding a one-video view and a two-pane view, routes
 * taps on their texture views, and, once createObserver runs, feeds view-model flows into
 * collector objects that are given this view. Shared state lives in PlayerV2ViewModel, taken from
 * the view tree's ViewModelStoreOwner, so the view must be attached to a tree that supplies that
 * owner and a LifecycleOwner before createObserver runs. The console-mode collection is kept in
 * consoleJob so that pausing can cancel it. Helper methods switch between the single and double
 * views and open the remote HDD page.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.RemoteActivity
import com.android.bc.databinding.ViewPlayerCellBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.devicemanager.Channel
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.console.playbackList.PlaybackListModeAdapter
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.remoteConfig.hdd.HddFragment
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gridLayout
import com.bc.library.extension.isVisible
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.bc.library.memorycache.BitmapFileManager
import com.bc.library.util.subscriptionCenter.UIHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    companion object {
        const val TAG = "PlayerView"
    }

    /**
     * Resolved on first use; the !! throws if no ViewTreeViewModelStoreOwner is set, so nothing
     * may read this before the view is in a tree with that owner. The tap listeners only read it
     * when a tap arrives.
     */
    internal val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
    }

    val playerSingleView by lazy { viewBind.playerSingleView }
    val playerDoubleView by lazy { viewBind.playerDoubleView }

    /**
     * Lazy so that binding runs after the inflate in init; the first read of playerSingleView at
     * the listener setup triggers it on the already inflated children.
     */
    internal val viewBind by lazy { ViewPlayerCellBinding.bind(this) }

    init {
        // Applied before inflating so the children resolve Material3 attributes; with force false,
        // attributes already set in the theme keep their values.
        context.theme.applyStyle(com.mcu.bralerex.R.style.Theme_Material3_DayNight_NoActionBar, false)
        LayoutInflater.from(context).inflate(R.layout.view_player_cell, this, true)

        playerSingleView.bcTextureView.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

            // Resets the zoom or pan only when the view is both transformed and in fish mode;
            // otherwise returns false and leaves the event unconsumed.
            override fun onDoubleTap(e: MotionEvent) = if (playerSingleView.bcTextureView.isTransformed && playerSingleView.isFishMode()) {
                playerSingleView.bcTextureView.recovery(true)
                true
            } else {
                false
            }

            // Returning true claims every event inside the double-tap gesture.
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }

            /**
             * 只在确认只有一次单击事件后才会触发，适合处理整个界面需要单击来响应的东西
             * */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Order matters. A visible playback list is closed first. Next, in landscape, the
                // PLAYBACK_LIST console falls back to PLAYBACK. Only then is the control layer
                // toggled. Each branch returns true, so one tap does only one of these.
                if (viewModel.playbackListVisibleFlow.value) {
                    viewModel.setPlaybackListVisible(false)
                    return true
                }
                //横屏时单击退出回放列表
                if (Utility.getIsLandscape() &&
                    viewModel.playerLiveConsoleModeFlow.value  == PlayerConsoleModeState.PLAYBACK_LIST
                ) {
                    viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
                    return true
                }
                viewBind.playControlLayerView.visible(!viewBind.playControlLayerView.isVisible())
                return true
            }
        })

        // The two panes use the same single-tap rules as the single view, but their double taps
        // return false and do nothing.
        playerDoubleView.bcTextureView1.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

            override fun onDoubleTap(e: MotionEvent) = false

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }

            /**
             * 只在确认只有一次单击事件后才会触发，适合处理整个界面需要单击来响应的东西
             * */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (viewModel.playbackListVisibleFlow.value) {
                    viewModel.setPlaybackListVisible(false)
                    return true
                }
                //横屏时单击退出回放列表
                if (Utility.getIsLandscape() &&
                    viewModel.playerLiveConsoleModeFlow.value  == PlayerConsoleModeState.PLAYBACK_LIST
                ) {
                    viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
                    return true
                }
                viewBind.playControlLayerView.visible(!viewBind.playControlLayerView.isVisible())
                return true
            }
        })

        playerDoubleView.bcTextureView2.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

            override fun onDoubleTap(e: MotionEvent) = false

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }

            /**
             * 只在确认只有一次单击事件后才会触发，适合处理整个界面需要单击来响应的东西
             * */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (viewModel.playbackListVisibleFlow.value) {
                    viewModel.setPlaybackListVisible(false)
                    return true
                }
                //横屏时单击退出回放列表
                if (Utility.getIsLandscape() &&
                    viewModel.playerLiveConsoleModeFlow.value  == PlayerConsoleModeState.PLAYBACK_LIST
                ) {
                    viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
                    return true
                }
                viewBind.playControlLayerView.visible(!viewBind.playControlLayerView.isVisible())
                return true
            }
        })
    }

    var adapter: PlaybackListModeAdapter? = null

    val itemDecor = BCItemDecor(Utility.dip2px(10f).toInt(), 1, 0, Utility.dip2px(60f).toInt())

    /**
     * Seeded from the console-mode flow in createObserver; internal so collectors in this package
     * can read and update it.
     */
    internal var currentStatus: PlayerConsoleModeState = PlayerConsoleModeState.LIVE

    /**
     * Holds only the console-mode collection, which onPause cancels; the other launches run until
     * lifecycleScope ends.
     */
    private var consoleJob: Job? = null

    /**
     * Each call adds another lifecycle observer and starts a new set of collectors, so calling
     * twice makes every flow collect twice. If no LifecycleOwner is set, the safe calls skip every
     * launch without error.
     */
    fun createObserver() {
        //页面暂停时取消控制台监听
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(object : DefaultLifecycleObserver{
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
                BCLog.d(TAG, "createObserver: cancel job.")
                consoleJob?.cancel()
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })

        // Set before the console collector starts so it holds the mode as of this call.
        currentStatus = viewModel.playerLiveConsoleModeFlow.value
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            //监听显示控制层
            viewModel.playerControlLayerVisible.collect(PlayerViewPlayControlVisibilityCollector(this@PlayerView))
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            //监听回放搜索文件状态
            viewModel.playbackSearchFileStateFlow.collect(PlayerViewHddErrorCollector(this@PlayerView))
        }
        consoleJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch{
            //监听控制台更新
            viewModel.playerLiveConsoleModeFlow.collect(PlayerViewConsoleModeCollector(this@PlayerView))
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch{
            //监听回放列表显示隐藏
            viewModel.playbackListVisibleFlow.collect(PlayerViewShowPlaybackListCollector(this@PlayerView))
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // This collector receives the launching CoroutineScope as well as the view.
            viewModel.playbackListSmoothIndex.collect(PlayerViewSmoothIndexCollector(this@PlayerView, this))
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // Emitted values are ignored; each emission just calls updatePlaybackList with the
            // launching scope.
            viewModel.playbackListUpdate.onEach { this@PlayerView.updatePlaybackList(this) }.collect()
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // playbackClickFileUpdateIndex is collected again further down by a scroll collector,
            // so each emission reaches both collectors; decryptEvent is likewise collected twice.
            viewModel.playbackClickFileUpdateIndex.collect(PlaybackClickIndexCollector(this@PlayerView, this))
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.decryptEvent.collect(
                DecryptEventCollector(this@PlayerView)
            )
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.isBinoDeviceFlow.collect(PlayerViewBinoDeviceCollector(this@PlayerView))
        }


        // Child views register their own collectors after this view's have been launched.
        viewBind.playerDoubleView.createObserver()
        viewBind.playerSingleView.createObserver()
        viewBind.playerCellIconView.createObserver()
        viewBind.playControlLayerView.createObserver()

        // getOrNull makes an out-of-range position skip only the decrypt check; setSelectedFile
        // and the click update still receive that position.
        val fileAdapter = PlaybackListModeAdapter(viewModel.mPlaybackV2Controller.showingFileList, viewModel, false) { _, position ->
            viewModel.mPlaybackV2Controller.showingFileList.getOrNull(position)?.let {
                // The dialog is requested only for an encrypted file whose key does not match and
                // that has both a non-empty name and a non-empty prompt; selection happens whether
                // or not the dialog is shown.
                if (it.isEncrypted &&
                    it.encryptState.isKeyNotMatch() &&
                    it.encryptFileName.isNullOrEmpty().not() &&
                    it.prompt.isNullOrEmpty().not()){
                    viewModel.showDecryptDialog(position, it.prompt,it.encryptFileName )
                }
            }
            viewModel.mPlaybackV2Controller.setSelectedFile(position)
            // The click callback is not suspending, so the emit is launched in a coroutine.
            ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch { this@PlayerView.emitClickFileUpdate(position) }
        }
        // The grid, adapter and cover refresh are set up only if the screen is landscape when
        // createObserver runs.
        if (Utility.getIsLandscape()) {
            viewBind.rlPlaybackList.gridLayout(3, 1, false)
            viewBind.rlPlaybackList.adapter = fileAdapter
            // Each delegate looks up its file's position in showingFileList, which the adapter is
            // built on. The refresh is posted through UIHandler rather than called inside
            // the delegate.
            viewModel.mPlaybackV2Controller.allFileList.forEachIndexed { index, file ->
                file.setFileListSeekPlayBackCoversDelegate {
                    UIHandler.post {
                        val position = viewModel.mPlaybackV2Controller.showingFileList.indexOf(file)
                        // Example: a file in allFileList that is filtered out of showingFileList
                        // gives indexOf -1, so no row is refreshed.
                        if (position >= 0) viewBind.rlPlaybackList.adapter?.notifyItemChanged(position)
                    }
                }
            }
        }

        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playbackClickFileUpdateIndex.collect(PlayerViewPlaybackListScrollCollector(this@PlayerView))
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.decryptEvent.collect(PlayerViewDecryptEventCollector(fileAdapter))
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
     */
    internal fun goToHddFragment(){
        val intent = Intent(context, RemoteActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Home-base devices go to the home-base HDD page unless SD records are being played; every
        // other case, including a null device, goes to HddFragment.
        if (viewModel.device?.isHomeBaseDevice == true && !viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord) {
            intent.putExtra("target_page", HomeBaseRemoteHddFragment::class.java.name)
            val bundle = Bundle()
            // A null device yields an empty UUID string in the bundle.
            val deviceUId = viewModel.device?.deviceUUid ?: ""
            bundle.putString("key_device_uuid", deviceUId)
            intent.putExtra("target_page_bundle", bundle)
        } else {
            intent.putExtra("target_page", HddFragment::class.java.name)
        }
        // Sent on both paths; false when the device is null.
        intent.putExtra("home_base_ipc", viewModel.device?.isHomeBaseDevice ?: false)
        context?.startActivity(intent)
    }

    /**
     * Does nothing and logs until the view model has channels and a current channel.
     */
    internal fun setIsBinoDevice(isBinoDevice: Boolean) {
        if (viewModel.getCurrentChannels().isEmpty() || viewModel.channel == null) {
            BCLog.e(TAG, "setIsBinoDevice: has not init.")
            return
        }
        viewBind.playerSingleView.setVisibility(!isBinoDevice)
        viewBind.playerDoubleView.setVisibility(isBinoDevice)
        if (isBinoDevice) {
            // With exactly one channel the double view is still shown, but neither pane gets a
            // snapshot background. With two or more channels, channels 0 and 1 feed pane 1 and
            // pane 2. The casts throw if those entries are not Channel.
            if (viewModel.getCurrentChannels().size > 1) {
                viewBind.playerDoubleView.bcTextureView1.setBackgroundBitmap(
                    BitmapFileManager.getInstance().get((viewModel.getCurrentChannels()[0] as Channel).channelLiveSnapPath)
                )
                viewBind.playerDoubleView.bcTextureView1.setOpaque(false)
                viewBind.playerDoubleView.bcTextureView2.setBackgroundBitmap(
                    BitmapFileManager.getInstance().get((viewModel.getCurrentChannels()[1] as Channel).channelLiveSnapPath)
                )
                viewBind.playerDoubleView.bcTextureView2.setOpaque(false)
            }
        } else {
            // True only when sleepModeEnable is false; a null value, like true, leaves the
            // background unset. Example: sleepModeEnable false gives not() true, so the snapshot
            // is loaded.
            if (viewModel.channel?.sleepModeEnable?.not() == true) {
                viewBind.playerSingleView.bcTextureView.setBackgroundBitmap(
                    BitmapFileManager.getInstance().get(viewModel.channel?.channelLiveSnapPath ?: "")
                )
            }
            // Runs whether or not a snapshot was set.
            viewBind.playerSingleView.bcTextureView.setOpaque(false)
        }
    }

    /**
     * Refreshes the head toolbar, the bottom console and the icon view from current view-model
     * state; it should follow createObserver, since it reads viewModel.
     */
    fun initView() {
        BCLog.d(TAG, "viewModel.channel?.channelLiveSnapPath ${viewModel.channel?.channelLiveSnapPath}")

        viewBind.playControlLayerView.updateHeadToolbar(true)
        viewBind.playControlLayerView.updateBottomConsole(true)
        viewBind.playerCellIconView.updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BCLog.d(TAG, "onAttachedToWindow !")
    }

    /**
     * Only logs; the collectors stop with lifecycleScope, not here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BCLog.d(TAG, "onDetachedFromWindow !")
    }
}
