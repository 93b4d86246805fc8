/*
 * Lets the user pick one of three fisheye mounting styles by tapping images. On Next, it stores
 * the choice on the device's first sorted channel and then moves to the next setup step. init
 * looks up the views and preselects the lifting option. initListener then wires the taps so that
 * one image stays selected, and the Next handler reads those selection flags back.
 */
package com.android.bc.deviceconfig.fishEyeDeviceConfig

import android.widget.ImageView
import android.widget.TextView
import com.android.bc.R
import com.bc.library.component.BCLoadButton
import com.android.bc.deviceconfig.DeviceSetupConfig.InitStepBaseFragment

class FishEyeInstallMethodKt: InitStepBaseFragment() {
    private var liftingImage: ImageView? = null
    private var hangingImage: ImageView? = null

    private var standingImage: ImageView? = null
    private var nextButton: BCLoadButton? = null


    override fun init() {
        val stepText = view?.findViewById<TextView>(R.id.step_tv)
        stepText?.text = getCurrentStepString()

        liftingImage = view?.findViewById(R.id.lifting_image)
        // Lifting starts selected, so a value is saved even if the user taps nothing.
        liftingImage?.isSelected = true

        hangingImage = view?.findViewById(R.id.hanging_image)

        standingImage = view?.findViewById(R.id.standing_image)

        nextButton = view?.findViewById(R.id.next_step_button)

        initListener()
    }

    override fun getContainerLayoutRes(): Int {
        return R.layout.fisheye_install_method_layout
    }

    /**
     * Each image listener clears the other two, keeping the single selection that the Next handler
     * relies on.
     */
    private fun initListener() {
        liftingImage?.setOnClickListener {
            liftingImage?.isSelected = true
            hangingImage?.isSelected = false
            standingImage?.isSelected = false
        }
        hangingImage?.setOnClickListener {
            liftingImage?.isSelected = false
            hangingImage?.isSelected = true
            standingImage?.isSelected = false
        }
        standingImage?.setOnClickListener {
            liftingImage?.isSelected = false
            hangingImage?.isSelected = false
            standingImage?.isSelected = true
        }

        nextButton?.setOnClickListener {
            // The choice maps to 0 for lifting, 1 for hanging and 2 for standing, and expand type
            // is reset to 0 each time. If there is no device or channel, nothing is stored, but
            // the page still advances.
            val channel = mSelDevice?.getChannelAtIndexSorted(0)
            channel?.run {
                if (liftingImage?.isSelected == true) {
                    dbInfo.fishEyeLocalInstallType = 0
                } else if (hangingImage?.isSelected == true) {
                    dbInfo.fishEyeLocalInstallType = 1
                } else if (standingImage?.isSelected == true) {
                    dbInfo.fishEyeLocalInstallType = 2
                }

                dbInfo.fishEyeLocalExpandType = 0
            }
            goNextPage()
        }
    }

}
