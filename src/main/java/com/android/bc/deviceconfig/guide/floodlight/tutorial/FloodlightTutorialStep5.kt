/*
 * Supplies qsg_duolightv2_4.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep5Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep5 : BaseFloodlightTutorialStep<FragmentTutorialStep5Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_4.webp"
    }


}
