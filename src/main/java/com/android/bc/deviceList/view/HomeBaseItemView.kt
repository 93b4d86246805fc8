/*
 * Draws one home base channel as a card. setData fills in the name, battery indicator, connection
 * state and live snapshot from a HomeBaseChannelItemBean. It also sends clicks on the settings
 * icon and the snapshot to the HomeBaseEventListener given at construction. The binding is
 * inflated into this FrameLayout on first access, and setData can run again on the same view, each
 * call replacing both click listeners.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.bc.databinding.ItemViewHomebaseChannelBinding
import com.android.bc.deviceList.bean.HomeBaseChannelItemBean
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.eventInterface.HomeBaseEventListener
import com.android.bc.deviceList.utils.CommonConverter
import com.bc.library.extension.gone
import com.bc.library.memorycache.BitmapFileManager
import com.bumptech.glide.Glide

class HomeBaseItemView(context: Context, private var homeBaseEventListener: HomeBaseEventListener) :
    FrameLayout(context) {
    val TAG = "NvrItemView"

    val binding by lazy {
        ItemViewHomebaseChannelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(item: HomeBaseChannelItemBean) {
        binding.apply {
            tvChannelName.text = item.channel.getChannelName()
            ivSetting.setOnClickListener {
                homeBaseEventListener.onChannelSettingClick(item.channel.device, item.channel.channelId)
            }
            // The percent is -1 unless the channel is a battery camera and its device has ability
            // data, so the indicator gets no reading in other cases.
            batteryView.setBatteryStatus(
                BatteryPowerBean(
                    item.channel.isChargeableCamera,
                    if (item.channel.isBatteryCamera && item.channel.device.isHasAbilityData) item.channel.batteryPercent else -1 ,
                    CommonConverter.getBatteryStatus(item.channel) ,
                    item.channel.isLowPowerNotCharging,
                    false,
                    item.channel.isChargeComplete
                )
            )
            batteryView.gone(!item.channel.isBatteryCamera)
            connectStateView.setState(item.connectState)
            ivSnap.setOnClickListener {
                homeBaseEventListener.onChannelPlayButtonClick(item.channel.device, item.channel)
            }
            // The snapshot work is posted to the view's queue, so it runs after the current pass
            // on the UI thread.
            ivSnap.post {
                // A null or empty path skips the cache lookup entirely. A null bitmap from the
                // cache falls through to clearing the image.
                val hasImage = !item.channel.getChannelLiveSnapPath().isNullOrEmpty()
                val bitmap = if (hasImage) BitmapFileManager.getInstance().get(item.channel.getChannelLiveSnapPath()) else null
                if (bitmap != null) {
                    // The current drawable is used as the placeholder, so the previous snapshot
                    // stays on screen until Glide shows the new bitmap.
                    Glide
                        .with(ivSnap)
                        .load(bitmap)
                        .placeholder(ivSnap.drawable)
                        .into(ivSnap)
                } else {
                    // Clearing keeps a reused view from showing an earlier channel's snapshot.
                    ivSnap.setImageDrawable(null)
                }
            }
        }
    }
}
