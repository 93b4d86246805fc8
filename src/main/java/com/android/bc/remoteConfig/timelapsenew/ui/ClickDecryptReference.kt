/*
 * Exposes the activity's clickDecrypt as a three-argument function, passing key, file name and
 * decrypt type through unchanged and in order.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.bralerex.devices.extension.bean.DecryptType

internal class ClickDecryptReference(
    private val activity: TimeLapseVideoPlayerActivity,
) : Function3<String, String, DecryptType, Unit> {

    override fun invoke(key: String, fileName: String, type: DecryptType) {
        activity.clickDecrypt(key, fileName, type)
    }
}
