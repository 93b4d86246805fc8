/*
 * Time-out SDK API failure that carries the response code it was given.
 */
package com.bralerex.devices.exception

class RespondTimeOutException(respCode: Int) : SdkApiException(respCode)
