/*
 * Invoking it runs the view model's checkTopCardUpdate and returns nothing.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

class TopCardUpdateCheck(private val viewModel:RepeaterWithHomeBaseSettingsViewModel) {
    suspend operator fun invoke(){
        viewModel.checkTopCardUpdate()
    }
}
