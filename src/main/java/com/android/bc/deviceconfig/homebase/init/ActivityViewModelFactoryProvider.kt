/*
 * Returns the host activity's default ViewModel factory, looked up on each invoke; requireActivity
 * throws if the fragment is detached.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
