/*
 * Models the three outcomes of binding a device to a hub: loading, success with its channel
 * details, or failure with identifying details.
 */
package com.android.bc.deviceList.viewmodel

sealed class BindToHubEvent {
    data class Success(val deviceUuid: String, val channelId: Int,
                       val channelType: Int, val showUpgrade: Boolean) : BindToHubEvent()
    data class Failed(val deviceUuid: String, val targetUid: String,
                      val proto: Int, val deviceName: String) : BindToHubEvent()
    object Loading : BindToHubEvent()
}
