/*
 * Binds one hub row in the device list: its name, hub state view, the exists marker, the account,
 * share and smart-home icons, and a nested RecyclerView of its cameras. A full bind builds a new
 * channel adapter from the item's cameras. A payload bind redraws only the part named by the
 * payload, and falls back to a full bind when no channel index is given. Taps on a channel's PIR,
 * settings or snapshot views come back to this holder as the adapter's child-click listener and
 * are passed to HomeBaseEventListener with the stored device. The stored item is set by every
 * bind, so clicks are only handled after a bind.
 */
package com.android.bc.deviceList.holder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.account.AccountManager
import com.android.bc.databinding.HomebaseDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.HomeBaseChannelItemBean
import com.android.bc.deviceList.bean.HomeBaseDeviceItemBean
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.eventInterface.HomeBaseEventListener
import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.deviceList.view.HomeHubStateView
import com.android.bc.deviceList.view.NvrModeNewPopupWindow
import com.android.bc.deviceList.view.base.DLBatteryStatusView
import com.android.bc.deviceList.view.base.ItemDeviceListStateView
import com.bc.library.extension.dp
import com.bc.library.extension.dp2Float
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.extension.space
import com.bc.library.extension.visible
import com.bc.library.memorycache.BitmapFileManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeBaseViewHolder(
    itemView: View,
    var homebaseEventListener: HomeBaseEventListener
) : CommonViewHolder(itemView), OnItemChildClickListener {

    val binding: HomebaseDeviceNewItemBinding by lazy { HomebaseDeviceNewItemBinding.bind(itemView) }
    /**
     * Replaced on every bind; onItemChildClick returns early while this is null.
     */
    var item: HomeBaseDeviceItemBean? = null
    private var mAdapter: HomeBaseChannelAdapter? = null
    private var modePopupWindow: NvrModeNewPopupWindow? = null

    fun onBindView(item: HomeBaseDeviceItemBean) {
        this.item = item
        // A null name leaves the text from the previous bind, which may belong to a recycled row.
        item.device.deviceName?.let {
            binding.tvDeviceName.text = it
        }
        binding.llHomeHeader.setOnClickListener {
            homebaseEventListener.onHomeButtonClick(item.device)
        }
        binding.stateView.setState(item.homeBaseState)
        binding.stateView.setOnClickListener {
            homebaseEventListener.onStateViewClick(item.device, item.homeBaseState)
        }
        binding.nvrExistLayout.setVisibility(item.needMarkExist)

        binding.ivAccountIcon.setVisibility(item.device.isBindCloudAccount)
        // gone(true) hides, so the share icon shows only for auth-code share users.
        binding.ivShare.gone(!item.device.authCodeShareUser)
        with(binding.ivSmartHome) {
            // Shown only when smart home is open and the account is logged in; either false hides
            // it.
            gone(!item.device.isSmartHomeOpen || !AccountManager.getInstance().isLogin)
        }

        // A fresh adapter on every full bind keeps its positions in line with item.cameras, which
        // payload binds index with channelSortedIndex.
        mAdapter = HomeBaseChannelAdapter().apply {
            setOnItemChildClickListener(this@HomeBaseViewHolder)
            setNewInstance(item.cameras)
        }
        binding.rvChannel.run {
            // The channel list is hidden for every hub state other than Normal.
            gone(item.homeBaseState != HomeHubStateView.State.Normal)
            linearLayout()
            removeItemAnimation()
            neverOverScroll()
            space(dp(10))
            adapter = mAdapter
        }

    }

    /**
     * Payload binds still store the item first, so later clicks act on the newest device data.
     */
    fun onBindView(item: HomeBaseDeviceItemBean, payload: Payload) {
        this.item = item

        when (payload.viewType) {
            0 -> {
                item.device.deviceName?.let {
                    binding.tvDeviceName.text = it
                }
            }
            1, 2, 5, 6, 7 -> {
                // -1 means the change is not tied to one channel, so the whole row is rebound;
                // otherwise only that channel row is redrawn.
                if (payload.channelSortedIndex == -1) {
                    onBindView(item)
                } else {
                    binding.rvChannel.adapter?.notifyItemChanged(payload.channelSortedIndex)
                }
            }
            3 -> {
                if (payload.channelSortedIndex == -1) {
                    onBindView(item)
                } else {
                    // getOrNull skips an out-of-range index. PIR state is recomputed before the
                    // PIR-only redraw so the icon reads the new value.
                    item.cameras.getOrNull(payload.channelSortedIndex)?.apply {
                        refreshPirState()
                    }
                    // PAYLOAD_PIR sends this to the payload convert, which updates only the PIR
                    // icon.
                    binding.rvChannel.adapter?.notifyItemChanged(payload.channelSortedIndex, HomeBaseChannelAdapter.PAYLOAD_PIR)
                }
            }
            9 -> {
                // This case only shows the marker; hiding it again needs a full bind.
                binding.nvrExistLayout.setVisibility(true)
            }
            else -> onBindView(item)
        }
    }

    override fun endAnimation() {}

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val device = item?.device ?: return
        // A position outside the adapter data, or data of another type, ends the click with no
        // action.
        val channelItemBean = adapter.data.getOrNull(position) as? HomeBaseChannelItemBean ?: return
        when (view.id) {
            R.id.ivPir -> {
                // On becomes Off; Off or Hide becomes On, which also makes a hidden icon visible
                // on redraw.
                channelItemBean.pirState = if (channelItemBean.pirState == HomeBaseChannelItemBean.PirState.On) HomeBaseChannelItemBean.PirState.Off else HomeBaseChannelItemBean.PirState.On
                adapter.notifyItemChanged(position, HomeBaseChannelAdapter.PAYLOAD_PIR)
                // The listener gets the device, the channel and the tapped view's current selected
                // flag.
                homebaseEventListener.onChannelPirClick(device, channelItemBean.channel, view.isSelected)
            }
            R.id.ivSetting -> {
                homebaseEventListener.onChannelSettingClick(device, channelItemBean.channel.channelId)
            }
            R.id.ivSnap -> {
                homebaseEventListener.onChannelPlayButtonClick(device, channelItemBean.channel)
            }
        }
    }

    override fun hidePopupWindow() {
        modePopupWindow?.dismiss()
    }

    class HomeBaseChannelAdapter :
        BaseQuickAdapter<HomeBaseChannelItemBean, BaseViewHolder>(R.layout.item_view_homebase_channel) {

        init {
            addChildClickViewIds(R.id.ivSnap, R.id.ivSetting, R.id.ivPir)
        }

        override fun convert(holder: BaseViewHolder, item: HomeBaseChannelItemBean) {
            val connect = item.channel.cameraLoginState
            // Settings is disabled only when cameraLoginState is 3.
            holder.setEnabled(R.id.ivSetting, connect != 3)
            holder.getView<ImageView>(R.id.ivPir).run {
                visible(item.pirState != HomeBaseChannelItemBean.PirState.Hide)
                isSelected = item.pirState == HomeBaseChannelItemBean.PirState.On
            }
            holder.itemView.setRoundRect(dp2Float(12))

            holder.setText(R.id.tvChannelName, item.channel.channelName)
            val batteryView = holder.getView<DLBatteryStatusView>(R.id.batteryView)
            // -1 is passed as the power when the camera has no battery or the device has no
            // ability data yet.
            val power = if (item.channel.isBatteryCamera && item.channel.device.isHasAbilityData) item.channel.batteryPercent else -1
            batteryView.setBatteryStatus(BatteryPowerBean(
                item.channel.isChargeableCamera,
                power,
                CommonConverter.getBatteryStatus(item.channel),
                item.channel.isLowPowerNotCharging,
                false,
                item.channel.isChargeComplete
            ))
            batteryView.gone(!item.channel.isBatteryCamera)
            holder.getView<ItemDeviceListStateView>(R.id.connectStateView).setState(item.connectState)

            holder.getView<ImageView>(R.id.ivSnap).run {
                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The snapshot's aspect ratio comes from the ratio string stored for the
                    // channel.
                    it.dimensionRatio = item.channel.imageRatioStrFromDB
                    layoutParams = it
                }
                val snapPath: String? = item.channel.channelLiveSnapPath
                // A snapshot is drawn only with a non-empty path and a login state other than 1 or
                // 3. Every other case clears the image so a recycled row does not keep another
                // channel's picture.
                if (!snapPath.isNullOrEmpty() && item.channel.cameraLoginState != 1 && item.channel.cameraLoginState != 3) {
                    val image = BitmapFileManager.getInstance().get(item.channel.channelLiveSnapPath)
                    if (image == null) {
                        setImageDrawable(null)
                    } else {
                        // The current drawable is the placeholder, so the old picture stays until
                        // the new one loads.
                        Glide.with(this).load(image).placeholder(drawable).into(this)
                    }
                } else {
                    setImageDrawable(null)
                }
            }
        }

        /**
         * Only Int payloads equal to PAYLOAD_PIR are acted on here; any other payload is ignored
         * by this loop.
         */
        override fun convert(holder: BaseViewHolder, item: HomeBaseChannelItemBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            for (payload in payloads) {
                if (payload is Int) {
                    if (payload == PAYLOAD_PIR) {
                        holder.getView<ImageView>(R.id.ivPir).run {
                            visible(item.pirState != HomeBaseChannelItemBean.PirState.Hide)
                            isSelected = item.pirState == HomeBaseChannelItemBean.PirState.On
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Passed to notifyItemChanged to request a PIR-icon-only redraw.
             */
            const val PAYLOAD_PIR = 1
        }
    }
}
