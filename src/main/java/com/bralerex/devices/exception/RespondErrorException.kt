/*
 * Open subtype of the sealed SDK error, so other classes can extend it.
 */
package com.bralerex.devices.exception

open class RespondErrorException(respCode: Int) : SdkApiException(respCode)
