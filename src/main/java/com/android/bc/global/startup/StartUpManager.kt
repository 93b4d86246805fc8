/*
 * Fetches start-up configuration from the server, caches the raw reply in the Global.kv store and
 * hands each parsed section to its feature manager. startUp sends the cached iid and, when known,
 * the device-list icons fid. A successful reply stores its features object and iid, then
 * updateStartUpInfo reads the store again, parses each known section with Gson and passes it on.
 * The init block runs updateStartUpInfo once so that cached values apply before any request.
 */
package com.android.bc.global.startup

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.global.productRegister.ProductRegisterTipManager
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.google.gson.Gson
import com.google.gson.JsonParser

object StartUpManager {

    private const val TAG = "StartUpManager"

    /**
     * Identifier from the last stored reply, sent back with the next request, and an empty string
     * when none was stored.
     */
    private var iid: String? = null

    private var deviceListFuncIconsInfo: DeviceListFuncIconsInfo? = null

    private var productWebViewInfo: ProductWebViewInfo? = null

    var bannerAboveInfo: BannerAboveInfo? = null
        private set

    private var exploreInfo: ExploreWebViewInfo? = null

    init {
        updateStartUpInfo()
    }

    fun startUp() {
        BCLog.d(TAG, "startUp() called")
        // The map holds at most one entry, which maps the DeviceListFuncIcons key to the cached
        // fid, and it is empty when no icons info is cached.
        val fid = deviceListFuncIconsInfo?.fid?.let {
            mutableMapOf(StartUpFeature.DeviceListFuncIcons.key to it)
        } ?: mutableMapOf()
        StartUpRequest(iid, fid, object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                BCLog.d(TAG, "onConfirm: $data")
                runCatching {
                    // A null reply is parsed as an empty object, so a missing features or iid is
                    // stored as an empty string.
                    val jsonObject = JsonParser.parseString(data ?: "{}").asJsonObject
                    // toString writes the section back as JSON text so that updateStartUpInfo can
                    // parse it again from the store.
                    val features = jsonObject["features"]?.toString() ?: ""
                    val iid = jsonObject["iid"]?.asString ?: ""
                    Global.kv.putString("KEY_MMKV_START_UP_FEATURES", features)
                    Global.kv.putString("KEY_MMKV_START_UP_IID", iid)
                    // Runs only after both keys are stored, so the in-memory fields follow this
                    // reply. An empty features string fails to parse as an object there, which is
                    // logged, and the earlier fields are kept.
                    updateStartUpInfo()
                }.onFailure {
                    BCLog.e(TAG, "onConfirm: failed because of ${it.message}")
                }
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "onReject: code = $code, msg = $msg")
            }
        }).sendRequestAsync()
    }

    internal fun updateStartUpInfo() {
        BCLog.d(TAG, "updateStartUpInfo() called")
        runCatching {
            iid = Global.kv.getString("KEY_MMKV_START_UP_IID", "")
            // Falls back to an empty object, so when nothing is cached no section matches and
            // every field keeps its value.
            Global.kv.getString("KEY_MMKV_START_UP_FEATURES", "{}")?.let {
                val jsonObject = JsonParser.parseString(it).asJsonObject
                // A missing key gives null and skips that section, while a present section
                // replaces its field and notifies its manager.
                jsonObject[StartUpFeature.DeviceListFuncIcons.key]?.toString()?.let { json ->
                    deviceListFuncIconsInfo = Gson().fromJson(json, DeviceListFuncIconsInfo::class.java)
                    FuncIconsManager.updateFuncIconsInfo(deviceListFuncIconsInfo)
                }
                jsonObject[StartUpFeature.ProductWebView.key]?.toString()?.let { json ->
                    productWebViewInfo = Gson().fromJson(json, ProductWebViewInfo::class.java)
                    ProductWebViewManager.updateProductWebViewInfo(productWebViewInfo)
                }
                jsonObject[StartUpFeature.BannerAbove.key]?.toString()?.let { json ->
                    bannerAboveInfo = Gson().fromJson(json, BannerAboveInfo::class.java)
                }
                jsonObject[StartUpFeature.IconsExplore.key]?.toString()?.let { json ->
                    exploreInfo = Gson().fromJson(json, ExploreWebViewInfo::class.java)
                    ExploreWebViewManager.updateExploreWebViewInfo(exploreInfo)
                }
                // Each tip section runs under its own guard, so one bad tip text is logged and the
                // other still applies. An exception in an earlier section skips all later ones
                // through the outer runCatching.
                runCatchingWithError("updateProductTipHomeTextInfo") {
                    jsonObject[StartUpFeature.ProductTipHomeText.key]?.toString()?.let { json ->
                        val info = Gson().fromJson(json, ProductTipTextInfo::class.java)
                        ProductRegisterTipManager.updateHomeInfo(info)
                    }
                }
                runCatchingWithError("updateProductTipServiceTextInfo") {
                    jsonObject[StartUpFeature.ProductTipServiceText.key]?.toString()?.let { json ->
                        val info = Gson().fromJson(json, ProductTipTextInfo::class.java)
                        ProductRegisterTipManager.updateServiceInfo(info)
                    }
                }
            }
        }.onFailure {
            BCLog.e(TAG, "updateStartUpInfo: failed because of ${it.message}")
        }
    }

    /**
     * Runs block and logs any exception with the given tag instead of throwing it again.
     */
    private fun runCatchingWithError(tag: String, block: () -> Unit) {
        runCatching {
            block()
        }.onFailure {
            BCLog.e(TAG, "runCatchingWithError: tag = $tag, failed because of ${it.message}")
        }
    }
}
