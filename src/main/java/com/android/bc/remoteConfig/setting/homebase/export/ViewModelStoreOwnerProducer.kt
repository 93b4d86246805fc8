/*
 * Calls the wrapped producer and casts the result to ViewModelStoreOwner. A non-owner result
 * throws ClassCastException.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
