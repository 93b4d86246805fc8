/*
 * Yields creation extras from the optional producer, or the host activity's default extras when
 * the producer is absent or returns null.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
