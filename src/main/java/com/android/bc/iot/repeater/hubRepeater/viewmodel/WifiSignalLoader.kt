/*
 * Invoking it calls the view model's getWifiSignal and returns its Boolean unchanged.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

class WifiSignalLoader(private val viewModel:RepeaterWithHomeBaseSettingsViewModel) {
    suspend operator fun invoke():Boolean {
        return viewModel.getWifiSignal()
    }
}
