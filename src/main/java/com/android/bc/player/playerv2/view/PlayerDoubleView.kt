/*
 * A ConstraintLayout that shows two texture views for a dual-stream ("binocular") player and takes
 * its data from a PlayerV2ViewModel found through the view tree. Construction inflates the layout,
 * gives both views a black render background and adds vertical-drag handlers that call
 * gotoMainActivity. createObserver should run once the view has a lifecycle owner and a ViewModel
 * store owner in its tree. It starts coroutines that render frames, mirror player states, dismiss
 * ImageDetectTypeDialog and resize both views from playerBottom. onPauseView resets both texture
 * views.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.album.photoview.OnViewDragListener
import com.android.bc.databinding.ViewPlayerDoubleBinding
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState.DEVICE_STATUS_ENCRYPTED
import com.android.bc.player.playerv2.state.PlayerState.PLAYBACK_STATUS_NO_FILE_IN_TIME
import com.android.bc.player.playerv2.state.PlayerState.PREVIEW_STATUS_NONE
import com.android.bc.player.playerv2.state.PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED
import com.android.bc.view.dialog.ImageDetectTypeDialog
import com.bc.library.BCLog
import com.bc.library.util.ContextUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs

class PlayerDoubleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "PlayerDoubleView"
    }

    /**
     * Binds to this view itself, so it only finds children after the inflate in init has added
     * them.
     */
    private val viewBind by lazy { ViewPlayerDoubleBinding.bind(this) }

    /**
     * Resolved on first use, which happens in createObserver or a drag callback; the !! throws if
     * no ViewModelStoreOwner is set on the view tree by then.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        ViewModelProvider(ViewTreeViewModelStoreOwner.get(this)!!)[PlayerV2ViewModel::class.java]
    }

    /**
     * Both texture properties are first touched from initListen during init, so the 2.5 default
     * scale is applied at construction. viewBind.bcTextureView1 used elsewhere is the same object.
     */
    val bcTextureView1 by lazy {
        viewBind.bcTextureView1.apply {
            setDefaultScale(2.5f)
        }

    }
    val bcTextureView2 by lazy {
        viewBind.bcTextureView2.apply {
            setDefaultScale(2.5f)
        }
    }

    init {
        // Must precede initListen and initViews, because both reach the child views through the
        // binding.
        LayoutInflater.from(context).inflate(R.layout.view_player_double, this, true)

        initListen()
        initViews()
    }



    private fun initListen() {
        bcTextureView1.setOnViewDragListener(object : OnViewDragListener {
            override fun onDrag(dx: Float, dy: Float) {
                // Only downward drags of at least 40 pass, and then only if dy is at least ten
                // times |dx|. For example, dy=50 with dx=4 proceeds (40 < 50), while dx=6 is
                // ignored (60 > 50).
                if (dy < 40) {
                    return
                }
                // only handle drags that are mostly vertical
                if (abs(dy) < abs(dx * 10)) return
                (context as? PlayerV2Activity)?.also {
                    // Nothing happens when the context is not a PlayerV2Activity.
                    viewModel.gotoMainActivity(it)
                }
            }

            override fun acceptFishDrag(): Boolean {
                return false
            }
        })

        // Same drag rule as the first view, so a downward swipe on either half leaves the player.
        bcTextureView2.setOnViewDragListener(object : OnViewDragListener {
            override fun onDrag(dx: Float, dy: Float) {
                if (dy < 40) {
                    return
                }
                // only handle drags that are mostly vertical
                if (abs(dy) < abs(dx * 10)) return
                (context as? PlayerV2Activity)?.also {
                    viewModel.gotoMainActivity(it)
                }
            }

            override fun acceptFishDrag(): Boolean {
                return false
            }
        })
    }


    /**
     * Black is the colour each texture view shows where no frame is drawn.
     */
    private fun initViews() {
        viewBind.bcTextureView1.setBackgroundRenderColor(Color.BLACK)
        viewBind.bcTextureView2.setBackgroundRenderColor(Color.BLACK)
    }

    /**
     * Every call launches a new set of collectors in the owner's lifecycleScope. If no lifecycle
     * owner is found, that collector is silently not started.
     */
    fun createObserver() {

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // An encrypted device state wipes both views, and the frame collectors below also drop
            // frames while this state holds.
            viewModel.deviceStateValueFlow.collect { deviceState ->
                if (deviceState == DEVICE_STATUS_ENCRYPTED) {
                    viewBind.bcTextureView1.clearFrameAndBg()
                    viewBind.bcTextureView2.clearFrameAndBg()
                }
            }
        }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Stream 1 frames go only to the first view, and only in binocular mode; frames that
            // arrive in other modes are dropped.
            viewModel.onRenderFrame1.onEach {
                if (viewModel.deviceStateValueFlow.value == DEVICE_STATUS_ENCRYPTED) {
                    BCLog.d("PlayerSingleView", "createObserver: is encrypted, not render frame data.")
                    return@onEach
                }
                if (viewModel.isBinocularMode) {
                    viewBind.bcTextureView1.render(it)
                }
            }.collect()
        }
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Stream 2 frames go only to the second view, under the same encrypted and mode
            // checks.
            viewModel.onRenderFrame2.onEach {
                if (viewModel.deviceStateValueFlow.value == DEVICE_STATUS_ENCRYPTED) {
                    BCLog.d("PlayerSingleView", "createObserver: is encrypted, not render frame data.")
                    return@onEach
                }
                if (viewModel.isBinocularMode) {
                    viewBind.bcTextureView2.render(it)
                }
            }.collect()
        }


        // The first player's state drives the first status overlay only in binocular mode, and a
        // "no file in time" playback state also blanks the first view.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.playerStateValueFlow.collect { state ->
                if (viewModel.isBinocularMode) {
                    viewBind.bcTextureView1PlayStatusView.setPlayerState(state)
                    if (state == PLAYBACK_STATUS_NO_FILE_IN_TIME) {
                        viewBind.bcTextureView1.clearFrameAndBg()
                    }
                }
                // This dismissal runs in every mode, so a preview that closes or fails to open
                // removes the dialog.
                if (state == PREVIEW_STATUS_NONE || state == PREVIEW_STATUS_OPEN_OPEN_FAILED) {
                    BCLog.d(TAG, "ImageDetectTypeDialog playerStateValueFlow dismiss $state")
                    ImageDetectTypeDialog.dimiss()
                }
            }

        }

        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Mirror of the first-state collector for the second player, status overlay and
            // texture view.
            viewModel.playerState2ValueFlow.collect { state ->
                if (viewModel.isBinocularMode) {
                    viewBind.bcTextureView2PlayStatusView.setPlayerState(state)
                    if (state == PLAYBACK_STATUS_NO_FILE_IN_TIME) {
                        viewBind.bcTextureView2.clearFrameAndBg()
                    }
                }

                if (state == PREVIEW_STATUS_NONE || state == PREVIEW_STATUS_OPEN_OPEN_FAILED) {
                    BCLog.d(TAG, "ImageDetectTypeDialog playerState2ValueFlow dismiss $state")
                    ImageDetectTypeDialog.dimiss()
                }
            }

        }


        // Posting defers starting this collector until the view's message queue has run the
        // current work.
        post {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                viewModel.playerBottom.collect {
                    // playerBottom values below the dp_100 dimension minus one pixel are skipped,
                    // and the views keep their current size.
                    if (it < ContextUtils.get().resources.getDimension(com.bc.library.R.dimen.dp_100) - 1) {
                        return@collect
                    }
                    // 等待view全部layout后再进行布局
                    val textureView1 = viewBind.bcTextureView1
                    // Sizes are computed at once only when the root has finished layout and none
                    // is pending; otherwise the work waits for the next layout pass.
                    if (viewBind.root.isLaidOut && !viewBind.root.isLayoutRequested) {
                        val textureLayoutParams = textureView1.layoutParams
                        if (textureLayoutParams is LayoutParams) {
                            // when the root is wider than tall, each view gets 16:9 of half the root height
                            if (viewModel.isBinocularMode && viewBind.root.measuredWidth != 0) {
                                // Integer division makes height/width < 1 true only when the root
                                // is wider than tall. The width is then height/2*16/9, evaluated
                                // left to right in ints: a 1920x1080 root gives 1080/2=540,
                                // 540*16=8640, 8640/9=960. A 1000x2000 portrait root gives 2, so
                                // the width stays 1000. The width != 0 check avoids dividing by
                                // zero.
                                textureLayoutParams.width = if (viewBind.root.measuredHeight / viewBind.root.measuredWidth < 1) {
                                    viewBind.root.measuredHeight / 2 * 16/9
                                } else {
                                    viewBind.root.measuredWidth
                                }
                            }
                            // Assigning the params back, even when unchanged, requests a new
                            // layout with them.
                            textureView1.layoutParams = textureLayoutParams
                        }
                        // The second view gets the same width rule, so both halves share the same
                        // size.
                        val textureView2 = viewBind.bcTextureView2
                        val textureLayoutParams2 = textureView2.layoutParams
                        if (textureLayoutParams2 is LayoutParams) {
                            if (viewModel.isBinocularMode && viewBind.root.measuredWidth != 0) {
                                textureLayoutParams2.width = if (viewBind.root.measuredHeight / viewBind.root.measuredWidth < 1) {
                                    viewBind.root.measuredHeight / 2 * 16/9
                                } else {
                                    viewBind.root.measuredWidth
                                }
                            }
                            textureView2.layoutParams = textureLayoutParams2
                        }
                    } else {
                        // 如果未layout完成则添加单次onLayoutChange监听，在onLayoutChange中再进行布局
                        viewBind.root.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // Removed first so the listener runs once. Setting layoutParams
                                // below requests another layout, and without the removal that
                                // layout would fire the listener again.
                                v.removeOnLayoutChangeListener(this)
                                val textureLayoutParams = textureView1.layoutParams
                                if (textureLayoutParams is LayoutParams) {
                                    // Same sizing as the immediate path, now read after the root
                                    // has measured.
                                    if (viewModel.isBinocularMode && viewBind.root.measuredWidth != 0) {
                                        textureLayoutParams.width = if (viewBind.root.measuredHeight / viewBind.root.measuredWidth < 1) {
                                            viewBind.root.measuredHeight / 2 * 16/9
                                        } else {
                                            viewBind.root.measuredWidth
                                        }
                                    }
                                    textureView1.layoutParams = textureLayoutParams
                                }
                                val textureView2 = viewBind.bcTextureView2
                                val textureLayoutParams2 = textureView2.layoutParams
                                if (textureLayoutParams2 is LayoutParams) {
                                    if (viewModel.isBinocularMode && viewBind.root.measuredWidth != 0) {
                                        textureLayoutParams2.width = if (viewBind.root.measuredHeight / viewBind.root.measuredWidth < 1) {
                                            viewBind.root.measuredHeight / 2 * 16/9
                                        } else {
                                            viewBind.root.measuredWidth
                                        }
                                    }
                                    textureView2.layoutParams = textureLayoutParams2
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Each texture view is restored with recovery(true), has its transform info cleared, its frame
     * and background wiped and is made visible again. Both views are left in the same reset state.
     */
    fun onPauseView() {
        viewBind.bcTextureView1.recovery(true)
        viewBind.bcTextureView1.setTransformInfo(null)
        viewBind.bcTextureView1.clearFrameAndBg()
        viewBind.bcTextureView1.visibility = VISIBLE

        viewBind.bcTextureView2.recovery(true)
        viewBind.bcTextureView2.setTransformInfo(null)
        viewBind.bcTextureView2.clearFrameAndBg()
        viewBind.bcTextureView2.visibility = VISIBLE
    }

}
