/*
 * Supplies qsg_duolightv2_7.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep8Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep8 : BaseFloodlightTutorialStep<FragmentTutorialStep8Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_7.webp"
    }

}
