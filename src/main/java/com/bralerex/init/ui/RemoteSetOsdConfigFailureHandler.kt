package com.bralerex.init.ui

import com.android.bc.jna.BC_OSD_CFG
import com.bralerex.devices.exception.SdkApiException

import kotlin.coroutines.Continuation

/**
 * Matches the success handler's wrapping, so callers must unwrap the inner Result to find this
 * exception.
 */
internal class RemoteSetOsdConfigFailureHandler(private val cont: Continuation<Result<BC_OSD_CFG>>) :
  (SdkApiException) -> Unit {
  override fun invoke(exception: SdkApiException) {
    // The failure is delivered as a value, the continuation itself resumes normally.
    cont.resumeWith(Result.success(Result.failure(exception)))
  }
}
