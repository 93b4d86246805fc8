/*
 * Shows one player channel in a ConstraintLayout that inflates its own layout and wraps a
 * BCTextureView. Once createObserver is called, it collects flows from the shared
 * PlayerV2ViewModel. Frames from onRenderFrame1 are rendered unless the device state is encrypted
 * or privacy mode, and in fish mode each frame also sets the expand mode, transform info and the
 * OSD name, time and watermark overlays. Fish-eye updates make the texture view square in
 * portrait, show the drag-mode button and may show a one-time guide popup. Texture-view drags and
 * transform changes are passed back to the view model.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.album.photoview.OnViewDragListener
import com.android.bc.bcplayer.IBCPlayerDisplayDelegate
import com.android.bc.bcsurface.BCTextureView
import com.android.bc.bcsurface.TransformInfo
import com.android.bc.databinding.ViewPlayerSingleBinding
import com.android.bc.player.DragModePopupWindow
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerState
import com.android.bc.util.Utility
import com.android.bc.view.dialog.ImageDetectTypeDialog
import com.bc.library.BCLog
import com.bc.library.R
import com.bc.library.base.MMKVManager
import com.bc.library.extension.setVisibility
import com.bc.library.util.ContextUtils
import com.bc.library.util.ScreenUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

class PlayerSingleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var mDragPopupWindow: DragModePopupWindow? = null

    /**
     * Binds to this view itself, so the layout must already be inflated into it; init inflates
     * before initListen first touches viewBind.
     */
    internal val viewBind: ViewPlayerSingleBinding by lazy {
        ViewPlayerSingleBinding.bind(this)
    }

    /**
     * Throws if neither this view nor an ancestor has a ViewTreeViewModelStoreOwner. init only
     * reaches it inside callbacks, so the first access happens after attachment. Views under the
     * same store owner get the same view model instance.
     */
    internal val viewModel: PlayerV2ViewModel by lazy {
        ViewTreeViewModelStoreOwner.get(this@PlayerSingleView)!!.let {
            ViewModelProvider(it).get(PlayerV2ViewModel::class.java)
        }
    }

    val bcTextureView: BCTextureView by lazy {
        viewBind.bcTextureView
    }


    init {
        // Attaches the inflated layout directly to this view (attachToRoot = true), which the
        // self-binding of viewBind depends on.
        LayoutInflater.from(context).inflate(com.android.bc.R.layout.view_player_single, this, true)
        initListen()
        initViews()
    }

    companion object {
        const val TAG = "PlayerSingleView"
    }

    /**
     * 初始化数据监听
     */
    fun createObserver() {
        // Every collector uses the lifecycleScope of the tree's lifecycle owner; without an owner
        // the block is skipped silently. Each call to createObserver starts a new set of
        // collectors, so calling it twice doubles every handler.
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.deviceStateValueFlow.collect {
                BCLog.d(TAG, "device state $it")
                // 如果是加密或隐私模式，清空画面，gone 水印，时间，名称
                if (it == DeviceState.DEVICE_STATUS_ENCRYPTED || it == DeviceState.DEVICE_PRIVACY_MODE) {
                    viewBind.bcTextureView.clearFrameAndBg()
                    viewBind.playerCellOsdName.setVisibility(false)
                    viewBind.playerCellOsdTime.setVisibility(false)
                    viewBind.playerCellWaterMask.setVisibility(false)
                    // Resetting this flag makes isFishMode return false in playback until it is
                    // set again.
                    viewModel.channel?.dbAbilityInfo?.isPlaybackFishMode = false
                    viewBind.ivDragModeButton.setVisibility(false)
                }
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.onRenderFrame1.onEach {
                // Reads the current device state for each frame, so frames that arrive after the
                // state turns encrypted or privacy mode are dropped and the cleared screen stays
                // blank.
                if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_ENCRYPTED ||
                    viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_PRIVACY_MODE) {
                    BCLog.d(TAG, "createObserver: is encrypted, not render frame data.")
                    return@onEach
                }
                // In binocular mode this view renders nothing; frames are only consumed.
                if (!viewModel.isBinocularMode) {
                    viewBind.bcTextureView.render(it)
                    // Overlays and the fish layout are used only when both OSD positions are
                    // known; otherwise the else branch hides them and resets the expand mode.
                    if (isFishMode() &&
                        viewModel.channel?.channelBean?.osdConfig?.timePosition != null &&
                        viewModel.channel?.channelBean?.osdConfig?.namePosition != null) {
                        val expandType = viewModel.getExpandType(it.picType, viewModel.channel)
                        // The transform is reapplied only when the expand type changes, not on
                        // every frame, so a saved transform is not written again for each frame.
                        if (expandType != viewBind.bcTextureView.expandMode) {
                            viewBind.bcTextureView.setTransformInfo(getLastTransformInfo(expandType))
                            viewBind.bcTextureView.expandMode = expandType
                        }
                        // Only home-base devices pass their channel id to the general config
                        // lookup; other devices use -1.
                        val channelId = if (viewModel.device?.isHomeBaseDevice == true) viewModel.channelId else -1
                        val dataFormatType = viewModel.channel?.device?.commonBean
                            ?.getSystemGeneralConfig(channelId)?.dataFormatType
                        // 根据 OSD 配置的位置设置时间与名称的对齐方式
                        when (viewModel.channel?.channelBean?.osdConfig?.timePosition) {
                            0 -> viewBind.playerCellOsdTime.gravity = Gravity.START or Gravity.TOP
                            1 -> viewBind.playerCellOsdTime.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            2 -> viewBind.playerCellOsdTime.gravity = Gravity.END or Gravity.TOP
                            3 -> viewBind.playerCellOsdTime.gravity = Gravity.START or Gravity.BOTTOM
                            4 -> viewBind.playerCellOsdTime.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                            5 -> viewBind.playerCellOsdTime.gravity = Gravity.END or Gravity.BOTTOM
                        }
                        when (viewModel.channel?.channelBean?.osdConfig?.namePosition) {
                            0 -> viewBind.playerCellOsdName.gravity = Gravity.START or Gravity.TOP
                            1 -> viewBind.playerCellOsdName.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            2 -> viewBind.playerCellOsdName.gravity = Gravity.END or Gravity.TOP
                            3 -> viewBind.playerCellOsdName.gravity = Gravity.START or Gravity.BOTTOM
                            4 -> viewBind.playerCellOsdName.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                            5 -> viewBind.playerCellOsdName.gravity = Gravity.END or Gravity.BOTTOM
                        }
                        // An expand type of 0 hides all three overlays even when the OSD config
                        // enables them.
                        viewBind.playerCellOsdName.setVisibility(expandType != 0 &&
                            viewModel.channel?.channelBean?.osdConfig?.timePosition != null &&
                            viewModel.channel?.channelBean?.osdConfig?.showName() == true)
                        viewBind.playerCellOsdTime.setVisibility(expandType != 0 &&
                            viewModel.channel?.channelBean?.osdConfig?.showTime() == true)
                        viewBind.playerCellOsdName.text = viewModel.channel?.channelBean?.osdConfig?.byChannelName()
                        viewBind.playerCellOsdTime.text = it.getTimeString(dataFormatType)
                        viewBind.playerCellWaterMask.setVisibility(expandType != 0 &&
                            viewModel.channel?.channelBean?.osdConfig?.iWaterMark() == true)
                    } else {
                        viewBind.playerCellOsdName.setVisibility(false)
                        viewBind.playerCellOsdTime.setVisibility(false)
                        viewBind.playerCellWaterMask.setVisibility(false)
                        // Expand mode is forced to 0, but the transform is still taken from
                        // getLastTransformInfo. It becomes null (cleared) unless the expand type
                        // is 1 to 3 or the channel has fish image type 0 in live view.
                        viewBind.bcTextureView.expandMode = 0
                        val expandType = viewModel.getExpandType(it.picType, viewModel.channel)
                        viewBind.bcTextureView.setTransformInfo(getLastTransformInfo(expandType))
                    }
                }
            }.collect()
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.deviceAbilityChanged.collect {
                // Ability changes only refresh the visibility of the drag-mode button through
                // isFishMode.
                updateFishModeLayout()
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.playerFishMOdeEvent.onEach {
                updateFishModeLayout()
            }.collect()
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.playerStateValueFlow.collect {
                BCLog.d(TAG, "it ${it.name}")
                viewBind.bcTextureViewPlayStatusView.setPlayerState(it)
                // 断开连接或打开失败时，关闭AI弹窗
                if (it == PlayerState.PREVIEW_STATUS_NONE || it == PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED) {
                    BCLog.d(TAG, "ImageDetectTypeDialog playerStateValueFlow dismiss $it")
                    ImageDetectTypeDialog.Builder.dimiss()
                }
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.fishEyeCfgUpdate.collect {
                // A fish-eye config update refreshes the button first, then reapplies the square
                // sizing and the first fish layout when the channel is fish-eye.
                updateFishModeLayout()
                viewModel.channel?.isFisheye?.let { isFishEye ->
                    setIsFishEyeDevice(isFishEye)
                }
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            // drop(1) skips the first value the flow delivers. The fish-eye refresh runs before
            // the size check, so it also happens for small values.
            viewModel.playerBottom.drop(1).collect {
                viewModel.channel?.isFisheye?.let {
                    setIsFishEyeDevice(it)
                }
                // Values below 100dp minus one pixel stop here. For example, if dp_100 resolves to
                // 300 px, a value of 298 returns early and 299 continues.
                if (it < ContextUtils.get().resources.getDimension(R.dimen.dp_100) - 1) {
                    return@collect
                }
                viewBind.bcTextureView.apply {
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        // In portrait the fish-eye view becomes a square whose side is the shorter
                        // side of the root. A 1080 x 1920 root gives 1080 x 1080. Reassigning
                        // layoutParams asks the view to lay out again.
                        if (Utility.getIsLandscape().not() && viewModel.channel?.isFisheye == true) {
                            params.height =
                                viewBind.root.height.coerceAtMost(viewBind.root.width)
                            params.width =
                                viewBind.root.height.coerceAtMost(viewBind.root.width)
                        }
                        layoutParams = it
                    }
                }
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.isFishEyeFlow.collect {
                setIsFishEyeDevice(it)
            }
        }
        ViewTreeLifecycleOwner.get(this@PlayerSingleView)?.lifecycleScope?.launch {
            viewModel.fishDragModeFlow.collect {
                viewBind.ivDragModeButton.isSelected = it
            }
        }
    }

    /**
     * 初始化监听--视频view
     */
    private fun initListen() {
        viewBind.apply {
            bcTextureView.setDisplayDelegate(object : IBCPlayerDisplayDelegate {
                override fun onDisplaySizeChange(width: Float, height: Float) {
                }

                override fun onTransformChange(info: TransformInfo) {
                    // Saves the transform only in live view for channels with fish-eye config
                    // support and image type 0. getLastTransformInfo later returns this saved
                    // value.
                    var isFishImageType = false
                    viewModel.channel?.let { channel ->
                        channel.dbAbilityInfo?.let {
                            if (it.isSupportFishEyeConfig == true &&
                                viewModel.channel?.channelBean?.fishEyeConfig?.imageType == 0) {
                                isFishImageType = true
                            }
                        }
                    }
                    if (viewModel.isWorkingForLive && isFishImageType) {
                        viewModel.channel?.previewTransformInfo = info
                    }
                }
            })
            bcTextureView.setOnViewDragListener(object : OnViewDragListener {
                override fun onDrag(dx: Float, dy: Float) {
                    // Navigation happens only for a drag with dy of at least 40 that is at least
                    // ten times its horizontal part. dx=5, dy=60 passes (60 >= 50), and dx=10,
                    // dy=60 is ignored (60 < 100). Any upward drag is ignored.
                    if (dy < 40 || abs(dy) < abs(dx * 10)) {
                        return
                    }
                    (context as? PlayerV2Activity)?.let { viewModel.gotoMainActivity(it) }
                }

                override fun acceptFishDrag(): Boolean {
                    // Fish drags are accepted only while the drag-mode button is selected, so the
                    // button state decides which gesture handling applies.
                    return viewBind.ivDragModeButton.isSelected
                }
            })
        }

        viewBind.ivDragModeButton.setOnClickListener {
            // Toggles locally and pushes the new state to the view model. The fishDragModeFlow
            // collector then writes the same value back, which also keeps other observers in sync.
            viewBind.ivDragModeButton.isSelected = !viewBind.ivDragModeButton.isSelected
            viewModel.setFishDragModeFlow(viewBind.ivDragModeButton.isSelected)
        }
    }



    /**
     * 初始化view
     */
    private fun initViews() {
        viewBind.apply {
            // Empty frames are shown as black.
            bcTextureView.setBackgroundRenderColor(Color.BLACK)
        }
    }

    /**
     * 在直播界面获取最后渲染帧的全局设置
     */
    internal fun getLastTransformInfo(picType: Int) : TransformInfo? {
        val channel = viewModel.channel ?: return null
        var isFishImageType = false
        val isFishEyeDevice = channel.dbAbilityInfo.isSupportFishEyeConfig
        if (isFishEyeDevice && channel.channelBean.fishEyeConfig.imageType == 0) {
            isFishImageType = true
        }
        if ((picType in 1..3 || isFishImageType) && viewModel.isWorkingForLive) {
            return channel.previewTransformInfo
        }
        return null
    }

    /**
     * In playback, fish mode needs fish-eye support plus the isPlaybackFishMode flag. In live
     * view, it needs support, a succeeded history entry for command 2372 or 2373, and fish-eye
     * image type 0.
     */
    fun isFishMode(): Boolean {
        if (!viewModel.isWorkingForLive) {
            if (viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true && viewModel.channel?.dbAbilityInfo?.isPlaybackFishMode == true) {
                return true
            }
        } else {
            return viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true && (viewModel.channel?.cmdHistory?.getHasSucceedHistory(
                2372) == true || viewModel.channel?.cmdHistory?.getHasSucceedHistory(
                2373) == true) && viewModel.channel?.channelBean?.fishEyeConfig?.imageType == 0
        }
        return false
    }

    internal fun updateFishModeLayout() {
        // The button shows only in fish mode; showDragPopupWindow depends on this visibility.
        viewBind.ivDragModeButton.setVisibility(isFishMode())
    }

    private fun firstFishModeLayout() {
        // Uses picture type 1 to find the expand type before any frame arrives. It returns early
        // when that type is 0, when neither command 2372 nor 2373 has succeeded, or when the image
        // type is 1.
        val expandType = viewModel.getExpandType(1, viewModel.channel)
        if (expandType == 0) {
            return
        }
        if ((viewModel.channel?.cmdHistory?.getHasSucceedHistory(
                2372) != true && viewModel.channel?.cmdHistory?.getHasSucceedHistory(
                2373) != true) || viewModel.channel?.channelBean?.fishEyeConfig?.imageType == 1) {
            return
        }
        // The saved transform and expand mode are applied before the button visibility, and the
        // visibility before the guide, so the guide check sees the current button state.
        viewBind.bcTextureView.setTransformInfo(getLastTransformInfo(expandType))
        viewBind.bcTextureView.expandMode = expandType
        viewBind.ivDragModeButton.setVisibility(isFishMode())
        showDragPopupWindow()
    }

    /**
     * Shows the drag guide at most once. It is skipped when the MMKV guide flag is set, in
     * landscape, when the shared-preference flag (default true) is already false, when a popup has
     * already been created, or when the button is hidden. The preference flag is set to false
     * right after showing.
     */
    private fun showDragPopupWindow() {
        if (MMKVManager.getFullPlayerPageGuide()) {
            return
        }

        // 横屏时，不显示拖动引导界面
        if (Utility.getIsLandscape()) {
            BCLog.d(TAG, "showDragPopupWindow: is landscape")
            return
        }

        val isCache = Utility.getShareFileData(Utility.getApplicationContext(),
            "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", true) as Boolean

        // 首次显示且拖动按钮可见时，显示拖动引导弹窗
        if (isCache &&
            mDragPopupWindow == null &&
            viewBind.ivDragModeButton.visibility == View.VISIBLE) {
            mDragPopupWindow = DragModePopupWindow(context)
            mDragPopupWindow?.show(viewBind.ivDragModeButton, false, true)
            Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", false)
        }
    }

    fun onPauseView() {
        // Resets the texture view: recovery, a null transform, and a cleared frame and background.
        // It stays visible so the next session draws on the same view.
        viewBind.bcTextureView.recovery(true)
        viewBind.bcTextureView.setTransformInfo(null)
        viewBind.bcTextureView.clearFrameAndBg()
        viewBind.bcTextureView.visibility = View.VISIBLE
    }

    fun setExpandType(expandType: Int) {
        viewBind.bcTextureView.expandMode = expandType
        // Setting an expand type from outside also turns drag mode on through the view model,
        // which selects the button through its collector.
        viewModel.setFishDragModeFlow(true)
    }

    fun setIsFishEyeDevice(isFishEye: Boolean) {
        // A false value changes nothing, so an earlier square size and the button state stay as
        // they are.
        if (isFishEye) {
            if (Utility.getIsLandscape().not()) {
                // Changes the existing layoutParams in place to a square of the screen's short
                // side, in portrait only.
                viewBind.bcTextureView.layoutParams.height =
                    ScreenUtils.getScreenShortSize()
                viewBind.bcTextureView.layoutParams.width = ScreenUtils.getScreenShortSize()
            }
            updateFishModeLayout()
            firstFishModeLayout()
        }
    }

    override fun onDetachedFromWindow() {
        // Only logs; the flow collectors end with their owner's lifecycleScope, not with
        // detachment.
        BCLog.d(TAG, "onDetachedFromWindow !")
        super.onDetachedFromWindow()
    }
}
