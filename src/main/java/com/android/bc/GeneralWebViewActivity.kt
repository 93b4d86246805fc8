/*
 * Hosts one web page in a WebView inside an activity and connects it to the app through a JS
 * bridge. initView reads the URL, title, model and language from the intent, configures the
 * WebView, sets a language cookie, loads the page and then registers the bridge handlers. The
 * handlers answer the page with client ids, tokens, logs and client info, and can open the
 * scanner, the login screen or a file chooser. Scan results and chosen files come back through
 * activity results. Page-load callbacks switch between the progress bar and the retry view, but
 * only when the failing request is the main URL.
 */
package com.android.bc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.Zxing.CaptureActivity
import com.android.bc.Zxing.CaptureTpe
import com.android.bc.account.AccountManager
import com.android.bc.account.login.LoginActivity
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.databinding.ActivityGeneralWebviewBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalApplication
import com.android.bc.jna.BC_P2P_DEBUG_INFO
import com.android.bc.util.DeviceIdUtil
import com.android.bc.util.Utility
import com.android.bc.util.smartConfig.NetworkUtil
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.activity.BaseActivity
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.router.RouterLaunch
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.mcu.bralerex.R
import java.net.URLDecoder
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

open class GeneralWebViewActivity : BaseActivity<BaseViewModel, ActivityGeneralWebviewBinding>() {

    /***web请求**/
    var mUrl: String? = null
    /**
     * Holds the string the page passed to the login handler, or empty when the page sent null; it
     * is protected so subclasses can read it.
     */
    protected var nextTargetUrl: String = "";
    //mUrl页面是很多次onReceivedHttpError or 其他必须要给展现出来，所以需要判断是否是主页面加载失败

    private var mUploadMessageAndroid5Above: ValueCallback<Array<Uri>>? = null
    /**
     * Set by the scanQRCode handler to that call's bridge callback.
     */
    private var capTureFunction: CallBackFunction? = null
    //是否购买
    private var completeSubscription = false
    var modelName: String? = null
    /**
     * Request code passed to startActivityForResult when the page asks the app to log in.
     */
    val LOGINREQUESTCODE = 10002

    /**
     * The retry listener is attached before the URL check, so it is in place even when the
     * activity returns early.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BCLog.d(TAG, "initView !")
        mViewBind.loadDataView.setRetryListener { loadUrl(mUrl) }
        val intent = intent
        val language = intent?.getStringExtra("WEB_URL_WITH_LANGUAGE")
        val title = intent?.getStringExtra("WebViewActivity_TITLE_KEY")
        modelName = intent?.getStringExtra("WebViewActivity_DEVICE_MODEL_KEY")
        mUrl = intent?.getStringExtra("WebViewActivity_URL_KEY")
        // Without a URL, the WebView is left unconfigured, no bridge handlers are registered and
        // the back button gets no listener.
        if (mUrl == null) {
            BCLog.e(TAG, "mUrl is null !")
            return
        }
        initWebView()
        mViewBind.navigationBar.setLeftClickListener {
            finish()
        }
        setWebViewTitle(title)
        // The language cookie is stored before loadUrl, so the cookie is already set when the
        // first request for the page goes out.
        loadUrlWithLanguage(mUrl, language)
        loadUrl(mUrl)
        registerHandler()
    }

    /**
     * The user agent grows in two steps. If the default agent is UA, the final value is "UA;
     * mobile-android; bralerex-android-mobile; RCloud/Android". Calling this again would append
     * the suffixes a second time.
     */
    private fun initWebView() {
        var userAgent = mViewBind.webView.settings.userAgentString
        userAgent = "$userAgent; mobile-android; bralerex-android-mobile"
        mViewBind.webView.settings.userAgentString = "$userAgent"
        mViewBind.webView.settings.domStorageEnabled = true
        mViewBind.webView.settings.databaseEnabled = true
        mViewBind.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        mViewBind.webView.settings.allowFileAccess = true
        mViewBind.webView.settings.javaScriptEnabled = true
        val agent = mViewBind.webView.settings.userAgentString
        mViewBind.webView.settings.userAgentString = "$agent; RCloud/Android"
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.acceptCookie()

        // BridgeWebViewClient carries the JS bridge traffic, so each override calls super before
        // or around its own view changes.
        mViewBind.webView.webViewClient = object : BridgeWebViewClient(mViewBind.webView) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                BCLog.d(TAG, "onPageStarted $url")
                // Hides any earlier error view, so a retry starts from a clean screen.
                mViewBind.loadDataView.visibility = View.GONE
                mViewBind.pbLoadding.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                BCLog.d(TAG, "onPageFinished $url")
                mViewBind.pbLoadding.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Logs the URL in decoded form. If decoding throws, the raw URL is logged instead,
                // and super still decides the navigation.
                BCLog.d(TAG, "shouldOverrideUrlLoading: " + runCatching { URLDecoder.decode(url, "utf-8") }.getOrDefault(url))
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                BCLog.d(TAG, "onReceivedHttpError $errorResponse")
                // Matches the exact main URL only. A failing image or script on the page, or a
                // page reached later, leaves the page shown and does not switch to the retry view.
                if (mUrl != null && mUrl == request.url.toString()) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    mViewBind.loadDataView.visibility = View.VISIBLE
                    mViewBind.pbLoadding.visibility = View.GONE
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                BCLog.d(TAG, "onReceivedError $error")
                // Uses the same exact main-URL match as the HTTP error path, so only a failed load
                // of the main page shows the retry view.
                if (mUrl != null && mUrl == request.url.toString()) {
                    super.onReceivedError(view, request, error)
                    mViewBind.loadDataView.visibility = View.VISIBLE
                    mViewBind.pbLoadding.visibility = View.GONE
                }
            }
        }

        mViewBind.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and feeds the bar directly. onPageFinished hides
                // the bar afterwards.
                mViewBind.pbLoadding.progress = newProgress
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                BCLog.d(TAG, " (onShowFileChooser) --- ")
                // An earlier chooser that is still pending is answered with null first, so the
                // page is not left waiting for that request.
                if (mUploadMessageAndroid5Above != null) {
                    mUploadMessageAndroid5Above?.onReceiveValue(null)
                }
                mUploadMessageAndroid5Above = filePathCallback
                val intent = fileChooserParams.createIntent()
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // The type is widened to any file after createIntent, which replaces whatever MIME
                // filter the page asked for.
                intent.type = "*/*"
                try {
                    getFileLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    BCLog.e(TAG, "onShowFileChooser error: ${e.message}")
                    // If no activity can handle the intent, the callback is dropped and false is
                    // returned, so the WebView does not wait for a result from this call.
                    mUploadMessageAndroid5Above = null
                    return false
                }
                return true
            }
        }
    }

    /**
     * Ignores null. The retry listener and subclasses reload through this method.
     */
    protected fun loadUrl(url: String?) {
        if (url == null) {
            BCLog.e(TAG, "loadUrl")
            return
        }
        mViewBind.webView.loadUrl(url)
    }

    /**
     * Empty URLs and empty languages are both skipped. Otherwise the cookie
     * REO_LANGUAGE=<language> is stored for that URL before it loads.
     */
    private fun loadUrlWithLanguage(url: String?, language: String?) {
        BCLog.d(TAG, "loadUrlWithLanguage: $url language: $language")
        if (TextUtils.isEmpty(url)) {
            BCLog.d(TAG, "loadUrlWithLanguage url is null !")
            return
        }
        if (language.isNullOrEmpty()) {
            BCLog.d(TAG, "loadUrlWithLanguage language is null !")
            return
        }
        CookieManager.getInstance().setCookie(
            url,
            "REO_LANGUAGE=$language"
        )
        CookieManager.getInstance().acceptCookie()
    }

    /**
     * A null title keeps whatever title the navigation bar already shows.
     */
    private fun setWebViewTitle(title: String?) {
        if (title == null) {
            return
        }
        mViewBind.navigationBar.setTitle(title)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val getFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        BCLog.d(TAG, "test (onActivityResult) --- ")
        var data: Array<Uri>? = null
        // A result that arrives with no pending callback is ignored.
        if (mUploadMessageAndroid5Above == null) {
            return@registerForActivityResult
        }
        // parseResult returns null when the user cancels, so the page then receives null. The
        // callback is cleared either way.
        data = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        mUploadMessageAndroid5Above?.onReceiveValue(data)
        mUploadMessageAndroid5Above = null
    }

    /**
     * Each handler name is the function the page calls through the bridge. Subclasses may override
     * this to register more handlers or different ones.
     */
    protected open fun registerHandler() {
        mViewBind.webView.registerHandler("getAppClientId") { data, function ->
            BCLog.d(TAG, "registerHandler, clientId")
            val clientId = DeviceIdUtil.getClientId()
            function?.onCallBack(clientId)
        }

        //H5获取跳转app的url
        mViewBind.webView.registerHandler("getAppUrl") { data, function ->
            val jsonObject = JSONObject()
            try {
                // Fills an intent: URI with the app's launch scheme and this package name. The
                // page answers with {"url": ...}, or {} if the put fails.
                val format = "intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end"
                jsonObject.put(
                    "url",
                    String.format(
                        format,
                        Utility.getResString(R.string.scheme_for_launch_app),
                        packageName
                    )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            function?.onCallBack(jsonObject.toString())
        }

        // 修改页面标题
        mViewBind.webView.registerHandler("modifyPageTitle") { data, _ ->
            BCLog.d(TAG, "modifyPageTitle handler: data = $data")
            val title: String?
            try {
                // Expects data shaped like {"title": "..."}. Malformed JSON or a missing title is
                // only logged, and the title stays unchanged.
                val jsonObject = JSONObject(data)
                title = jsonObject.getString("title")
                BCLog.d(TAG, "jsonObject.getString $title")
                setWebViewTitle(title)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // H5调用的获取TOKEN接口

        mViewBind.webView.registerHandler("getToken") { data, function ->
            BCLog.d(TAG, "getToken handler: $data")
            // Checks the page currently shown in the WebView, not mUrl. A page outside the app's
            // site gets an empty string instead of a token.
            if (!isOwnSite(mViewBind.webView.url)) {
                function?.onCallBack("")
                return@registerHandler
            }
            val jsonObject = JSONObject()
            try {
                // On success the answer is {"clientId", "token", "expiresIn"}, with values read
                // from AccountManager at the moment of the call.
                jsonObject.put("clientId", Utility.getResString(R.string.bc_client_id))
                jsonObject.put("token", AccountManager.getInstance().token)
                jsonObject.put("expiresIn", AccountManager.getInstance().expireTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            function?.onCallBack(jsonObject.toString())
        }

        //h5调用更新token的方法
        mViewBind.webView.registerHandler("refreshToken") { data, function ->
            BCLog.d(TAG, "refreshToken")
            if (!isOwnSite(mViewBind.webView.url)) {
                function?.onCallBack("")
                return@registerHandler
            }
            // Rebuilt on each call, so this delegate answers the page's current callback. The
            // field keeps a reference to it after the handler returns.
            mTokenByRefreshTokenCallback = object : BaseRequest.Delegate {
                override fun onConfirm(responseBodyString: String) {
                    try {
                        val tokenBean: AccountManager.TokenBean =
                            Utility.jsonToBean(
                                responseBodyString,
                                AccountManager.TokenBean::class.java
                            )
                        // If parsing the response or storing the token throws, the page gets an
                        // empty string and no token JSON is built.
                        AccountManager.getInstance().setToken(tokenBean)
                    } catch (e: Exception) {
                        function?.onCallBack("")
                        return
                    }
                    val jsonToken =
                        JSONObject()
                    try {
                        // Reads the values back from AccountManager after storing them, and
                        // answers {"token", "expiresIn"}.
                        jsonToken.put("token", AccountManager.getInstance().getToken())
                        jsonToken.put("expiresIn", AccountManager.getInstance().getExpireTime())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    function?.onCallBack(jsonToken.toString())
                }

                override fun onReject(errorCode: Int, errorMsg: String) {
                    function?.onCallBack("")
                }
            }
            // The request object is created on first use and reused afterwards. Each call points
            // it at the delegate just built.
            if (mTokenByRefreshTokenRequest == null) {
                mTokenByRefreshTokenRequest =
                    TokenByRefreshTokenRequest(mTokenByRefreshTokenCallback)
            } else {
                mTokenByRefreshTokenRequest!!.setDelegate(mTokenByRefreshTokenCallback)
            }
            mTokenByRefreshTokenRequest?.sendRequestAsync()
        }

        //订阅完成的回调，关闭当前页面
        mViewBind.webView.registerHandler("afterSubmission") { data, function ->
            BCLog.d(TAG, "afterSubmission")
            finish()
        }
        mViewBind.webView.registerHandler("finishPage") { data, function ->
            BCLog.d(TAG, "finishPage")
            val intent = Intent()
            intent.putExtra("finishPage", data)
            // Gives RESULT_OK only if the page called completeSubscription earlier. The page's
            // data travels in the finishPage extra either way.
            if (completeSubscription) {
                setResult(RESULT_OK, intent)
            } else {
                setResult(RESULT_CANCELED, intent)
            }
            finish()
        }
        mViewBind.webView.registerHandler("getDeviceLog") { data, function ->
            var v6Check = ""
            var webMiniVersion = ""
            // Each of the three device queries may return null. Its part of the log then stays an
            // empty string.
            val bc = Device.remoteSongP2PGetDebug()
            if (bc != null) {
                var p2pDebug: BC_P2P_DEBUG_INFO? = null
                p2pDebug = bc.origin as
                        BC_P2P_DEBUG_INFO
                v6Check = "" + p2pDebug.v6_check
                webMiniVersion = bc.version()
            }
            var diagnoseLogs = ""
            val bd = Device.remoteGetDiagnoseLogs()
            if (bd != null) {
                diagnoseLogs = bd.logs
            }
            var detailInfo = ""
            val be = Device.remoteSongP2PGetDetail()
            if (be != null) {
                detailInfo = be.content()
            }

            // Whole seconds since the app started, truncated. For example, 90,500 ms gives 90 and
            // appears as L90.
            val connectionTime =
                ((Calendar.getInstance().timeInMillis - GlobalApplication.getInstance()
                    .getApplicationStartTime().timeInMillis) / 1000).toInt()
            // The first line is bracketed and comma-separated: UTC time, network state, local IP,
            // webMiniVersion, then v6Check prefixed with C, seconds prefixed with L, and the
            // background count prefixed with B. The diagnose logs and detail text follow.
            var logs = """
                [${Utility.getUTCTimeStr()},${Utility.getNetworkState(this@GeneralWebViewActivity)}, ${NetworkUtil.getLocalIpAddress()}, $webMiniVersion, C$v6Check, L$connectionTime, B${GlobalApplication.getInstance().getGoToBackgroundTimes()}]
                Connection Details:
                $diagnoseLogs
                $detailInfo
                """.trimIndent()

            // Escaped before it is handed back, since the log text is multi-line and free-form.
            logs = BaseWebViewFragment.stringByEscapingForJavaScript(logs)
            function?.onCallBack(logs)
        }

        mViewBind.webView.registerHandler("getClientInfo") { data, function ->
            BCLog.d(TAG, "getClientInfo")
            try {
                val jsonToken = JSONObject()
                jsonToken.put("country", Utility.getUserCountry())
                // modelName comes from the intent and may be null. In that case org.json leaves
                // the model key out of the answer.
                jsonToken.put("model", modelName)
                function?.onCallBack(jsonToken.toString())
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        // The scanner reports back through onActivityResult under WEB_REQUEST_CODE, where the
        // page's global scanQRCode function is called.
        mViewBind.webView.registerHandler("scanQRCode") { _, callback ->
            BCLog.d(TAG, "scanQRCode !")
            capTureFunction = callback
            CaptureActivity.open(
                this,
                CaptureTpe.SIMCARD, null, RouterLaunch.WEB_REQUEST_CODE
            )
        }
        // Only sets the flag. Nothing is sent back to the page, and the page must call this before
        // finishPage for the activity to return RESULT_OK.
        mViewBind.webView.registerHandler("completeSubscription") { data, function ->
            BCLog.d(TAG, "completeSubscription!")
            completeSubscription = true
        }
        mViewBind.webView.registerHandler("login") { result, function ->
            BCLog.d(TAG, "handle login: $result")
            val intent =
                Intent(this, LoginActivity::class.java)
            // The login screen is started with LOGINREQUESTCODE after the target string is stored.
            nextTargetUrl = result ?: ""
            startActivityForResult(intent, LOGINREQUESTCODE)
        }
    }

    /**
     * Only pages on the app's site (its host or a subdomain, the cloud pages among them) get the
     * account's token; a page the user went on to elsewhere gets an empty answer.
     */
    private fun isOwnSite(url: String?): Boolean {
        // A missing URL or host returns false, and hosts are lowercased before comparison. With a
        // site host S, "a.S" passes but "aS" fails because of the leading dot.
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        val site = Uri.parse(AppConfig.URL_WEB_NEW).host?.lowercase() ?: return false
        // The cloud host must match exactly, so its subdomains do not pass.
        return host == site || host.endsWith(".$site") || host == Uri.parse(AppConfig.URL_CLOUD).host?.lowercase()
    }

    /**
     * Declared below its use in registerHandler. It is a class property, so it holds one request
     * that all refreshToken calls share.
     */
    private var mTokenByRefreshTokenRequest: TokenByRefreshTokenRequest? = null
    private var mTokenByRefreshTokenCallback: BaseRequest.Delegate? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BCLog.d(
            TAG,
            "onActivityResult requestCode $requestCode resultCode $resultCode "
        )
        val result: String?
        if (requestCode == RouterLaunch.WEB_REQUEST_CODE) {
            result = data?.getStringExtra("resultString")
            BCLog.d(TAG, "result $result")
            // A cancelled scan or empty text sends nothing to the page.
            if (result.isNullOrEmpty()) {
                return
            }
            kotlin.runCatching {
                // The scanned text is passed as a quoted JS string literal
                mViewBind.webView.evaluateJavascript(
                    "javascript:scanQRCode(${JSONObject.quote(result)});"
                ) { value -> BCLog.d(TAG, "resultCallback $value") }
            }.onFailure {
                // If the evaluateJavascript call throws, the error is logged and the activity
                // keeps running.
                it.printStackTrace()
                BCLog.e(TAG, "evaluateJavascript scanQRCode error!\n $it")
            }
        }
    }

    companion object {
        const val TAG: String = "GeneralWebView"
    }
}
