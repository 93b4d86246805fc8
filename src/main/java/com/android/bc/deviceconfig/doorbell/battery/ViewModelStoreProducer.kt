/*
 * Returns the activity's view-model store on every call, read when invoked, not at construction.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
