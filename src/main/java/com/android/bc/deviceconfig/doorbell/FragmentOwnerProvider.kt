/*
 * Function object that returns the one fragment it was constructed with, on every call.
 */
package com.android.bc.deviceconfig.doorbell

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
