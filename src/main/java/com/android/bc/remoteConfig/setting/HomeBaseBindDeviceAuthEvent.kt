package com.android.bc.remoteConfig.setting

import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult

/**
 * A class used to describe the events occurred during the device binding authorization.
 *
 */
sealed class HomeBaseBindDeviceAuthEvent {
    /**
     * The device binding process is started.
     */
    object Loading : HomeBaseBindDeviceAuthEvent()

    /**
     * The device is bound successfully.
     *
     * @property result The success result.
     */
    data class Success(val result: HomeBaseManageDeviceResult.Success) : HomeBaseBindDeviceAuthEvent()

    /**
     * The authorization process failed.
     *
     */
    sealed class Failure : HomeBaseBindDeviceAuthEvent() {
        /**
         * An unexpected error occurred.
         *
         * @property error The error result.
         */
        data class CommonError(
            val error: HomeBaseManageDeviceResult.Failure
        ) : Failure() {
            /**
             * Replaces the data-class form "CommonError(error=...)" so logs and messages show only
             * the wrapped failure's own text.
             */
            override fun toString(): String {
                return error.toString()
            }
        }

        /**
         * The provided password is wrong.
         *
         */
        sealed class PasswordError : Failure() {
            /**
             * The password is wrong, but the device doesn't apply retry limit.
             */
            object NoLock : PasswordError()

            /**
             * The password is wrong, and the device applies retry limit.
             *
             * @property remainTimes The remaining retry times.
             * @property unlockTime The next time the device can be verified.
             * @property useNickname true if the device nickname is used.
             */
            data class WithLock(
                val remainTimes: Int,
                val unlockTime: Int,
                val useNickname: Boolean
            ) : PasswordError()
        }
    }
}
