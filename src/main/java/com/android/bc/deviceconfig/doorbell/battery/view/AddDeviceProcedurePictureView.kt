/*
 * Builds a setup-step view with a title, a smaller description and a 315dp square product area,
 * laid out inside the base view's content region. Callers fill the texts by string resource and
 * the lower region through bottom. setImageViewUrl loads two product pictures with Glide, one for
 * the light off and one for the light on. The light-on picture is stacked on top of the light-off
 * one. Once both pictures load, a repeating animator fades the light-on picture's alpha in and out
 * over the other. The animator is cancelled when the view leaves the window and restarted when it
 * returns.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.bc.deviceconfig.component.BaseProduceView
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace
import kotlin.LazyThreadSafetyMode.NONE

class AddDeviceProcedurePictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseProduceView(context, attrs) {

    private val TAG = "AddDeviceProcedurePictureView"

    /**
     * In flProductContainer the views stack in the order lottieView, ivProductOff, ivProductOn, so
     * ivProductOn draws on top and its alpha reveals ivProductOff beneath.
     */
    internal val ivProductOff by lazy(NONE) { ImageView(context) }
    internal val ivProductOn by lazy(NONE) { ImageView(context) }
    /**
     * The animation loops without end and is started from init, before any picture loads.
     */
    internal val lottieView by lazy(NONE) {
        LottieAnimationView(context).apply {
            repeatCount = LottieDrawable.INFINITE
            setAnimation(R.raw.co_add_voice)
        }
    }

    private val flProductContainer by lazy(NONE) {
        FrameLayout(context).apply {
            addView(lottieView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(ivProductOff, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(ivProductOn, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Both text views are assigned inside the content block in init, so setTitleRes and
     * setContentRes only work after construction, which always holds.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    /**
     * Stays null until both pictures of one setImageViewUrl call have loaded.
     */
    private var animator: ValueAnimator? = null

    init {
        // The addView and addSpace calls stack from top to bottom: a 20dp gap, the title, a 4dp
        // gap, the content text, a 60dp gap, then the 315dp square container.
        content {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            addSpace(dp(20))

            val titleColor = this.context.getColor(com.bc.resources.R.color.font_primary)
            tvTitle = TextView(this.context).apply {
                textSize = 28f
                text = Text.StringText("").toString(this.context)
                setTextColor(titleColor)
                gravity = Gravity.CENTER
            }
            addView(tvTitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

            addSpace(dp(4))

            val contentColor = this.context.getColor(com.bc.resources.R.color.font_primary)
            tvContent = TextView(this.context).apply {
                textSize = 11f
                text = Text.StringText("").toString(this.context)
                setTextColor(contentColor)
                gravity = Gravity.CENTER
            }
            addView(tvContent, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

            addSpace(dp(60))

            addView(flProductContainer, LinearLayout.LayoutParams(dp(315), dp(315)))

            lottieView.playAnimation()
        }
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        tvTitle.setText(titleRes)
    }

    fun setContentRes(@StringRes contentRes: Int) {
        tvContent.setText(contentRes)
    }

    /**
     * Passes the block straight to the base class's bottomContent.
     */
    fun bottom(content: LinearLayout.() -> Unit) {
        bottomContent(content)
    }

    /**
     * The two flags are local to this call and shared by both listeners, so whichever load
     * finishes second starts the fade. For example, if the off picture arrives first it sets its
     * flag and waits, and the on picture's callback then sees that flag and starts the fade. If
     * either load fails, its flag stays false, the fade never starts, and both views keep the
     * doorbell_product drawable.
     */
    fun setImageViewUrl(lightOffUrl: String, lightOnUrl: String) {
        var isLightOffImageLoaded = false
        var isLightOnImageLoaded = false

        Glide.with(this)
                .load(lightOffUrl)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        BCLog.e(TAG, "load light off image, fail")
                        // Returning false leaves the failure to Glide, which then shows the error
                        // drawable.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        BCLog.d(TAG, "load light off image, success")
                        isLightOffImageLoaded = true
                        if (isLightOnImageLoaded) {
                            startFadeInOutAnimation()
                        }
                        // Returning false lets Glide still place the drawable into ivProductOff.
                        return false
                    }

                })
                .error(R.drawable.doorbell_product)
                .placeholder(R.drawable.doorbell_product)
                .into(ivProductOff)

        Glide.with(this)
                .load(lightOnUrl)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        BCLog.e(TAG, "load light on image, fail")
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        BCLog.d(TAG, "load light on image, success")
                        isLightOnImageLoaded = true
                        if (isLightOffImageLoaded) {
                            startFadeInOutAnimation()
                        }
                        return false
                    }
                })
                .error(R.drawable.doorbell_product)
                .placeholder(R.drawable.doorbell_product)
                .into(ivProductOn)
    }

    private fun startFadeInOutAnimation() {
        BCLog.d(TAG, "startFadeInOutAnimation")
        // Cancels any earlier animator, so a repeated setImageViewUrl call does not leave two
        // animators writing the same alpha.
        animator?.cancel()
        // The value runs from 0 to 1 in 1000 ms and then reverses, so one full fade in and out
        // takes 2 s. At 0 the light-on picture is invisible, and at 1 it is fully opaque.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val value = it.animatedValue as Float
                ivProductOn.alpha = value
            }
        }
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is cancelled on detach and then reports isStarted as false, so reattaching
        // restarts it from the beginning.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the update callbacks while the view is off screen, and ivProductOn
        // keeps whatever alpha it had at that moment.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
