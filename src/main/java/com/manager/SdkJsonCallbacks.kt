/*
 * Collects SDK JSON callback events into JsonApiCollector, suspending the caller until the flow
 * completes.
 */
package com.manager

import com.bralerex.devices.JsonApiDispense

internal suspend fun initializeSdkJsonCallbacks() {
    JsonApiDispense.sdkJsonCallbackEvent.collect(JsonApiCollector)
}
