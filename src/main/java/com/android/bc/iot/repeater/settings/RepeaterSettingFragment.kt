/*
 * Runs the settings screen for a repeater device: a header card, a list with signal-source and
 * advanced-settings rows, and logout and delete buttons. Each time the fragment becomes visible,
 * loadData resets the screen, sets the load view to mode 0 and asks the presenter to log in and
 * fetch data. The presenter answers through the IotSettingListener callbacks. These set the load
 * view's mode, redraw the header through setTopInfo and rebuild the list through getItemList,
 * which reads that mode. sourceWifiName is shared state: loadWifiInfoResult writes it, the failure
 * callbacks reset it, and the list rows display it.
 */
package com.android.bc.iot.repeater.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.component.BCFragment
import com.android.bc.component.SingleTitleDialogBuilder
import com.android.bc.databinding.RepeaterSettingMainBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.iot.IotSettingListener
import com.android.bc.iot.IotSettingPresenter
import com.android.bc.iot.repeater.ext.currentMode
import com.android.bc.iot.repeater.init.RepeaterResetTipFragment
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment
import com.android.bc.remoteConfig.common.RemoteConfigLoadView
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.getStringRes
import com.bc.library.extension.marginDivider
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.signalLevelForNetInfo
import com.bralerex.devices.extension.bean.ssidStr
import com.bralerex.devices.extension.bean.hasSourceWifi
import com.android.bc.iot.repeater.helper.RepeaterExtWifiItemViewHelper

/**
 * Implementing IotSettingListener lets the IotSettingPresenter created in onViewCreated report
 * login, load, Wi-Fi, delete and other results back through the overrides below.
 */
class RepeaterSettingFragment : BCFragment(), IotSettingListener {
    val TAG: String = "IotPlugSettingFragment"
    /**
     * Assigned in initView from getEditDevice; the click listeners, callbacks and header builders
     * all read it afterwards.
     */
    lateinit var device: Device
    lateinit var binding: RepeaterSettingMainBinding
    lateinit var loadView: RemoteConfigLoadView
    /**
     * Used both as the row tag in getItemList and as the key the adapter event listener compares
     * against, so the two must stay identical for clicks to route.
     */
    val SourceOfSignalWifi: String = "SourceOfSignalWifi"
    val AdvancedSettings: String = "Advanced Settings"
    lateinit var presenter: IotSettingPresenter
    val adapter = BCRemoteRecyclerAdapter(ArrayList<Viewable>())
    /**
     * Resolved once when the fragment is constructed; sourceWifiName falls back to it whenever
     * login fails or no source Wi-Fi is configured.
     */
    var DEFAULT_SOURCE_NAME = getStringRes(R.string.common_view_none)

    var sourceWifiName = DEFAULT_SOURCE_NAME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        binding = RepeaterSettingMainBinding.inflate(inflater, container, false)
        this.loadView = binding.loadingView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before initView so the loading-view retry click and
        // onFragmentVisible can call loadData.
        presenter = IotSettingPresenter(this)
        initView()
    }

    fun initView() {
        device = getEditDevice()

        // Clear the margins of the device card's first child
        binding.repeaterDeviceCard.children.firstOrNull()?.let { card ->
            val layoutParams = card.layoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(0, 0, 0, 0)
                // Start and end margins are cleared as well as left and right, because relative
                // margins set in the layout would otherwise be resolved over the zeroed left and
                // right values.
                params.marginStart = 0
                params.marginEnd = 0
            }
            // Assigning the params back makes the card re-lay itself out with the new margins.
            card.layoutParams = layoutParams
        }

        binding.tvLogoutDeviceButton.setOnClickListener {
            logoutDevice()
        }
        binding.tvPlugDeleteButton.setOnClickListener {
            deleteDevice()
        }
        binding.repeaterDeviceCard.setOnClickListener {
            goToSubFragment(
                RmDeviceInfoFragment(),
                device,
                getEditChannel()
            )
        }
        binding.repeaterSettingsNavigationBar.setLeftClickListener {
            backToLastFragment()
        }
        // A tap on the loading view does different things depending on its current state: password
        // error reopens login, retry reloads, uninitialized starts device initialization, and
        // offline opens a help web page.
        binding.loadingView.setOnClickListener {
            if (loadView.isPasswordErrorMode()) {
                ReLoginActivity.open(context, device.getDeviceUUid(), false)
            } else if (loadView.isRetryMode()) {
                loadData()
            } else if (loadView.isUninitializedMode()) {
                RouterLaunch.gotoInitDevice(context, device.getDeviceUUid())
            } else if (loadView.isOffline()) {
                val url = "https://support.vendor.example/hc/en-us/articles/wifi-extender-offline-help/"
                RouterLaunch.gotoBaseWebView(url)
            }
        }

        binding.loadingView.getMode()

        // Insets the row divider 15dp from the start edge only.
        binding.rvToggleSettings.marginDivider(Utility.getResDimention(com.bc.library.R.dimen.dp_15).toInt(), 0, 0, 0)
        binding.rvToggleSettings.adapter = adapter
        binding.rvToggleSettings.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Rows are told apart only by the tag string they were built with in getItemList.
        adapter.setOnItemEventListener { tag, isChecked, arg ->
            if (tag == SourceOfSignalWifi) {
                // 6: offline
                if (loadView.getMode() == 6) {
                    // This matches the reset subtitle that getItemList shows for the signal-source
                    // row in mode 6.
                    goToSubFragment(
                        RepeaterResetTipFragment(),
                        getEditDevice(),
                        getEditChannel()
                    )
                } else {
                    goToSubFragment(
                        RepeaterModifySignalSourceFragment.newInstance(
                            device.getDeviceUUid(),
                            getEditChannel().getChannelId()
                        ),
                        device,
                        getEditChannel()
                    )
                }

            } else if (tag == AdvancedSettings) {
                goToSubFragment(
                    AdvancedSettingFragment(),
                    device,
                    getEditChannel()
                )
            }
        }
    }

    /**
     * Reloading on every visibility means that returning from the signal-source or advanced pages
     * shows fresh device data.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        loadData()
    }

    /**
     * In mode 6 the result holds one row with a reset subtitle. In mode 5 it holds the
     * signal-source row showing sourceWifiName plus an advanced row. In any other mode the list
     * comes back empty, which clears the adapter.
     */
    fun getItemList(): List<Viewable> {
        val dataList = ArrayList<Viewable>()
        if (loadView.getMode() == 6) {
            RemoteSubItem(true, SourceOfSignalWifi,
                Utility.getResString(R.string.repeater_signal_source),
                getStringRes(R.string.repeater_go_to_reset)
            ).apply {
                setRoundShape(true)
                dataList.add(this)
            }
            // loadData hid the list and loadDataAllFinish does not run on a failed login, so the
            // offline path has to show the list itself.
            binding.rvToggleSettings.isVisible = true
        } else if (loadView.getMode() == 5) {
            RemoteSubItem(true, SourceOfSignalWifi,
                Utility.getResString(R.string.repeater_signal_source),
                sourceWifiName
            ).apply {
                setRoundShape(true)
                dataList.add(this)
            }
            RemoteSubItem(true, AdvancedSettings,
                Utility.getResString(R.string.remote_config_page_advanced_label),
                ""
            ).apply {
                setRoundShape(true)
                dataList.add(this)
            }
        }
        return dataList
    }

    fun refreshSourceWifi(){

        // When rows already exist, only position 0 is replaced, so the advanced row is kept and
        // the list is not rebuilt.
        if (adapter.getData().size != 0) {
            adapter.setItem(0, RemoteSubItem(true, SourceOfSignalWifi,
                Utility.getResString(R.string.repeater_signal_source), sourceWifiName).apply {
                setRoundShape(true)
            })
        } else {
            adapter.setItem(0, RemoteSubItem(true, SourceOfSignalWifi,
                Utility.getResString(R.string.repeater_signal_source),
                getStringRes(R.string.common_view_none)
            ).apply {
                setRoundShape(true)
            })
        }
    }

    /**
     * Puts the screen into its loading state before the request: the list, logout button and
     * divider are hidden, the header shows no network, and the load view is set to mode 0. The
     * callbacks then reveal the parts that fit the outcome.
     */
    fun loadData() {
        setTopInfo(false)
        binding.rvToggleSettings.isVisible = false
        binding.tvLogoutDeviceButton.isVisible = false
        binding.logoutDividerLine.isVisible = false
        setTopInfo(false)
        loadView.setMode(0)
        presenter.loginDeviceAndLoadData()
    }

    /**
     * Navigates back within the fragment stack before letting the base class decide the return
     * value.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * When connected is false the header shows UNKNOWN as its net type and NetInfo(UNKNOWN, -1,
     * 0). When true, both values come from the device's Wi-Fi signal bean.
     */
    private fun setTopInfo(connected: Boolean) {
        if (device != null) {
            binding.repeaterDeviceCard.getBuilder()
                .setDeviceName(device.getDeviceName())
                .setDeviceType(device.getModel())
                .setImageUrl(RepeaterExtWifiItemViewHelper.getDeviceAppearanceImageUrl(device))
                .setImagePlaceholder(device.getProductHolder())
                .setSupportNetType(getSupportNetType(connected))
                .setCurrentNetInfo(
                    if (connected) {
                        getCurrentNetInfo()
                    } else {
                        NetInfo(NetInfo.NetType.UNKNOWN, -1, 0)
                    }
                )
                .apply()
        }
    }

    /**
     * A password error with the stored password equal to the default gives mode 4, and any other
     * password error gives mode 11. Without a password error, a NOT_ONLINE state gives mode 6 and
     * any other state gives mode 1. Only mode 6 produces rows from getItemList, so an offline
     * device still offers the reset entry.
     */
    override fun loginDeviceFailed(isPasswordError: Boolean) {
        sourceWifiName = DEFAULT_SOURCE_NAME
        if (isPasswordError) {
            if (device.getPassword() == device.getDefaultPassword()) {
                loadView.setMode(4)
            } else {
                loadView.setMode(11)
            }
        } else {
            val deviceState: BC_DEVICE_STATE_E = device.getDeviceState()
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                loadView.setMode(6)
            } else {
                loadView.setMode(1)
            }
        }

        setTopInfo(false)
        adapter.loadData(getItemList())
    }

    /**
     * If the device is uninitialized, the load view goes to mode 2 and the header stays
     * disconnected. Otherwise the loading overlay stops and the list, logout button and divider
     * appear with a connected header. The list is then rebuilt from whatever mode the load view is
     * in.
     */
    override fun loadDataAllFinish(isUninitialized: Boolean) {
        if (isUninitialized) {
            loadView.setMode(2)
            setTopInfo(false)
        } else {
            loadView.stopLoading()
            binding.rvToggleSettings.isVisible = true
            binding.tvLogoutDeviceButton.isVisible = true
            binding.logoutDividerLine.isVisible = true
            setTopInfo(true)
        }
        adapter.loadData(getItemList())
    }

    override fun getPowerStateResult(isSucceed: Boolean) {
    }

    /**
     * Only repeater devices read the extender config, taken from the first unsorted channel. For
     * example, a config whose origin has a source Wi-Fi displays that SSID, while a missing config
     * or one without a source shows the default name.
     */
    override fun loadWifiInfoResult(isSucceed: Boolean) {
        if (isSucceed && device.isRepeaterDevice()){
            // display source name on list
            val mExtWifiCfg = device.getChannelAtIndexUnsorted(0).getChannelBean().getRepeaterExtWifiCfg()
            mExtWifiCfg?.let {
                if (it.origin.hasSourceWifi()) {
                    sourceWifiName = it.origin.wifiInput.ssidStr
                }else{
                    sourceWifiName = DEFAULT_SOURCE_NAME
                }
            }?: run {
                sourceWifiName = DEFAULT_SOURCE_NAME
            }

            // Updates the source row in place and redraws the header with live network info now
            // that the signal data has loaded.
            refreshSourceWifi()
            setTopInfo(true)

        }else{
            sourceWifiName = DEFAULT_SOURCE_NAME
        }

    }

    override fun rebootDeviceResult(isSucceed: Boolean) {

    }

    /**
     * A successful delete closes the whole host activity rather than just this fragment, and only
     * if the fragment is still attached.
     */
    override fun deleteDeviceResult(isSucceed: Boolean) {
        if (isSucceed && activity != null) {
            requireActivity().finish()
        } else {
            Utility.showToast(R.string.common_operate_failed)
        }
    }

    override fun restoreDeviceResult(isSucceed: Boolean) {

    }

    /**
     * The delete request is sent only after the user confirms; the result comes back through
     * deleteDeviceResult.
     */
    private fun deleteDevice() {
        if (context == null) return
        val builder = SingleTitleDialogBuilder(requireContext())
        builder
            .setTitle(R.string.devices_page_delete_dialog_message)
            .setTitleStyle(Utility.getResColor(R.color.font_primary), true, 17)
            .setConfirmButton(R.string.common_view_delete_button, Utility.getResColor(R.color.red_6))
            .setCancelButton(R.string.common_dialog_cancel_button, Utility.getResColor(R.color.b_6))
            .setDialogListener(object : SingleTitleDialogBuilder.DialogListener {
                override fun onClickConfirmButton() {
                    presenter.deleteDevice()
                }

                override fun onClickCancelButton() {
                }
            })
        builder.create().show()
    }

    private fun logoutDevice(){
        val builder = BCDialogBuilder(
            context,
            Utility.getResColor(R.color.red_6)
        )
        builder.setTitle(R.string.common_log_out)
            .setMessage(R.string.device_log_out_tip1)
            .setPositiveButton(R.string.common_log_out, DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                device.closeDeviceAsync()
                device.setPassword(device.getDefaultPassword())
                val isSuccess: Boolean = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)
                if (isSuccess) {
                    Utility.showToast(R.string.common_device_log_out_success)
                    // On success this goes through onBackPressed, so the same back navigation as
                    // the back key runs.
                    onBackPressed()
                } else { // Modifying the device failed, show an error message
                    Utility.showToast(R.string.common_device_log_out_fail)
                    BCLog.e(TAG, "logoutDevice: modify device error")
                }
            })
            .setNegativeButton(R.string.common_dialog_cancel_button, null, true)
        builder.create().show()
    }

    /**
     * Ap mode maps to WIRED, Repeater to WIFI, and any other mode or a disconnected header to
     * UNKNOWN, always as a one-element list.
     */
    private fun getSupportNetType(conected: Boolean): List<NetInfo.NetType> {
        // When not connected the network type is unknown
        if (!conected){
            return arrayListOf(NetInfo.NetType.UNKNOWN)
        }

        val bcWifiSignalBean = device.getCommonBean().getWifiSignal(-1)!!
        val rep = bcWifiSignalBean.origin.currentMode()
        return when(rep){
            RepeaterMode.Ap -> { arrayListOf(NetInfo.NetType.WIRED) }
            RepeaterMode.Repeater -> { arrayListOf(NetInfo.NetType.WIFI) }
            else -> { arrayListOf(NetInfo.NetType.UNKNOWN) }
        }
    }

    /**
     * Uses the same mode mapping as getSupportNetType, with Mesh and unmatched modes left as
     * UNKNOWN. It pairs the type with the bean's signal level for the header's signal indicator.
     */
    private fun getCurrentNetInfo(): NetInfo {
        var type = NetInfo.NetType.UNKNOWN
        val bcWifiSignalBean = device.getCommonBean().getWifiSignal(-1)!!

        val rep = bcWifiSignalBean.origin.currentMode()
        when(rep){
            RepeaterMode.Ap -> { type = NetInfo.NetType.WIRED }
            RepeaterMode.Repeater -> { type = NetInfo.NetType.WIFI }
            RepeaterMode.Mesh -> { type = NetInfo.NetType.UNKNOWN }
            else -> {}
        }
        val signalLevel = bcWifiSignalBean.origin.signalLevelForNetInfo
        return NetInfo(type, -1, signalLevel)
    }

}
