/*
 * Logs each JSON string from a flow and forwards it to JavaScript as a "data" message through
 * NativeLibPackage.
 */
package com.manager

import com.bc.library.BCLog

import kotlinx.coroutines.flow.FlowCollector

internal object JsonApiCollector : FlowCollector<String> {

    override suspend fun emit(value: String) {
        BCLog.d("LivelibModule", " jsonApi  " + value)
        NativeLibPackage.sendMessage(value, "data")
    }
}
