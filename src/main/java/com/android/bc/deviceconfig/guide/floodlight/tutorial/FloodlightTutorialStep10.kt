/*
 * Supplies qsg_duolightv2_9.webp as this page's image name; the name's index is one below the
 * class number.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep10Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

class FloodlightTutorialStep10 : BaseFloodlightTutorialStep<FragmentTutorialStep10Binding>() {

    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_9.webp"
    }
}
