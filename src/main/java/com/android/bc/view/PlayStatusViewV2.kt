/*
 * A Lottie view used as a play button for an audio message. Setting data copies its button image
 * URL and animation URL. The observer from getObserver compares each emitted message with data: on
 * a match it plays a looping animation, otherwise Glide loads the static icon.
 */
package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.bumptech.glide.Glide
import com.mcu.bralerex.R

class PlayStatusViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    val TAG = "FestivalAudio"
    /**
     * The setter calls refresh, so startIcon and lottieAnimation always follow data; a null value
     * yields empty strings.
     */
    var data: AudioMessageDataBean? = null
        set(value) {
            field = value
            refresh()
        }
    var startIcon: String = ""
    var lottieAnimation: String = ""

    init {
        // Together with INFINITE, this makes the animation loop from the start until something
        // replaces it.
        repeatMode = LottieDrawable.RESTART
        repeatCount = LottieDrawable.INFINITE
    }

    val listener: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it) {
                // An empty animation URL falls back to the bundled voice animation.
                if (lottieAnimation.isNotEmpty())
                    setAnimationFromUrl(lottieAnimation)
                else
                    setAnimation(R.raw.voice)
                composition?.let { it1 -> setComposition(it1) }
                playAnimation()
            } else {
                Glide.with(this)
                    .load(startIcon)
                    .placeholder(R.drawable.ic_hub_play)
                    .into(this)
            }
        }
    }

    val wrrapListener: Observer<AudioMessageDataBean> by lazy {
        Observer<AudioMessageDataBean> {
            // The match uses AudioMessageDataBean's equals. When data is null the static icon is
            // always shown.
            if (data == it && data != null) {
                listener.onChanged(true)
            } else {
                listener.onChanged(false)
            }
        }
    }

    fun getObserver(): Observer<AudioMessageDataBean> {
        return wrrapListener
    }

    fun refresh() {
        startIcon = data?.playButtonBG_URL ?: ""
        lottieAnimation = data?.playButtonBG_Lottie_URL ?: ""
    }
}
