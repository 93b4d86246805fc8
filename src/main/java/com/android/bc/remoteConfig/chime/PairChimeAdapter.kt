/*
 * Shows one row per paired chime and forwards row clicks to a ChimeClickListener. Rows are passed
 * the chime's identifier, and some also pass the adapter position. Each bind puts the row in one
 * of three layouts. A netState of 1 gives a disabled "Disconnected" test button with only reset
 * shown. An empty name gives a retry row plus reset. Otherwise the full controls appear with the
 * chime's name and LED state. The test and retry clicks start an animation and hide their button
 * or text, and the row stays that way until it is bound again.
 */
package com.android.bc.remoteConfig.chime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.bc.R
import com.android.bc.bean.channel.BC_DINGDONG_OPTION_BEAN
import com.android.bc.databinding.PairChimeItemLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.visible

/**
 * The list is read directly on each bind and count, so the caller must notify the adapter after
 * changing it.
 */
class PairChimeAdapter(var context: Context, var dataList: List<PairChimeBean>) :
    RecyclerView.Adapter<PairChimeAdapter.PairChimeHolder>() {

    var listener: ChimeClickListener? = null

    inner class PairChimeHolder(val binding: PairChimeItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun initData(bean: PairChimeBean) {

            BCLog.d("TAG", "initData id: ${bean.optionBean.identifier}")
            BCLog.d("TAG", "initData netState: ${bean.netState}")
            // Holders are recycled, so animations left running from a previous row are stopped and
            // hidden before the new state is applied.
            binding.testAnimation.cancelAnimation()
            binding.testAnimation.visibility = View.GONE
            binding.retryAnimation.cancelAnimation()
            binding.retryAnimation.visibility = View.GONE

            if (bean.netState == 1) {
                // Disconnected
                binding.testButton.visibility = View.VISIBLE
                binding.testButton.isEnabled = false
                binding.testButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary))
                binding.testButton.text = Utility.getResString(com.mcu.bralerex.R.string.common_Disconnected)
                binding.lightItem.visibility = View.GONE
                binding.soundItem.visibility = View.GONE
                binding.deviceInfoItem.visibility = View.GONE
                binding.resetDeviceItem.visibility = View.VISIBLE
                binding.retryLayout.visibility = View.GONE

                binding.chimeName.text = Utility.getResString(com.mcu.bralerex.R.string.common_chime)
            } else {
                val name = bean.optionBean.name
                // A chime that is reachable but has no name gets the retry layout instead of the
                // controls.
                if (name.isNullOrEmpty()) {
                    binding.testButton.visibility = View.GONE
                    binding.lightItem.visibility = View.GONE
                    binding.soundItem.visibility = View.GONE
                    binding.deviceInfoItem.visibility = View.GONE
                    binding.resetDeviceItem.visibility = View.VISIBLE
                    binding.retryLayout.visibility = View.VISIBLE
                    binding.retryText.visibility = View.VISIBLE

                    binding.chimeName.text = Utility.getResString(com.mcu.bralerex.R.string.common_chime)
                } else {
                    binding.testButton.visibility = View.VISIBLE
                    binding.testButton.isEnabled = true
                    binding.testButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6))
                    binding.testButton.text = Utility.getResString(com.mcu.bralerex.R.string.common_test)
                    binding.chimeName.visible()
                    binding.soundItem.visible()
                    binding.lightItem.visible()
                    binding.deviceInfoItem.visible()
                    binding.chimeName.text = bean.optionBean.name
                    binding.lightItem.isSelected = bean.optionBean.ledState
                    binding.resetDeviceItem.visibility = View.GONE
                    binding.retryLayout.visibility = View.GONE
                }
            }

            // Listeners are set again on every bind so each lambda captures the identifier of the
            // bean now shown in this holder.
            initListener(bean.optionBean.identifier)
        }

        private fun initListener(chimeId: Int) {

            binding.testButton.setOnClickListener {
                binding.testAnimation.playAnimation()
                binding.testAnimation.visibility = View.VISIBLE
                binding.testButton.visibility = View.GONE
                // The position is read when the click happens, so it is current even after items
                // have moved since binding.
                listener?.onClickTestButton(chimeId, absoluteAdapterPosition)
            }

            binding.lightItem.setSwitchClickListener {
                // Passes the switch's isSelected value as read at click time, together with the
                // row's current position.
                listener?.onClickLightButton(chimeId, binding.lightItem.isSelected, absoluteAdapterPosition)
            }

            binding.soundItem.setOnClickListener {
                listener?.onClickSoundItem(chimeId)
            }

            binding.deviceInfoItem.setOnClickListener {
                listener?.onClickDeviceInfoItem(chimeId)
            }

            binding.resetDeviceItem.setOnClickListener {
                listener?.onClickResetDeviceItem(chimeId)
            }

            binding.retryLayout.setOnClickListener {
                binding.retryAnimation.playAnimation()
                binding.retryAnimation.visibility = View.VISIBLE
                binding.retryText.visibility = View.GONE
                // Hides the retry text while the animation plays; a later rebind brings the text
                // back if the name is still empty.
                listener?.onClickRetryItem(chimeId, absoluteAdapterPosition)
            }

            binding.deleteButton.setOnClickListener {
                listener?.onClickDeleteItem(chimeId, absoluteAdapterPosition)
            }
        }
    }

    /**
     * Inflates through the adapter's own context, then binds the generated view binding to that
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairChimeHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.pair_chime_item_layout, parent, false)
        val binding = PairChimeItemLayoutBinding.bind(itemView)
        return PairChimeHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: PairChimeHolder, position: Int) {
        holder.initData(dataList[position])
    }

    fun setClickChimeListener(listener: ChimeClickListener) {
        this.listener = listener
    }

    interface ChimeClickListener {
        fun onClickTestButton(chimeId: Int, position: Int)
        fun onClickLightButton(chimeId: Int, isNeedOpen: Boolean, position: Int)
        fun onClickSoundItem(chimeId: Int)
        fun onClickDeviceInfoItem(chimeId: Int)
        fun onClickResetDeviceItem(chimeId: Int)
        fun onClickRetryItem(chimeId: Int, position: Int)
        fun onClickDeleteItem(chimeId: Int, position: Int)
    }

    /**
     * netState 1 is handled as disconnected, and every other value is treated as connected.
     */
    data class PairChimeBean(var netState: Int, var optionBean: BC_DINGDONG_OPTION_BEAN)
}
