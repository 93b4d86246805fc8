/*
 * Wraps a plain Kotlin function as a LiveData Observer whose equality and hash code follow the
 * wrapped function, so two adapters around the same function count as the same observer.
 */
package com.android.bc.remoteConfig.shelter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter to register to a [LiveData].
 *
 */
internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(o: Any?): Boolean {
        // Another observer is equal only if it is also a FunctionAdapter with an equal delegate.
        if (o !is Observer<*> || o !is FunctionAdapter) return false
        return getFunctionDelegate() == o.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
