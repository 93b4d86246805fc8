/*
 * Supplies qsg_duolightv2_6.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep7Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep7 : BaseFloodlightTutorialStep<FragmentTutorialStep7Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_6.webp"
    }

}
