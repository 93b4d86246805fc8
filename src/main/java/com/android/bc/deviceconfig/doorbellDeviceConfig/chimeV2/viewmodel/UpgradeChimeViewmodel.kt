/*
 * Tracks a doorbell chime's firmware upgrade and publishes progress as a LiveData state. Callers
 * first supply the channel and chime id through the setters, then call upgradeChime, which polls
 * the doorbell's upgrade list once a second until a round yields Success or Error. The companion
 * holds the remote queries: getUpgradeState maps a chime's numeric upgrade_stat onto UpgradeState
 * by ordinal, noNeedUpgrade runs a retried check inside a given Lifecycle's scope, and
 * getDingDongVersion reads the chime's firmware version string.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel.UpgradeChimeViewmodel.Companion.UpgradeState
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.bc.library.BCLog
import com.bc.library.extension.convertToString
import com.bralerex.devices.deviceManager.ChannelRepository
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class UpgradeChimeViewmodel : ViewModel() {

    /**
     * Set only through setDeviceInfo and cleared in onCleared; channel and chimeId are the values
     * the poll loop reads.
     */
    protected var device: Device? = null
    protected var channel: Channel? = null
    protected var chimeId: String? = null

    val stateLiveData = MutableLiveData<UpgradeChimeViewmodelState>(UpgradeChimeViewmodelState.Loading)

    lateinit var lifecycle:LifecycleOwner
    lateinit var timer: Timer

    /**
     * Holds the running poll coroutine so upgradeChime can tell whether a loop is already active.
     */
    private var pollJob: Job? = null

    /**
     * Compares with the state type's own ordering and relies on the LiveData value never being
     * null, which holds while it is only set through setState.
     */
    private fun checkState(state: UpgradeChimeViewmodelState) = stateLiveData.value!! >= state

    /**
     * Uses setValue, so it must run on the main thread; the poll loop satisfies this because
     * viewModelScope dispatches on the main thread.
     */
    fun setState(state: UpgradeChimeViewmodelState) {
        stateLiveData.value = state
    }

    fun upgradeChime() {
        // Repeated calls are ignored while a poll is running, so two loops never update the state
        // at once.
        if (checkState(UpgradeChimeViewmodelState.Success) || pollJob?.isActive == true) return


        // Resetting to Loading lets a new poll start after an earlier Error, since the loop
        // condition would otherwise end it at once.
        setState(UpgradeChimeViewmodelState.Loading)
        pollJob = viewModelScope.launch {
            while (stateLiveData.value != UpgradeChimeViewmodelState.Success &&
                stateLiveData.value != UpgradeChimeViewmodelState.Error) {
                val cId = chimeId
                val channel = channel
                // While either value is missing the round does nothing but still waits, so polling
                // can begin before setDeviceInfo or setChimeIdInfo is called.
                if (cId != null && channel != null) {
                    // Reads the channel and chime fresh each round, so a later setDeviceInfo or
                    // setChimeIdInfo applies from the next poll onward.
                    getUpgradeState(channel, cId).getOrNull()?.let { state ->
                        when (state) {
                            // A failed query yields null and is skipped; ING, UNKNOW and BUTTON
                            // fall through to else, so polling continues.
                            UpgradeState.BC_FSK_DINGDONG_UPGRADE_NONEED -> {
                                setState(UpgradeChimeViewmodelState.Error)
                                // Stops polling by cancelling this coroutine
                                suspendCancellableCoroutine<Unit> { it.cancel() }
                            }
                            UpgradeState.BC_FSK_DINGDONG_UPGRADE_SUCC -> setState(UpgradeChimeViewmodelState.Success)
                            UpgradeState.BC_FSK_DINGDONG_UPGRADE_FAIL -> setState(UpgradeChimeViewmodelState.Error)
                            else ->{}
                        }
                    }
                }
                // Delay is a cancellation point, so the loop ends when viewModelScope is cancelled
                // on clear.
                delay(1000)
            }
        }


    }
    override fun onCleared() {
        super.onCleared()
        this.device = null
        this.channel = null
    }

    private fun isReset(): Boolean {
        val isReset = true
        return isReset
    }

    fun setChimeIdInfo(chimeId: String?) {
        this.chimeId = chimeId
    }
    fun setDeviceInfo(device: Device,channel: Channel) {
        this.device = device
        this.channel = channel
    }

    /**
     * Marks an upgrade_stat of 0, which the retry in noNeedUpgrade treats as not ready yet rather
     * than as a counted failure.
     */
    class UnknowExption : RuntimeException()

    companion object{
        val TAG = javaClass.simpleName
        /**
         * Cap on counted retries in noNeedUpgrade.
         */
        val RetryTime = 3

        /**
         * Under the ordinal mapping used by getUpgradeState, stats 2, 3 and 4 (ING, SUCC, FAIL)
         * give true, while 1 and 5 give false.
         */
        private suspend fun remoteGetNoNeedUpgrade(channel: Channel,chimeId: String): Result<Boolean> {
            val reslut = ChannelRepository.remoteGetDoorbellUpgradeList(channel.device.deviceUUid,channel.channelId)
            BCLog.d(TAG,"upgrade state ：device：${channel.device.name}----ID:${channel.id}----${reslut.getOrNull()?.dingdong?.firstOrNull {  it.id.toString() == chimeId}?.upgrade_stat}")
            if (reslut.exceptionOrNull() == null) {
                val item = reslut.getOrThrow().dingdong.firstOrNull {
                    it.id.toString() == chimeId
                } ?: return Result.failure(IllegalArgumentException("invalid data"))
                if (item.upgrade_stat == 0) {
                    return Result.failure(UnknowExption())
                }
                return Result.success(item.upgrade_stat in listOf(
                    2, 3, 4
                ))
            } else {
                return Result.failure(reslut.exceptionOrNull()!!)
            }
        }
        /**
         * Channels without DingDong upgrade support return success(false) at once with no network
         * call.
         */
        suspend fun noNeedUpgrade(lifecycle: Lifecycle,channel: Channel,chimeId: String) : Result<Boolean> {
            if (!channel.isSupportDingDongUpgrade) {
                return Result.success(false)
            }

            // Bridges the result of a coroutine in the lifecycle's scope back to the caller; each
            // path below resumes the continuation once.
            return suspendCoroutine { continuation ->
                lifecycle.coroutineScope.launch {
                    try {
                        // The config is fetched only to log the current version; its failure is
                        // ignored.
                        val currentDingdongCfg = ChannelRepository.remoteGetDingDongCfg(channel.device.deviceUUid,channel.channelId).getOrNull()
                        currentDingdongCfg?.run { item.firstOrNull { it.identifier.dingDongId.toString() == chimeId } }?.let {
                            BCLog.d(TAG,"current version：${it.version.convertToString()}")
                        }
                        var repeatTimes = 0
                        // The flow turns a failed Result into a thrown exception so that retry can
                        // see it.
                        val result = flow {
                            val rst = remoteGetNoNeedUpgrade(channel = channel,chimeId = chimeId)
                            if (rst.isSuccess) {
                                emit(rst)
                            } else {
                                throw rst.exceptionOrNull() ?: Exception("failed")
                            }
                        }.retry { cause ->
                            if ( cause is UnknowExption ) {
                                delay(1000)
                                return@retry true
                            }
                            // Three other failures in a row raise repeatTimes to 1, 2 and 3; at 3
                            // retry returns false and the exception leaves first() for the catch.
                            repeatTimes++
                            if (repeatTimes >= RetryTime) return@retry false

                            delay(1000)
                            true
                        }.first()
                        continuation.resume(result)

                    } catch (e: Exception) {
                        BCLog.e("dingdong get is need upgrade failed:${e.localizedMessage}")
                        // The caller only gets a generic failure; the original message goes to the
                        // log.
                        continuation.resume(Result.failure(Exception("获取失败")))
                    }
                }
            }

        }

        /**
         * Fails when the config fetch fails or no entry matches chimeId; an empty version becomes
         * an empty string rather than a failure.
         */
        suspend fun getDingDongVersion(channel: Channel,chimeId: String):Result<String> {
            val rst = ChannelRepository.remoteGetDingDongCfg(channel.device.deviceUUid,channel.channelId)
            rst.getOrNull()?.run { item.firstOrNull { it.identifier.dingDongId.toString() == chimeId } }?.let {
                BCLog.d(TAG,"dingdong:dingdong version：${it.version.convertToString()}")
                return Result.success(if (it.version.isEmpty()) "" else it.version.convertToString())
            }
            return Result.failure(Exception(" dingdong getDingDongVersion failed!"))
        }
        /**
         * Ordinals are matched to upgrade_stat integers, so reordering these values changes how
         * every stat is read, including the 2, 3, 4 list above.
         */
        enum class UpgradeState { BC_FSK_DINGDONG_UPGRADE_UNKNOW, BC_FSK_DINGDONG_UPGRADE_NONEED, BC_FSK_DINGDONG_UPGRADE_ING, BC_FSK_DINGDONG_UPGRADE_SUCC, BC_FSK_DINGDONG_UPGRADE_FAIL, BC_FSK_DINGDONG_UPGRADE_BUTTON }
        /**
         * Queries the doorbell's own channel, as remoteGetNoNeedUpgrade does.
         */
        suspend fun getUpgradeState(channel: Channel,chimeId: String):Result<UpgradeState> {
            val rst = ChannelRepository.remoteGetDoorbellUpgradeList(channel.device.deviceUUid, channel.channelId)
            if (rst.exceptionOrNull() == null) {
                BCLog.d(TAG,"dingdong,success${rst.getOrNull()?.dingdong?.fold(""){a,b ->
                    a + "id:${b.id}---state:${b.upgrade_stat}" + ";;;"
                }}")
                rst.getOrThrow().dingdong.firstOrNull { it.id.toString() == chimeId }?.let {item ->
                    if (item.upgrade_stat >= UpgradeState.values().size) {
                        BCLog.d(TAG,"dingdong,invalid data:${item.upgrade_stat}")
                        return Result.failure(IllegalArgumentException("invalid data"))
                    }
                    // For example, a stat of 3 maps to BC_FSK_DINGDONG_UPGRADE_SUCC.
                    return Result.success(UpgradeState.values()[item.upgrade_stat])
                } ?: run {
                    BCLog.d(TAG,"dingdong ,not found id:$chimeId")
                    return Result.failure(IllegalArgumentException("dingdong ,not found chime id"))
                }
            } else {
                val exception = rst.exceptionOrNull()!!
                BCLog.d(TAG,"dingdong,get failed:${exception.localizedMessage}")
                return Result.failure(exception)
            }
        }
    }



}
