/*
 * Supplies qsg_duolightv2_12.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep13Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep13 : BaseFloodlightTutorialStep<FragmentTutorialStep13Binding>() {

    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_12.webp"
    }
}
