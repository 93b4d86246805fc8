/*
 * Outcomes of two home base operations, deleting a device and switching scene mode; each sealed
 * subtype has in-progress, success and failure cases, so a when over it can be exhaustive.
 */
package com.android.bc.remoteConfig.setting.homebase

sealed class HomeBaseHomeEvent {
    /**
     * Events for deleting home base device
     */
    sealed class DeleteHomeBaseDeviceEvent : HomeBaseHomeEvent() {
        object Deleting : DeleteHomeBaseDeviceEvent()
        object Success : DeleteHomeBaseDeviceEvent()
        object Failure : DeleteHomeBaseDeviceEvent()
    }

    /**
     * Events for switching scene mode
     */
    sealed class SwitchSceneModeEvent : HomeBaseHomeEvent() {
        object Switching : SwitchSceneModeEvent()
        /**
         * Success and Tip carry identical fields, so a receiver can tell them apart only by their
         * type.
         */
        data class Success(val id: Int, val modeName: String) : SwitchSceneModeEvent()
        object Failure : SwitchSceneModeEvent()
        data class Tip(val id: Int, val modeName: String) : SwitchSceneModeEvent()
    }
}
