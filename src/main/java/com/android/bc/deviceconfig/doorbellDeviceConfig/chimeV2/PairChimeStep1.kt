/*
 * Runs the first pairing screen. It fills the pair-chime layout with the step 1 label, title and
 * image, and opens PairChimeStep2 as a sub-fragment on Next. Back, from either the navigation bar
 * or the system, leaves the whole flow.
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

class PairChimeStep1 : BCFragment() {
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

        binding.stepNumber.text = "1/4"
        // The step title string is formatted with the localized chime name as its argument.
        binding.stepTitle.text = String.format(
            Utility.getResString(R.string.doorbell_chime_2_pair_step_1),
            Utility.getResString(R.string.common_chime)
        )
        binding.pairChimeImage.setImageResource(R.drawable.add_chime_on)

        binding.navigationBar.setLeftClickListener { onBackPressed() }
        binding.nextButton.setOnClickListener { goToSubFragment(PairChimeStep2()) }
    }

    override fun onBackPressed(): Boolean {
        // This finishes the host activity rather than popping a fragment, because this step is the
        // first fragment the activity adds.
        activity?.finish()
        return super.onBackPressed()
    }
}
