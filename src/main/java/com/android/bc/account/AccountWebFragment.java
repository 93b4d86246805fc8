/*
 * Hosts a BridgeWebView that loads the URL passed in the arguments under ACCOUNT_WEB_URL_KEY and
 * answers named JavaScript bridge calls from that page. The token handlers return data only while
 * the current page's host matches the host of that argument URL; otherwise they reply with an
 * empty string. Token refreshes go through one reused TokenByRefreshTokenRequest, and each call
 * gives it a new delegate. A file picker request keeps the page's callback in mFilePathCallback
 * until onActivityResult delivers the chosen URIs. A PIN posted by the page is written into a
 * hidden layout, which is then drawn into a JPEG file.
 */
package com.android.bc.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the account web pages and answers their JavaScript bridge calls.
 */
public class AccountWebFragment extends BCFragment {
    public static final String ACCOUNT_WEB_URL_KEY = "ACCOUNT_WEB_URL_KEY";
    private static final String TAG     = "AccountWebFragment";
    /**
     * Request code passed to startActivityForResult when the page asks for a file picker.
     */
    private static final int FILE_CHOOSER_RESULT = 101;

    private BridgeWebView webView;
    private ProgressBar   progressBar;
    /**
     * Created on the first refreshToken call and kept for later calls; each call only swaps its
     * delegate.
     */
    private TokenByRefreshTokenRequest mTokenByRefreshTokenRequest;
    private BaseRequest.Delegate mTokenByRefreshTokenCallback;
    private LinearLayout pinCodeLayout;
    private TextView pinCodeTextView;
    private TextView tvCreationDate;
    /**
     * Callback of the pending file picker, set in onShowFileChooser and answered then cleared in
     * onActivityResult, so that each callback is answered once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_web_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public boolean onBackPressed() {
        if (webView == null) {
            backToLastFragment();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                backToLastFragment();
            }
        }

        return super.onBackPressed();
    }

    /**
     * Views are looked up before setWebView because the bridge handlers write into them, and
     * loading comes last so the clients and handlers are in place before the first page arrives.
     */
    private void initView(View view) {
        BCNavigationBar mNavigationBar = view.findViewById(R.id.navigation_bar);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.web_progress);
        pinCodeLayout = view.findViewById(R.id.save_pin_code_layout);
        pinCodeTextView = view.findViewById(R.id.pin_code_text_view);
        tvCreationDate = view.findViewById(R.id.tv_creation_date);

        setWebView();

        getUrlAndLoad();
    }

    private void setWebView() {
        // The cookie is stored before any page loads, so the first request to that host already
        // carries it.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://cloud.vendor.example","bralerex_secure_code=YOUR_SECURE_CODE");

        // Appends a fixed suffix to the default user agent string so the served pages can tell
        // they are running inside the app.
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(defaultUserAgent + "; RCloud/Android");

        // DOM storage and database support are switched on for pages that keep state in web
        // storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);

        // Subclassing BridgeWebViewClient keeps the bridge's own URL handling, which is why each
        // override calls super first.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: ");
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: ");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP and load errors are only logged, and the page is left as it is.
                int code = errorResponse.getStatusCode();
                Log.d(TAG, "onReceivedHttpError: " + request.getUrl());
                Log.d(TAG, "onReceivedHttpError: " + code);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                CharSequence description = error.getDescription();
                Log.d(TAG, "onReceivedError: " + description);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: " + newProgress);
                // The bar follows WebView's 0 to 100 progress value directly.
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser");
                // An older pending callback is answered with null, which cancels that earlier
                // request before the new one is stored.
                if(mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                mFilePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                try{
                    startActivityForResult(intent,FILE_CHOOSER_RESULT);
                    return true;
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                }
                return false;
            }
        });

        // Replies with {"clientId","token","expiresIn"}. If a put fails, the object is sent with
        // whatever fields it already holds.
        webView.registerHandler("getToken", (data, callback) -> {
            BCLog.d(TAG, "getToken handler");
            if (!isAccountPage()) {
                callback.onCallBack("");
                return;
            }
            JSONObject tokenObject = new JSONObject();
            try {
                tokenObject.put("clientId", Utility.getResString(com.mcu.bralerex.R.string.bc_client_id));
                tokenObject.put("token", AccountManager.getInstance().getToken());
                tokenObject.put("expiresIn", AccountManager.getInstance().getExpireTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(tokenObject.toString());
        });

        // The reply is sent later from the delegate. On success the parsed TokenBean is stored in
        // AccountManager before {"token": ...} goes back to the page. A parse failure or a
        // rejected request replies "".
        webView.registerHandler("refreshToken", (data, callback) -> {
            BCLog.d(TAG, "refreshToken handler");
            if (!isAccountPage()) {
                callback.onCallBack("");
                return;
            }
            mTokenByRefreshTokenCallback = new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String response) {
                    try {
                        AccountManager.TokenBean tokenBean = Utility.jsonToBean(response, AccountManager.TokenBean.class);
                        AccountManager.getInstance().setToken(tokenBean);
                    } catch (Exception e) {
                        callback.onCallBack("");
                        return;
                    }

                    JSONObject tokenObject = new JSONObject();
                    try {
                        tokenObject.put("token", AccountManager.getInstance().getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onCallBack(tokenObject.toString());
                }

                @Override
                public void onReject(int httpStatusCode, String jsonResponse) {
                    callback.onCallBack("");
                }
            };

            // The request object is reused, so setDelegate points it at the callback created for
            // this call.
            if (mTokenByRefreshTokenRequest == null) {
                mTokenByRefreshTokenRequest = new TokenByRefreshTokenRequest(mTokenByRefreshTokenCallback);
            } else {
                mTokenByRefreshTokenRequest.setDelegate(mTokenByRefreshTokenCallback);
            }

            mTokenByRefreshTokenRequest.sendRequestAsync();
        });

        // Expects data such as {"pin":"1234"}.
        webView.registerHandler("postPinData", (data, callback) -> {
            Log.d(TAG, "setWebView postPinData");
            String pinCode;
            try {
                JSONObject object = new JSONObject(data);
                pinCode = object.getString("pin");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // The current time in the default locale's date-time format is appended to the
            // creation-time title.
            String dateTime = DateFormat.getDateTimeInstance().format(new Date());
            pinCodeTextView.setText(pinCode);
            tvCreationDate.setText(getString(com.mcu.bralerex.R.string.e2ee_creation_time_title)+dateTime);
            // INVISIBLE, unlike GONE, keeps the layout in the layout pass, so it gets a measured
            // size while staying hidden. Posting savePinCode runs it after that pass, when
            // getMeasuredWidth and getMeasuredHeight are set.
            pinCodeLayout.setVisibility(View.INVISIBLE);
            pinCodeLayout.post(() -> {
                savePinCode();
            });
        });

        // Expects {"url": ...} and hands the URL to whichever external app handles ACTION_VIEW for
        // it.
        webView.registerHandler("postUserArchiveUrl", (data, callback) -> {
            Log.d(TAG, "setWebView postUserArchiveUrl");
            String userArchiveUrl;
            try {
                JSONObject object = new JSONObject(data);
                userArchiveUrl = object.getString("url");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(userArchiveUrl);
            intent.setData(content_url);
            startActivity(intent);
        });

        webView.registerHandler("getAppUrl", (data, callback) -> {
            JSONObject jsonObject = new JSONObject();
            try {
                String packageName= getActivity().getPackageName();
                String urlToApp = String.format("intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end",
                        Utility.getResString(com.mcu.bralerex.R.string.scheme_for_launch_app),
                        packageName);
                jsonObject.put("url", urlToApp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(jsonObject.toString());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
        if (mFilePathCallback == null) {
            return;
        }

        // parseResult turns a picker result into URIs. A cancelled pick gives null, which tells
        // the page that nothing was chosen.
        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a later result cannot answer the same callback a second time.
        mFilePathCallback = null;
    }

    /**
     * Without arguments or with an empty URL, nothing is loaded and the web view stays blank.
     */
    private void getUrlAndLoad() {
        if (getArguments() == null){
            return;
        }

        String accountUrl = getArguments().getString(ACCOUNT_WEB_URL_KEY);
        BCLog.d(TAG, "getUrlAndLoad " + accountUrl);
        if (TextUtils.isEmpty(accountUrl)) {
            return;
        }

        webView.loadUrl(accountUrl);
    }

    /**
     * Only the hosts are compared, so scheme, port and path may differ. A missing page URL or
     * argument URL counts as not an account page.
     */
    private boolean isAccountPage() {
        String pageUrl = webView.getUrl();
        String accountUrl = getArguments() == null ? null : getArguments().getString(ACCOUNT_WEB_URL_KEY);
        if (pageUrl == null || accountUrl == null) {
            return false;
        }
        String accountHost = Uri.parse(accountUrl).getHost();
        return accountHost != null && accountHost.equals(Uri.parse(pageUrl).getHost());
    }

    /**
     * Draws the layout as it currently renders into an ARGB_8888 bitmap of its measured size and
     * writes it as a JPEG at quality 100.
     */
    private void savePinCode() {
        Bitmap bitmap = Bitmap.createBitmap(pinCodeLayout.getMeasuredWidth(), pinCodeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pinCodeLayout.draw(canvas);

        String path = LocalFilesManager.getInstance().getPinCodeFolder();
        // The folder string is joined directly to "<current millis>.jpg", so it needs a trailing
        // separator for the file to land inside the folder.
        String fileName = path + Calendar.getInstance().getTimeInMillis() + ".jpg";
        LocalFilesManager.ensureDirectoryExist(path);
        File f = new File(fileName);
        if (bitmap != null) {
            try {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                // Recycling in finally frees the pixel memory whether or not the write succeeded.
                bitmap.recycle();
            }
        }

        // Reached only after a successful write, because an IOException returns before the toast
        // and the file-system update notice.
        Utility.showToast(com.mcu.bralerex.R.string.common_save_photo_sucess_tip);
        Utility.notifyFileSysUpdate(getContext(), fileName);
    }
}
