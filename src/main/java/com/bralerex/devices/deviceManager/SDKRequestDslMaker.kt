/*
 * Declares a DSL marker annotation that can be used on types.
 */
package com.bralerex.devices.deviceManager

import kotlin.annotation.AnnotationTarget

@DslMarker
@Target(AnnotationTarget.TYPE)
annotation class SDKRequestDslMaker
