/*
 * A compound view that inflates a volume row (title, on/off switch, and a slider with mute and
 * full icons) into itself and forwards user changes to callers. The switch controls whether the
 * bottom container llBottom is shown. That happens both when the user toggles it (through the
 * switchChange listener) and when the state is set in code (setSwitchChecked). The slider runs
 * from 0 to 100. Progress 0 selects the mute icon and any other value selects the full icon, in
 * both setSeekProgress and the wrapped seek listener.
 */
package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.component.BCSeekBar
import com.android.bc.component.SwitchButton
import com.android.bc.databinding.ViewVolumeDoorbellLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gone

class DoorbellVolumeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout. The
     * property is initialized before the init block runs, so init can already configure the seek
     * bar.
     */
    private var mBinding =
        ViewVolumeDoorbellLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        mBinding.volumeSeekBar.setIsMagnifyWhenTouched(false)
        mBinding.volumeSeekBar.setRollerStyle(1)
        mBinding.volumeSeekBar.setUnpressedRollerHeight(Utility.dip2px(26f).toInt())
        // The slider range is 0..100; callers of setSeekProgress and seekCallBack work in this
        // range.
        mBinding.volumeSeekBar.setMax(100)
    }

    fun setTip(text: String)
    {
        mBinding.tvTitle.setText(text)
    }

    fun switchChange(listener: (Boolean) -> Unit)
    {
        mBinding.switchButton.setSwitchButtonListener(object : SwitchButton.SwitchButtonListener{
            override fun onOpen() {
                // The bottom container is shown or hidden before the caller's listener runs, so
                // the listener sees the updated layout.
                mBinding.llBottom.gone(false)
                listener.invoke(true)
            }

            override fun onClose() {
                mBinding.llBottom.gone(true)
                listener.invoke(false)
            }

        })
    }

    fun switchVisible(support: Boolean)
    {
        mBinding.switchButton.gone(!support)
    }

    fun setSwitchChecked(checked: Boolean)
    {
        BCLog.d("DoorbellVolumeLayout", "checked $checked")
        mBinding.switchButton.setState(checked)
        // Visibility is set here directly, so llBottom matches the requested state whether or not
        // setState reaches the switch listener.
        mBinding.llBottom.gone(!checked)
    }

    fun setSeekProgress(progress: Int)
    {
        // For example, progress 0 selects the mute icon and deselects the full icon; progress 35
        // does the reverse.
        val muteState = progress == 0
        mBinding.ivVolumeMute.isSelected = muteState
        mBinding.ivVolumeFull.isSelected = !muteState
        mBinding.volumeSeekBar.setProgress(progress)
    }

    fun getSeekProgress(): Int {
        return mBinding.volumeSeekBar.progress.toInt()
    }

    fun seekCallBack(listener: BCSeekBar.OnSeekBarChangeListener)
    {
        // Wraps the caller's listener so the icons follow drags before each event is forwarded;
        // the super calls keep the interface's default behaviour.
        mBinding.volumeSeekBar.setOnSeekBarChangeListener(object :BCSeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                bar: BCSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                super.onProgressChanged(bar, progress, fromUser)
                val muteState = progress == 0
                mBinding.ivVolumeMute.isSelected = muteState
                mBinding.ivVolumeFull.isSelected = !muteState
                listener.onProgressChanged(bar, progress, fromUser)
            }

            override fun onStartTrackingTouch(bar: BCSeekBar?) {
                super.onStartTrackingTouch(bar)
                listener.onStartTrackingTouch(bar)
            }

            override fun onStopTrackingTouch(bar: BCSeekBar?) {
                super.onStopTrackingTouch(bar)
                listener.onStopTrackingTouch(bar)
            }

        })
    }

}
