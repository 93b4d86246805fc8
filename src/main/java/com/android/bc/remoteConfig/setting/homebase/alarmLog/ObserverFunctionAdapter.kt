/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash follow the
 * wrapped function. Two adapters around the same function therefore count as the same observer in
 * hash-based lookups.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
