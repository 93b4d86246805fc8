/*
 * Shows the fisheye voice-confirm page. The confirm button toggles its own selection and the next
 * button's enabled state together; next opens WifiSettingsActivity, and the no-voice text opens
 * ResetHelpDialog. onCreateView sets binding and initListener reads it, so listeners exist only
 * once a binding has been inflated.
 */
package com.android.bc.deviceconfig.fishEyeDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FisheyeVoiceLayoutBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetHelpDialog
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity

/**
 * Wi-Fi path of a fisheye device: the user confirms that the device gave its voice prompt before
 * the Wi-Fi setup opens.
 */
class ConfirmFishEyeKt : BCFragment() {

    private var binding: FisheyeVoiceLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FisheyeVoiceLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    /**
     * Leaves through backToLastFragment, then reports whatever the base class returns.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        // Without a binding the method returns early and the page gets no listeners.
        val binding = this.binding ?: return
        // Stays disabled until the user confirms the device made a sound.
        binding.nextStepButton.isEnabled = false
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.confirmVoiceButton.setOnClickListener {
            // Example: the first tap selects the button and enables next; a second tap deselects
            // it and disables next again.
            binding.confirmVoiceButton.isSelected = !binding.confirmVoiceButton.isSelected
            binding.nextStepButton.isEnabled = binding.confirmVoiceButton.isSelected
        }
        binding.nextStepButton.setOnClickListener {
            WifiSettingsActivity.open(context)
        }
        binding.noVoiceText.setOnClickListener {
            ResetHelpDialog(it.context).show()
        }
    }
}
