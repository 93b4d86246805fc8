/*
 * Binds one Device row in the smart-home list, filling in its name, its product image and a switch
 * that shows the open state for the current link type. The view model comes from the hosting
 * activity, so all rows share the activity's instance. Toggling the switch shows a loading
 * animation and asks the view model to open or close that device. updateSwitchStatus stops the
 * animation and sets the switch to a given state.
 */
package com.android.bc.account.smart.viewHodel

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.android.bc.account.smart.vm.SmartHomeDetailsViewModel
import com.android.bc.common.viewholder.BaseViewHolder
import com.android.bc.component.SwitchButton
import com.android.bc.databinding.ItemSmartDeviceBinding
import com.android.bc.devicemanager.Device
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.mcu.bralerex.R

class SmartDeviceHolder(val binding: ItemSmartDeviceBinding) : BaseViewHolder<Device>(binding.root) {

    override fun onBindViewHolder(data: Device) {
        // viewModels() on the activity gives the activity-scoped instance. Any other kind of
        // context yields null, and then switch taps only show the loading view.
        val viewModel = if ((itemView.context is AppCompatActivity)) {
            (itemView.context as AppCompatActivity).viewModels<SmartHomeDetailsViewModel>().value
        } else {
            null
        }
        binding.tvDeviceName.text = data.deviceName

        Glide.with(binding.ivDeviceImage).load(data.productImageUrl)
            .placeholder(R.drawable.smart_home_device)
            .error(R.drawable.smart_home_device)
            .into(binding.ivDeviceImage)

        binding.switchBtn.setSwitchButtonListener(object : SwitchButton.SwitchButtonListener{
            override fun onOpen() {
                // The loading view stays visible until updateSwitchStatus hides it, even when
                // viewModel is null and no request is made.
                binding.lottieLoadingView.visible()
                binding.lottieLoadingView.playAnimation()
                viewModel?.openSmartHome(data)
            }

            override fun onClose() {
                binding.lottieLoadingView.visible()
                binding.lottieLoadingView.playAnimation()
                viewModel?.closeSmartHome(data)
            }
        })

        BCLog.d("SmartDeviceHolder",(viewModel?.linKType == "amazon_alexa").toString() + "   data.smartAlexaOpen "+data.smartAlexaOpen + "   smartGoogleHomeOpen " + data.smartGoogleHomeOpen)
        // Any linKType other than "amazon_alexa" reads the Google Home flag, and so does the case
        // where viewModel is null.
        val open = if (viewModel?.linKType == "amazon_alexa") {
            data.smartAlexaOpen
        } else {
            data.smartGoogleHomeOpen
        }
        binding.switchBtn.setState(open)


    }

    /**
     * Cancels and hides the loading animation that a switch tap started, then sets the switch to
     * the given state.
     */
    fun updateSwitchStatus(open: Boolean) {
        binding.lottieLoadingView.cancelAnimation()
        binding.lottieLoadingView.gone()
        binding.switchBtn.setState(open)
    }
}
