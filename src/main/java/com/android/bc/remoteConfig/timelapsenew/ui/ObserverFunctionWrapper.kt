/*
 * Adapts a one-argument function into a LiveData Observer, passing each changed value, null
 * included, straight through.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import androidx.lifecycle.Observer

internal class ObserverFunctionWrapper(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
