/*
 * Resumes the continuation with the received config wrapped in a successful inner Result, so
 * callers unwrap two Result layers.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_OSD_CFG

import kotlin.coroutines.Continuation

internal class RemoteSetOsdConfigSuccessHandler(private val cont: Continuation<Result<BC_OSD_CFG>>) :
  (BC_OSD_CFG) -> Unit {
  override fun invoke(config: BC_OSD_CFG) {
    cont.resumeWith(Result.success(Result.success(config)))
  }
}
