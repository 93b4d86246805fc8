/*
 * Runs the second pairing screen on the same layout as step 1, adding a description and a
 * hold-press animation. Next opens PairChimeStep3, and back returns to the previous fragment.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.PairChimeLayoutBinding
import com.android.bc.util.Utility
import com.mcu.bralerex.R

class PairChimeStep2 : BCFragment() {
    private lateinit var binding: PairChimeLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PairChimeLayoutBinding.inflate(inflater, container, /* attachToParent= */ false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepNumber.text = "2/4"
        binding.stepTitle.text = String.format(
            Utility.getResString(R.string.doorbell_chime_2_pair_step_2),
            Utility.getResString(R.string.common_chime)
        )
        // Like the title, the description takes the chime name as its format argument.
        binding.stepDescription.text = String.format(
            Utility.getResString(R.string.doorbell_chime_2_pair_step_2_description),
            Utility.getResString(R.string.common_chime)
        )
        // The animation view is made visible before playback starts, because step 1 leaves it as
        // the layout defines it.
        binding.lottieHoldPress.visibility = View.VISIBLE
        binding.lottieHoldPress.playAnimation()
        binding.pairChimeImage.setImageResource(R.drawable.add_chime_on)

        // Unlike step 1, the navigation arrow here returns to the previous step instead of
        // finishing the activity.
        binding.navigationBar.setLeftClickListener { backToLastFragment() }
        binding.nextButton.setOnClickListener { goToSubFragment(PairChimeStep3()) }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }
}
