/*
 * Requests the server's list of virtual-asset audio entries for a country, language and timezone,
 * and delivers the result through a channel. When a response arrives, onConfirm parses it with
 * Gson into JsonData, may set two red-dot flags in Global.kv, and sends the items as
 * AudioMessageDataBean objects. A rejection or parse error sends an empty list instead. The
 * channel is cancelled after the send, so a consumer should expect one list.
 */
package com.android.bc.remoteConfig.doorbell.helper

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.URLRequest.base.delegate.wrapDelegate
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.Global
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class GetAudioListRequest(
    val coroutineScope: CoroutineScope,
    val countryCode: String,
    val languageCode: String,
    val zoneCode: String,
) : GetRequest() {

    val TAG = "FestivalAudio"

    /**
     * Rendezvous channel with default capacity, so each send suspends its launched coroutine until
     * a consumer calls receive.
     */
    val channel = Channel<List<AudioMessageDataBean>>()

    override fun getUrl(): String {
        // The three constructor values become the country, language and timezone query parameters,
        // appended to the URL_ACCOUNT_API base.
        return "${AppConfig.URL_ACCOUNT_API}/v2/app/virtual-assets/list?country=$countryCode&language=$languageCode&timezone=$zoneCode"
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return mutableMapOf()
    }

    override fun getDelegate(): BaseRequest.Delegate = delegate

    /**
     * Both callbacks hand work to coroutineScope because channel.send is a suspending call.
     */
    private val delegate: BaseRequest.Delegate = wrapDelegate(0, this, object : BaseRequest.Delegate {
        override fun onConfirm(data: String?) {
            coroutineScope.launch {
                BCLog.d(TAG, "url:${getUrl()}\n server audio data,before parsed：$data")
                try {
                    // A null response ends the coroutine without sending anything
                    data?.let {
                        val jsonData = Gson().fromJson(it, JsonData::class.java)
                        // copy() runs the primary constructor, so the body properties of
                        // NetAudioInfo (path, fileName and the LiveData fields) get initialised.
                        // Gson fills a class without a no-arg constructor without running its
                        // initializers.
                        val parsedJsonData = JsonData(jsonData.redDot, jsonData.items.map { it.copy() })
                        BCLog.d(TAG, "server audio data,after parsed：$parsedJsonData")
                        if (parsedJsonData.redDot) {
                            // Each flag is written only when its key is absent, so a value already
                            // stored, even false, is kept.
                            if (!Global.kv.containsKey("KV_SHOW_FAST_REPLY_RED_DOT")) Global.kv.putBoolean("KV_SHOW_FAST_REPLY_RED_DOT", true)
                            if (!Global.kv.containsKey("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT")) Global.kv.putBoolean("KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT", true)
                        }
                        channel.send(parsedJsonData.items.map { it.toAudioMessageDataBean() })
                    } ?: return@launch
                } catch (e: Exception) {
                    BCLog.e(TAG, "json parse ERROR! $e")
                    // Any exception from parsing or mapping still gives the receiver exactly one
                    // result: an empty list.
                    channel.send(emptyList())
                }
                // After this, further receive calls fail with a cancellation exception.
                channel.cancel()
            }
        }

        override fun onReject(code: Int, msg: String?) {
            coroutineScope.launch {
                // A rejection looks to the receiver the same as a parse failure: one empty list,
                // then cancellation.
                channel.send(emptyList())
                channel.cancel()
            }
        }
    })

}
