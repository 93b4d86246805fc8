/*
 * Hosts a web page for sharing a device with other users and connects it to native code through a
 * JS bridge. setupChildViews loads the page for the uid passed in the arguments and registers
 * handlers the page calls by name: set the title, build a QR code image, open a code page, get a
 * launch link, and get or refresh the account token. QR images are drawn as bitmaps, written to a
 * temp file, and read back as Base64 text for the page. The static backTag, set when a code page
 * is opened, lets onBackPressed skip an extra history entry.
 */
package com.android.bc.devicemanager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.android.bc.R;
import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.Zxing.decoding.EncodeHandler;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.zxing.WriterException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWithWebFragment extends BCFragment {

    private BridgeWebView webView;
    private BCNavigationBar mNav;

    /**
     * Page loaded by default; the uid is added as a query parameter.
     */
    private static final String URL_SHARE = BaseRequest.URL_CLOUD +"share/shareList";
    /**
     * Static counter shared by every instance, so only the first load in the process can pick
     * URL_AUTH.
     */
    private static int access = 0;
    private static final String TAG = "ShareWithWebFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_with_web_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChildViews();
    }

    private void initNavigator() {
        mNav = getView().findViewById(R.id.nav);
        // Routes the navigation bar's left button through the same logic as the system back key.
        mNav.setLeftClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            // After a code page is opened from jumpToGenerateCode, back moves two history entries
            // instead of one. Clearing the tag first means later presses step back one entry
            // again.
            if (backTag.equals("jumpToGenerateCode")) {
                backTag = "";
                webView.goBackOrForward(-2);
            }
            else {
                webView.goBack();
            }
        }
        else {
            backToLastFragment();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Needs a non-empty "UID_TO_SHARE" argument. Without one it returns before webView is
     * assigned, so no page loads and no handlers are registered.
     */
    protected void setupChildViews() {

        initNavigator();
        Bundle args = getArguments();
        String uid = null;

        // Catches any exception from reading the argument, such as getArguments() returning null.
        try {
            uid = args.getString("UID_TO_SHARE");
        } catch (Exception e) {
            // missing arguments leave uid null
        }

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        webView = getView().findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed marker to the default user agent so that requests from this view carry
        // it.
        userAgent = userAgent + "; RCloud/Android";
        webSettings.setUserAgentString(userAgent);

        CookieManager.getInstance().acceptCookie();

        // Uses URL_AUTH only when the environment is not 2 and this is the first load since the
        // counter started at zero. The post-increment runs only when the environment check passes,
        // because && short-circuits. Every other load uses URL_SHARE.
        String url = (2 != AppConfig.INSTANCE.getEnvironmentInt() && access++==0)
                ? BaseRequest.URL_AUTH : URL_SHARE;
        Map<String, String> headersWithToken = BaseRequest.getHeaderWithToken();
        webView.loadUrl(url + "?uid=" + uid, headersWithToken);

        webView.registerHandler("modifyPageTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "modifyPageTitle handler: data = " + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // Expects JSON with a "title" string; bad input is logged and the title is
                    // left as it was.
                    mNav.setTitle(jsonObject.getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("generateCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "generateCode handler: data = " + data);
                // The raw bridge data is encoded as a 100-pixel QR code, and the page receives the
                // Base64 image text through the callback.
                Bitmap bitmap = generateScanCode(data, 100);
                try {
                    String imageBase64 = getImageBase64(bitmap, "temp_uid.png");
                    Log.d(TAG, "generateCode handler:imageBase64 = " + imageBase64);
                    function.onCallBack(imageBase64);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("jumpToGenerateCode", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                Log.d(TAG, "jumpToGenerateCode handler: data = " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Example: a "url" of "/p?x=1&url=abc&expiredAt=9" gives QR data
                    // "abc&expiredAt=9". The page then loads URL_CLOUD +
                    // "p?x=1&url=abc&expiredAt=9&image=..." with the image URL-encoded. Nothing
                    // loads when getQrCodeData returns "".
                    String data = jsonObject.getString("url");
                    String qrCodeData = getQrCodeData(data);
                    if (!TextUtils.isEmpty(qrCodeData)) {
                        Bitmap bitmap = generateScanCode(qrCodeData, 100);
                        String imageBase64 = getImageBase64(bitmap, "temp_uid.png");
                        Log.d(TAG, "jumpToGenerateCode handler: imageBase64 = " + imageBase64);
                        // Drops the first character of the url string before appending it to
                        // URL_CLOUD.
                        String url = data.substring(1);
                        // Set before loading, so the next back press skips past this page and the
                        // one it replaced.
                        backTag = "jumpToGenerateCode";
                        webView.loadUrl(BaseRequest.URL_CLOUD + url + "&image=" + URLEncoder.encode(imageBase64, "UTF-8"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getAppUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String packageName = GlobalApplication.getInstance().getPackageName();
                    // Builds an Android intent URI from the launch scheme string resource and this
                    // app's package name.
                    jsonObject.put("url", String.format("intent://#Intent;scheme=%s;package=%s;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;end", Utility.getResString(com.mcu.bralerex.R.string.scheme_for_launch_app), packageName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
            }
        });

        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "getToken handler");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clientId", Utility.getResString(com.mcu.bralerex.R.string.bc_client_id));
                    // Replies with the client id resource and the current token; a JSONException
                    // still sends whatever was put so far.
                    jsonObject.put("token", AccountManager.getInstance().getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
            }
        });

        webView.registerHandler("refreshToken", new BridgeHandler() {
            // Each call replaces the stored delegate and reuses one request object. The answer
            // therefore goes to the callback of the most recent call.
            @Override
            public void handler(String data, CallBackFunction function) {
                mTokenByRefreshTokenCallback = new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String data) {
                        AccountManager.TokenBean token;
                        try {
                            // The response must parse into a TokenBean and be stored before
                            // replying with the new token. A parse failure or a rejected request
                            // replies with an empty string.
                            token = Utility.jsonToBean(data, AccountManager.TokenBean.class);
                            AccountManager.getInstance().setToken(token);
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
                    public void onReject(int status, String errorMsg) {
                        function.onCallBack("");
                    }
                };

                if (mTokenByRefreshTokenRequest == null) {
                    mTokenByRefreshTokenRequest = new TokenByRefreshTokenRequest(mTokenByRefreshTokenCallback);
                } else {
                    mTokenByRefreshTokenRequest.setDelegate(mTokenByRefreshTokenCallback);
                }

                mTokenByRefreshTokenRequest.sendRequestAsync();
            }
        });
    }

    private TokenByRefreshTokenRequest mTokenByRefreshTokenRequest;
    private BaseRequest.Delegate mTokenByRefreshTokenCallback;

    private static String backTag = "";

    /**
     * Splits the string on "&", keeps the value of a part containing "url" and the whole part
     * containing "expiredAt", and joins them with "&". Later matching parts overwrite earlier
     * ones. If either piece is missing or empty, it returns "".
     */
    private String getQrCodeData(String data) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            String[] str = data.split("&");
            for (int i = 0; i < str.length; i++) {
                if (str[i].contains("url")) {
                    // The limit of 2 keeps any "=" inside the value, so "url=a=b" yields "a=b".
                    String value[] = str[i].split("=", 2);
                    Log.d(TAG, "value:" + Arrays.toString(value));
                    if (value.length == 2) {
                        map.put("url", value[1]);
                    }
                }
                if (str[i].contains("expiredAt")) {
                    map.put("expiredAt", str[i]);
                }
            }
        }
        if (TextUtils.isEmpty(map.get("url")) || TextUtils.isEmpty(map.get("expiredAt"))) {
            return "";
        }
        String qrCodeData = map.get("url") + "&" + map.get("expiredAt");
        Log.d(TAG, "qrCodeData:" + qrCodeData);
        return qrCodeData;
    }

    /**
     * Returns null when the QR encoder throws a WriterException.
     */
    private Bitmap generateScanCode(String url, int qrcode_size) {
        Bitmap qrcodeBitmap = null;
        final int QRCODE_SIZE = qrcode_size;
        try {
            qrcodeBitmap = EncodeHandler.createQRCode(url, QRCODE_SIZE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrcodeBitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to a fixed name in the temp folder, overwriting
     * the previous image. It then returns that file as Base64 text.
     */
    private String getImageBase64(Bitmap mBitmap, String fileNameString) throws IOException {
        String path = LocalFilesManager.getInstance().getTempFolder();

        File tempFolder = new File(path);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }

        File file = new File(path, fileNameString);
        if (!file.exists()) {
            file.createNewFile();
        }

        // The stream is flushed and closed before reading, so the file holds the full image when
        // it is encoded.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return imageToBase64(file.getPath());
    }


    /**
     * Reads the whole file into one array sized by available() and encodes it with Base64.DEFAULT,
     * which inserts line breaks. Returns null for an empty path or on any read error.
     */
    private String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream fileInputStream = null;
        byte[] bytes = null;
        try {
            fileInputStream = new FileInputStream(path);
            bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
