/*
 * Supplies display text for a given message as its toString() result, unchanged.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean

object SpecifiedDataText : ((AudioMessageDataBean) -> CharSequence) {
    override fun invoke(it: AudioMessageDataBean): CharSequence {
        return it.toString()
    }

}
