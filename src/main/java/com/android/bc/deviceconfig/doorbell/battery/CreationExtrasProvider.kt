/*
 * Supplies view-model creation extras: the given producer's result when a producer exists,
 * otherwise the activity's default extras.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
