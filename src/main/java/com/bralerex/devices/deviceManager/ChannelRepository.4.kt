package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DINGDONG_UPGRADE_STAT_LIST
import com.android.bc.jna.BC_PRERECORD_CFG
import com.android.bc.jna.BC_PUSH_CONFIG
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.bralerex.devices.exception.CastDataException

// Suspending remote requests that read and write pre-record, push, system and doorbell upgrade settings
// for one channel of a device.
class ChannelRepository {
    /**
     * The returned config is the one taken from the device's result, not the params that were
     * passed in.
     */
    suspend fun remoteSetPreRecordCfg(uuid: String, channelIndex: Int, params: BC_PRERECORD_CFG): Result<BC_PRERECORD_CFG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2486,
            channelIndex,
            channelType = 0
        )
        val setter = PreRecordCfgSetter(handle, channelIndex, params)
        // The expected response type has to be set before commitAndCollectFirstResult submits the
        // request.
        chamber.clazz = BC_PRERECORD_CFG::class.java
        // Only the first result is collected. A success whose data is not a BC_PRERECORD_CFG,
        // including null data, still becomes a failure: a CastDataException carrying the response
        // code.
        return when (val result = commitAndCollectFirstResult(chamber, null, setter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PRERECORD_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteGetPreRecordCfg(uuid: String, channelIndex: Int): Result<BC_PRERECORD_CFG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2487,
            channelIndex,
            channelType = 0
        )
        val getter = PreRecordCfgGetter(handle, channelIndex)
        chamber.clazz = BC_PRERECORD_CFG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PRERECORD_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteGetPushConfig(uuid: String, channelIndex: Int): Result<BC_PUSH_CONFIG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2298,
            channelIndex,
            channelType = 0
        )
        val getter = PushConfigGetter(handle, channelIndex)
        chamber.clazz = BC_PUSH_CONFIG::class.java
        // A success with data of another type, or with no data, still yields a CastDataException
        // with the response code.
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PUSH_CONFIG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteSetPushConfig(uuid: String, channelIndex: Int, params: BC_PUSH_CONFIG): Result<BC_PUSH_CONFIG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2299,
            channelIndex,
            channelType = 0
        )
        val setter = PushConfigSetter(handle, channelIndex, params)
        chamber.clazz = BC_PUSH_CONFIG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, setter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_PUSH_CONFIG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    /**
     * Unlike the other calls, which fix channelType at 0, this one takes the caller's channelType.
     * The same value goes to both the request and the getter, so the two stay matched.
     */
    suspend fun remoteGetSystemConfig(uuid: String, channelIndex: Int, channelType: Int): Result<BC_SYS_GENERAL_CFG> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2021,
            channelIndex,
            channelType = channelType
        )
        val getter = SystemConfigGetter(handle, channelIndex, channelType)
        chamber.clazz = BC_SYS_GENERAL_CFG::class.java
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_SYS_GENERAL_CFG)?.let { Result.success(it) } ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }

    suspend fun remoteGetDoorbellUpgradeList(uuid: String, channelIndex: Int): Result<BC_DINGDONG_UPGRADE_STAT_LIST> {
        val handle = getDeviceHandle(uuid)
        val chamber = SDKRequest(
            handle,
            2488,
            channelIndex,
            channelType = 0
        )
        val getter = DoorbellUpgradeListGetter(handle, channelIndex)
        chamber.clazz = BC_DINGDONG_UPGRADE_STAT_LIST::class.java
        // The list comes back as one BC_DINGDONG_UPGRADE_STAT_LIST. Any other type or null data
        // becomes a CastDataException failure.
        return when (val result = commitAndCollectFirstResult(chamber, null, getter)) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                (result.data as? BC_DINGDONG_UPGRADE_STAT_LIST)?.let { Result.success(it) }
                    ?: Result.failure(CastDataException(result.respCode))
            }
        }
    }
}
