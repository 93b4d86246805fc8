package com.bralerex.init.ui

import android.app.Application

import com.android.bc.jna.BC_RECORD_SCHEDULE_CFG
import com.bc.library.BCLog

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * videoRecordCfg must not be null.
 */
internal suspend fun InitDeviceViewModel.sendRecordScheduleConfig(
  channelIndex: Int,
  videoRecordCfg: BC_RECORD_SCHEDULE_CFG?
): Int {
  // The flag is stored before the request is sent, so it stays true even when the request fails.
  appService.setSharedFileIsHaveSetRecord(getApplication<Application>(), true)
  return suspendCoroutine { cont ->
    channelRepository.setRecordScheduleConfig(
      deviceUUID,
      channelIndex,
      videoRecordCfg!!,
      { cont.resume(it) },
      { respCode -> BCLog.d("InitDeviceViewModel", "set record schedule config $respCode") }
    )
  }
}
