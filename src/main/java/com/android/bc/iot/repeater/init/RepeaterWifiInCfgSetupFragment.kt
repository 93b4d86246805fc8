/*
 * Screen where the user enters the Wi-Fi network (SSID and key) that the repeater should join,
 * checks the input, and submits a repeater-mode expand-Wi-Fi config through
 * RepeaterExpandWifiViewModel. onViewCreated wires the views, starts observing, then loads page
 * data. Once the load succeeds, updatePage may take the user through location services and
 * location permission so that the phone's current SSID can be read into the form. nextStep
 * validates the fields, and setUpCfg builds the config and shares it with the parent viewModel.
 * The view model's modifyState then drives the loading dialog and the move to either the init page
 * or the failure page.
 */
package com.android.bc.iot.repeater.init

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterWifiInCfgSetupBinding
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.info.AppClient
import com.android.bc.iot.repeater.settings.RepeaterExpandWifiViewModel
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.android.bc.util.smartConfig.NetworkUtil
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.setDualWifiOut
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.keyStr
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.ssidStr
import kotlinx.coroutines.launch
import com.bc.library.extension.observeInFragment

open class RepeaterWifiInCfgSetupFragment : BaseRepeaterConnectFragment<FragmentRepeaterWifiInCfgSetupBinding>() {

    private val expandViewModel: RepeaterExpandWifiViewModel by viewModels()

    /**
     * Created on first access, and null when no context is attached at that moment. It cannot be
     * cancelled, so the user cannot dismiss it while the network is being extended.
     */
    protected val loadingDialog: LoadingDialog? by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.repeater_network_extending))
                setCancelable(false)
            }
        }
    }

    /**
     * Activity-result launchers must be registered during fragment creation, so they are field
     * initializers. Returning from the system Wi-Fi settings re-reads the SSID the phone is now
     * connected to.
     */
    private val wifiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BCLog.d(TAG, "launcher callback: back from wifi setting page.")
        updateCurrentSSid()
    }

    /**
     * Returning from the location settings page: if location is now on, the flow continues to the
     * permission request; otherwise the SSID switch button stays hidden.
     */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BCLog.d(TAG, "launcher callback: back from setting page.")
        if (isLocationEnabled()) {
            BCLog.d(TAG, "location toggle enable")
            requestLocationPermission()
        } else {
            BCLog.i(TAG, "location toggle close")
            mBinding.cetSsid.setShowRightButton(false, "")
        }
    }

    /**
     * Assigned only inside setUpCfg's modify block, so reading it before the user submits throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentCfg: BC_EXPAND_WIFI_CFG

    /**
     * Views are wired before observing starts, and observing starts before initData, so the
     * handlers and bindings exist when the state changes caused by loadPageData arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        initData()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Receives the result of the location request made in requestLocationPermission. A grant
        // for CODE_ACCESS_LOCATION shows the switch button and fills in the SSID; a denial of any
        // request hides the button.
        PermissionUtil.requestPermissionsResult(
            activity, requestCode, permissions, grantResults,
            object : PermissionUtil.PermissionGrant {
                override fun onPermissionGranted(requestCode: Int) {
                    if (requestCode == PermissionUtil.CODE_ACCESS_LOCATION) {
                        BCLog.d(TAG, "onPermissionGranted: get permission success.")
                        mBinding.cetSsid.setShowRightButton(true, Utility.getResString(R.string.cloud_settings_plan_exchange))
                        updateCurrentSSid()
                    }
                }

                override fun onPermissionDenied(requestCode: Int, isShowToast: Boolean) {
                    BCLog.e(TAG, "onPermissionDenied: get permission failed.")
                    mBinding.cetSsid.setShowRightButton(false, "")
                }
            }
        )
    }

    open fun initView() {
        mBinding.run {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            // The SSID is required, but the key may be empty (an open network); nextStep's length
            // check likewise skips an empty key.
            cetSsid.setIsAllowEmpty(false)
            cetSsid.setOnclickRightButtonListener {
                switchWifi()
            }
            cetKey.setIsAllowEmpty(true)
            cetKey.hideLineWhenNotError(true)
            btNext.setOnClickListener {
                nextStep()
            }
            btAp.setOnClickListener {
                jumpToApMode()
            }
            // Retry shows up after a failed page load and simply reloads the page data.
            loading.setRetryListener {
                initData()
            }
        }
    }

    open fun initData() {
        expandViewModel.loadPageData()
    }

    private fun observePageState() {
        // Collected in the view lifecycle scope, so collection ends when the view is destroyed.
        // Loading shows the dialog, Failed opens the failure page, and every other state value
        // dismisses the dialog and moves on to init.
        viewLifecycleOwner.lifecycleScope.launch {
            expandViewModel.modifyState.collect {
                BCLog.d(TAG, "observePageData modifyState update: $it")
                when (it) {
                    RepeaterExpandWifiViewModel.ModifyState.Loading -> {
                        loadingDialog?.show()
                    }
                    RepeaterExpandWifiViewModel.ModifyState.Failed -> {
                        loadingDialog?.dismiss()
                        expandFailed()
                    }
                    else -> {
                        loadingDialog?.dismiss()
                        jumpToInit(viewModel.deviceUUID)
                    }
                }
            }
        }
        // A failed load keeps the loading view visible and switches it to its failed state, whose
        // retry calls initData. Success reveals the content and starts the SSID flow through
        // updatePage; other states are ignored.
        expandViewModel.pageData.observeInFragment(this) {
            when (it.state) {
                is State.Loading -> {
                    showLoading(true)
                }
                is State.Failed -> {
                    showLoading(true)
                    mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                }
                is State.Success -> {
                    showLoading(false)
                    updatePage()
                }
                else -> {}
            }
        }
    }

    private fun openGPSToggle() {
        BCLog.d(TAG, "checkGPSToggle() called")
        // If neither provider is on, a dialog offers Close (which hides the switch button) or Go
        // to settings (the result returns through settingLauncher). If location is already on, the
        // flow goes straight to the permission step.
        if (!isLocationEnabled()) {
            val hint = String.format(
                Utility.getResString(R.string.location_service_to_access_wifi_info_hint),
                AppClient.getAppName()
            )
            context?.let {
                BCDialog.Builder(it, hint)
                    .setButtonOrientation(Orientation.Horizontal)
                    .addButton(
                        BCDialog.ButtonEntry(
                            Utility.getResString(R.string.common_view_close),
                        )
                        {
                            it.dismiss()
                            mBinding.cetSsid.setShowRightButton(false, "")
                        }
                    )
                    .addButton(
                        BCDialog.ButtonEntry(
                            Utility.getResString(R.string.common_go_setting)
                        ) {
                            it.dismiss()
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            settingLauncher.launch(intent)
                        }
                    ).setCanceledOnTouchOutside(false).build().show()
            }
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        try {
            // When this returns true, the SSID is filled in at once. Otherwise the outcome arrives
            // later through onRequestPermissionsResult. Exceptions are only logged, which leaves
            // the form as it was.
            val enable = PermissionUtil.requestPermission(this, PermissionUtil.CODE_ACCESS_LOCATION, null)

            BCLog.d(TAG, "requestLocationPermission: permission is enable $enable")
            if (enable) {
                mBinding.cetSsid.setShowRightButton(true, Utility.getResString(R.string.cloud_settings_plan_exchange))
                updateCurrentSSid()
            }
        } catch (e: Exception) {
            BCLog.e(TAG, "requestLocationPermission: $e")
        }
    }

    /**
     * True when either the GPS or the network provider is enabled, and false when the fragment has
     * no activity.
     */
    private fun isLocationEnabled(): Boolean {
        BCLog.d(TAG, "isLocationEnabled() called")
        activity?.let {
            val locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        return false
    }

    /**
     * The loading view and the content are shown in turn, never together.
     */
    protected fun showLoading(loading: Boolean) {
        BCLog.d(TAG, "showLoading() called with: loading = $loading")
        mBinding.loading.visible(loading)
        mBinding.nslContent.visible(!loading)
        if (loading) {
            mBinding.loading.startLoadingNow()
        } else {
            mBinding.loading.stopLoading()
        }
    }

    protected fun updatePage() {
        BCLog.d(TAG, "updatePage() called")
        // The location and SSID flow runs only above API 27, and only while the phone is on Wi-Fi.
        // For example, API 28 on Wi-Fi calls openGPSToggle, while API 27, or any API on mobile
        // data, leaves the SSID field untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (Utility.getNetworkType() == BC_NET_TYPE.BCSDK_NET_TYPE_WIFI) {
                openGPSToggle()
            }
        }
    }

    private fun updateCurrentSSid() {
        BCLog.d(TAG, "updateCurrentSSid() called")
        val ssid = NetworkUtil.getWifiName()
        mBinding.cetSsid.text = ssid
        // The key is cleared because any key typed earlier belonged to the previously shown
        // network.
        mBinding.cetKey.text = ""
        BCLog.i(TAG, "updateCurrentSSid: get wifi name is $ssid")
    }

    private fun switchWifi() {
        BCLog.d(TAG, "switchWifi() called")
        // The user confirms before the Wi-Fi settings open; on return, wifiLauncher refreshes the
        // SSID. Cancel does nothing.
        AlertDialog.Builder(context)
            .setTitle(R.string.wifi_config_page_get_info_failed_change_wifi)
            .setMessage(R.string.smart_config_wifi_settings_page_set_other_wifi_dialog_message)
            .setPositiveButton(R.string.common_dialog_ok_button) { di, _ ->
                wifiLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                di.dismiss()
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .show()
    }

    private fun jumpToApMode() {
        BCLog.d(TAG, "jumpToApMode() called")
        goToSubFragment(RepeaterExpandWifiSetupFragment.newInstance(viewModel.deviceUUID))
    }

    internal fun expandFailed() {
        BCLog.d(TAG, "expandFailed() called")
        goToSubFragment(RepeaterExpandFailedFragment.newInstance(viewModel.deviceUUID))
    }

    private fun nextStep() {
        BCLog.d(TAG, "nextStep() called")
        // Both fields must pass their own filter first. The key is then either empty or 8 to 63
        // characters inclusive: 0 and 63 pass, while 7 and 64 show the error and stop here.
        if (mBinding.cetSsid.filterEditText() && mBinding.cetKey.filterEditText()) {
            val key = mBinding.cetKey.text
            val ssid = mBinding.cetSsid.text
            if (key.isNotEmpty() && key.length !in 8..63) {
                mBinding.cetKey.setErrorText(resources.getString(R.string.enter_wifi_pw_failed_tip))
                return
            }
            setUpCfg(ssid, key)
        } else {
            BCLog.e(TAG, "nextStep: ssid or key is disable. Ssid is ${mBinding.cetSsid.text}, key length is ${mBinding.cetKey.text.length}")
        }
    }

    open fun setUpCfg(ssid: String, password: String) {
        // The block runs against the config object and sets repeater mode, the input SSID and key,
        // and an unknown frequency so that no band is fixed. It also sets the dual output network
        // to a fixed name literal with the same password and the user's country. The same object
        // is stored in currentCfg and handed to the shared viewModel; the result comes back
        // through modifyState.
        expandViewModel.modifyExpandWifi(true) { run {
            mode = RepeaterMode.Repeater
            wifiInput.ssidStr = ssid
            wifiInput.keyStr = password
            wifiInput.freqType = FreqType.Unknown
            setDualWifiOut("Acme-RP", password, Utility.getUserCountry())
            currentCfg = this
            viewModel.setExpandWifiCfg(currentCfg)
        } }
    }

    companion object {
        private const val TAG = "RepeaterWifiInCfgSetupFragment"

        /**
         * The device UUID is stored in the arguments under "device_uuid", so it survives the
         * fragment being recreated.
         */
        fun newInstance(deviceUUID: String): RepeaterWifiInCfgSetupFragment {
            val fragment = RepeaterWifiInCfgSetupFragment()
            val bundle = Bundle()
            bundle.putString("device_uuid", deviceUUID)
            fragment.arguments = bundle
            return fragment
        }
    }
}
