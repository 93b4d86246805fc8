/*
 * Adapts an owner-producing function into a provider that calls it again on each invocation.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerDelegate: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerDelegate()
  }
}
