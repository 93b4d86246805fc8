/*
 * Supplies CreationExtras by trying three sources in order. It uses the explicit producer first,
 * then the owner's default extras, and finally CreationExtras.Empty.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A null producer, or one that returns null, falls through to the owner. Reading the value
    // here forces the lazy owner only when the producer gives nothing.
    return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
