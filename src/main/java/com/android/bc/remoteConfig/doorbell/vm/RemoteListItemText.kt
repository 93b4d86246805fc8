/*
 * Supplies a remote list item's display text as the message's toString() result, unchanged.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean

object RemoteListItemText : ((AudioMessageDataBean) -> CharSequence){
    override fun invoke(it: AudioMessageDataBean): CharSequence {
        return it.toString()
    }

}
