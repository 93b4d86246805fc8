/*
 * Binds a LiveData observer to a fragment's view lifecycle; reading viewLifecycleOwner throws
 * IllegalStateException when the fragment has no view yet.
 */
package com.bc.library.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 在 Fragment 的视图生命周期内观察，视图销毁时自动移除
 */
fun <T> LiveData<T>.observeInFragment(fragment: Fragment, observer: Observer<T>) {
    observe(fragment.viewLifecycleOwner, observer)
}
