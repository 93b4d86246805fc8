/*
 * Shows the Wi-Fi networks scanned by a device paired with a home base and lets the user switch
 * the device to one of them. On view creation the list and footers are set up, two view model
 * flows are collected, and a scan is requested. Scan states fill the list and drive one shared
 * text footer, while Wi-Fi set states drive a blocking dialog and the navigation that follows a
 * switch attempt. Encrypted networks and the edit footer lead to an edit screen. Open networks are
 * set with an empty password after the user confirms.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDeviceWithHomebaseWifiListBinding
import com.android.bc.databinding.ViewFooterEditWifiListBinding
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.bottomRoundDrawable
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.bc.library.extension.topRoundDrawable
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

class DeviceWithHomeBaseWifiListFragment : BCViewBindingFragment<FragmentDeviceWithHomebaseWifiListBinding>() {
    companion object {
        private const val TAG = "DeviceWithHomeBaseWifiListFragment"
        /**
         * The argument keys are plain strings, so any code reading this bundle must use exactly
         * these keys.
         */
        fun newInstance(deviceUUid: String, channelId: Int): DeviceWithHomeBaseWifiListFragment {
            return DeviceWithHomeBaseWifiListFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUid)
                    putInt("channel_id", channelId)
                }
            }
        }
    }

    private val viewModel by viewModels<DeviceWithHomeBaseWifiSetViewModel>()

    private val mAdapter by lazy { WifiListAdapter() }

    /**
     * One footer serves both the scanning message and the empty-result message. It is created on
     * first access in initView and has a fixed 100dp height.
     */
    private val stateFooterView: TextView by lazy {
        TextView(requireContext()).apply {
            text = context.getString(R.string.doorbell_chime_2_pair_step_3_scanning)
            setTextColor(context.getColor(R.color.font_secondary))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionRes(com.bc.library.R.dimen.dp_100).toInt()
            )
        }
    }

    /**
     * If no context is attached on first access, lazy caches null and the dialog stays null for
     * the fragment's life, which is why every use is null-safe. It is non-cancelable so a
     * connection attempt can't be dismissed by the user.
     */
    private val loading by lazy {
        context?.let { it ->
            LoadingDialog(it, true).apply {
                setCancelable(false)
                setLoadingText(getString(R.string.add_device_wifi_connecting))
            }
        }
    }

    /**
     * wifiRes is the drawable shown in the row's ivWifi image.
     */
    data class WifiItem(val ssid: String, val encrypted: Boolean, @DrawableRes val wifiRes: Int)
    private class WifiListAdapter :
        BaseQuickAdapter<WifiItem, BaseViewHolder>(com.android.bc.R.layout.item_device_with_homebase_wifi_list) {
        override fun convert(holder: BaseViewHolder, item: WifiItem) {
            holder.setText(com.android.bc.R.id.tvName, item.ssid)
            holder.setGone(com.android.bc.R.id.ivEncrypt, !item.encrypted)
            holder.setImageResource(com.android.bc.R.id.ivWifi, item.wifiRes)

            // The row's position is found by data class equality, so duplicate items all resolve
            // to the first match. With three items, index 0 gets top corners, index 2 bottom
            // corners and index 1 a flat background. A single item matches index 0 first, so only
            // its top corners are rounded.
            holder.itemView.background = when (data.indexOf(item)) {
                0 -> {
                    topRoundDrawable(
                        getDimensionRes(com.bc.library.R.dimen.dp_12),
                        getDimensionRes(com.bc.library.R.dimen.dp_12),
                        getColorRes(R.color.bg_02)
                    )
                }

                data.lastIndex -> {
                    bottomRoundDrawable(
                        getDimensionRes(com.bc.library.R.dimen.dp_12),
                        getDimensionRes(com.bc.library.R.dimen.dp_12),
                        getColorRes(R.color.bg_02)
                    )
                }

                else -> ColorDrawable(getColorRes(R.color.bg_02))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before the collectors start pushing data, and refresh runs
        // last so its states are observed.
        initView()
        observeState()
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from outliving the view.
        loading?.dismiss()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.navBar.setRightClickListener {
            refresh()
        }

        mBinding.rvWifi.apply {
            linearLayout()
            mAdapter.setOnItemClickListener { adapter, view, position ->
                selectWifi(position)
            }
            // Footers stack in the order added: the status text sits above the edit entry.
            mAdapter.addFooterView(stateFooterView)
            mAdapter.addFooterView(
                ViewFooterEditWifiListBinding
                    .inflate(LayoutInflater.from(mBinding.rvWifi.context))
                    .also { binding ->
                        binding.tvEdit.setOnClickListener {
                            // A null ssid opens the edit screen without a preselected network.
                            editWifi(null)
                        }
                    }.root
            )
            this.adapter = mAdapter
            addItemDecoration(DividerItemDecoration())
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanState.collect { state ->
                BCLog.d(TAG, "observeState: update scan state, $state")
                // Loading clears the list and shows the scanning footer. Every other state first
                // hides the footer through showLoading. Failed or an empty Success then shows it
                // again with the empty message, and any other state just keeps the current list.
                when (val loading = state is CmdState.Loading) {
                    true -> {
                        showLoading(loading)
                        mAdapter.setNewInstance(mutableListOf())
                    }
                    false -> {
                        showLoading(loading)
                        when {
                            state is CmdState.Failed -> {
                                BCToast.showToast(requireContext(), R.string.common_refresh_refresh_failed)
                                stateFooterView.visible()
                                stateFooterView.setText(R.string.common_wifi_list_detected_null)
                            }

                            state is CmdState.Success -> {
                                when (state.data.isNotEmpty()) {
                                    true -> {
                                        // A copy is handed to the adapter, so later changes to the
                                        // adapter list don't touch state.data.
                                        mAdapter.setNewInstance(state.data.toMutableList())
                                    }

                                    else -> {
                                        BCLog.e(TAG, "observeState: scan wifi list is empty.")
                                        stateFooterView.visible()
                                        stateFooterView.setText(R.string.common_wifi_list_detected_null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wifiSetState.collect { state ->
                BCLog.d(TAG, "observeState: set wifi state $state")
                when (state) {
                    // The dialog reacts only to Loading. Each other state dismisses it before the
                    // outcome handling below runs.
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.Loading -> loading?.show()
                    else -> loading?.dismiss()
                }
                when (state) {
                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.SetSuccess -> {
                        BCToast.showToast(
                            requireContext(),
                            R.string.homebase_ipc_wifi_switch_network_succeed_dialog_title
                        )
                        // On success the fragment pops back to the settings screen.
                        backToFragmentCompat(DeviceWithHomeBaseSettingsFragment::class.java.name, false)
                    }

                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.SetFailed -> {
                        goToSubFragment(DeviceWithHomeBaseSetWifiFailedFragment())
                    }

                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.TestFailed -> {
                        // Only a dialog is shown, so the user stays on the list and can pick
                        // again.
                        WifiSetDialog.showWifiTestFailedDialog(requireContext())
                    }

                    DeviceWithHomeBaseWifiSetViewModel.WifiSetState.UnknownError -> {
                        BCToast.showToast(requireContext(), R.string.common_operate_failed)
                    }

                    else -> {}
                }
            }
        }
    }

    internal fun showLoading(loading: Boolean) {
        BCLog.d(TAG, "showLoading() called with: loading = $loading")
        // While loading, the right nav button animates. Otherwise it stops animating and acts as
        // the refresh button.
        mBinding.navBar.showRightIconOnly(!loading)
        when (loading) {
            true -> mBinding.navBar.startRightAnimation()
            false -> mBinding.navBar.stopRightAnimation()
        }
        if (loading) {
            // The text is reset here because a previous failed or empty scan may have left the
            // empty message in the footer.
            stateFooterView.setText(R.string.doorbell_chime_2_pair_step_3_scanning)
            stateFooterView.visible()
        } else {
            stateFooterView.gone()
        }
    }

    private fun refresh() {
        BCLog.d(TAG, "refresh() called")
        viewModel.refreshWifiList()
    }

    private fun editWifi(ssid: String? = null) {
        BCLog.d(TAG, "editWifi() called with: ssid = $ssid")
        goToSubFragment(
            DeviceWithHomeBaseWifiEditFragment.newInstance(viewModel.deviceUUID, viewModel.channelId, ssid)
        )
    }

    private fun selectWifi(position: Int) {
        BCLog.d(TAG, "selectWifi() called with: position = $position")
        // A position outside the current data is ignored, which covers clicks that arrive after
        // the list was cleared by a new scan.
        mAdapter.data.getOrNull(position)?.let { item ->
            if (item.encrypted) {
                BCLog.d(TAG, "selectWifi: the wifi is encrypted, jump to edit password.")
                editWifi(item.ssid)
            } else {
                BCLog.d(TAG, "selectWifi: the wifi is not encrypted.")
                context?.let {
                    WifiSetDialog.showWifiSetTipDialog(it) {
                        // The empty string is the password and is sent only after the user
                        // confirms the tip dialog.
                        viewModel.setWifi(item.ssid, "")
                    }
                }
            }
        }
    }

    inner class DividerItemDecoration : RecyclerView.ItemDecoration() {
        private val paint by lazy {
            Paint().apply {
                style = Paint.Style.FILL
                // Strokes are 0.5dp wide in the line color.
                strokeWidth = getDimensionRes(com.bc.library.R.dimen.dp_0_5)
                color = getColorRes(R.color.line)
                isAntiAlias = true
            }
        }
        /**
         * Each divider is inset 15dp from both the left and right edges of the row.
         */
        private val offset: Float = getDimensionRes(com.bc.library.R.dimen.dp_15)
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            parent.apply {
                (0 until childCount).forEach {
                    val child = getChildAt(it)
                    val position = getChildAdapterPosition(child)
                    // No divider for the footers or below the last wifi item
                    if (child == mAdapter.footerLayout || position < 0 || position >= mAdapter.data.lastIndex) {
                        return@forEach
                    }

                    val startX: Float = child.left + offset
                    val endX: Float = child.right - offset
                    val endY: Float = child.bottom.toFloat()
                    // The line runs along the child's bottom edge. It is drawn in onDrawOver so it
                    // appears above the rounded row backgrounds.
                    c.drawLine(startX, endY, endX, endY, paint)
                }
            }
        }
    }
}
