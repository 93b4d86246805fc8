/*
 * Lets the user choose whether a device is used through a home base or on its own, and which home
 * base to use when there are several. The view model supplies the home base list and a hub state.
 * The fragment shows the list and sends the chosen position back to the view model for a bind
 * check. It then reacts to the resulting state by showing loading, showing limit dialogs or moving
 * to the next setup page.
 */
package com.android.bc.deviceconfig.homebase

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.bc.R
import com.android.bc.databinding.FragmentDeviceUseTypeSetupBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.deviceconfig.homebase.utils.DeviceBindtoHomeBaseNeedConfigChecker
import com.bc.library.extension.divider
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.isVisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.roundDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralerex.db.bean.DBDevice

class DeviceUseTypeSetupFragment :
    BaseBindHomeBaseFragment<FragmentDeviceUseTypeSetupBinding>() {

    /**
     * Lists home bases. Only the connect button in each row reports clicks, and the selection tick
     * is refreshed through a payload update rather than a full rebind.
     */
    class HomeBaseAdapter :
        BaseQuickAdapter<HomeBaseModel, BaseViewHolder>(R.layout.item_select_homebase) {

        companion object {
            const val PAYLOAD_SELECT = 1
        }

        init {
            addChildClickViewIds(R.id.tvConnect)
        }

        /**
         * On a partial bind, each Int payload equal to PAYLOAD_SELECT shows and selects the tick
         * when the item is selected and hides it otherwise. Other payloads are ignored.
         */
        override fun convert(holder: BaseViewHolder, item: HomeBaseModel, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            payloads.forEach {
                if (it is Int) {
                    when (it) {
                        PAYLOAD_SELECT -> {
                            holder.getView<ImageView>(R.id.ivSelect).apply {
                                isSelected = item.isSelected
                                visibility = if (item.isSelected) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        }

        /**
         * A full bind fills only the name and the UID line, with the UID inserted into a formatted
         * string resource.
         */
        override fun convert(holder: BaseViewHolder, item: HomeBaseModel) {
            holder.setText(R.id.tvName, item.device.deviceName)
            holder.setText(R.id.tvUid, context.getString(com.mcu.bralerex.R.string.common_device_info_uid_title, item.device.deviceUid))
        }
    }

    /**
     * isSelected is mutable so a row's selection can be flipped in place before a payload refresh.
     */
    data class HomeBaseModel(val device: DBDevice, var isSelected: Boolean)

    private val mAdapter by lazy { HomeBaseAdapter() }

    override fun initView() {
        mBinding.run {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            tvHomeBase.setText(getStringWithHomeBase(com.mcu.bralerex.R.string.add_device_select_usage_mode_access_homebase))
            tvSelectHint.setText(getStringWithHomeBase(com.mcu.bralerex.R.string.add_device_select_usage_mode_access_homebase_multiple_des))
            clHomeBase.setOnClickListener {
                // When the selection list is hidden, tapping the card binds to the home base at
                // position 0. When the list is visible, a row must be chosen through its connect
                // button instead.
                if (!groupSelect.isVisible) {
                    useByConnectHomeBase(0)
                }
            }
            clSelf.setOnClickListener {
                jumpToOriginalProcess(requireContext())
            }
            rvSelectHomeBase.apply {
                background = roundDrawable(getDimensionRes(com.bc.library.R.dimen.dp_12), getColorRes(com.mcu.bralerex.R.color.bg_03))
                linearLayout()
                divider(
                    com.mcu.bralerex.R.color.line,
                    resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_0_5),
                    resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_15)
                )
                mAdapter.apply {
                    setOnItemChildClickListener { _, _, position ->
                        useByConnectHomeBase(position)
                    }
                }
                adapter = mAdapter
            }
        }
    }

    override fun loadData() {
        mViewModel.getHomeBase()
    }

    override fun observeViewState() {
        mViewModel.run {
            observeInVisibleFragment(homeBaseList) {
                if (it.size > 1) {
                    // With several home bases, the content is placed below the placeholder
                    mBinding.llContent.apply {
                        (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.topToTop = -1
                            // Setting topToTop to -1 (UNSET) just above drops the parent-top
                            // constraint so this anchor applies. Reassigning layoutParams then
                            // makes the change take effect.
                            params.topToBottom = mBinding.spHolder.id
                            layoutParams = params
                        }
                    }
                }
                // The selection group is hidden for zero or one home base. For example, size 1
                // hides it and size 3 shows it.
                mBinding.groupSelect.gone(it.size <= 1)
                mAdapter.setList(it)
            }
            // Every handled state except Loading dismisses the loading dialog first. The limit
            // states show a dialog with the matching maximum count from the view model, and
            // unlisted states are ignored.
            observeInVisibleFragment(hubState) {
                when (it) {
                    BindHomeBaseViewModel.HubState.Loading -> {
                        loading?.show()
                    }

                    BindHomeBaseViewModel.HubState.HasFull -> {
                        loading?.dismiss()
                        HomeBaseDialog.showDeviceCountLimit(requireContext(), mViewModel.maxDeviceCount)
                    }

                    BindHomeBaseViewModel.HubState.AdapterLimited -> {
                        loading?.dismiss()
                        HomeBaseDialog.showAdapterDeviceCountLimit(requireContext(), mViewModel.maxAdapterDeviceCount)
                    }

                    BindHomeBaseViewModel.HubState.Sub1gLimited -> {
                        loading?.dismiss()
                        HomeBaseDialog.showSub1gDeviceCountLimit(requireContext(), mViewModel.maxSub1gDeviceCount)
                    }

                    BindHomeBaseViewModel.HubState.IotLimited -> {
                        loading?.dismiss()
                        HomeBaseDialog.showIotDeviceCountLimit(requireContext(), mViewModel.maxIotDeviceCount)
                    }

                    BindHomeBaseViewModel.HubState.NotLogin -> {
                        loading?.dismiss()
                        showHubErrorDialog(getStringWithHomeBase(com.mcu.bralerex.R.string.add_device_access_homebase_abnormal_status_des))
                    }

                    BindHomeBaseViewModel.HubState.Enable -> {
                        loading?.dismiss()
                        showAddTipDialog {
                            // The checker may return a device-specific config page. When it
                            // returns null, the flow continues to the network connection state
                            // page.
                            val baseFragment = DeviceBindtoHomeBaseNeedConfigChecker.getConfigPage(mViewModel.targetDevice)
                            jumpTo(baseFragment ?: DeviceNetConnectStateSetupFragment())
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // A device marked as new is removed from the database before the fragment leaves, so
        // backing out does not keep its record.
        if (mViewModel.newDevice) {
            mViewModel.removeDeviceFromDB()
        }
        return super.onBackPressed()
    }

    /**
     * The selection is made before the bind check, so checkEnableBindToHub runs after the chosen
     * home base is set. Its outcome arrives later through hubState.
     */
    private fun useByConnectHomeBase(position: Int) {
        mViewModel.selectHomeBase(position)
        mViewModel.checkEnableBindToHub()
    }

    /**
     * Clears the previously selected row, if any, marks the given position and refreshes both rows
     * with PAYLOAD_SELECT. For example, moving from 0 to 2 notifies rows 0 and 2. Choosing the row
     * that is already selected returns without change.
     */
    private fun selectHomeBase(position: Int) {
        val selectedIndex = mAdapter.data.indexOfFirst { it.isSelected }
        if (selectedIndex == position) {
            return
        }
        if (selectedIndex != -1) {
            mAdapter.data[selectedIndex].isSelected = false
            mAdapter.notifyItemChanged(selectedIndex, HomeBaseAdapter.PAYLOAD_SELECT)
        }
        mAdapter.data[position].isSelected = true
        mAdapter.notifyItemChanged(position, HomeBaseAdapter.PAYLOAD_SELECT)
    }
}
