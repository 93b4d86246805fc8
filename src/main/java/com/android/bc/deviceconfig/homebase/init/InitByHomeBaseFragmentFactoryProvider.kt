/*
 * Supplies the host activity's default ViewModel factory as a no-argument function, usable as a
 * fragment's factory producer.
 */
package com.android.bc.deviceconfig.homebase.init

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class InitByHomeBaseFragmentFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  /**
   * Throws if the fragment is not attached to an activity, because requireActivity is used.
   */
  override operator fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
