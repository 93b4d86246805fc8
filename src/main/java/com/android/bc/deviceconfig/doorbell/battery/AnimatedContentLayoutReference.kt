/*
 * Supplies the binding's animated content layout on each call, reading the binding when invoked
 * rather than when constructed.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.databinding.ActivityInstallBatteryDoorbellBinding
import com.bc.library.view.navigation.AnimatedContentLayout

class AnimatedContentLayoutReference(private val binding: ActivityInstallBatteryDoorbellBinding) : Function0<AnimatedContentLayout> {
    override fun invoke(): AnimatedContentLayout {
        return binding.animatedContentLayout
    }
}
