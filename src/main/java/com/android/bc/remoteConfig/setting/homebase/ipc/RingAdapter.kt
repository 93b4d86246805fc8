/*
 * Shows the ring list with a play button, a playback animation and a selection mark on each row,
 * and lets callers move selection and playback between rows. The state lives in each ItemRing's
 * selected and playState fields. selectIndex and playIndex remember which row holds each, so only
 * the old and new rows are redrawn. Playback moves through play (Loading), then startPlay
 * (Playing), then stopPlay (None). checkSelected has to run after the data is set, so that select
 * knows the current row.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.R
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingAdapter : BaseQuickAdapter<ItemRing, BaseViewHolder>(R.layout.item_homebase_ring) {

    /**
     * -1 means no row; select and checkSelected keep this value in step with the data.
     */
    private var selectIndex = -1

    /**
     * -1 means no row is loading or playing; stopPlay sets it back to -1.
     */
    private var playIndex = -1

    init {
        // Registers both buttons for child-click callbacks, so taps on play and select reach the
        // host.
        addChildClickViewIds(R.id.ivPlay, R.id.ivSelect)
    }

    override fun convert(holder: BaseViewHolder, item: ItemRing) {
        val ivPlay = holder.getView<ImageView>(R.id.ivPlay)
        val lavPlaying = holder.getView<LottieAnimationView>(R.id.lavPlaying)

        // Every branch cancels the running animation first, so a recycled row does not keep
        // another row's animation.
        when (item.playState) {
            ItemRing.PlayState.None -> {
                ivPlay.setImageResource(R.drawable.selector_ring_play)
                ivPlay.visible()
                lavPlaying.cancelAnimation()
                lavPlaying.invisible()
            }
            ItemRing.PlayState.Playing -> {
                ivPlay.invisible()
                lavPlaying.cancelAnimation()
                lavPlaying.setAnimation(com.mcu.bralerex.R.raw.voice)
                lavPlaying.playAnimation()
                lavPlaying.visible()
            }
            ItemRing.PlayState.Loading -> {
                ivPlay.invisible()
                lavPlaying.cancelAnimation()
                lavPlaying.setAnimation(com.mcu.bralerex.R.raw.jvhua_loading)
                lavPlaying.playAnimation()
                lavPlaying.visible()
            }
        }
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.name
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        ivSelect.isSelected = item.selected
    }

    fun checkSelected() {
        // indexOfFirst gives -1 when no row is selected, which matches the "none" value.
        selectIndex = data.indexOfFirst { it.selected }
    }

    fun select(index: Int) {
        // For example, with selectIndex 1, select(3) clears row 1, marks row 3 and redraws both;
        // calling select(3) again does nothing.
        if (selectIndex == index) {
            return
        }
        if (index < 0 || index >= data.size) {
            return
        }
        if (selectIndex != -1) {
            data.getOrNull(selectIndex)?.apply {
                selected = false
                notifyItemChanged(selectIndex)
            }
        }
        data.getOrNull(index)?.apply {
            selectIndex = index
            selected = true
            notifyItemChanged(index)
        }
    }

    fun play(index: Int) {
        // Repeating the current index does nothing, so stopPlay has to clear playIndex before the
        // same row can be played again.
        if (playIndex == index) {
            return
        }
        if (index < 0 || index >= data.size) {
            return
        }
        if (playIndex != -1) {
            data.getOrNull(playIndex)?.apply {
                playState = ItemRing.PlayState.None
                notifyItemChanged(playIndex)
            }
        }
        data.getOrNull(index)?.apply {
            playIndex = index
            // A new play starts in Loading; startPlay later switches the row to Playing.
            playState = ItemRing.PlayState.Loading
            notifyItemChanged(index)
        }
    }

    fun startPlay(index: Int) {
        // Unlike play, this resets no other row; only the given row and playIndex change.
        data.getOrNull(index)?.apply {
            playIndex = index
            playState = ItemRing.PlayState.Playing
            notifyItemChanged(index)
        }
    }

    fun stopPlay(index: Int) {
        data.getOrNull(index)?.apply {
            // Clearing playIndex lets a later play call on this same index pass the repeat check.
            playIndex = -1
            playState = ItemRing.PlayState.None
            notifyItemChanged(index)
        }
    }
}
