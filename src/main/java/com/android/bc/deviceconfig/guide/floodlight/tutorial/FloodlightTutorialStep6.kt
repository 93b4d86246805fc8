/*
 * Supplies qsg_duolightv2_5.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep6Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep6 : BaseFloodlightTutorialStep<FragmentTutorialStep6Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_5.webp"
    }
}
