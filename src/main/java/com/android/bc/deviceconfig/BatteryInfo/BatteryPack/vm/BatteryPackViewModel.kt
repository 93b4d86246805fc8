/*
 * Loads the battery packs attached to a device channel and publishes them as a Result list through
 * batteryInfo, for a screen that observes it and can rename a pack. setInfo must be called first:
 * it supplies the lateinit device and resets hasFetchData, which gates the observer callbacks.
 * fetchData fills batteryInfo from remote calls on viewModelScope, and setName writes a new name
 * back. Support checks use mCmdChannelId, while the remote calls use channelId.
 */
package com.android.bc.deviceconfig.BatteryInfo.BatteryPack.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_GET
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS
import com.android.bc.jna.BC_PERIPHERAL_LIST
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString
import com.bralerex.devices.deviceManager.ChannelRepository

import kotlinx.coroutines.launch

class BatteryPackViewModel: ViewModel() {

    val TAG = "BatteryPack"
    /**
     * Must be assigned through setInfo before any support check, fetch or rename, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: Device
    var channelId = -1
    var mCmdChannelId = -1

    /**
     * Every entry built by fetchData holds the same peripheral list object, alongside its own info
     * and status.
     */
    data class BatteryPackInfo(
        val peripheralList: BC_PERIPHERAL_LIST,
        val info: BC_DONGLE_LARGE_BATTERY_INFO,
        val status: BC_DONGLE_LARGE_BATTERY_STATUS
    ){
        val name: String?
            get() = info.cName.convertToString()
        override fun toString(): String {
            val name = info.cName.convertToString()
            val model = info.cModelName.convertToString()
            val version = info.cVersion.convertToString()
            val charge = status.eChargingStatus.toString()
            val adapter = status.eAdapterStatus.toString()
            return """
                name: $name
                model: $model
                version: $version
                charge: $charge
                adapter: $adapter
            """.trimIndent()
        }
    }

    val batteryInfo = MutableLiveData<Result<List<BatteryPackInfo>>>()

    /**
     * Observers ignore emissions while this is false, so a value cached for an earlier device is
     * not delivered after setInfo until fetchData runs.
     */
    var hasFetchData = false

    fun setInfo(device: Device, channelId: Int, mCmdChannelId: Int) {
        this.device = device
        this.channelId = channelId
        this.mCmdChannelId = mCmdChannelId
        hasFetchData = false
    }

    fun isSupportBatteryPack(): Boolean {
        return device.isSupportBatteryPack(mCmdChannelId)
    }

    fun isSupportNoInternalBattery(): Boolean {
        return device.isSupportNoInternalBattery(mCmdChannelId)
    }

    fun hasBatteryPackOfPeripheral(): Boolean {
        // False when nothing is loaded yet, when the result is a failure, or when the list is
        // empty.
        return batteryInfo.value?.getOrNull()?.isNotEmpty() == true
    }

    fun getFirstBattery() : BatteryPackInfo? {
        return batteryInfo.value?.getOrNull()?.firstOrNull()
    }

    fun getDeviceImageUrl(): String {
        // Falls back to an empty string when no pack is loaded.
        return getFirstBattery()?.info?.cModelName?.convertToString()?.let {
            "https://cdn.example/wp-content/assets/app/model-images/$it/product.png"
        } ?: ""
    }

    fun observerBatteryInfo(lifecycleOwner: LifecycleOwner, onSuccess: () -> Unit, onFailed: () -> Unit) {
        batteryInfo.observe(lifecycleOwner) { result ->
            if (!hasFetchData) return@observe
            if (result.isSuccess) {
                onSuccess()
            } else if (result.isFailure) {
                // A device without battery pack support has nothing to load, so its failure result
                // is reported as success.
                if (isSupportBatteryPack().not()) {
                    onSuccess()
                } else {
                    onFailed()
                }
            }
        }
    }

    fun fetchData(forceFetch: Boolean) {
        // Set before the early returns so the observer reacts to whichever result follows.
        hasFetchData = true
        if (isSupportBatteryPack().not()) {
            batteryInfo.value = Result.failure(RuntimeException("not support battery pack!"))
            return
        }
        if (forceFetch.not() && batteryInfo.value != null) {
            // Reassigning the cached value makes observers fire again without any remote call.
            batteryInfo.value = batteryInfo.value
            return
        }

        viewModelScope.launch {
            val peripheralListResult = ChannelRepository.remoteGetPeripheralList(device.deviceUUid, channelId)
            val peripheralList = peripheralListResult.getOrNull()
            if(peripheralList == null){
                batteryInfo.value = Result.failure(RuntimeException("fetch battery data failure!"))
                return@launch
            }
            // peripherals of type 5 are battery packs
            val batteryList = peripheralList.deviceInfoList.filter { it.deviceType == 5 }
            val batteryInfoList = batteryList.let {
                if(it.isEmpty()) return@let listOf<BatteryPackInfo>()
                // Each pack needs two sequential remote calls. A pack whose info or status fails
                // is dropped rather than failing the whole list.
                it.mapNotNull {
                    val getInfo = BC_DONGLE_LARGE_BATTERY_GET()
                    getInfo.uDeviceId = it.deviceId
                    val batteryInfoResult = ChannelRepository.remoteGetBatteryPack(device.deviceUUid, channelId, getInfo)
                    val batteryStatusResult = ChannelRepository.remoteGetBatteryPackStatus(device.deviceUUid, channelId, getInfo)

                    val batteryInfo = batteryInfoResult.getOrNull()
                    val batteryStatus = batteryStatusResult.getOrNull()

                    if(batteryInfo == null || batteryStatus == null){
                        return@mapNotNull  null
                    }

                    BatteryPackInfo(peripheralList, batteryInfo, batteryStatus)
                }
            }
            BCLog.d(TAG, "PERIPHERAL_NUM:${peripheralList.num},$batteryInfoList")

            // No battery peripherals is a valid empty success, unlike packs that exist but all
            // failed to load.
            if(batteryList.isEmpty()){
                batteryInfo.value = Result.success(batteryInfoList)
                return@launch
            }
            if(batteryInfoList.isEmpty()) {
                batteryInfo.value = Result.failure(RuntimeException("fetch battery data failure!"))
            }else{
                batteryInfo.value = Result.success(batteryInfoList)
            }
        }
    }

    suspend fun setName(name: String, battery: BatteryPackInfo, onSuccess: () -> Unit = {}, onFailed: () -> Unit) {
        // The change is made on a copy, so the cached info keeps its old name if the remote set
        // fails.
        val setInfo = battery.info.clone()!!
        setInfo.cName.setString(name)
        val result = ChannelRepository.remoteSetBatteryPack(device.deviceUUid, channelId, setInfo)
        if (result.isSuccess) {
            result.getOrNull()
            // Only after the device accepts the name is the cached entry updated, and the value is
            // reassigned so observers redraw.
            battery.info.cName.setString(name)
            batteryInfo.value = batteryInfo.value
            onSuccess()
        }
        // A failed result always carries an exception, so this reports every failure, and
        // onSuccess and onFailed never both run.
        result.exceptionOrNull()?.let {
            onFailed()
        }
    }
}
