/*
 * Supplies qsg_duolightv2_3.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep4Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep4 : BaseFloodlightTutorialStep<FragmentTutorialStep4Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_3.webp"
    }
}
