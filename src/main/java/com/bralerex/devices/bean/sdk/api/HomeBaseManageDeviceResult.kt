/*
 * Models the outcome of adding or editing a device as sealed variants: successes carry a channel
 * info list, while failures carry password error data, a wrapped throwable or a fixed reason.
 * Sealing lets when expressions cover every case.
 */
package com.bralerex.devices.bean.sdk.api

//添加结果携带的设备信息
//channelId 实际连接后通道id
//channelIndex 通道下标
sealed class HomeBaseManageDeviceResult {

    /**
     * 添加/编辑设备成功
     */
    sealed class Success : HomeBaseManageDeviceResult() {
        abstract val channelInfos: List<ManageDeviceChannelInfo>
        /**
         * Looks only at the first entry: a negative channelId or an empty list gives null, so
         * [(-1,0),(5,1)] yields null, not 5.
         */
        val firstSuccessChannelOrNull: Int? get() {
            return channelInfos.firstOrNull()?.run {
                channelId.takeIf { it >= 0 }
            }
        }

        data class ConnectSuccess(override val channelInfos: List<ManageDeviceChannelInfo>): Success()
        data class ConnectTimeOut(override val channelInfos: List<ManageDeviceChannelInfo>): Success()
        data class NotSupportVersion(override val channelInfos: List<ManageDeviceChannelInfo>): Success()
        object CmdSuccess : Success() {
            override val channelInfos: List<ManageDeviceChannelInfo>
                get() = emptyList()

            /**
             * Prints as (CmdSuccess []) because the list is always empty.
             */
            override fun toString(): String = "(CmdSuccess $channelInfos)"
        }
    }

    /**
     * 添加/编辑设备失败
     */
    sealed class Failure : HomeBaseManageDeviceResult() {
        sealed class PasswordError : Failure() {
            data class WithLock(
                val remainTimes: Int,
                val unlockTime: Int,
                val useNickname: Boolean,
            ) : PasswordError()
            object NoLock : PasswordError()
        }

        data class CommonResult(val exception: Throwable) : Failure() {
            /**
             * Delegates to the throwable, so the output shows the exception rather than the
             * wrapper.
             */
            override fun toString(): String = exception.toString()
        }

        object DeviceOrChannelCountLimit : Failure()
        object PowerDeviceCountLimit : Failure()
        object ConnectFailure : Failure()
    }
}
