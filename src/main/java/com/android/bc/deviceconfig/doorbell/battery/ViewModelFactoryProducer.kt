/*
 * Returns the activity's default view-model factory on each call, read when invoked rather than
 * when constructed.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
