/*
 * A vertical layout for a battery doorbell install step: a live player cell sits above a two-page
 * guide ("find a good place", then "adjust angle") that a ViewNavigator swaps inside
 * animatedContentLayout. Each route change shows the texture view for that page, animates
 * clContainer's height and tells onVideoTipsShowChange whether the angle page is up. setIsPreview
 * toggles between the live player and the tips frame and animates the same height toward the
 * player's measured height or the tips frame's height. The host feeds frames and status in through
 * the public setters, gets user actions back through the callback properties, and routes back
 * presses through pop().
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.android.bc.bcplayer.BCPlayerCell
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.databinding.ViewBatteryDoorbellInstallPlayerBinding
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.adaptScreenWidth
import com.bc.library.view.navigation.PopResult
import com.bc.library.view.navigation.ViewNavigator
import com.mcu.bralerex.R
import kotlin.math.roundToInt

class BatteryDoorbellInstallPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "BatteryDoorbellInstallPlayerView"
        private const val ROUTE_FIND_GOOD_PLACE = "RouteFindGoodPlace"
        private const val ROUTE_ADJUST_ANGLE = "RouteAdjustAngle"
    }

    var onNextClickListener: (() -> Unit)? = null
    var onSwitchModeClickListener: ((Boolean) -> Unit)? = null
    var onReconnectViewClickListener: (() -> Unit)? = null
    /**
     * The setter replays the current state: a listener assigned while the adjust-angle page is
     * already showing is told true right away instead of waiting for the next route change.
     */
    var onVideoTipsShowChange: ((isAdjustAngle: Boolean) -> Unit)? = null
        set(onVideoTipsShowChange) {
            field = onVideoTipsShowChange
            if (navigator.currentRoute == ROUTE_ADJUST_ANGLE) {
                onVideoTipsShowChange?.invoke(true)
            }
        }

    /**
     * The container is handed over as a lambda because binding is declared below this property and
     * is not yet assigned when the navigator is built.
     */
    private val navigator = ViewNavigator(
        "BatteryDoorbellInstallPlayerView",
        (context as? ComponentActivity)?.savedStateRegistry,
        { binding.animatedContentLayout }
    )

    internal val binding = ViewBatteryDoorbellInstallPlayerBinding.bind(
        View.inflate(context, com.android.bc.R.layout.view_battery_doorbell_install_player, this)
    )

    /**
     * Starts false, so a first setIsPreview(false) returns early and leaves the initial views and
     * height untouched.
     */
    private var isPreview = false
    /**
     * Holds the running height animation so a new one can cancel it before taking over
     * clContainer's height.
     */
    private var animator: ValueAnimator? = null
    /**
     * Starts at 0f, so the first call to setPlayerViewScale with any nonzero scale is applied.
     */
    private var playerScale = 0f

    init {
        orientation = VERTICAL

        binding.btNext.apply {
            stateListAnimator = null
        }

        binding.cardPlayerContainer.adaptScreenWidth(345.dp(), 15.dp())
        binding.textureCard.setCardRadius(0f)

        // Runs on every navigation between the two routes and keeps the two texture views, the
        // container height and the tips listener in step with the page shown.
        navigator.setOnRouteChange { _, to ->
            binding.textureTips.isVisible = to == ROUTE_FIND_GOOD_PLACE
            binding.textureCard.isVisible = to == ROUTE_ADJUST_ANGLE

            // Passes the current preview flag, so a route change while previewing animates toward
            // the player height rather than the tips height.
            animateAdaptPlayerContainerHeight(isPreview)

            onVideoTipsShowChange?.invoke(to == ROUTE_ADJUST_ANGLE)
        }
        // The guide opens on the find-good-place page, with both pages sized to the same 345dp
        // width and 15dp margin as the player card.
        navigator.init(ROUTE_FIND_GOOD_PLACE) {
            navView(ROUTE_FIND_GOOD_PLACE,
                { view, _ -> view.adaptScreenWidth(345.dp(), 15.dp()) }
            ) {
                contentView(
                    R.string.bell_install_find_camera_view_title,
                    R.string.bell_install_find_camera_view_description
                )
            }

            navView(ROUTE_ADJUST_ANGLE,
                { view, _ -> view.adaptScreenWidth(345.dp(), 15.dp()) }
            ) {
                contentView(
                    R.string.bell_install_adjust_left_right_angle,
                    R.string.bell_install_wedge_function_tip
                )
            }
        }

        // On the first page, Next turns preview off before forwarding the click. On the angle page
        // it only forwards the click.
        binding.btNext.clickWithTrigger {
            if (navigator.currentRoute == ROUTE_FIND_GOOD_PLACE) {
                onSwitchModeClickListener?.invoke(false)

                onNextClickListener?.invoke()
            } else {
                onNextClickListener?.invoke()
            }
        }
        binding.tvStartPreview.clickWithTrigger { onSwitchModeClickListener?.invoke(true) }
        binding.tvStopPreview.clickWithTrigger { onSwitchModeClickListener?.invoke(false) }

        binding.playerCell.setCellBackgroundTransparent(false)
        binding.playerCell.setBackgroundRenderColor(Color.BLACK)
        // Only the reconnect tap is overridden; the base behaviour still runs before the host
        // callback.
        binding.playerCell.setCellDelegate(object : BCPlayerCell.IPlayerCellDelegate {
            override fun playerCellReconnectViewClick(cell: BCPlayerCell?) {
                super.playerCellReconnectViewClick(cell)

                onReconnectViewClickListener?.invoke()
            }
        })
    }

    /**
     * Builds one guide page as a scrollable column with a bold 17sp title and a 13sp body, both
     * with 15dp side margins. LayoutParams here resolves to LinearLayout.LayoutParams through the
     * enclosing LinearLayout subclass.
     */
    internal fun contentView(@StringRes title: Int, @StringRes content: Int): View {
        return NestedScrollView(context)
            .apply {
                addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        addView(
                            TextView(context).apply {
                                textSize = 17f
                                typeface = Typeface.DEFAULT_BOLD
                                setTextColor(context.getColor(R.color.font_primary))
                                setText(title)
                            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                                .apply {
                                    setMargins(15.dp(), 15.dp(), 15.dp(), 0)
                                }
                        )
                        addView(
                            TextView(context).apply {
                                textSize = 13f
                                setTextColor(context.getColor(R.color.font_primary))
                                setText(content)
                            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                                .apply {
                                    setMargins(15.dp(), 4.dp(), 15.dp(), 0)
                                }
                        )
                    })
            }
    }

    fun setIsPreview(isPreview: Boolean) {
        // Repeated calls with the same value do nothing, so no animation restarts.
        if (this.isPreview == isPreview) return

        // isInvisible rather than gone keeps the tips frame in layout, so its height stays usable
        // as the collapse target.
        binding.flTips.isInvisible = isPreview
        binding.tvStartPreview.isVisible = !isPreview
        binding.tvStopPreview.isVisible = isPreview
        binding.ivWifiLevel.isVisible = isPreview

        this.isPreview = isPreview
        animateAdaptPlayerContainerHeight(isPreview)
    }

    /**
     * If the view is laid out with no layout pending, the animation starts now from clContainer's
     * current height. Otherwise it waits for the next layout pass so that heights are real. The
     * target is re-read on every frame, so it follows the player or tips size if that changes
     * mid-animation.
     */
    private fun animateAdaptPlayerContainerHeight(isPreview: Boolean) {
        if (isLaidOut && !isLayoutRequested) {
            val from = binding.clContainer.height

            // Cancelling first stops two animators from writing height together; the new one
            // starts from wherever the old one stopped.
            animator?.cancel()
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener {
                binding.clContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                    val to = if (isPreview)
                        binding.playerCell.measuredHeight
                    else
                        binding.flTips.height
                    // Linear blend scaled by the interpolated fraction: from 300 to 500 at
                    // fraction 0.5 gives 300 + 200 × 0.5 = 400.
                    height = (from + ((to - from) * (it.animatedValue as Float))).toInt()
                }
            }
            animator.duration = 200
            animator.interpolator = FastOutSlowInInterpolator()
            animator.start()
            this.animator = animator
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot listener: it removes itself before doing anything, so it fires on a
                    // single layout pass only.
                    v.removeOnLayoutChangeListener(this)

                    // The start height is read when the layout lands, not when the animation was
                    // requested.
                    val from = binding.clContainer.height

                    animator?.cancel()
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.addUpdateListener {
                        binding.clContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                            val to = if (isPreview)
                                binding.playerCell.measuredHeight
                            else
                                binding.flTips.height
                            height = (from + ((to - from) * (it.animatedValue as Float))).toInt()
                        }
                    }
                    animator.duration = 200
                    animator.interpolator = FastOutSlowInInterpolator()
                    animator.start()
                    this@BatteryDoorbellInstallPlayerView.animator = animator
                }
            })
        }
    }

    fun setWifiIconRes(@DrawableRes iconRes: Int) {
        binding.ivWifiLevel.setImageResource(iconRes)
    }

    fun renderVideoFrame(frame: YUVFrameData) {
        binding.playerCell.render(frame)
    }

    /**
     * The view state is updated first, then the status text is set on it.
     */
    fun setPlayerStatus(status: PLAYER_DEF.CELL_STATUS, text: String) {
        binding.playerCell.updateShowViewByStatus(status, true, true, false)
        binding.playerCell.setStateString(text)
    }

    /**
     * Wraps whether the navigator stepped back in PopResult.Intercept. When it did, preview is
     * switched off as well, so going back to the first page also stops the live view.
     */
    fun pop(): PopResult {
        val pop = navigator.pop()
        if (pop) {
            onSwitchModeClickListener?.invoke(false)
        }
        return PopResult.Intercept(pop)
    }

    /**
     * Sets the player's height to scale × its width, for example 0.75 × 1000px = 750px. Before
     * layout the width is not known, so the resize waits for the next layout change and reads the
     * width from that callback.
     */
    fun setPlayerViewScale(scale: Float) {
        // Exact float comparison skips work when the same scale is passed again.
        if (playerScale == scale) return
        playerScale = scale

        with(binding.playerCell) {
            if (isLaidOut && !isLayoutRequested) {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = (scale * this@with.width).roundToInt()
                }
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)

                        binding.playerCell.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = (scale * v.width).roundToInt()
                        }
                    }
                })
            }
        }
    }

    /**
     * Texture on the find-good-place page, shown only while that route is active.
     */
    fun withTpsSurfaceTexture(onSurfaceTexture: (SurfaceTexture) -> Unit) {
        binding.textureTips.withSurfaceTexture(onSurfaceTexture)
    }

    fun setTipsError() {
        binding.textureTips.setError()
    }

    /**
     * Texture on the adjust-angle page, shown only while that route is active.
     */
    fun withSurfaceTexture(onSurfaceTexture: (SurfaceTexture) -> Unit) {
        binding.textureCard.withSurfaceTexture(onSurfaceTexture)
    }

    fun setVideoTipsError() {
        binding.textureCard.setError()
    }
}
