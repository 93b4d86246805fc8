/*
 * Shows a web page for adding a shared device inside a bridged WebView, and answers the page's
 * calls into the app. The fragment arguments "url" and "id" become query parameters of the share
 * address; if either is missing or empty, no page is loaded. Through named bridge handlers the
 * page can fetch a launch intent URL, the client id and token, a refreshed token and a product
 * image URL, and it can set the title or leave. Leaving on success first asks CloudDeviceManager
 * to sync devices and then calls backToMoreFragment; cancelling goes back one fragment.
 */
package com.android.bc.devicemanager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceWebFragment extends BCFragment {
    private static final String TAG = "AddDeviceWebFragment";
    private BridgeWebView webView;
    /**
     * Base address of the add-shared-device page; setupChildViews appends the id and url to it as
     * query parameters.
     */
    private static final String URL_SHARE = BaseRequest.URL_CLOUD + "share/add-shared-device/";
    private BCNavigationBar mNav;
    /**
     * Created on the first refreshToken call and reused afterwards; each call gives it a fresh
     * delegate, so the reply goes to that call's bridge callback.
     */
    private TokenByRefreshTokenRequest mTokenByRefreshTokenRequest;
    /**
     * Delegate for the latest refreshToken call; it is replaced on each call.
     */
    private BaseRequest.Delegate        mTokenByRefreshTokenCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_with_web_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because setupChildViews reads views through
        // getView(), which is only set once onCreateView has returned.
        setupChildViews();
    }


    /**
     * Called before the argument checks, so the back button works even when no page is loaded.
     */
    private void initNavigator() {
        mNav = getView().findViewById(R.id.nav);
        mNav.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press and leaves the fragment, whatever history the web page
        // has.
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroy() {
        // webView stays null when setupChildViews returned before loading, so there is nothing to
        // release in that case.
        if (webView != null)
        {
            webView.destroy();
        }
        super.onDestroy();
    }

    protected void setupChildViews() {
        initNavigator();
        if (getArguments() == null) {
            Log.e(TAG, "setupChildViews: getArgument is null");
            return;
        }
        String url = null;
        String id  = null;
        // Errors reading the arguments are only logged; url and id stay null, and the empty check
        // below then stops setup.
        try {
            url = getArguments().getString("url");
            id = getArguments().getString("id");
        } catch (Exception e) {
            Log.e(TAG, "setupChildViews: getArgument error: "+e.getMessage() );
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
            return;
        }

        webView = getView().findViewById(R.id.webView);
        String webViewAgent = webView.getSettings().getUserAgentString();
        // The page receives the WebView's default user agent with "; RCloud/Android" appended.
        webView.getSettings().setUserAgentString(webViewAgent + "; RCloud/Android");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();

        // Uri.Builder percent-encodes each value, so id "7" and url "a b" give URL_SHARE +
        // "?id=7&url=a%20b".
        String shareUrl = Uri.parse(URL_SHARE).buildUpon()
                .appendQueryParameter("id", id)
                .appendQueryParameter("url", url)
                .build()
                .toString();
        Log.d(TAG, "shareUrl = " + shareUrl);

        // BridgeWebViewClient delivers the page's bridge messages to the handlers registered
        // below; this override only calls super.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(shareUrl);

        // Replies with JSON {"url": ...} holding an intent: URI built from the app's launch scheme
        // string and this package name, with the VIEW action and the BROWSABLE category.
        webView.registerHandler("getAppUrl", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String packageName = getActivity().getPackageName();
                    jsonObject.put("url",String.format("intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end",
                            Utility.getResString(com.mcu.bralerex.R.string.scheme_for_launch_app),packageName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If put failed, the reply is the empty object "{}".
                function.onCallBack(jsonObject.toString());
            }
        });

        // Replies with JSON holding the client id string resource and the token that
        // AccountManager holds at this moment.
        webView.registerHandler("getToken", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clientId", Utility.getResString(com.mcu.bralerex.R.string.bc_client_id));
                    jsonObject.put("token", AccountManager.getInstance().getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
            }
        });

        // Fetches a new token asynchronously and answers only when the request returns. On success
        // the parsed TokenBean is stored in AccountManager and the reply is {"token": new token}.
        // If parsing fails or the request is rejected, the reply is an empty string.
        webView.registerHandler("refreshToken", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "refreshToken handler");
                mTokenByRefreshTokenCallback = new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String data) {
                        AccountManager.TokenBean tokenBean;
                        try {
                            tokenBean = Utility.jsonToBean(data, AccountManager.TokenBean.class);
                            AccountManager.getInstance().setToken(tokenBean);
                        } catch (Exception e) {
                            function.onCallBack("");
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("token", AccountManager.getInstance().getToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        function.onCallBack(jsonObject.toString());
                    }

                    @Override
                    public void onReject(int error, String detail) {
                        function.onCallBack("");
                    }
                };
                // The request object is kept across calls; a later call only points it at the new
                // delegate before sending again.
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

        // Expects data like {"title": "Share"} and sets that text on the navigation bar. Invalid
        // JSON or a missing title only prints a stack trace, and no reply is sent to the page.
        webView.registerHandler("modifyPageTitle", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "modifyPageTitle handler: data = " + data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    mNav.setTitle(jsonObject.getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Starts a cloud device sync and then leaves through backToMoreFragment(2); the page gets
        // no reply.
        webView.registerHandler("successBackToApp", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "successBackToApp handler: data = " + data);

                CloudDeviceManager.getInstance().syncDevicesFromCloud();
                backToMoreFragment(2);
            }
        });

        // Goes back one fragment without syncing; no reply is sent.
        webView.registerHandler("cancelBackToApp", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "cancelBackToApp handler: data = " + data);
                backToLastFragment();
            }
        });

        // Expects {"modelname": ...} and replies with a plain image URL string, not JSON, built
        // from the name after getModelNameForWebUrl. If data can't be parsed, modelname stays
        // empty and the URL gets an empty path segment.
        webView.registerHandler("getProductImg", new BridgeHandler() {
            /**
             *
             * @param data    JS 发送给 Native 的数据
             * @param function  Native给JS 的响应回调
             */
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "getProductImg handler: data = " + data);
                String modelname = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    modelname = jsonObject.getString("modelname");
                    modelname = getModelNameForWebUrl(modelname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                function.onCallBack("https://cdn.vendor.example/wp-content/assets/app/model-images/"+modelname+"/product.png");
            }
        });
    }

    /**
     * Makes a model name usable as a URL path segment: each space becomes %20 and each "+" becomes
     * "plus", so "Cam X+" gives "Cam%20Xplus". Null or empty input is returned unchanged, and no
     * other characters are encoded.
     */
    private String getModelNameForWebUrl(String modelName){

        if (!TextUtils.isEmpty(modelName)) {
            //将字符串中的空格%20替换掉
            modelName = modelName.replace(" ", "%20");

            if (modelName.contains("+")) {
                //将字符串中的空格+号变为plus
                modelName = modelName.replace("+", "plus");
            }
        }
        return modelName;
    }
}
