/*
 * Shows a web page from an intent extra in a WebView, setting language and session cookies before
 * loading it and switching between loading, content and failure views as the load goes on.
 * onCreate wires things in order: back handling, WebView settings, clients, bridge handlers, the
 * language cookie, then the session cookie with the first load, and last the login launcher.
 * loadUrl is shared state: generateUrl sets it, navigation updates it, and retry, logout and
 * session refresh reload it. isReceiveError is set by main-frame errors and cleared by startLoad,
 * and it stops progress callbacks from showing the page. The token bridge handlers answer only
 * pages whose host lies under DOMAIN.
 */
package com.android.bc.explore

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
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

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.android.bc.BaseActivity
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.login.LoginActivity
import com.android.bc.databinding.ExploreDetailActivityBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.util.ImmersiveEffectUtil
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class ExploreDetailActivity : BaseActivity() {
    val TAG = "ExploreDetailActivity"
    /**
     * Name of the intent extra that generateUrl reads as the first page to load.
     */
    private val KEY_INTENT_OVERRIDE_URL = "KEY_INTENT_OVERRIDE_URL"
    private lateinit var binding: ExploreDetailActivityBinding
    /**
     * Target of every reload; cookies are set against it, and shouldOverrideUrlLoading replaces it
     * as the user navigates.
     */
    private var loadUrl = ""
    /**
     * Once a main-frame error sets this, onProgressChanged stops calling loadSuccess, so the
     * failure view stays until startLoad clears it.
     */
    private var isReceiveError = false
    /**
     * Stays null until initLoginLauncher runs at the end of onCreate.
     */
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Matched as a substring of navigated URLs in shouldOverrideUrlLoading, so any URL containing
     * it is intercepted.
     */
    private val LOGIN_URL = if (AppConfig.environmentValue == AppConfig.Environment.TEST) {
        "my.alpha.vendor-test.example"
    } else {
        "my.vendor.example"
    }
    private val ACCOUNT_URL = if (AppConfig.environmentValue == AppConfig.Environment.TEST) {
        "m.alpha.vendor-test.example/my-account"
    } else {
        "m.vendor.example/my-account"
    }
    /**
     * The leading dot makes the cookies set below apply to subdomains too; isAccountHost also
     * compares hosts against it.
     */
    private val DOMAIN: String = if (AppConfig.environmentValue == AppConfig.Environment.TEST) {
        ".vendor-test.example"
    } else {
        ".vendor.example"
    }
    private val REO_SESS_AUTH_CODE = "REO_SESS_AUTH_CODE"
    private val REO_ONLINE_SIGN = "REO_ONLINE_SIGN"

    /**
     * TokenByRefreshToken 接口
     */
    private var mTokenByRefreshTokenRequest: TokenByRefreshTokenRequest? = null
    /**
     * Replaced on each refreshToken bridge call so the shared request answers the newest JS
     * callback.
     */
    private var mTokenByRefreshTokenCallback: BaseRequest.Delegate? = null

    // android 5.0以上打开文件选择器回调
    private var mUploadMessageAndroid5Above: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property initializer so the registration exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val getFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BCLog.d(TAG, "test (onActivityResult) --- ")
            // parseResult gives null when the chooser is cancelled. The callback is cleared after
            // use so that each chooser request is answered exactly once.
            mUploadMessageAndroid5Above?.let { callback ->
                callback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                )
                mUploadMessageAndroid5Above = null
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveEffectUtil.adaptStatusLight(window, true)

        // The binding must exist before any helper below touches its views.
        binding = ExploreDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置返回监听
        registerBackListener()
        // 初始化 WebView
        initWebView()
        // 设置 WebView 信息
        setWebViewClient()
        // 设置事件注册
        registerHandler()
        // 读取要加载的url，并设置语言 cookie
        generateUrl()
        // 检查是否需要刷新token
        refreshSessionCode(false)
        // 初始化 LoginLauncher
        initLoginLauncher()
    }

    /**
     * Appends markers to the stock user agent and enables storage, file access, JavaScript and
     * cookies before anything loads.
     */
    private fun initWebView() {
        val preUA: String = binding.webView.settings.userAgentString
        // 设置 UA 为 preUA; mobile-android; vendor-android-mobile
        binding.webView.settings.userAgentString = preUA + "; " + "mobile-android; vendor-android-mobile"
        binding.webView.settings.setDomStorageEnabled(true)
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT //使用缓存
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.javaScriptEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
    }

    private fun generateUrl() {
        // The page to show comes only from the intent; later navigation overwrites it.
        loadUrl = intent.getStringExtra(KEY_INTENT_OVERRIDE_URL).toString()
        BCLog.d(TAG, "loadUrl: $loadUrl")

        // 设置 REO_LANGUAGE 为用户所选语言
        // 设置cookie过期时间
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, +6)
        val expiredTime = c.timeInMillis
        val expired = Date(expiredTime)
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val dateStr = sdf.format(expired)

        val langKey = "REO_LANGUAGE"
        val lang = Utility.getCurrentLanguageNoCountry()
        val cookieLang = "$langKey=$lang; expires=$dateStr; path=/; domain=$DOMAIN"
        // The cookie is stored for the loadUrl origin, but its domain attribute scopes it to
        // DOMAIN and all its subdomains.
        CookieManager.getInstance().setCookie(loadUrl, cookieLang)
    }

    /**
     * 刷新token，如果有效期内，直接加载URL
     * @param isForceRefreshSession 是否强制刷新session，refreshToken请求成功之后会重新加载url
     */
    private fun refreshSessionCode(isForceRefreshSession: Boolean) {
        // An empty stored session code, or a forced refresh, leads to a token request; otherwise
        // the stored code is written as a cookie and the page loads at once.
        val oldSessionCode = AccountManager.getInstance().webSessionCode
        if (oldSessionCode.isEmpty() || isForceRefreshSession) {
            BCLog.d(TAG, "refreshSessionCode")
            // 如果本身就为空，需要申请 session,如果 isForceRefreshSession=true,需要重新加载 url
            TokenByRefreshTokenRequest(object : BaseRequest.Delegate {
                // Stores the new token and then derives the cookie expiry from refreshExpireTime,
                // read as epoch milliseconds by Date. Both cookies are set before loadUrl so the
                // first request carries them.
                override fun onConfirm(data: String?) {
                    BCLog.d(TAG, "refreshSessionCode, onConfirm")
                    try {
                        val data2 = Utility.jsonToBean(data, AccountManager.TokenBean::class.java)
                        AccountManager.getInstance().setToken(data2)
                        val expired = Date(AccountManager.getInstance().refreshExpireTime)
                        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        val dateStr = sdf.format(expired)
                        val sessionCode =
                            REO_SESS_AUTH_CODE + "=" + AccountManager.getInstance().webSessionCode + "; expires=" + dateStr + "; path=/; domain=" + DOMAIN
                        CookieManager.getInstance().setCookie(loadUrl, sessionCode)
                        val onlineSign =
                            REO_ONLINE_SIGN + "=" + AccountManager.getInstance().refreshExpireTime + "; expires=" + dateStr + "; path=/; domain=" + DOMAIN
                        CookieManager.getInstance().setCookie(loadUrl, onlineSign)
                        binding.webView.loadUrl(loadUrl)
                    } catch (e: Exception) {
                        BCLog.e(TAG, "refreshSessionCode, error " + e.message)
                        binding.webView.loadUrl(loadUrl)
                    }
                }

                // The page loads whether or not the refresh succeeds, so the user is never left on
                // the spinner.
                override fun onReject(code: Int, msg: String?) {
                    BCLog.e(TAG, "refreshSessionCode, onReject code: $code msg: ")
                    // 无论 refresh 刷新 token 是否成功，都加载 url
                    binding.webView.loadUrl(loadUrl)
                }
            }).sendRequestAsync()
        } else {
            // 不为空
            val expireTimeOnline = AccountManager.getInstance().refreshExpireTime
            BCLog.d(TAG, "set web session and load url $expireTimeOnline")
            val expired = Date(expireTimeOnline)
            val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val dateStr = sdf.format(expired)
            val sessionCode = "$REO_SESS_AUTH_CODE=$oldSessionCode; expires=$dateStr; path=/; domain=$DOMAIN"
            CookieManager.getInstance().setCookie(loadUrl, sessionCode)
            val onlineSign = "$REO_ONLINE_SIGN=$expireTimeOnline; expires=$dateStr; path=/; domain=$DOMAIN"
            CookieManager.getInstance().setCookie(loadUrl, onlineSign)
            binding.webView.loadUrl(loadUrl)
        }
        // Runs in both branches right after the request or load is issued; WebView loads
        // asynchronously, so the loading view is shown before any progress callback arrives.
        startLoad()
    }

    private fun initLoginLauncher() {
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 2) {
                refreshSessionCode(true)
            }
        }
        // Retry resets the view to loading and reloads the last recorded URL.
        binding.tvRetryButton.setOnClickListener {
            startLoad()
            isReceiveError = false
            binding.webView.loadUrl(loadUrl)
        }
        // The observer is tied to this activity's lifecycle. On a true value all cookies,
        // including language, are removed and the page reloads only once removal has completed.
        LiveEventBus.get("KEY_CLEAR_EXPLORE_LOGIN_COOKIE", Boolean::class.java)
            .observe(this) {
            if (it) {
                BCLog.d(TAG, "receive logout message")
                // 退出登录需要清除 cookie
                startLoad()
                CookieManager.getInstance().removeAllCookies { binding.webView.loadUrl(loadUrl) }
            }
        }
    }

    private fun setWebViewClient() {
        // 设置 webChromeClient
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                BCLog.d(TAG, "onProgressChanged $newProgress")
                // Progress above 20 counts as loaded: 15 keeps the spinner, 25 shows the page,
                // unless a main-frame error has already been flagged.
                if (newProgress > 20 && !isReceiveError) {
                    loadSuccess()
                }
            }

            // Android 5.0以上打开文件选择器
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                BCLog.d(TAG, "onShowFileChooser --- ")
                // A pending earlier chooser is answered with null so the WebView is not left
                // waiting.
                mUploadMessageAndroid5Above?.onReceiveValue(null)
                mUploadMessageAndroid5Above = filePathCallback
                val intent: Intent = fileChooserParams.createIntent()
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Overrides the page's accept types so that any file type can be picked.
                intent.type = "*/*"
                try {
                    getFileLauncher.launch(intent)
                    // Returning true means this activity now owns filePathCallback; on failure it
                    // is dropped and false is returned so the WebView handles it.
                    return true
                } catch (e: ActivityNotFoundException) {
                    BCLog.e(TAG, "onShowFileChooser error: " + e.message)
                    mUploadMessageAndroid5Above = null
                    return false
                }
            }
        }

        // 设置 WebViewClient
        binding.webView.webViewClient = object : BridgeWebViewClient(binding.webView) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                BCLog.d(TAG, "onPageStarted")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                BCLog.d(TAG, "onPageFinished")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val mUrl = request?.url
                val isRedirect = request?.isRedirect
                BCLog.d(TAG, "override url: $mUrl isRedirect: $isRedirect")
                // A request without a URL is left to the WebView.
                if (mUrl == null) return false
                val curUrl = mUrl.toString()
                // yy:// 交给 bridge 处理
                if (curUrl.startsWith("yy://")) return super.shouldOverrideUrlLoading(view, request)
                // 拦截 login 和 my-account 页面做处理，其他地方正常跳转
                if (curUrl.contains(LOGIN_URL) || curUrl.contains(ACCOUNT_URL)) {
                    // A redirect into login or account pages is remembered so the later reload
                    // lands there instead of the previous page.
                    if (isRedirect == true) {
                        loadUrl = curUrl
                    }
                    // 二次拦截，检查登录状态
                    if (AccountManager.getInstance().isLogin) {
                        refreshSessionCode(true)
                    } else {
                        val intent = Intent(binding.webView.context, LoginActivity::class.java)
                        loginLauncher?.launch(intent)
                    }
                    // Returning true cancels the WebView's own navigation to these pages.
                    return true
                }
                // Records every other navigation so that retry, logout and refresh reload the
                // current page.
                if (!TextUtils.isEmpty(curUrl)) {
                    loadUrl = curUrl
                    BCLog.d(TAG, "shouldOverrideUrlLoading, loadUrl: $loadUrl")
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                BCLog.d(TAG, "onReceivedHttpError: " + errorResponse?.data)
                // Subresource errors are ignored; only a failing main document switches to the
                // failure view.
                if (request?.isForMainFrame == true) {
                    // 主框架报错
                    BCLog.d(TAG, "onReceivedHttpError, main frame")
                    isReceiveError = true
                    loadFailed()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                BCLog.e(TAG, "onReceivedError: ${request?.url} code: ${error?.errorCode} des: ${error?.description}")
                // As with HTTP errors, only main-frame failures flip the view.
                if (request?.isForMainFrame == true) {
                    // 主框架报错
                    BCLog.d(TAG, "onReceivedError, main frame")
                    isReceiveError = true
                    loadFailed()
                }
            }
        }
    }

    private fun registerBackListener() {
        binding.ivBackButton.setOnClickListener {
            goBack()
        }
        // Always enabled, so system back behaves like the back button, going back in web history
        // first and finishing only at its start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    private fun goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun registerHandler() {
        // Expects JSON such as {"title":"Settings"}. Empty data returns early, and a missing title
        // or bad JSON is caught, leaving the title unchanged.
        binding.webView.registerHandler("modifyPageTitle") { data, _ ->
            BCLog.d(TAG, "modifyPageTitle handler: data = $data")
            if (data.isNullOrEmpty()) {
                BCLog.d(TAG, "data error")
                return@registerHandler
            }
            try {
                val jb = JSONObject(data)
                // 获取请求参数
                val title = jb.getString("title")
                BCLog.d(TAG, "modifyPageTitle: $title")
                binding.tvTitle.text = title
            } catch (e: JSONException) {
                BCLog.e(TAG, "modifyPageTitle, error: " + e.message)
                e.printStackTrace()
            }
        }
        // Pages outside the account domain get an empty string instead of the token.
        binding.webView.registerHandler("getToken") { _, function ->
            BCLog.d(TAG, "getToken handler")
            if (!isAccountHost(binding.webView.url)) {
                BCLog.e(TAG, "getToken, page not in account domain")
                function?.onCallBack("")
                return@registerHandler
            }
            // If a put fails, the partly filled object is still sent.
            val obj = JSONObject()
            try {
                // 构造JsonObject
                obj.put("clientId", Utility.getResString(R.string.bc_client_id))
                obj.put("token", AccountManager.getInstance().token)
                obj.put("expiresIn", AccountManager.getInstance().expireTime)
            } catch (e: JSONException) {
                BCLog.e(TAG, "getToken, error: " + e.message)
                e.printStackTrace()
            }
            function?.onCallBack(obj.toString())
        }
        // Runs the same host check as getToken, then refreshes the token and replies with the new
        // token and expiry.
        binding.webView.registerHandler("refreshToken") { _, function ->
            BCLog.d(TAG, "refreshToken")
            if (!isAccountHost(binding.webView.url)) {
                BCLog.e(TAG, "refreshToken, page not in account domain")
                function?.onCallBack("")
                return@registerHandler
            }
            mTokenByRefreshTokenCallback = object : BaseRequest.Delegate {
                // If the response does not parse into a TokenBean, the page gets an empty string
                // and the stored token is left as it was.
                override fun onConfirm(data: String) {
                    try {
                        val data2 = Utility.jsonToBean(data, AccountManager.TokenBean::class.java)
                        AccountManager.getInstance().setToken(data2)
                    } catch (e: Exception) {
                        function?.onCallBack("")
                        return
                    }
                    val obj = JSONObject()
                    try {
                        // 构造JsonObject
                        obj.put("token", AccountManager.getInstance().token)
                        obj.put("expiresIn", AccountManager.getInstance().expireTime)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    function?.onCallBack(obj.toString())
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.e(TAG, "refreshToken, onReject code: $code msg: $msg")
                    function?.onCallBack("")
                }
            }

            // One request object is created lazily and reused; later calls only swap in the newest
            // delegate before sending again.
            if (mTokenByRefreshTokenRequest == null) {
                mTokenByRefreshTokenRequest = TokenByRefreshTokenRequest(mTokenByRefreshTokenCallback)
            } else {
                mTokenByRefreshTokenRequest!!.setDelegate(mTokenByRefreshTokenCallback)
            }
            mTokenByRefreshTokenRequest?.sendRequestAsync()
        }
    }

    private fun isAccountHost(url: String?): Boolean {
        // Null or unparsable URLs, or URLs with no host, give false; the host is lowercased so the
        // comparison ignores case.
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        // With DOMAIN ".vendor.example", host "vendor.example" matches the first test and
        // "m.vendor.example" the second, while "xvendor.example" fails both because the suffix
        // keeps the dot.
        return host == DOMAIN.removePrefix(".") || host.endsWith(DOMAIN)
    }

    /**
     * Loading state: clears the error flag and hides the WebView behind the animation until
     * progress passes 20.
     */
    private fun startLoad() {
        isReceiveError = false
        binding.webView.visibility = View.GONE
        binding.llLoadLayout.visibility = View.VISIBLE
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.playAnimation()
        binding.tvLoadFailed.visibility = View.GONE
        binding.tvRetryButton.visibility = View.GONE
    }

    /**
     * Content state: shows the WebView and stops the animation.
     */
    private fun loadSuccess() {
        binding.webView.visibility = View.VISIBLE
        binding.llLoadLayout.visibility = View.GONE
        binding.loadingAnimation.visibility = View.GONE
        binding.loadingAnimation.cancelAnimation()
        binding.tvLoadFailed.visibility = View.GONE
        binding.tvRetryButton.visibility = View.GONE
    }

    /**
     * Failure state: hides the WebView and shows the failure text with the retry button, whose
     * click returns to the loading state.
     */
    private fun loadFailed() {
        binding.webView.visibility = View.GONE
        binding.llLoadLayout.visibility = View.VISIBLE
        binding.loadingAnimation.visibility = View.GONE
        binding.loadingAnimation.cancelAnimation()
        binding.tvLoadFailed.visibility = View.VISIBLE
        binding.tvRetryButton.visibility = View.VISIBLE
    }
}
