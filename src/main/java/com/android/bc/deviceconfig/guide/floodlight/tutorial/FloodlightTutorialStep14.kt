package com.android.bc.deviceconfig.guide.floodlight.tutorial

import com.android.bc.databinding.FragmentTutorialStep14Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep

/**
 * The last page; its button's goNext runs past the end of the steps, which finishes the guide.
 */
class FloodlightTutorialStep14 : BaseFloodlightTutorialStep<FragmentTutorialStep14Binding>() {

    /**
     * The image index is one below the class number: Step14 uses 13.
     */
    override fun getRelativeUrl(): String {
        return "qsg_duolightv2_13.webp"
    }
}
