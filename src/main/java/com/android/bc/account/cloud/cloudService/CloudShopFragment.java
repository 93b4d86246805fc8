/*
 * Hosts a web shop page in a BridgeWebView and answers the page's JavaScript bridge calls for
 * tokens, app return links, browser payments, payment status and page titles. onViewCreated reads
 * the URL, title and mode from the arguments, configures both web views, registers the bridge
 * handlers and loads the shop URL, then sets up the navigation bar. Once the fragment leaves
 * through backToLastFragment, mHasLeaved makes most handlers ignore further calls. When a payment
 * is handed to an outside app, mIsLeaveForBrowserPay is set, so the next time the fragment becomes
 * visible the page is told that the user has returned.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Activity;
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
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudShopFragment extends BCFragment implements View.OnClickListener
{
    /**
     * Argument keys read in setupChildViews; the mode value is expected to be one of the ShopMode
     * codes.
     */
    public static final String SHOP_URL_KEY = "SHOP_URL_KEY";
    public static final String SHOP_TITLE_KEY = "SHOP_TITLE_KEY";
    public static final String SHOP_MODE_KEY = "SHOP_MODE_KEY";
    public static final int BUY = 1;
    public static final int RENEW = 2;
    public static final int SWITCH = 3;
    public static final int UNSUBSCRIBE = 4;
    private static final String TAG = "CloudShopFragment";

    // Bottom
    private BCLoadButton mNextBtn;
    private LinearLayout mNextBtnLayout;

    // Webview
    private BridgeWebView webView;
    private BridgeWebView alipayWebview;

    private String mUrl;
    private BCNavigationBar mNav;
    private String mTitle;
    /**
     * Set once the fragment starts leaving; handlers that check it stop answering, so no replies
     * or view changes reach a fragment on its way out.
     */
    private boolean mHasLeaved;
    private int mShopMode;
    private TokenByRefreshTokenRequest mTokenByRefreshTokenRequest;
    private BaseRequest.Delegate mTokenByRefreshTokenCallback;
    /**
     * Set when launchBrowser starts an outside activity and cleared in onFragmentVisible after it
     * has been acted on.
     */
    private boolean mIsLeaveForBrowserPay;
    /**
     * Limits mode ints at compile time to BUY, RENEW, SWITCH or UNSUBSCRIBE; the annotation is not
     * kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {BUY, RENEW, SWITCH, UNSUBSCRIBE})
    public @interface ShopMode {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.cloud_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // setupChildViews reads mTitle from the arguments, so it must run before initNavigator
        // applies the title.
        setupChildViews();
        initNavigator();
    }

    @Override
    protected void onFragmentVisible()
    {
        // Coming back from a browser payment notifies the page once; the flag is cleared either
        // way, so ordinary visibility changes do not repeat it.
        if(mIsLeaveForBrowserPay)
        {
            notifyReturnedToWebView();
        }
        mIsLeaveForBrowserPay = false;
        super.onFragmentVisible();
    }

    private void notifyReturnedToWebView()
    {
        if(mHasLeaved)
        {
            return;
        }
        // If the second web view is showing, the main one is brought back before the page is
        // notified through its returnedToWebview handler, with empty data and no reply expected.
        if(alipayWebview.getVisibility() == View.VISIBLE)
        {
            Log.d(TAG, "alipayWebview set visible gone");
            alipayWebview.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.callHandler("returnedToWebview","",null);
    }

    private void updateNextBtnByDeviceNum()
    {
        // View changes are posted to the UI thread; after a completed payment the button reads as
        // finish and leads to backToBottomFragment.
        runOnUiThread(() ->
        {
            mNextBtn.setText(com.mcu.bralerex.R.string.common_view_finish);
            mNextBtn.setOnClickListener(view -> backToBottomFragment());
            mNextBtnLayout.setVisibility(View.VISIBLE);
        });
    }
    private void initNavigator()
    {
        mNav = getView().findViewById(R.id.nav);
        mNav.setLeftClickListener(this);
        if(!TextUtils.isEmpty(mTitle))
        {
            mNav.setTitle(mTitle);
        }
    }

    protected void setupChildViews()
    {
        try
        {
            // Missing arguments throw here and are only reported through Utility.showErrorTag; the
            // fields then keep their defaults (null URL and title, mode 0).
            mUrl = getArguments().getString(SHOP_URL_KEY);
            mTitle = getArguments().getString(SHOP_TITLE_KEY);
            mShopMode = getArguments().getInt(SHOP_MODE_KEY);
        }
        catch (Exception e)
        {
            Utility.showErrorTag();
        }

        mNextBtn = getView().findViewById(R.id.btn_add_device);
        mNextBtnLayout = getView().findViewById(R.id.add_device_layout);

        webView = getView().findViewById(R.id.webView);
        String webAgent = webView.getSettings().getUserAgentString();
        // Both web views send the main view's default agent with the same suffix appended; only
        // the main view gets DOM storage.
        webView.getSettings().setUserAgentString(webAgent + "; RCloud/Android");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().acceptCookie();

        alipayWebview = getView().findViewById(R.id.alipay_webView);
        alipayWebview.getSettings().setUserAgentString(webAgent + "; RCloud/Android");
        // Handlers are registered before the first load, so the page can call them as soon as it
        // runs.
        setWebView();
        webView.loadUrl(mUrl);
        BCLog.d(TAG, "webView loadUrl: " + mUrl);
    }
    private void setWebView()
    {
        // Replies with JSON holding clientId, token and expiresIn. Calls after leaving, or from a
        // page whose scheme and host differ from the shop URL, get no reply at all; a
        // JSONException still sends whatever fields were already put.
        webView.registerHandler("getToken", (data, function) ->
        {
            if (mHasLeaved || !isShopPageLoaded())
            {
                return;
            }
            JSONObject obj = new JSONObject();
            try
            {
                obj.put("clientId", Utility.getResString(com.mcu.bralerex.R.string.bc_client_id));
                obj.put("token", AccountManager.getInstance().getToken());
                obj.put("expiresIn", AccountManager.getInstance().getExpireTime());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            function.onCallBack(obj.toString());
        });

        webView.registerHandler("refreshToken"
                , new BridgeHandler()
        {

            @Override
            public void handler(String data, CallBackFunction callBackFunction)
            {
                // Same origin check as getToken. A failed token parse or a rejected request
                // replies with an empty string.
                if(mHasLeaved || !isShopPageLoaded())
                {
                    return;
                }
                mTokenByRefreshTokenCallback = new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String jsonString) {
                        try
                        {
                            // On success the new token is stored in AccountManager first, and the
                            // reply then carries the stored token in a JSON token field.
                            AccountManager.TokenBean tokenBean = Utility
                                    .jsonToBean(jsonString, AccountManager.TokenBean.class);
                            AccountManager.getInstance().setToken(tokenBean);
                        }
                        catch (Exception e)
                        {
                            callBackFunction.onCallBack("");
                            return;
                        }

                        JSONObject obj = new JSONObject();
                        try
                        {
                            obj.put("token", AccountManager.getInstance().getToken());
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        callBackFunction.onCallBack(obj.toString());
                    }

                    @Override
                    public void onReject(int errorId, String message) {
                        callBackFunction.onCallBack("");
                    }
                };
                // One request object is kept and reused; each call gives it a fresh delegate bound
                // to that call's callback before sending.
                if(mTokenByRefreshTokenRequest == null)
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

        webView.registerHandler("openBrowser", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                // Expects JSON with a url field; an empty url is ignored, and bad JSON or a
                // missing field is only logged.
                if(mHasLeaved)
                {
                    return;
                }
                try
                {
                    JSONObject object = new JSONObject(data);
                    String url = object.getString("url");
                    if(TextUtils.isEmpty(url))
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
                if(mHasLeaved)
                {
                    return;
                }
                JSONObject object = new JSONObject();
                try
                {
                    Activity activity = getActivity();
                    String packageName = activity.getPackageName();
                    // Builds an intent: URI for this app's package with the scheme from
                    // scheme_for_launch_app, so a page in an outside browser can open the app
                    // again; the reply is JSON with a url field.
                    String dataString = String.format("intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end"
                    ,Utility.getResString(com.mcu.bralerex.R.string.scheme_for_launch_app), packageName);
                    object.put("url", dataString);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                function.onCallBack(object.toString());
            }
        });

        webView.registerHandler("updatePaymentStatus", (data, function) ->
        {
            if(mHasLeaved)
            {
                return;
            }
            try
            {
                JSONObject object = new JSONObject(data);
                String status = object.getString("status");
                // Expects JSON with a status field: completed shows the finish button; cancelled,
                // failed and expired show a retry button whose text depends on mShopMode; any
                // other status does nothing.
                if ("completed".equals(status))
                {
                    updateNextBtnByDeviceNum();
                }
                // Payment not completed, can retry
                else if ("cancelled".equals(status) || "failed".equals(status)
                        || "expired".equals(status))
                {
                    // UNSUBSCRIBE has no retry text here, so the button keeps whatever text it
                    // already had.
                    if(mShopMode == BUY)
                    {
                        mNextBtn.setText(com.mcu.bralerex.R.string.cloud_settings_plan_buy_again);
                    }
                    else if(mShopMode == SWITCH)
                    {
                        mNextBtn.setText(com.mcu.bralerex.R.string.cloud_settings_plan_change_again);
                    }
                    else if(mShopMode == RENEW)
                    {
                        mNextBtn.setText(com.mcu.bralerex.R.string.cloud_settings_plan_renew_again);
                    }
                    mNextBtnLayout.setVisibility(View.VISIBLE);
                    // Retry hides the button and reloads the original shop URL from the start
                    // rather than the current page.
                    mNextBtn.setOnClickListener(view ->
                    {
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

        webView.registerHandler("jumpToMyPlan", new BridgeHandler()
        {
            @Override
            public void handler(String s, CallBackFunction callBackFunction)
            {
                // Goes through the override below, so mHasLeaved is set before leaving.
                backToLastFragment();
            }
        });

        webView.registerHandler("reloadPaymentStatusPage", new BridgeHandler()
        {
            @Override
            public void handler(String s, CallBackFunction callBackFunction)
            {
                // Asks the page to refresh the same way as on return from a browser, but without
                // the mHasLeaved check and without hiding alipayWebview.
                webView.callHandler("returnedToWebview","",null);
            }
        });
        webView.registerHandler("modifyPageTitle", new BridgeHandler()
        {
            @Override
            public void handler(String s, CallBackFunction callBackFunction)
            {
                try
                {
                    // Expects JSON with a title field; an empty title keeps the current one, and
                    // bad JSON is only logged.
                    JSONObject object = new JSONObject(s);
                    String title = object.getString("title");
                    if(!TextUtils.isEmpty(title))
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
    }
    /**
     * True only when both URLs are present and the current page has the shop URL's host (ignoring
     * case) and scheme; path and query are not compared. For example, the same host over http
     * instead of https gives false, while another path on the same https host gives true.
     */
    private boolean isShopPageLoaded()
    {
        String currentUrl = webView.getUrl();
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(currentUrl))
        {
            return false;
        }
        Uri shopUri = Uri.parse(mUrl);
        Uri pageUri = Uri.parse(currentUrl);
        String shopHost = shopUri.getHost();
        return shopHost != null
                && shopHost.equalsIgnoreCase(pageUri.getHost())
                && shopUri.getScheme() != null
                && shopUri.getScheme().equalsIgnoreCase(pageUri.getScheme());
    }

    @Override
    public void onDestroy()
    {
        // The main web view is resumed and the process-wide WebView timers restarted before both
        // views are destroyed.
        webView.onResume();
        webView.resumeTimers();
        webView.destroy();
        alipayWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed()
    {
        // Back first walks the page's own history and leaves the fragment only at its start;
        // returning true marks every back press as handled here.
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
        // The flag is set before the base class leaves, so bridge calls that arrive during the
        // transition are ignored.
        mHasLeaved = true;
        super.backToLastFragment();
    }

    private void launchBrowser(String url)
    {
        // The cloud URL from AppConfig serves only as a probe: the apps that can view it are
        // treated as the installed browsers.
        String urlMarket = AppConfig.INSTANCE.getURL_CLOUD();
        Uri marketUri = Uri.parse(urlMarket);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addCategory(Intent.CATEGORY_DEFAULT);

        PackageManager pManager = getActivity().getPackageManager();
        List<ResolveInfo> marketInfos = pManager.queryIntentActivities(marketIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (marketInfos != null && marketInfos.size()>0)
        {
            Log.d(getClass().getName(), "test (launchBrowser) --- " + marketInfos.size());
            // Get the applications that can view the URL
            Intent launchIntent = null;
            ResolveInfo marketInfo = null;

            // The first pass looks for the stock browser and skips packages whose name contains
            // the excluded prefix; the second pass below takes the first non-excluded app in query
            // order.
            for(ResolveInfo info: marketInfos)
            {
                String pckName = info.activityInfo.packageName;
                Log.d(getClass().getName(), "test (launchBrowser) --- pckName = " +pckName);
                if (pckName != null && !pckName.contains("com.paypal"))
                {
                    // Prefer the stock browser when it is in the list
                    if (pckName.contains("com.android.browser"))
                    {
                        Log.d(getClass().getName(), "test (launchBrowser) --- find com.android.browser");
                        marketInfo = info;
                        break;
                    }
                }
            }
            if (marketInfo == null)
            {
                for(ResolveInfo info: marketInfos)
                {
                    String pckName = info.activityInfo.packageName;
                    if (pckName != null && !pckName.contains("com.paypal"))
                    {
                        marketInfo = info;
                        break;
                    }
                }
            }
            if (marketInfo != null)
            {
                // Get the launch intent of the chosen application
                launchIntent = pManager.getLaunchIntentForPackage(marketInfo.activityInfo.packageName);
            }
            if (launchIntent != null)
            {
                // Open the URL with the chosen application
                String className = launchIntent.resolveActivity(pManager).getClassName();
                if (className != null)
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri viewUri = Uri.parse(url);
                    intent.setData(viewUri);
                    intent.setClassName(marketInfo.activityInfo.packageName, className);
                    startActivity(intent);
                    // Set after the browser starts, so onFragmentVisible notifies the page on
                    // return.
                    mIsLeaveForBrowserPay = true;
                    return;
                }
            }
        }

        // Reached when no app matched, no launch intent exists or no class name came back: the
        // user picks an app from a chooser titled with common_select_a_browser.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Intent it = Intent.createChooser(intent, Utility.getResString(com.mcu.bralerex.R.string.common_select_a_browser));
        mIsLeaveForBrowserPay = true;
        startActivity(it);
    }

}
