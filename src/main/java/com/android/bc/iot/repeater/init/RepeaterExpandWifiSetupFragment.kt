/*
 * Runs the repeater's network-extending step during initial setup, reusing the parent Wi-Fi expand
 * page. A successful page load hides the source section and resets the dual integration view to
 * its initial state. Saving first checks that the view's config is enabled. It then asks the
 * parent view model to modify the expand config in AP mode, stamping the user's country on every
 * output entry. The same config object goes to the activity-scoped RepeaterConnectViewModel. The
 * parent's callbacks show the loading dialog while the change runs, then open device init on
 * success or the failure page on failure.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.iot.repeater.settings.RepeaterConnectWifiManageFragment
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.gone
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.countryCodeStr
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.setWifiOut

class RepeaterExpandWifiSetupFragment : RepeaterConnectWifiManageFragment() {

    /**
     * Scoped to the activity, so the config stored here outlives this fragment and stays readable
     * to other fragments of the same activity.
     */
    private val initViewModel by activityViewModels<RepeaterConnectViewModel>()
    /**
     * Built on first use; it is null when no context exists at that moment, and callers reach it
     * only through safe calls.
     */
    private val loadingDialog by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.repeater_network_extending))
                setCancelable(false)
            }
        }
    }
    /**
     * Assigned only inside the saveConfig lambda, so reading it before that lambda has run throws.
     */
    private lateinit var currentCfg: BC_EXPAND_WIFI_CFG

    override fun updatePageData(data: SimplePageViewState<BC_EXPAND_WIFI_CFG>) {
        // Loading, failed or empty states leave the page untouched.
        if (data.state == State.Success && data.data != null) {
            pageBinding.run {
                clSource.gone()
                rdiDualIntegration.setDefaultInitState()
            }
        }
    }

    override fun onSave() {
        BCLog.d(TAG, "onSave() called")
        // A disabled config ends the save here, so neither the device nor the shared view model is
        // changed.
        if (!pageBinding.rdiDualIntegration.checkCfgEnable()) {
            BCLog.e(TAG, "onSave: config is disable.")
            return
        }
        saveConfig()
    }

    override fun saveConfig() {
        BCLog.d(TAG, "saveConfig() called")
        // The lambda receives the config being modified as its receiver and edits it in place
        // before the view model applies it.
        viewModel.modifyExpandWifi(true) { val expandCfg = this
            expandCfg.mode = RepeaterMode.Ap
            // Each entry returned by getCfg gets the user's country code before being passed to
            // setWifiOut.
            expandCfg.setWifiOut(pageBinding.rdiDualIntegration.getCfg().apply {
                forEach { bac ->
                    bac.countryCodeStr = Utility.getUserCountry()
                }
            })
            currentCfg = expandCfg
            // Passes the same object just modified, so the shared view model holds exactly what
            // was sent.
            initViewModel.setExpandWifiCfg(currentCfg)
        }
    }

    override fun showModifyLoading(loading: Boolean) {
        if (loading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    override fun modifySucceed() {
        BCLog.d(TAG, "modifySucceed() called")
        context?.let {
            RouterLaunch.gotoInitDevice(it, viewModel.deviceUUID)
        }
    }

    override fun modifyFailed() {
        BCLog.d(TAG, "modifyFailed() called")
        goToSubFragment(RepeaterExpandFailedFragment.newInstance(viewModel.deviceUUID))
    }

    companion object {
        private const val TAG = "RepeaterExpandWifiSetupFragment"
        /**
         * Creates the fragment with its device argument set.
         */
        fun newInstance(deviceUUID: String) = RepeaterExpandWifiSetupFragment().apply {
            arguments = Bundle().apply {
                putString("device_uuid", deviceUUID)
            }
        }
    }

}
