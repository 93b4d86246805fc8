/*
 * Wraps an inflated volume panel made of a 0..100 seek bar, mute and full-volume icons, a tip
 * text, a test button and a loading animation. The icons' selected state mirrors whether progress
 * is 0. Both setSeekProgress and the listener installed by seekCallBack keep it in step. Callers
 * receive seek and click events forwarded through these methods rather than reaching into the
 * binding.
 */
package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.component.BCSeekBar
import com.android.bc.databinding.ViewVolumeLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.extension.gone
import com.bc.library.extension.visible

class VolumeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var mBinding: ViewVolumeLayoutBinding

    init {
        // The binding is attached to this layout at inflation. The seek bar is set not to magnify
        // on touch, and its max of 100 fixes the progress range that getSeekProgress and
        // setSeekProgress use.
        mBinding = ViewVolumeLayoutBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.volumeSeekBar.setIsMagnifyWhenTouched(false)
            it.volumeSeekBar.setRollerStyle(1)
            it.volumeSeekBar.setUnpressedRollerHeight(Utility.dip2px(26f).toInt())
            it.volumeSeekBar.setMax(100)
        }
    }

    fun setTip(text: String) {
        mBinding.tvTip.text = text
    }

    /**
     * The animation view is made visible before playing, and stopTestPlayAnimation cancels it
     * before hiding. So the view is shown only between a start call and a stop call.
     */
    fun startTestPlayAnimation() {
        mBinding.lottieRemoteVolumeLoadImg.visible()
        mBinding.lottieRemoteVolumeLoadImg.playAnimation()
    }

    fun stopTestPlayAnimation() {
        mBinding.lottieRemoteVolumeLoadImg.cancelAnimation()
        mBinding.lottieRemoteVolumeLoadImg.gone()
    }

    fun getSeekProgress() = mBinding.volumeSeekBar.progress.toInt()

    fun setSeekProgress(progress: Int) {
        // Progress 0 selects the mute icon and any other value selects the full icon, so exactly
        // one of the two is selected.
        val mute = progress == 0
        mBinding.ivVolumeMute.isSelected = mute
        mBinding.ivVolumeFull.isSelected = !mute
        mBinding.volumeSeekBar.setProgress(progress)
    }

    /**
     * Installs a wrapper that runs the interface's default handlers and updates the icons whatever
     * fromUser is. It then forwards each call unchanged to listener.
     */
    fun seekCallBack(listener: BCSeekBar.OnSeekBarChangeListener) {
        mBinding.volumeSeekBar.run {
            setOnSeekBarChangeListener(
                object : BCSeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: BCSeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        super.onProgressChanged(seekBar, progress, fromUser)
                        val mute = progress == 0
                        mBinding.ivVolumeMute.isSelected = mute
                        mBinding.ivVolumeFull.isSelected = !mute
                        listener.onProgressChanged(seekBar, progress, fromUser)
                    }

                    override fun onStartTrackingTouch(seekBar: BCSeekBar?) {
                        super.onStartTrackingTouch(seekBar)
                        listener.onStartTrackingTouch(seekBar)
                    }

                    override fun onStopTrackingTouch(seekBar: BCSeekBar?) {
                        super.onStopTrackingTouch(seekBar)
                        listener.onStopTrackingTouch(seekBar)
                    }
                })
        }
    }

    /**
     * Forwards the click with the tapped test icon as the clicked view.
     */
    fun setTestOnclick(listener: OnClickListener) {
        mBinding.ivVolumeTest.setOnClickListener {
            listener.onClick(it)
        }
    }
}
