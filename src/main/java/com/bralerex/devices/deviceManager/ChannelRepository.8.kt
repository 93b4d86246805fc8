package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_PERIPHERAL_LIST
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_RF_ALARM_CFG
import com.android.bc.jna.BC_SIM_MODULE_INFO
import com.android.bc.jna.BC_WIFI_WPS
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.exception.CastDataException
import java.util.concurrent.atomic.AtomicInteger

// Suspending remote requests that fetch peripheral, RF alarm, record and SIM module
// settings or set the repeater Wi-Fi WPS of a device channel, plus the device handle
// lookup and the command index generator.
class ChannelRepository {

    suspend fun remoteGetPeripheralList(
        uuid: String,
        channelIndex: Int
    ): Result<BC_PERIPHERAL_LIST> {
        // The same handle goes into the request and the command, so both address the same device.
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            2530,
            channelIndex,
            cmdIndex = 0
        )
        // This class must match the type checked after the result arrives. Change both together.
        request.clazz = BC_PERIPHERAL_LIST::class.java
        val result = commitAndCollectFirstResult(request, null) {
            peripheralListCommand(handle, channelIndex)
        }
        // A Failure keeps its original exception.
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // A Success whose data is null or of another type becomes a CastDataException
                // carrying the response code, not a thrown ClassCastException.
                val cast = result.data as? BC_PERIPHERAL_LIST
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    suspend fun remoteSetRepeaterWPS(
        uuid: String,
        channelIndex: Int,
        params: BC_WIFI_WPS
    ): Result<BC_WIFI_WPS> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            2536,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_WIFI_WPS::class.java
        val result = commitAndCollectFirstResult(request, null) {
            repeaterWpsCommand(handle, channelIndex, params)
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                // This returns the WPS data from the device's result, not the params that were
                // sent.
                val cast = result.data as? BC_WIFI_WPS
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    suspend fun remoteGetRfAlarmConfig(
        uuid: String,
        channelIndex: Int
    ): Result<BC_RF_ALARM_CFG> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            2172,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_RF_ALARM_CFG::class.java
        val result = commitAndCollectFirstResult(request, null) {
            rfAlarmConfigCommand(handle, channelIndex)
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_RF_ALARM_CFG
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    suspend fun remoteGetRecordGenCfg(
        uuid: String,
        channelIndex: Int
    ): Result<BC_RECORD_GENERAL_CFG> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            2027,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_RECORD_GENERAL_CFG::class.java
        val result = commitAndCollectFirstResult(request, null) {
            recordGenCfgCommand(handle, channelIndex)
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_RECORD_GENERAL_CFG
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    suspend fun remoteGetSimModuleInfo(
        uuid: String,
        channelIndex: Int
    ): Result<BC_SIM_MODULE_INFO> {
        val handle = getDeviceHandle(uuid)
        val request = SDKRequest(
            handle,
            2207,
            channelIndex,
            cmdIndex = 0
        )
        request.clazz = BC_SIM_MODULE_INFO::class.java
        val result = commitAndCollectFirstResult(request, null) {
            simModuleInfoCommand(handle, channelIndex)
        }
        return when (result) {
            is SDKResult.Failure -> Result.failure(result.exception)
            is SDKResult.Success -> {
                val cast = result.data as? BC_SIM_MODULE_INFO
                if (cast != null) {
                    Result.success(cast)
                } else {
                    Result.failure(CastDataException(result.respCode))
                }
            }
        }
    }

    private fun getDeviceHandle(uuid: String): Int {
        return DeviceHDeviceMap.getHDevice(uuid)
    }

    // Returns the next command index and restarts the counter once it passes 2,000,000,000.
    fun genCmdIndex(): Int {
        // The counter is shared by every instance and thread. getAndIncrement returns the old
        // value, so a caller that reads 2000000001 still receives it, and only later calls start
        // again from 0. Indexes repeat after the reset.
        val value = currentCmdIndex.getAndIncrement()
        // The check and the reset are separate steps, so concurrent calls may take a few values
        // above the limit before the reset lands. The limit leaves about 147 million values of
        // room below Int.MAX_VALUE, so the counter does not overflow.
        if (value > 2000000000) {
            currentCmdIndex.set(0)
        }
        return value
    }

    companion object {
        /**
         * This lives in the companion object, so command indexes come from one sequence for all
         * repositories.
         */
        private val currentCmdIndex = AtomicInteger(0)
    }
}
