/*
 * Asks the user to pick an installation region. Either option stores its Origin in origin and
 * advances with goNext, and FloodlightTutorialStep11 later picks its image and wiring text from
 * origin.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import android.os.Bundle
import android.view.View
import com.android.bc.databinding.FragmentTutorialStep1Binding
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep
import com.android.bc.deviceconfig.guide.BaseFloodlightTutorialStep.Companion.Origin
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class FloodlightTutorialStep1 : BaseFloodlightTutorialStep<FragmentTutorialStep1Binding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            tvAmericaCanada.setOnClickListener {
                origin = Origin.A_C
                goNext()

            }
            tvOtherOrigin.setOnClickListener {
                origin = Origin.OTHER
                goNext()
            }

            // Clips the option container's children to the container's outline.
            llOriginSelect.clipToOutline = true
        }
    }

    override fun getTitle(): String {
        return getStringRes(R.string.select_installation_area)
    }

    /**
     * Returns null, so this page supplies no image name.
     */
    override fun getRelativeUrl(): Nothing? {
        return null
    }
}
