/*
 * Invoking it calls the view model's getRepeaterSignalSrc and returns its Boolean result
 * unchanged.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

/**
 * loader for Repeater Signal Source
 */
class RepeaterSignalSrcLoader(private val viewModel:RepeaterWithHomeBaseSettingsViewModel) {
    suspend operator fun invoke(): Boolean {
      return viewModel.getRepeaterSignalSrc()
    }
}
