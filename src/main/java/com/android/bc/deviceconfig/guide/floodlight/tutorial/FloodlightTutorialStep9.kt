/*
 * Supplies qsg_duolightv2_8.webp as this page's image name, one index below the class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep9Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep9 : BaseFloodlightTutorialStep<FragmentTutorialStep9Binding>() {
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_8.webp"
    }
}
