package com.bralerex.init.ui

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.bc.library.BCLog

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * photoRecordCfg must not be null. The coroutine resumes with the success callback's value;
 * failures are only logged.
 */
internal suspend fun InitDeviceViewModel.sendPhotoRecordConfig(
  channelIndex: Int,
  photoRecordCfg: BC_PHOTO_RECORD_CFG?
): Int = suspendCoroutine { cont ->
  channelRepository.setPhotoRecordConfig(
    deviceUUID,
    channelIndex,
    photoRecordCfg!!,
    { cont.resume(it) },
    { respCode -> BCLog.d("InitDeviceViewModel", "set photo record config $respCode") }
  )
}
