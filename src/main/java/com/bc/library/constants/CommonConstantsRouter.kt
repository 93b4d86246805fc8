/*
 * Groups five string key constants; each value is the lowercase form of its constant name.
 */
package com.bc.library.constants

object CommonConstantsRouter {
    const val KEY_DEVICEUUID = "key_deviceuuid"
    const val KEY_CHANNELID = "key_channelid"
    const val KEY_TARGETFRAGMENT = "key_targetfragment"
    const val KEY_DEVICEID = "key_deviceid"
    const val KEY_HDEVICE = "key_hdevice"
}
