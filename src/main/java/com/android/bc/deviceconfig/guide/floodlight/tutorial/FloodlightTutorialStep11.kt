/*
 * Shows the wiring page, switching both its image name and its hint text on the region chosen in
 * FloodlightTutorialStep1.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import android.os.Bundle
import android.view.View
import com.android.bc.databinding.FragmentTutorialStep11Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep.Companion.Origin
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class FloodlightTutorialStep11 : BaseFloodlightTutorialStep<FragmentTutorialStep11Binding>() {

    override fun getRelativeUrl(): String {
        // Only Origin.A_C picks the _us variant; Origin.OTHER or any other value picks the _other
        // one.
        return if (origin == Origin.A_C) {
            "qsg_duolightv2_10_us.webp"
        } else {
            "qsg_duolightv2_10_other.webp"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            // Uses the same A_C test as getRelativeUrl, so the text and the image agree on the
            // region.
            tvOriginHint.text = if (origin == Origin.A_C) {
                getStringRes(R.string.connect_wire_contents_us)
            } else {
                getStringRes(R.string.connect_wire_contents_europe)
            }
        }
    }
}
