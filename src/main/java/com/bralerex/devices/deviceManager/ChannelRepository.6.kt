package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AUDIO_FILE_INFO
import com.android.bc.jna.BC_AUTO_REPLY
import com.android.bc.jna.BC_INSTANT_PLAY_AUDIO
import com.android.bc.jna.BC_RINGTONE_FILE_INFO
import com.bralerex.devices.exception.CastDataException

/*
 * Suspend functions that send remote audio commands (set default, export, delete,
 * play, play local, upload) to a device and turn each SDK result into a Result.
 * A successful response whose data is not of the expected type becomes a
 * CastDataException carrying the response code.
 */
class ChannelRepository() {
    suspend fun remoteSetDefaultAudio(uuid: String, channelIndex: Int, data: BC_AUTO_REPLY): Result<BC_AUTO_REPLY> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, 2363, channelIndex, cmdParam = 0)
        // The lambda only captures handle, channelIndex and data. Nothing is sent to the device
        // here; the native call runs only if commitAndCollectFirstResult invokes it.
        val call: () -> Int = {
            nativeRemoteDefaultAudio(handle, channelIndex, data)
        }
        // clazz is set before the request is committed, and it names the same type that the
        // Success branch casts to. Keep the two in step when changing the response type.
        req.clazz = BC_AUTO_REPLY::class.java
        // Only the first result is collected. A Failure passes its exception through unchanged.
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // A safe cast is used, so a null or wrongly typed payload on a successful response
                // becomes a CastDataException carrying respCode instead of a ClassCastException.
                val reply = result.data as? BC_AUTO_REPLY
                if (reply != null) Result.success(reply)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteExportAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_RINGTONE_FILE_INFO
    ): Result<BC_RINGTONE_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, 2336, channelIndex, cmdParam = 0)
        val call: () -> Int = {
            nativeRemoteExportAudio(handle, channelIndex, data)
        }
        // As in remoteSetDefaultAudio, clazz and the cast below must name the same type.
        req.clazz = BC_RINGTONE_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_RINGTONE_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteDeleteAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_AUDIO_FILE_INFO
    ): Result<BC_AUDIO_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, 2305, channelIndex, cmdParam = 0)
        val call: () -> Int = {
            nativeRemoteDeleteAudio(handle, channelIndex, data)
        }
        // Delete and play share the BC_AUDIO_FILE_INFO request and response type; only the command
        // number and native call differ.
        req.clazz = BC_AUDIO_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_AUDIO_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remotePlayAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_AUDIO_FILE_INFO
    ): Result<BC_AUDIO_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, 2306, channelIndex, cmdParam = 0)
        val call: () -> Int = {
            nativeRemotePlayAudio(handle, channelIndex, data)
        }
        req.clazz = BC_AUDIO_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_AUDIO_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remotePlayLocalAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_INSTANT_PLAY_AUDIO,
        cmdIndex: Int
    ): Result<BC_INSTANT_PLAY_AUDIO> {
        val handle = getDeviceHandle(uuid)
        // The same cmdIndex is set on the request and passed to the native call below, so a change
        // to one must be matched in the other.
        val req = SDKRequest(handle, 2511, channelIndex, cmdParam = 0)
            .apply { this.cmdIndex = cmdIndex }
        val call: () -> Int = {
            nativeRemotePlayLocalAudio(handle, channelIndex, data, cmdIndex)
        }
        req.clazz = BC_INSTANT_PLAY_AUDIO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val audio = result.data as? BC_INSTANT_PLAY_AUDIO
                if (audio != null) Result.success(audio)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteUploadAudio(
        uuid: String,
        channelIndex: Int,
        data: BC_RINGTONE_FILE_INFO
    ): Result<BC_RINGTONE_FILE_INFO> {
        val handle = getDeviceHandle(uuid)
        val req = SDKRequest(handle, 2215, channelIndex, cmdParam = 0)
        val call: () -> Int = {
            nativeRemoteUploadAudio(handle, channelIndex, data)
        }
        // Upload and export share BC_RINGTONE_FILE_INFO for both the argument and the decoded
        // result.
        req.clazz = BC_RINGTONE_FILE_INFO::class.java
        return when (val result = commitAndCollectFirstResult(req, null, call)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val info = result.data as? BC_RINGTONE_FILE_INFO
                if (info != null) Result.success(info)
                else Result.failure(CastDataException(result.respCode))
            }
        }
    }
}
