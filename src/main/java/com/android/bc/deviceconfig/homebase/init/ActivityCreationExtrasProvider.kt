/*
 * Supplies ViewModel creation extras to a fragment, preferring the caller's producer and otherwise
 * the host activity's defaults.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall back; requireActivity throws if the fragment
        // is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
