/*
 * Supplies qsg_duolightv2_2.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep3Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep3 : BaseFloodlightTutorialStep<FragmentTutorialStep3Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_2.webp"
    }
}
