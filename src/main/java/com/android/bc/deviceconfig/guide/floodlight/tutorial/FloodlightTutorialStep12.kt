/*
 * Supplies qsg_duolightv2_11.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep12Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep12 : BaseFloodlightTutorialStep<FragmentTutorialStep12Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_11.webp"
    }
}
