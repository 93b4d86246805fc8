/*
 * Lets the user choose the Wi-Fi network a repeater should join, either by picking from a scanned
 * list or by typing an SSID, and then asks the view model to switch the repeater into Repeater
 * mode with that SSID and key. initData starts a scan, and observePageData collects two view-model
 * flows. scanState drives updateListState, which toggles the page between a collapsed SSID editor
 * and an expanded network list. modifyState drives a loading dialog that either navigates back to
 * RepeaterSettingFragment or shows a failure dialog. The picked entry lives in
 * currentSelectedWifi, and the adapter's selectIndex is recomputed from it with updateSelect
 * whenever the selection or the list changes.
 */
package com.android.bc.iot.repeater.settings

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.MainActivity
import com.android.bc.databinding.RepeaterSelectWifiSourceMainBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.iot.repeater.init.RepeaterResetHelpActivity
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_UDID
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.*
import kotlinx.coroutines.launch

class RepeaterSelectSignalSourceFragment : BaseRemoteLoadFragment<SimplePageViewState<BC_EXPAND_WIFI_CFG>>() {
    companion object {
        /**
         * Use this to create the page, so the device UUID is always stored under "device_uuid".
         */
        fun newInstance(deviceUUID: String)= RepeaterSelectSignalSourceFragment().apply {
            arguments = Bundle().apply {
                putString("device_uuid", deviceUUID)
            }
        }

        /**
         * Tag used for every BCLog call in this fragment.
         */
        private const val TAG: String = "RepeaterSelectSignalSourceFragment"
    }

    /**
     * Fragment-scoped view model that supplies scanState, modifyState, deviceUUID, scanWifiList
     * and modifyExpandWifi.
     */
    override val viewModel: RepeaterExpandWifiViewModel by viewModels()

    /**
     * Empty, so the base page shows no title text.
     */
    override val title: String get() = ""

    override val pageBinding: RepeaterSelectWifiSourceMainBinding by lazy {
        RepeaterSelectWifiSourceMainBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Row clicks go to selectWifiItem, which ignores a click on the row that is already selected.
     */
    private val mAdapter: WifiAdapter by lazy {
        WifiAdapter().apply {
            setOnItemClickListener { _, _, position: Int ->
                selectWifiItem(position)
            }
        }
    }

    /**
     * The list entry whose name equals the SSID field. It is null when nothing was picked or the
     * text was edited away from it. It decides the frequency icon and the freqType sent on
     * confirm.
     */
    private var currentSelectedWifi: BC_UDID? = null
    /**
     * Becomes true after the first non-Loading scan result. From then on, refresh toasts appear
     * even when the list is collapsed, and a new Loading state no longer hides the existing list.
     */
    private var hasInitData: Boolean = false
    /**
     * Set by the reset-help result callback and consumed on the next onFragmentVisible, so the
     * return to settings happens once this page is visible again.
     */
    private var needBack: Boolean = false

    override fun initData() {
        super.initData()
        // Starts the first scan. Its results arrive through scanState in observePageData.
        viewModel.scanWifiList()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (needBack) {
            // Cleared before navigating so that a later visibility change does not navigate a
            // second time.
            needBack = false
            backToFragmentCompat(RepeaterSettingFragment::class.java.name, false)
        }
    }

    override fun initPage() {
        pageBinding.apply {
            ivExpand.setOnClickListener { onClickExpand() }
            ivRefresh.setOnClickListener { onClickRefresh() }
            btConfirm.setOnClickListener { onClickConfirm() }
            // Clearing fires afterTextChanged, so onSsidTextChange also drops any selected entry.
            ivClear.setOnClickListener { etSsid.setText("") }

            rvWifiList.apply {
                linearLayout()
                divider(R.color.line,
                    resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_0_5),
                    resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_15))
                adapter = mAdapter
            }

            // Tapping the collapsed SSID area closes the list. The post defers the focus work
            // until the current UI pass has run, then reveals the field, moves the cursor to the
            // end and opens the keyboard.
            viewExpandClick.setOnClickListener {
                expandWifiList(false)
                etSsid.post {
                    etSsid.visible()
                    etSsid.setSelection(etSsid.text?.length ?: 0)
                    etSsid.showSoftInput()
                }
            }

            etSsid.setOnFocusChangeListener { _, hasFocus ->
                ssidFocusChange(hasFocus)
            }

            etSsid.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    onSsidTextChange()
                }
            })

            // The key may be empty. cetKey.filterEditText in onClickConfirm is the only key check.
            cetKey.setIsAllowEmpty(true)
            cetKey.hideLineWhenNotError(true)
            // The page starts collapsed. This also runs onSsidTextChange through updateListState,
            // so the SSID views match the initial text.
            expandWifiList(false)
        }
    }

    override fun observePageData() {
        super.observePageData()
        // Both collectors are tied to the view lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scanState.collect { state ->
                val first: Boolean = hasInitData
                BCLog.d(TAG, "observePageData modifyState update: $state, $first")

                //Toast refresh result just when expand or it's not first refresh
                if ((hasInitData || this@RepeaterSelectSignalSourceFragment.isExpand())
                    && state != RepeaterExpandWifiViewModel.ScanState.Loading) {
                    // For example, the first scan finishing while collapsed shows no toast, while
                    // a later refresh shows one for either outcome.
                    BCToast.showToast(context, when (state) {
                        RepeaterExpandWifiViewModel.ScanState.Failed -> R.string.common_refresh_refresh_failed
                        else -> R.string.common_refresh_refresh_success
                    })
                }

                // Only the first finished scan, successful or failed, flips the flag. Later
                // results leave it true.
                if (!hasInitData && state != RepeaterExpandWifiViewModel.ScanState.Loading) {
                    BCLog.d(TAG, "observePageData: first scan result $state")
                    hasInitData = true
                }

                // Re-renders the list area. When collapsed, this only resyncs the SSID views.
                updateListState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.modifyState.collect { state ->
                BCLog.d(TAG, "observePageData: $state")
                when (state) {
                    // loadingDialog is null if there was no context when it was first read, so
                    // these calls may do nothing.
                    RepeaterExpandWifiViewModel.ModifyState.Loading -> loadingDialog?.show()
                    RepeaterExpandWifiViewModel.ModifyState.Failed -> {
                        loadingDialog?.dismiss()
                        showErrorDialog()
                    }
                    else -> {
                        // Marks the dialog successful. Navigation back to settings waits until the
                        // dialog is dismissed.
                        loadingDialog?.setSuccess(true)
                        loadingDialog?.setOnDismissListener {
                            backToFragmentCompat(RepeaterSettingFragment::class.java.name, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Failure dialog with two choices: one opens MainActivity with the TAG_GOTO_MAIN extra, the
     * other opens reset help for this device and sets needBack in its result callback.
     */
    private fun showErrorDialog() {
        context?.let {
            BCDialog.Builder(it, getString(R.string.common_wifi_connection_failed))
                .setContent(getString(R.string.repeater_switch_signal_source_failed_des))
                .addButton {
                    setText(getString(R.string.common_later))
                    setOnClickListener { dialog ->
                        startActivity(Intent(activity, MainActivity::class.java).apply { putExtra("TAG_GOTO_MAIN", true) })
                        dialog.dismiss()
                    }
                }
                .addButton {
                    setText(getString(R.string.repeater_go_to_reset))
                    setBold(true)
                    setOnClickListener { dialog ->
                        RepeaterResetHelpActivity.launchForResult(activity, viewModel.deviceUUID) {
                            needBack = true
                        }
                        dialog.dismiss()
                    }
                }.build().show()
        }
    }

    /**
     * Keeps the selection consistent with the typed text. For example, if "Home" was picked and
     * the user types "Home2", the selection becomes null, the frequency icon is cleared and the
     * row's check mark goes away.
     */
    private fun onSsidTextChange() {
        val text = pageBinding.etSsid.text?.toString() ?: ""
        if (text != currentSelectedWifi?.udidString) {
            BCLog.d(TAG, "onSsidTextChange: clear current selected.")
            updateSelectedWifi(null)
        }
        mAdapter.updateSelect()
        pageBinding.tvExpandSsid.setText(text)
        // The clear button shows only when there is text and the list is collapsed.
        pageBinding.ivClear.visible(text.isNotEmpty() && !isExpand())
        ssidStateUpdate()
    }

    /**
     * Gaining focus collapses the list. Losing focus validates the SSID right away, so an empty or
     * overlong value shows its error.
     */
    private fun ssidFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            expandWifiList(false)
        } else {
            checkSsidEnable()
        }
        ssidStateUpdate()
    }

    private fun ssidStateUpdate() {
        pageBinding.apply {
            // An unfocused, non-empty field is shown through groupExpandText. Otherwise the
            // editable field itself is shown. Exactly one of the two is visible.
            val groupTextVisible = !etSsid.hasFocus() && etSsid.text.isNotEmpty()
            groupExpandText.visible(groupTextVisible)
            etSsid.visible(!groupExpandText.isVisible)
        }
    }

    /**
     * The SSID must be 1 to 31 characters. For example, 31 characters pass and 32 fail with the
     * length message. Returns the result and shows or clears the error text to match.
     */
    private fun checkSsidEnable(): Boolean {
        val ssidStr = pageBinding.etSsid.text.toString()
        when {
            ssidStr.isEmpty() -> {
                BCLog.e(TAG, "checkSsidEnable: is empty.")
                showErrorText(true, getString(R.string.common_view_string_cannot_be_blank))
                return false
            }
            ssidStr.length > 31 -> {
                BCLog.d(TAG, "checkSsidEnable: the length is ${ssidStr.length}.")
                showErrorText(true, getString(R.string.common_view_string_length_maximum_limit, 31))
                return false
            }
            else -> {
                showErrorText(false)
                return true
            }
        }
    }

    private fun onClickExpand() {
        BCLog.d(TAG, "onClickExpand() called")
        pageBinding.ivExpand.let { ivExpand ->
            ivExpand.isSelected = !ivExpand.isSelected
            expandWifiList(ivExpand.isSelected)
        }
    }

    private fun onClickRefresh() {
        BCLog.d(TAG, "onClickRefresh() called")
        // Rescans without changing expansion. The new states flow through the scanState collector.
        viewModel.scanWifiList()
    }

    private fun onClickConfirm() {
        BCLog.d(TAG, "onClickConfirm() called")
        if (!checkSsidEnable()) {
            BCLog.e(TAG, "onClickConfirm: ssid disable.")
            return
        }

        // Runs only after the SSID passed, so at most one field shows an error at a time.
        if (!pageBinding.cetKey.filterEditText()) {
            BCLog.e(TAG, "onClickConfirm: key disable")
            return
        }

        val ssid = pageBinding.etSsid.text.toString()
        val key = pageBinding.cetKey.text
        // Sends Repeater mode with the typed SSID and key. freqType comes from the picked entry:
        // eType 1 gives 2.4G, any other eType gives 5G, and a typed SSID with no selection gives
        // Unknown.
        viewModel.modifyExpandWifi(true) {
            mode = RepeaterMode.Repeater
            wifiInput.apply {
                ssidStr = ssid
                keyStr = key
                freqType = currentSelectedWifi?.let { selected ->
                    if (selected.eType == 1) {
                        FreqType.Freq24G
                    } else {
                        FreqType.Freq5G
                    }
                } ?: FreqType.Unknown
            }
        }
    }

    private fun selectWifiItem(position: Int) {
        BCLog.d(TAG, "selectWifiItem() called with: position = $position")
        if (position == mAdapter.selectIndex) {
            BCLog.e(TAG, "selectWifiItem: click has selected.")
            return
        }
        // The selection is stored before setText because setText triggers onSsidTextChange.
        // Because the text then equals the selected name, the selection is kept instead of
        // cleared.
        mAdapter.data.getOrNull(position)?.let {
            updateSelectedWifi(it)

            pageBinding.apply {
                tvExpandSsid.setText(it.udidString)
                etSsid.setText(it.udidString)
            }
            mAdapter.updateSelect()
        }
        // Collapses the list even when the position has no item.
        expandWifiList(false)
    }

    private fun updateSelectedWifi(cfg: BC_UDID?) {
        BCLog.d(TAG, "updateSelectedWifi() called with: cfg = ${cfg?.udidString}")
        currentSelectedWifi = cfg
        if (cfg == null) {
            // With no selection, the frequency icon is removed.
            pageBinding.ivExpandFreq.setImageDrawable(null)
        } else {
            pageBinding.ivExpandFreq.setImageResource(getFreqTag())
        }
    }

    /**
     * eType 1 maps to the 2.4G icon. Any other eType, or no selection, maps to the 5G icon.
     */
    private fun getFreqTag(): Int {
        return currentSelectedWifi?.let { if (it.eType == 1) R.drawable.rpt_wifiicon_24g else R.drawable.rpt_wifiicon_5g }
            ?: R.drawable.rpt_wifiicon_5g
    }

    private fun expandWifiList(expand: Boolean) {
        BCLog.d(TAG, "expandWifiList() called with: expand = $expand")
        // Writing the selected state is what expands or collapses the list. updateListState then
        // redraws to match.
        pageBinding.ivExpand.isSelected = expand
        updateListState()
    }

    private fun isExpand(): Boolean {
        return pageBinding.ivExpand.isSelected
    }

    /**
     * When collapsed, this hides the list, spinner and refresh views and resyncs the SSID views.
     * When expanded, it hides the keyboard and the clear button and then renders the current
     * scanState. During Loading after the first result, the old rows stay visible under the
     * spinner. A failed scan keeps any rows already in the adapter.
     */
    private fun updateListState() {
        BCLog.d(TAG, "updateListState() called with: state = ${viewModel.scanState}")
        pageBinding.apply {
            if (!this@RepeaterSelectSignalSourceFragment.isExpand()) {
                rvWifiList.gone()
                tvRefresh.gone()
                lottieLoadingView.invisible()
                ivRefresh.invisible()
                spHolder.gone()

                onSsidTextChange()
                showErrorText(false)
            } else {
                etSsid.hideSoftInput(true)
                ivClear.invisible()
                spHolder.visible()
                showErrorText(false)

                val state = viewModel.scanState.value
                when {
                    state == RepeaterExpandWifiViewModel.ScanState.Loading -> {
                        ivRefresh.invisible()
                        lottieLoadingView.visible()
                        if (!hasInitData) {
                            rvWifiList.invisible()
                            tvRefresh.visible()
                            tvRefresh.setText(R.string.common_video_loading)
                        }
                    }
                    state == RepeaterExpandWifiViewModel.ScanState.Failed -> {
                        ivRefresh.visible()
                        lottieLoadingView.invisible()
                        // Rewinds the animation so the next Loading state starts it from the
                        // beginning.
                        lottieLoadingView.progress = 0f

                        if (mAdapter.data.isEmpty()) {
                            rvWifiList.gone()
                            tvRefresh.visible()
                            tvRefresh.setText(R.string.add_device_wifi_didnt_find_wifi_list)
                        } else {
                            rvWifiList.visible()
                        }
                    }
                    state is RepeaterExpandWifiViewModel.ScanState.Success -> {
                        ivRefresh.visible()
                        lottieLoadingView.invisible()
                        lottieLoadingView.progress = 0f
                        // An empty success shows the not-found message but leaves the adapter's
                        // previous rows in place, only hidden.
                        if (state.data.isEmpty()) {
                            rvWifiList.gone()
                            tvRefresh.visible()
                            tvRefresh.setText(R.string.add_device_wifi_didnt_find_wifi_list)
                        } else {
                            rvWifiList.visible()
                            tvRefresh.gone()
                            mAdapter.apply {
                                // The adapter now holds the new scan data, and selectIndex is
                                // recomputed against the new rows by name.
                                setNewInstance(state.data)
                                updateSelect()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The error line and its underline go together: red_6 with the message when shown, the normal
     * line color when hidden.
     */
    private fun showErrorText(show: Boolean, errorText: String = "") {
        pageBinding.let {
            it.tvErrorText.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (show) {
                it.tvErrorText.text = errorText
                it.viewLine.setBackgroundColor(resources.getColor(R.color.red_6))
            } else {
                it.viewLine.setBackgroundColor(resources.getColor(R.color.line))
            }
        }
    }

    /**
     * Built on first use and reused after that. It cannot be cancelled by the user, so it stays
     * until modifyState moves on.
     */
    internal val loadingDialog: LoadingDialog? by lazy {
        context?.let { ctx ->
            LoadingDialog(ctx, true).apply {
                setLoadingText("${getString(R.string.add_device_wifi_connecting)}\n${getString(R.string.repeater_please_pay_attention, 1.toString())}")
                setCancelable(false)
            }
        }
    }

    /**
     * An inner class, so it can read the fragment's currentSelectedWifi when matching rows.
     */
    inner class WifiAdapter : BaseQuickAdapter<BC_UDID, BaseViewHolder>(com.android.bc.R.layout.item_repeater_wifi_list) {
        /**
         * Set to -1 when no row matches the selection. Only updateSelect changes it.
         */
        var selectIndex: Int = -1
            private set

        /**
         * Finds the first row whose name equals the selected entry's name and rebinds only the
         * previous and new rows. For example, moving from row 2 to row 0 refreshes rows 2 and 0,
         * and a stale index outside the data is skipped.
         */
        fun updateSelect() {
            val prev = selectIndex
            selectIndex = data.indexOfFirst {
                it.udidString == currentSelectedWifi?.udidString
            }
            if (prev in data.indices) {
                notifyItemChanged(prev)
            }
            data.size.let {
                if (selectIndex in 0 until it) {
                    notifyItemChanged(selectIndex)
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: BC_UDID) {
            holder.apply {
                val vhPos = bindingAdapterPosition
                // The check mark shows on the row whose adapter position equals selectIndex, so
                // rows must be rebound after selectIndex changes.
                setVisible(com.android.bc.R.id.ivSelect, vhPos == selectIndex)
                setText(com.android.bc.R.id.tvWifiName, item.udidString)
                setImageResource(com.android.bc.R.id.ivFreq, item.freqRes)
                setImageResource(com.android.bc.R.id.ivSignal, item.signalRes)
            }
        }
    }
}
