/*
 * Invoking it calls the view model's getAccessUserCfg and returns its Boolean unchanged.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

class AccessUserCfgLoader(private val viewModel:RepeaterWithHomeBaseSettingsViewModel) {
     suspend operator fun invoke():Boolean {
        return viewModel.getAccessUserCfg()
    }
}
