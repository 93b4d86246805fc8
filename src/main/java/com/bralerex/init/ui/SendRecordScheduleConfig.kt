package com.bralerex.init.ui

import android.app.Application

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.bc.library.BCLog

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * videoRecordCfg must not be null.
 */
internal suspend fun InitDeviceViewModel.sendRecordScheduleConfig(
  channelIndex: Int,
  videoRecordCfg: BC_RECORD_SCHEDULE_CFG?
): Int {
  // The flag is stored before the request is sent, so it stays true even when the request fails.
  appService.setSharedFileIsHaveSetRecord(getApplication<Application>(), true)
  return suspendCancellableCoroutine { cont ->
    channelRepository.setRecordScheduleConfig(
      deviceUUID,
      channelIndex,
      videoRecordCfg!!,
      { if (cont.isActive) cont.resume(it) },
      { respCode ->
        BCLog.d("InitDeviceViewModel", "set record schedule config $respCode")
        // Only when the send callback has not resumed it, as when the device could not be opened.
        if (cont.isActive) cont.resume(respCode)
      }
    )
  }
}
