/*
 * Request-side SDK API failure that keeps only the response code.
 */
package com.bralerex.devices.exception

class RequestErrorException(respCode: Int) : SdkApiException(respCode)
