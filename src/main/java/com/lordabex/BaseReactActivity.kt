/*
 * Base for React Native screens. It draws the window edge-to-edge with a transparent status bar
 * over the bg_01 background, and covers the React content with a loading overlay until a hide
 * event arrives. onAttachedToWindow sets the status bar styling and picks the icon colour from
 * night mode. onCreate builds the overlay: its spinner stays invisible for the first 500 ms, so a
 * load that ends sooner shows only the plain background. The overlay is removed when a value is
 * posted to the KEY_BRALEREX_HIDE_PAGE_LOADING LiveEventBus key.
 */
package com.lordabex

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.removeFromParent
import com.bc.library.util.ImmersiveEffectUtil
import com.bc.library.util.ViewUtils
import com.facebook.react.ReactActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

open class BaseReactActivity : ReactActivity() {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both the window and the decor view get bg_01, so no other colour shows behind the
        // edge-to-edge content.
        window.setBackgroundDrawableResource(R.color.bg_01)
        window.decorView.setBackgroundResource(R.color.bg_01)

        // On API 30 and above the insets controller sets the status bar appearance; older versions
        // use ImmersiveEffectUtil. Light appearance, which gives dark icons, is requested when not
        // in night mode.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = !ViewUtils.getIsNightMode()

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Keeps the existing flags and adds layout stable and fullscreen so content draws
            // under the status bar. It also clears the light status bar bit.
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            ImmersiveEffectUtil.adaptStatusLight(window, !ViewUtils.getIsNightMode())
        }

        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loadingView = LottieAnimationView(this).apply {
            id = com.android.bc.R.id.react_native_loading
            setAnimation(R.raw.jvhua_loading)
            // Loops until the hide observer calls cancelAnimation.
            repeatCount = LottieDrawable.INFINITE
            visibility = View.INVISIBLE
        }

        val loadingContainer = FrameLayout(this).apply {
            addView(
                loadingView,
                FrameLayout.LayoutParams(
                    28.dp(),
                    28.dp()
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
            setBackgroundColor(context.getColor(R.color.bg_01))
        }

        // A full-size overlay added over the React content; its bg_01
        // background covers the page until it is removed.
        addContentView(loadingContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // After 500 ms the spinner is shown if it is attached. If it is not yet attached, a
        // one-shot listener shows it on attach and then removes itself.
        loadingView.postDelayed({
            if (loadingView.isAttachedToWindow) {
                BCLog.d("BaseReactActivity", "onCreate: show loading.")
                loadingView.isVisible = true
                loadingView.playAnimation()
            } else {
                loadingView.addOnAttachStateChangeListener(object: OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        loadingView.removeOnAttachStateChangeListener(this)
                        BCLog.d("BaseReactActivity", "onCreate: show loading.")
                        loadingView.isVisible = true
                        loadingView.playAnimation()
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }

                })
            }
        }, 500)

        val startShowTime = System.currentTimeMillis()

        // Observed with this activity as lifecycle owner. The posted value is ignored, so posting
        // either true or false removes the overlay. The logged duration is measured from onCreate.
        LiveEventBus.get<Boolean>("KEY_BRALEREX_HIDE_PAGE_LOADING")
            .observe(this) { _ ->
                runOnUiThread {
                    BCLog.d("BaseReactActivity, loading duration time: ${System.currentTimeMillis() - startShowTime}")
                    loadingView.cancelAnimation()
                    loadingContainer.removeFromParent()
                }
            }
    }
}
