/*
 * Chooses a view model's CreationExtras: the caller's producer first, then the owner's default
 * extras if it has a default factory, else CreationExtras.Empty.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras)
            ?: CreationExtras.Empty
    }

}
