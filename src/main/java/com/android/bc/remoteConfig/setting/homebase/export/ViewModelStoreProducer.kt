/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
