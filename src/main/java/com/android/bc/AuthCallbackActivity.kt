/*
 * Turns the query parameters of each intent's URI into a JSON object, passes it to
 * RnEventManager.emailAuthSuccessEvent, then finishes. Both onCreate and onNewIntent route through
 * handleIntent.
 */
package com.android.bc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.bc.global.RnEventManager
import com.bc.library.BCLog
import com.google.gson.Gson

class AuthCallbackActivity : BaseActivity() {
    companion object {
        private const val TAG = "AuthCallbackActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent?.data != null) {
            val authMap = getQueryMap(intent.data!!)
            if (authMap != null) {
                val json = Gson().toJson(authMap)

                BCLog.d(TAG, "handleIntent: uri = ${intent.data}")
                BCLog.d(TAG, "handleIntent: json = $json")

                RnEventManager.emailAuthSuccessEvent(json)
            }
        }

        // Reached on every path, including intents without data, so the activity closes after each
        // intent.
        finish()
    }

    private fun getQueryMap(uri: Uri): Map<String, String?> {
        val map = mutableMapOf<String, String?>()

        val queryParameterNames = uri.queryParameterNames
        queryParameterNames.forEach {
            // Each name maps to its first value, so a URI with ?code=1&state=x yields
            // {"code":"1","state":"x"}, and a repeated name keeps one entry.
            map[it] = uri.getQueryParameter(it)
        }

        return map
    }
}
