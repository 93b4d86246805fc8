/*
 * Chooses the ViewModelProvider.Factory, preferring the resolved owner's default factory over the
 * fragment's.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {

    // Resolving the lazy owner here means it is created on the first factory request. If the owner
    // has no default factory, the fragment's default factory is used.
    val owner = ownerDelegate.value
    var dt = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory;
    return if (dt != null) return dt else fragment.defaultViewModelProviderFactory;
  }
}
