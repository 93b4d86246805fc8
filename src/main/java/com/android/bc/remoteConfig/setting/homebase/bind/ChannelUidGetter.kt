/*
 * Function value that maps a channel to the UID returned by its getUidFromSDK.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.devicemanager.Channel

private val ChannelUidGetter: (Channel) -> String = { channel ->
    channel.getUidFromSDK()
}
