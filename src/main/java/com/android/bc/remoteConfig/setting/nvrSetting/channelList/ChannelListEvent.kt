/*
 * Events the channel list screen receives while a channel delete runs and when it ends.
 */
package com.android.bc.remoteConfig.setting.nvrSetting.channelList

internal sealed class ChannelListEvent {
    sealed class DeleteEvent : ChannelListEvent() {
        object Loading : DeleteEvent()
        data class Result(val isSuccess: Boolean) : DeleteEvent()
    }
}
