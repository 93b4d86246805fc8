/*
 * Keeps only messages that are present on the server but have no audio type recorded there.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean

object NetListFilter : ((AudioMessageDataBean) -> Boolean) {
    override fun invoke(it: AudioMessageDataBean): Boolean {
        return it.hasInServer && it.hasAudioTypeInServer.not()
    }
}
