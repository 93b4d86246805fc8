/*
 * Shows a shop page in a BridgeWebView and answers the page's bridge calls: access token, token
 * refresh, opening an external browser, an app deep link, payment status, leaving, and title
 * changes. The URL, title and mode come from the fragment arguments and are read before the
 * navigation bar is set up. In builds where BuildConfig.CHINA_VERSION is set, a second web view,
 * alipayWebview, loads payment URLs and passes some links to an outside app. Two flags tie the
 * flow together: mHasLeaved makes most handlers ignore calls once the user is leaving, and
 * mIsLeaveForBrowserPay makes the next onFragmentVisible tell the page that the user has come
 * back.
 */
package com.android.bc.account.cloud;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudShopFragment extends BCFragment implements View.OnClickListener
{
    private final static String TAG = "CloudShopFragment";

    public static final String SHOP_URL_KEY = "SHOP_URL_KEY";
    public static final String SHOP_TITLE_KEY = "SHOP_TITLE_KEY";

    /**
     * Mode passed in through SHOP_MODE_KEY. In the shown code it only picks the retry button text
     * after a payment that did not complete.
     */
    public static final String SHOP_MODE_KEY = "SHOP_MODE_KEY";
    public static final int BUY = 1;
    public static final int RENEW = 2;
    public static final int SWITCH = 3;
    public static final int UNSUBSCRIBE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShopMode {}

    private String mTitle;
    private String mUrl;
    private int mShopMode;
    private BCNavigationBar mNav;
    private BCLoadButton mNextBtn;
    private LinearLayout mNextBtnLayout;

    /**
     * One refresh request object is reused across calls; its delegate is replaced on each
     * refreshToken call.
     */
    private TokenByRefreshTokenRequest mTokenByRefreshTokenRequest;
    private BaseRequest.Delegate mTokenByRefreshTokenCallback;

    private BridgeWebView webView;
    private BridgeWebView alipayWebview;
    /**
     * Set when an external activity is started for payment, and cleared in onFragmentVisible after
     * the page has been told.
     */
    private boolean mIsLeaveForBrowserPay;

    /**
     * Set by backToLastFragment and never cleared here. Handlers that check it drop late bridge
     * calls without answering.
     */
    private boolean mHasLeaved;
    private static int access = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.cloud_shop, container, false);
    }

    /**
     * setupChildViews must run first because it reads mTitle from the arguments, and initNavigator
     * uses mTitle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        setupChildViews();
        initNavigator();
    }

    /**
     * The flag is cleared on every visibility change, so only the first return after leaving for
     * payment notifies the page.
     */
    @Override
    protected void onFragmentVisible()
    {
        if (mIsLeaveForBrowserPay)
        {
            notifyReturnedToWebView();
        }
        mIsLeaveForBrowserPay = false;
        super.onFragmentVisible();
    }

    /**
     * If the payment view is still showing, it is swapped back for the main view before the page
     * gets returnedToWebview with empty data and no callback.
     */
    private void notifyReturnedToWebView()
    {
        if (mHasLeaved) return;

        if (alipayWebview.getVisibility() == View.VISIBLE)
        {
            Log.d(TAG, "alipayWebview set visible gone");
            alipayWebview.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.callHandler("returnedToWebview", "", null);
    }

    /**
     * Uses runOnUiThread so the button changes run on the main thread whichever thread calls this.
     * The button becomes a finish action that goes to backToBottomFragment.
     */
    private void updateNextBtnByDeviceNum()
    {
        runOnUiThread(() -> {
            mNextBtn.setText(R.string.common_view_finish);
            mNextBtn.setOnClickListener(v -> backToBottomFragment());
            mNextBtnLayout.setVisibility(View.VISIBLE);
        });
    }

    private void initNavigator()
    {
        mNav = getView().findViewById(R.id.nav);
        mNav.setLeftClickListener(this);
        if (!TextUtils.isEmpty(mTitle))
        {
            mNav.setTitle(mTitle);
        }
    }

    /**
     * If reading the arguments throws, an error tag is shown and the fields keep their defaults;
     * with mUrl null, isShopOrigin returns false, so the token handlers never answer.
     */
    protected void setupChildViews()
    {
        try
        {
            mUrl = getArguments().getString(SHOP_URL_KEY);
            mTitle = getArguments().getString(SHOP_TITLE_KEY);
            mShopMode = getArguments().getInt(SHOP_MODE_KEY);
        }
        catch (Exception e)
        {
            Utility.showErrorTag();
        }

        mNextBtn = (BCLoadButton) getView().findViewById(R.id.btn_add_device);
        mNextBtnLayout = (LinearLayout) getView().findViewById(R.id.add_device_layout);

        webView = getView().findViewById(R.id.webView);

        String userAgent = webView.getSettings().getUserAgentString();
        // The suffix is appended to the default user agent, and the same string is later applied
        // to alipayWebview.
        userAgent += "; RCloud/Android";
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().acceptCookie();

        alipayWebview = getView().findViewById(R.id.alipay_webView);

        alipayWebview.getSettings().setUserAgentString(userAgent);
        webView.loadUrl(mUrl);

        setWebView();
    }

    private void setWebView()
    {
        // Answers with clientId and the current token only while the page's scheme and host match
        // mUrl; otherwise the callback is never invoked.
        webView.registerHandler("getToken", (data, function) ->
        {
            if (mHasLeaved || !isShopOrigin(webView.getUrl())) return;

            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("clientId", Utility.getResString(R.string.bc_client_id));
                jsonObject.put("token", AccountManager.getInstance().getToken());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            function.onCallBack(jsonObject.toString());
        });

        webView.registerHandler("refreshToken", new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {
                if (mHasLeaved || !isShopOrigin(webView.getUrl())) return;

                // A fresh delegate is built on every call so the response goes to this call's
                // callback. On success the page gets the token read back from AccountManager after
                // it is stored.
                mTokenByRefreshTokenCallback = new BaseRequest.Delegate()
                {
                    @Override
                    public void onConfirm(String responseInfo)
                    {
                        // If the response cannot be parsed or stored, or the request is rejected,
                        // the page is answered with an empty string.
                        try
                        {
                            AccountManager.TokenBean tokenBean = Utility.jsonToBean(responseInfo, AccountManager.TokenBean.class);
                            AccountManager.getInstance().setToken(tokenBean);
                        }
                        catch (Exception e)
                        {
                            function.onCallBack("");
                            return;
                        }

                        JSONObject jsonObject = new JSONObject();
                        try
                        {
                            jsonObject.put("token", AccountManager.getInstance().getToken());
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        function.onCallBack(jsonObject.toString());
                    }

                    @Override
                    public void onReject(int errorStatus, String error)
                    {
                        function.onCallBack("");
                    }
                };

                // The request is created on first use; later calls only swap in the new delegate
                // before sending again.
                if (mTokenByRefreshTokenRequest == null)
                {
                    mTokenByRefreshTokenRequest = new TokenByRefreshTokenRequest(mTokenByRefreshTokenCallback);
                }
                else
                {
                    mTokenByRefreshTokenRequest.setDelegate(mTokenByRefreshTokenCallback);
                }
                mTokenByRefreshTokenRequest.sendRequestAsync();

            }
        });

        // Expects JSON with a url field. A missing field or bad JSON is caught and printed, an
        // empty url is ignored, and no answer is ever sent to the page.
        webView.registerHandler("openBrowser", new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {
                if (mHasLeaved) return;

                try
                {
                    JSONObject obj = new JSONObject(data);
                    String url = obj.getString("url");
                    if (TextUtils.isEmpty(url))
                    {
                        return;
                    }

                    launchBrowser(url);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getAppUrl", new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction function)
            {
                if (mHasLeaved) return;

                JSONObject jsonObject = new JSONObject();
                try
                {
                    String packageName = getActivity().getPackageName();
                    // The answer is an intent: URI with this app's launch scheme and package name,
                    // the VIEW action and the BROWSABLE category.
                    jsonObject.put("url", String.format("intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end", Utility.getResString(R.string.scheme_for_launch_app), packageName));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
            }
        });

        // A completed status shows the finish button. A cancelled, failed or expired status shows
        // a retry button whose text depends on mShopMode. UNSUBSCRIBE or an unknown mode keeps the
        // current text but still shows the layout, and any other status is ignored.
        webView.registerHandler("updatePaymentStatus", (data, function) ->
        {
            if (mHasLeaved) return;
            try
            {
                JSONObject obj = new JSONObject(data);
                String status = obj.getString("status");
                if ("completed".equals(status))
                {
                    updateNextBtnByDeviceNum();
                }
                else if ("cancelled".equals(status) || "failed".equals(status) || "expired".equals(status))
                {
                    if (mShopMode == BUY)
                    {
                        mNextBtn.setText(R.string.cloud_settings_plan_buy_again);
                    }
                    else if (mShopMode == SWITCH)
                    {
                        mNextBtn.setText(R.string.cloud_settings_plan_change_again);
                    }
                    else if (mShopMode == RENEW)
                    {
                        mNextBtn.setText(R.string.cloud_settings_plan_renew_again);
                    }

                    mNextBtnLayout.setVisibility(View.VISIBLE);
                    // Retry hides the button and reloads the original mUrl, not the page currently
                    // shown.
                    mNextBtn.setOnClickListener(v -> {
                        mNextBtnLayout.setVisibility(View.GONE);
                        webView.loadUrl(mUrl);
                    });
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        });

        webView.registerHandler("jumpToMyPlan", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // No mHasLeaved check here; backToLastFragment sets that flag itself.
                backToLastFragment();
            }
        });

        webView.registerHandler("reloadPaymentStatusPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Sends returnedToWebview back to the page without the view swap that
                // notifyReturnedToWebView does.
                webView.callHandler("returnedToWebview", "", null);
            }
        });

        webView.registerHandler("modifyPageTitle", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    String title = obj.getString("title");
                    // An empty title is ignored, and a missing title field is caught as a
                    // JSONException.
                    if (!TextUtils.isEmpty(title))
                    {
                        mNav.setTitle(title);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Outside China builds the method stops here, so payApp is not registered and
        // alipayWebview keeps its default client.
        if (!BuildConfig.CHINA_VERSION)
        {
            return;
        }

        webView.registerHandler("payApp", (data, function) ->
        {
            if (mHasLeaved) return;

            Log.d(TAG, "payApp data: " + data);

            try
            {
                JSONObject obj = new JSONObject(data);
                String url = obj.getString("url");
                if (TextUtils.isEmpty(url))
                {
                    return;
                }
                Log.d(TAG, "payApp url: " + url);
                // The main view is hidden while the payment URL loads in alipayWebview;
                // notifyReturnedToWebView later swaps them back.
                webView.setVisibility(View.GONE);
                alipayWebview.setVisibility(View.VISIBLE);
                alipayWebview.loadUrl(url);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        });

        // The client extends BridgeWebViewClient, so bridge handling stays in place for all other
        // URLs and only the checked scheme prefix is intercepted.
        alipayWebview.setWebViewClient(new BridgeWebViewClient(alipayWebview)
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String url = request.getUrl().toString();
                Log.d(TAG, "alipayWebview shouldOverrideUrlLoading:" + url);
                if (url.startsWith("alipays"))
                {
                    try
                    {
                        Log.d(TAG, "alipayWebview start ali app");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);

                        Uri targetUrl = request.getUrl();
                        intent.setData(targetUrl);
                        startActivity(intent);
                        // Set only if startActivity did not throw. The URL is consumed with true
                        // even when no app could be started.
                        mIsLeaveForBrowserPay = true;
                    }
                    catch (Exception e)
                    {
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Compares only scheme and host, ignoring case; port and path are not checked. The same host
     * with different letter case and a different path matches, but the same host over http instead
     * of https does not.
     */
    private boolean isShopOrigin(String pageUrl)
    {
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(pageUrl))
        {
            return false;
        }
        Uri shopUri = Uri.parse(mUrl);
        Uri pageUri = Uri.parse(pageUrl);
        String shopHost = shopUri.getHost();
        String shopScheme = shopUri.getScheme();
        return shopHost != null && shopHost.equalsIgnoreCase(pageUri.getHost())
                && shopScheme != null && shopScheme.equalsIgnoreCase(pageUri.getScheme());
    }

    @Override
    public void onDestroy()
    {
        webView.onResume();
        // WebView.resumeTimers acts on all WebViews in the process, not just this one. Both views
        // are destroyed afterwards.
        webView.resumeTimers();
        webView.destroy();
        alipayWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed()
    {
        // Always returns true, consuming the back press. Only the main view's history is used,
        // even while alipayWebview is showing.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            backToLastFragment();
        }

        return true;
    }

    @Override
    public void onClick(View view)
    {
        backToLastFragment();
    }

    @Override
    public void backToLastFragment()
    {
        // The flag is set before navigating away, so bridge calls that arrive during or after the
        // transition are dropped.
        mHasLeaved = true;
        super.backToLastFragment();
    }

    private void launchBrowser(final String url)
    {

        // A probe VIEW intent for the R.string.url_web address lists the installed activities that
        // can open web links; the url passed in is used only once a target is chosen.
        String raluDown = Utility.getResString(R.string.url_web);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(raluDown));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo browserInfo = null;
        if (activities != null && activities.size() > 0)
        {
            Log.d(getClass().getName(), "test (launchBrowser) --- " + activities.size());

            // First pass: skips entries with a null package or one containing the excluded prefix,
            // and takes the first package containing com.android.browser.
            for (ResolveInfo i : activities)
            {

                String pckName = i.activityInfo.packageName;
                Log.d(getClass().getName(), "test (launchBrowser) --- pckName = " + pckName);
                if (pckName == null || pckName.contains("com.paypal"))
                {
                    continue;
                }
                else
                {
                    if (pckName.contains("com.android.browser"))
                    {

                        Log.d(getClass().getName(), "test (launchBrowser) --- find com.android.browser");
                        browserInfo = i;
                        break;
                    }
                }
            }

            // Second pass: with no such browser, the first entry that passes the same exclusion is
            // used.
            if (browserInfo == null)
            {
                for (ResolveInfo i : activities)
                {

                    String pckName = i.activityInfo.packageName;
                    if (pckName == null || pckName.contains("com.paypal"))
                    {
                        continue;
                    }
                    else
                    {
                        browserInfo = i;
                        break;
                    }
                }
            }

            if (browserInfo != null)
            {
                // The URL is opened explicitly in the chosen package's launcher activity class. If
                // there is no launch intent, control falls through to the chooser below.
                Intent browserIntent = pm.getLaunchIntentForPackage(browserInfo.activityInfo.packageName);
                if (browserIntent != null)
                {
                    String clazzName = browserIntent.resolveActivity(pm).getClassName();
                    if (clazzName != null)
                    {
                        final Intent startBrowerIntent = new Intent();
                        startBrowerIntent.setAction(Intent.ACTION_VIEW);
                        startBrowerIntent.setData(Uri.parse(url));
                        startBrowerIntent.setClassName(browserInfo.activityInfo.packageName, clazzName);
                        startActivity(startBrowerIntent);
                        mIsLeaveForBrowserPay = true;
                        return;
                    }
                }
            }
        }
        // Fallback when no probe match or launch intent was found: a system chooser for the plain
        // VIEW intent. Here the flag is set before startActivity rather than after it.
        final Uri uri = Uri.parse(url);
        final Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooser = Intent.createChooser(it, Utility.getResString(R.string.common_select_a_browser));

        mIsLeaveForBrowserPay = true;
        startActivity(chooser);
    }
}
