/*
 * SDK API failure that carries the response code it was built with.
 */
package com.bralerex.devices.exception

class CastDataException(respCode: Int) : SdkApiException(respCode)
