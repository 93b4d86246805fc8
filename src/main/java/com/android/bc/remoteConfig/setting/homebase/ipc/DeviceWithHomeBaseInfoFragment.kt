/*
 * Shows a device's info page as an image plus a recycler list of items, and opens a sub-page when
 * an item is tapped. The full list arrives as a page state through updatePageData, and single rows
 * are later replaced in place from the view model's itemState stream, matched by tag. Opening an
 * upgrade page sets a flag, so the data is reloaded once when this page becomes visible again.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.android.bc.bean.otherbean.RemoteBatteryItem
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.RemoteSubItemWithLongContent
import com.android.bc.bean.otherbean.ToggleItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.databinding.FragmentDeviceWithHomebaseInfoBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.remoteConfig.deviceInfo.DeviceNameChangeFragment
import com.android.bc.remoteConfig.deviceInfo.DeviceShareUidFragment
import com.android.bc.remoteConfig.deviceInfo.NetInfoFragment
import com.android.bc.remoteConfig.upgrade.NasAutoUpgradeFragment
import com.android.bc.remoteConfig.upgrade.NewUpgradeFragment
import com.bc.library.BCLog
import com.bc.library.extension.linearLayout
import com.bc.library.extension.removeItemAnimation
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bc.library.extension.observeInFragment

class DeviceWithHomeBaseInfoFragment : BaseRemoteLoadFragment<SimplePageViewState<DeviceWithHomeBaseInfoViewModel.DeviceInfo>>() {

    /**
     * Inflated on first access from the fragment's context, with no parent view.
     */
    override val pageBinding: FragmentDeviceWithHomebaseInfoBinding by lazy {
        FragmentDeviceWithHomebaseInfoBinding.inflate(LayoutInflater.from(context))
    }

    override val viewModel: DeviceWithHomeBaseInfoViewModel by viewModels()

    /**
     * Starts empty; updatePageView replaces the whole list, while modifyItem swaps single entries.
     */
    private val mAdapter by lazy { BCRemoteRecyclerAdapter(mutableListOf()) }

    /**
     * Set by jumpToUpgrade, then read and cleared in onFragmentVisible, so each jump to an upgrade
     * page causes one reload.
     */
    private var needUpdateData = false

    override val title: String get() {
        return getString(R.string.remote_config_device_info_page_title)
    }

    override fun initPage() {
        pageBinding.rvInfo.apply {
            linearLayout()
            removeItemAnimation()
            adapter = mAdapter
        }
        // Only the tapped item's tag is used; the other two callback arguments are ignored.
        mAdapter.setOnItemEventListener { tag, _, _ ->
            onItemClick(tag)
        }
    }

    override fun updatePageData(data: SimplePageViewState<DeviceWithHomeBaseInfoViewModel.DeviceInfo>) {
        // A state whose data is null leaves the current image and list as they are.
        data.data?.let {
            updatePageView(it)
        }
    }

    private fun updatePageView(state: DeviceWithHomeBaseInfoViewModel.DeviceInfo) {
        Glide.with(this)
            .load(state.image)
            .placeholder(state.imageHolder)
            .into(pageBinding.ivDevice)
        // Replaces the whole list and redraws every row, unlike modifyItem, which redraws one row.
        mAdapter.data = state.items
        mAdapter.notifyDataSetChanged()
    }

    override fun observePageData() {
        super.observePageData()
        // Each emitted item state patches a single row instead of reloading the page.
        viewModel.itemState.observeInFragment(this) { itemState ->
            modifyItem(itemState.tag, itemState.item)
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // checkUpdate runs on every visibility; the full reload runs only after an upgrade jump.
        viewModel.checkUpdate()
        if (needUpdateData) {
            // Cleared before reloading, so later visibility changes don't reload again unless
            // another jump sets it.
            needUpdateData = false
            viewModel.loadPageData()
        }
    }

    private fun modifyItem(tag: String, item: Viewable) {
        // Only these four item types have their tag compared, so other entries never match, and
        // the first match wins on duplicate tags. Example: for [ToggleItem "a", RemoteSubItem
        // "upgrade"] and tag "upgrade", index is 1.
        val index = mAdapter.data.indexOfFirst {
            (it is RemoteSubItem && it.tag == tag)
                    || (it is RemoteBatteryItem && it.tag == tag)
                    || (it is ToggleItem && it.tag == tag)
                    || (it is RemoteSubItemWithLongContent && it.tag == tag)
        }
        // An unknown tag changes nothing.
        if (index == -1) {
            return
        }
        mAdapter.setItem(index, item)
        mAdapter.notifyItemChanged(index)
    }

    private fun onItemClick(tag: String?) {
        // A null tag returns at once, and tags not listed below do nothing.
        when (tag ?: return) {
            "device_name" -> {
                val channel = viewModel.channel
                // Renaming is blocked and only logged while sleepModeEnable is set; a null channel
                // does not block it.
                if (channel != null && channel.sleepModeEnable) {
                    BCLog.d("privacy mode is on")
                    return
                }
                goToSubFragment(DeviceNameChangeFragment.newInstance(true))
            }
            "upgrade" -> {
                jumpToUpgrade()
            }
            "uid" -> {
                // With no channel, the page still opens, with empty strings for both values.
                val uid = viewModel.channel?.uidFromSDK ?: ""
                val modeName = viewModel.channel?.getModeNameFromChannel() ?: ""
                goToSubFragment(DeviceShareUidFragment.newInstance(uid, modeName))
            }
            "sim_info", "net_info" -> {
                // Both tags open the same page, and the flag is true only for "sim_info".
                goToSubFragment(NetInfoFragment.getInstance(tag == "sim_info"))
            }
        }
    }

    private fun jumpToUpgrade() {
        // With no channel, nothing opens and the reload flag stays unchanged.
        val channel = viewModel.channel ?: return
        needUpdateData = true
        val fragment =
            if (channel.getDevice().isSupportAutoUpdate) {
                NasAutoUpgradeFragment()
            } else {
                NewUpgradeFragment()
            }
        goToSubFragment(fragment)
    }

    companion object {
        fun newInstance(
            deviceUUid: String,
            channelId: Int,
            channelType: Int
        ): DeviceWithHomeBaseInfoFragment {
            val fragment = DeviceWithHomeBaseInfoFragment()
            val bundle = Bundle()
            // The fragment's arguments are stored under these three keys.
            bundle.putString("device_uuid", deviceUUid)
            bundle.putInt("channel_id", channelId)
            bundle.putInt("channel_type", channelType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
