/*
 * Gives a fragment the view-model store of its hosting activity.
 */
package com.bralerex.init.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityViewModelStore(): ViewModelStore = requireActivity().viewModelStore
