/*
 * Sends an audio list request, run asynchronously in the global coroutine scope, using the user's
 * country, language and formatted time-zone offset, unless the red-dot flag key is already stored.
 */
package com.android.bc.global.doorbell.quickreply

import com.android.bc.remoteConfig.doorbell.helper.GetAudioListRequest
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import kotlinx.coroutines.GlobalScope

object RedDotGetRequest {
    fun sendRequest() {
        // Only whether the key exists matters; its stored value is never read.
        if (Global.kv.containsKey("KV_SHOW_FAST_REPLY_RED_DOT")) return


        val country = Utility.getUserCountry()
        val language = Utility.getLanguageOfCountry()
        val timeZone = Utility.getFormattedTimeZoneOffset(true)

        BCLog.d("RedDotGetRequest", "$country ---- $language ---- $timeZone")

        // Each !! throws NullPointerException if that lookup returned null, so nothing is sent in
        // that case.
        GetAudioListRequest(
                GlobalScope,
                country!!,
                language!!,
                timeZone!!
        ).sendRequestAsync()
    }
}
