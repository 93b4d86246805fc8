/*
 * Delegates to the wrapped owner producer each time it is invoked, with no caching of its own.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

@PublishedApi
internal class ViewModelsOwnerProducer(
    val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
