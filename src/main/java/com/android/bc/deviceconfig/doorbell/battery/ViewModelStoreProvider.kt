/*
 * Supplies the activity's view-model store, read from the activity each time it is invoked.
 */
package com.android.bc.deviceconfig.doorbell.battery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
