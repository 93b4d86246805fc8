/*
 * Fills the inherited PSTI step's navigation title and model label with the channel model name
 * from the activity-scoped view model.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.activityViewModels
import com.bralerex.init.ui.InitPSTIFragment

class InitPSTIByHomeBaseFragment : InitPSTIFragment() {

    private val viewModel by activityViewModels<InitDeviceByHomeBaseViewModel>()

    override fun initDeviceInfo() {
        binding.navigationBar.showLeftIconOnly(false)
        binding.navigationBar.setTitle(viewModel.channelModelName())
        binding.modelName1.text = viewModel.channelModelName()
        // Product label is fixed text, not read from the view model.
        binding.product1.text = "IP Camera"
    }
}
