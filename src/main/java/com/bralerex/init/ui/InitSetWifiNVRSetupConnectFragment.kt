/*
 * Shows the NVR Wi-Fi connect screen, built lazily from the fragment's context, and advances to
 * the next init step when its next button is clicked.
 */
package com.bralerex.init.ui

import com.bralerex.init.ui.screen.InitWifiNvrConnectScreen

class InitSetWifiNVRSetupConnectFragment : InitStepBaseFragment() {

    private val screen by lazy { InitWifiNvrConnectScreen(requireContext()) }

    override fun init() {
        screen.setOnNextButtonClickListener {
            goNextPage()
        }
    }


    override fun getContainerLayout(): InitWifiNvrConnectScreen {
        return screen
    }

}
