/*
 * Gives a fragment its host activity's ViewModelStore, so ViewModels kept there follow the
 * activity's lifetime, not the fragment's.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
