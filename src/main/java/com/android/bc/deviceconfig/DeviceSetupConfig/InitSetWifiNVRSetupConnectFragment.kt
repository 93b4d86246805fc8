/*
 * Shows the current step label for the Wi-Fi NVR connect step and advances to the next page when
 * Next is tapped.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig

import android.widget.TextView
import com.android.bc.R
import com.bc.library.component.BCLoadButton

class InitSetWifiNVRSetupConnectFragment: InitStepBaseFragment() {

    override fun getContainerLayoutRes(): Int {
        return R.layout.init_wifi_nvr_setup_connect_layout
    }

    override fun init() {
        // Both lookups are null-safe, so a missing view or id silently skips the label and the
        // button.
        view?.findViewById<TextView>(R.id.tvStep)?.text = getCurrentStepString()

        view?.findViewById<BCLoadButton>(R.id.btNext)?.setOnClickListener {
            goNextPage()
        }
    }

}
