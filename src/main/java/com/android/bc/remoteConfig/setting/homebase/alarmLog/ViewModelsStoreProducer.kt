/*
 * Supplies the view model store of the lazily resolved owner. Reading the Lazy's value on each
 * call means the owner is created only when it is first needed.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

@PublishedApi
internal class ViewModelsStoreProducer(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
