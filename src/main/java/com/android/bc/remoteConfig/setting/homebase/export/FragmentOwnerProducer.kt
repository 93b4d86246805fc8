/*
 * Returns the same held fragment on every call, as a producer function object.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
