/*
 * Opening page of the guide; it supplies qsg_duolightv2_0.webp, the lowest index in the sequence,
 * as its image name.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStepStartBinding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStepStart : BaseFloodlightTutorialStep<FragmentTutorialStepStartBinding>() {

    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_0.webp"
    }
}
