/*
 * Produces creation extras for a view model lookup. An explicit producer wins; otherwise the
 * owner's default extras are used if it offers them, or else empty extras.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

@PublishedApi
internal class ViewModelsExtrasProducer(
    val extrasProducer: Function0<CreationExtras>?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only on the fallback path, so the lazy owner is resolved
        // only when no explicit producer was given.
        return extrasProducer?.invoke() ?: run {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
