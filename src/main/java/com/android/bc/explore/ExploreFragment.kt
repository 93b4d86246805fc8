/*
 * Shows a web page in a fragment: it builds the page address from a stored template and the
 * startup country, sets language and session cookies for the configured domain, then loads the
 * page. onViewCreated runs the setup in a fixed order, and generateUrl must fill loadUrl before
 * refreshSessionCode writes cookies for it and loads it. The shared field loadUrl is changed by
 * in-page redirects and is reloaded by the retry, logout and login paths. The loading, success and
 * failure screens are switched by startLoad, loadSuccess and loadFailed, driven by WebView
 * progress and error callbacks through the isReceiveError flag.
 */
package com.android.bc.explore

import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.login.LoginActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ExploreLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.MMKVManager
import com.bc.library.util.ScreenUtils
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Date
import java.util.Locale

class ExploreFragment : BCFragment() {

  private val TAG = "ExploreFragment"
  private val KEY_INTENT_OVERRIDE_URL = "KEY_INTENT_OVERRIDE_URL"

  /**
   * Holds the current page address. It is empty until generateUrl fills it, and
   * shouldOverrideUrlLoading later replaces it with redirect targets, so retry and logout reload
   * the latest redirected page.
   */
  private var loadUrl: String = ""

  private lateinit var binding: ExploreLayoutBinding
  private var loginLauncher: ActivityResultLauncher<Intent>? = null
  /**
   * Set only by main-frame error callbacks and cleared only in startLoad; while it is true,
   * progress updates cannot switch the screen to success.
   */
  private var isReceiveError = false

  /**
   * Targets have the form "host" or "host/pathprefix"; matchesTarget compares the text before the
   * first slash with the host exactly.
   */
  private val LOGIN_URL = if (AppConfig.environmentValue == AppConfig.Environment.TEST) "login.staging.example" else "login.prod.example"
  private val ACCOUNT_URL = if (AppConfig.environmentValue == AppConfig.Environment.TEST) "account.staging.example/profile" else "account.prod.example/profile"

  /**
   * The leading dot lets the cookies cover subdomains, and lets isInDomain accept both the bare
   * domain and any subdomain of it.
   */
  private val DOMAIN =
    if (AppConfig.environmentValue == AppConfig.Environment.TEST) {
      ".staging.example"
    } else {
      ".prod.example"
    }

  private val REO_SESS_AUTH_CODE = "REO_SESS_AUTH_CODE"
  private val REO_ONLINE_SIGN = "REO_ONLINE_SIGN"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Passing false with the container keeps the parent's layout params without attaching the
    // view, because the fragment attaches the returned root itself.
    binding = ExploreLayoutBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initImmersiveStatus()
    initWebView()
    setWebViewClient()
    generateUrl()
    refreshSessionCode(false)
    initLoginLauncher()
  }

  private fun generateUrl() {
    val startupUploadCountry = MMKVManager.getStartupCountry()
    val originUrl = MMKVManager.getExploreUrl()
    BCLog.d(TAG, "generateUrl, origin: $originUrl")
    loadUrl = startupUploadCountry?.run {
      val replaceCountry = if (TextUtils.isEmpty(startupUploadCountry)) {
        "__"
      } else {
        this.lowercase()
      }
      originUrl.replace("{country}", replaceCountry)
    } ?: run {
      originUrl.replace("{country}", "__")
    }
    BCLog.d(TAG, "generateUrl: $loadUrl")

    // First set language cookie
    val calendar: Calendar = Calendar.getInstance()
    // The language cookie expires six months from now, written as a GMT date in the fixed
    // US-English pattern that the cookie expires attribute uses.
    calendar.add(Calendar.MONTH, 6)
    val date = Date(calendar.timeInMillis)
    val format1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
    format1.timeZone = TimeZone.getTimeZone("GMT")
    val dateString = format1.format(date)
    val language = Utility.getCurrentLanguageNoCountry()
    // The cookie is keyed to loadUrl but scoped by its domain attribute, and unlike the session
    // cookies it is set without an isInDomain check.
    CookieManager.getInstance().setCookie(
      loadUrl,
      "REO_LANGUAGE=${language}; expires=$dateString; path=/; domain=$DOMAIN"
    )
  }

  /**
   * With no cached session code, or when forced, this requests new tokens asynchronously, stores
   * them, writes the cookies and loads the page in the callback. Otherwise it writes cookies from
   * the cached values and loads at once. Either way startLoad runs at the end, resetting the error
   * flag and showing the spinner.
   */
  private fun refreshSessionCode(isForceRefreshSession: Boolean) {
    val sessionCode = AccountManager.getInstance().getWebSessionCode()
    if (sessionCode.isEmpty() || isForceRefreshSession) {
      BCLog.d(TAG, "refreshSessionCode")
      TokenByRefreshTokenRequest(object : BaseRequest.Delegate {
        override fun onConfirm(data: String?) {
          BCLog.d(TAG, "refreshSessionCode, onConfirm")
          try {
            // The cast throws if the parsed result is null or of another type, and the catch below
            // then shows the failure screen.
            val tokenBean =
              Utility.jsonToBean(data, AccountManager.TokenBean::class.java) as AccountManager.TokenBean
            AccountManager.getInstance().setToken(tokenBean)
            // Set web session code after account refresh session token
            val date = Date(AccountManager.getInstance().getRefreshExpireTime())
            val format1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            format1.timeZone = TimeZone.getTimeZone("GMT")
            val dateString = format1.format(date)
            if (isInDomain(loadUrl)) {
              CookieManager.getInstance().setCookie(
                loadUrl,
                "$REO_SESS_AUTH_CODE=${AccountManager.getInstance().getWebSessionCode()}; expires=$dateString; path=/; domain=$DOMAIN"
              )
              CookieManager.getInstance().setCookie(
                loadUrl,
                "$REO_ONLINE_SIGN=${AccountManager.getInstance().getRefreshExpireTime()}; expires=$dateString; path=/; domain=$DOMAIN"
              )
            }
            binding.webView.loadUrl(loadUrl)
          } catch (e: Exception) {
            BCLog.e(TAG, "refreshSessionCode, error ${e.message}")
            loadFailed()
          }
        }

        // On rejection the page still loads, but no new session cookies are written.
        override fun onReject(code: Int, msg: String?) {
          BCLog.e(TAG, "refreshSessionCode, onReject code: $code msg: ")
          binding.webView.loadUrl(loadUrl)
        }
      }).sendRequestAsync()
    } else {
      // Set cookie and load url
      val expire = AccountManager.getInstance().getRefreshExpireTime()
      BCLog.d(TAG, "set web session and load url: $loadUrl, expire: $expire")
      val date = Date(expire)
      val format1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
      format1.timeZone = TimeZone.getTimeZone("GMT")
      val dateString = format1.format(date)
      if (isInDomain(loadUrl)) {
        CookieManager.getInstance().setCookie(
          loadUrl,
          "$REO_SESS_AUTH_CODE=${sessionCode}; expires=$dateString; path=/; domain=$DOMAIN"
        )
        CookieManager.getInstance().setCookie(
          loadUrl,
          "$REO_ONLINE_SIGN=${expire}; expires=$dateString; path=/; domain=$DOMAIN"
        )
      }
      binding.webView.loadUrl(loadUrl)
    }

    startLoad()
  }

  private fun isInDomain(url: String): Boolean {
    val host = Uri.parse(url).host?.lowercase() ?: return false
    return host == DOMAIN.removePrefix(".") || host.endsWith(DOMAIN)
  }

  /**
   * Only http and https links match. Target "account.prod.example/profile" matches the path
   * "/profile/edit" by prefix. A target with no slash gets an empty targetPath from
   * substringAfter, so any path on that host matches.
   */
  private fun matchesTarget(uri: Uri, target: String): Boolean {
    val scheme = uri.scheme?.lowercase()
    if (scheme != "https" && scheme != "http") return false
    val host = uri.host?.lowercase() ?: return false
    if (host != target.substringBefore('/')) return false
    val targetPath = target.substringAfter('/', "")
    return targetPath.isEmpty() || (uri.path ?: "").startsWith("/$targetPath")
  }

  private fun initImmersiveStatus() {
    val statusHeight = ScreenUtils.getStatusBarHeight()
    val lp = binding.webView.layoutParams
    (lp as ConstraintLayout.LayoutParams).topMargin = statusHeight
    binding.webView.layoutParams = lp
  }

  private fun initWebView() {
    // Appends app markers to the existing user agent string instead of replacing it.
    binding.webView.settings.userAgentString += "; mobile-android; acme-android-mobile"
    binding.webView.settings.domStorageEnabled = true
    binding.webView.settings.databaseEnabled = true
    binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    binding.webView.settings.allowFileAccess = true
    binding.webView.settings.javaScriptEnabled = true
    CookieManager.getInstance().setAcceptCookie(true)
  }

  private fun initLoginLauncher() {
    loginLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 2) {
          refreshSessionCode(true)
        }
      }
    // Retry resets the screen to loading, then reloads loadUrl, which may by now be a redirected
    // address.
    binding.tvRetryButton.setOnClickListener {
      startLoad()
      binding.webView.loadUrl(loadUrl)
    }
    // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
    // removeAllCookies clears every WebView cookie, including the language cookie, and the reload
    // waits for its completion callback.
    LiveEventBus.get<Boolean>("KEY_CLEAR_EXPLORE_LOGIN_COOKIE").observe(viewLifecycleOwner) {
      if (it) {
        BCLog.d(TAG, "receive logout message")
        CookieManager.getInstance().removeAllCookies {
          binding.webView.loadUrl(loadUrl)
        }
      }
    }
  }

  private fun setWebViewClient() {

    binding.webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        BCLog.d(TAG, "onProgressChanged $newProgress")

        // Progress above 20 with no main-frame error shows the page. For example, an error at
        // progress 10 sets the flag, so later reports of 30 and 100 keep the failure screen until
        // startLoad clears it.
        if (newProgress > 20 && isReceiveError == false) {
          loadSuccess()
        }
      }
    }
    binding.webView.webViewClient = object : BridgeWebViewClient(binding.webView) {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        BCLog.d(TAG, "onPageStarted")
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        BCLog.d(TAG, "onPageFinished")
      }

      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        val uri = request?.url
        val isRedirect = request?.isRedirect
        BCLog.d(TAG, "override url: $uri")
        BCLog.d(TAG, "override, is redirect: $isRedirect")
        uri?.let {
          val uriStr = it.toString()
          // Bridge messages return false here, before the login and account checks can open
          // another screen.
          if (uriStr.startsWith("yy://")) {
            // jsbridge protocol
            return false
          }

          // Redirects stay in this page; user triggered jumps open a new page
          // instead of overriding the origin page.
          if (!matchesTarget(it, LOGIN_URL) && !matchesTarget(it, ACCOUNT_URL)) {
            // The hit-test type is only logged, and the non-null assertion throws if view is null.
            val type = view!!.hitTestResult.type
            BCLog.d(TAG, "override trigger type: $type")
            if (isRedirect == true) {
              BCLog.d(TAG, "auto trigger")
              loadUrl = uriStr
              return false
            }
            // User action trigger webview jump
            BCLog.d(TAG, "user trigger")
            val intent = Intent(activity, ExploreDetailActivity::class.java)
            intent.putExtra(KEY_INTENT_OVERRIDE_URL, uriStr)
            startActivity(intent)
            return true
          }

          // Navigation to the login or account target is always cancelled. A redirect still
          // records the address, so a forced refresh reloads that address with new cookies.
          if (isRedirect == true) {
            loadUrl = uriStr
          }

          // Do login logic
          if (AccountManager.getInstance().isLogin()) {
            refreshSessionCode(true)
          } else {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            loginLauncher?.launch(loginIntent)
          }
          return true
        }

        // A null request URL falls through to the WebView's default loading.
        return false
      }

      override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
      ) {
        super.onReceivedHttpError(view, request, errorResponse)
        BCLog.d(TAG, "onReceivedHttpError: ${errorResponse?.data}")
        // Only main-frame HTTP errors change the screen; failures of subresources such as images
        // are just logged.
        if (request?.isForMainFrame == true) {
          BCLog.d(TAG, "onReceivedHttpError, main frame")
          isReceiveError = true
          loadFailed()
        }
      }

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        super.onReceivedError(view, request, error)
        BCLog.e(
          TAG,
          "onReceivedError: ${request?.url} code: ${error?.errorCode} des: ${error?.description}"
        )
        if (request?.isForMainFrame == true) {
          BCLog.d(TAG, "onReceivedError, main frame")
          isReceiveError = true
          loadFailed()
        }
      }
    }
  }

  /**
   * Each of the three state methods sets all five views explicitly, so whichever runs last fully
   * decides what is on screen.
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

  private fun loadSuccess() {
    binding.webView.visibility = View.VISIBLE
    binding.llLoadLayout.visibility = View.GONE
    binding.loadingAnimation.visibility = View.GONE
    binding.loadingAnimation.cancelAnimation()
    binding.tvLoadFailed.visibility = View.GONE
    binding.tvRetryButton.visibility = View.GONE
  }

  private fun loadFailed() {
    binding.webView.visibility = View.GONE
    binding.llLoadLayout.visibility = View.VISIBLE
    binding.loadingAnimation.visibility = View.GONE
    binding.loadingAnimation.cancelAnimation()
    binding.tvLoadFailed.visibility = View.VISIBLE
    binding.tvRetryButton.visibility = View.VISIBLE
  }
}
