/*
 * Supplies view-model creation extras. It uses the given producer's result when a producer exists,
 * and otherwise the activity's defaults.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
