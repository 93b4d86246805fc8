/*
 * Lets Java callers run a plain block on the IO dispatcher, cancelled with the fragment's
 * lifecycle.
 */
@file:JvmName("LaunchForJavaKt")

package com.android.bc.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun lifecycleLaunchForJavaIo(fragment: Fragment, block: () -> Unit) {
    fragment.lifecycle.coroutineScope.launch(Dispatchers.IO) {
        block()
    }
}
