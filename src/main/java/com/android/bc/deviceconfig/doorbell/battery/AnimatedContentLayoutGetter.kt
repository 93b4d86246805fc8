/*
 * Provides a bound, no-argument property reference to the animatedContentLayout of one binding
 * instance, so code that expects a property reference can read that layout when it needs it.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.databinding.ActivityBatteryDoorbellChimeConnectionBinding
import kotlin.jvm.internal.PropertyReference0Impl

private class AnimatedContentLayoutGetter(receiver: ActivityBatteryDoorbellChimeConnectionBinding) :
        PropertyReference0Impl(
                receiver,
                ActivityBatteryDoorbellChimeConnectionBinding::class.java,
                "animatedContentLayout",
                "getAnimatedContentLayout()" +
                        "Lcom/bc/library/view/navigation/AnimatedContentLayout;",
                0
        ) {
    /**
     * Reads the layout again from the bound receiver on each call.
     */
    override fun get(): Any? =
            (receiver as ActivityBatteryDoorbellChimeConnectionBinding).animatedContentLayout
}
