package com.bralerex.init.ui

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import com.bc.library.BCLog

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * photoRecordCfg must not be null. The coroutine resumes once, with the send callback's value
 * or, if the result callback comes first, its logged response code.
 */
internal suspend fun InitDeviceViewModel.sendPhotoRecordConfig(
  channelIndex: Int,
  photoRecordCfg: BC_PHOTO_RECORD_CFG?
): Int = suspendCancellableCoroutine { cont ->
  channelRepository.setPhotoRecordConfig(
    deviceUUID,
    channelIndex,
    photoRecordCfg!!,
    { if (cont.isActive) cont.resume(it) },
    { respCode ->
      BCLog.d("InitDeviceViewModel", "set photo record config $respCode")
      // Only when the send callback has not resumed it, as when the device could not be opened.
      if (cont.isActive) cont.resume(respCode)
    }
  )
}
