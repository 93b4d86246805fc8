/*
 * Sealed base for SDK errors whose message embeds the response code, with subclasses kept in this
 * package.
 */
package com.bralerex.devices.exception

sealed class SdkApiException(val respCode: Int) : Exception("respond error code is $respCode")
