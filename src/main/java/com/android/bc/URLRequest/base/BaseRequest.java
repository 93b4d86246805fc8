/*
 * Provides the shared OkHttp plumbing for the app's HTTP requests. Subclasses build a Request and
 * pass it to enqueue or execute, and supply their URL and Delegate through the abstract getters.
 * enqueue adds client-id and User-Agent headers, keeps the Call for cancelTask, and turns each
 * outcome into a Message for a main-looper Handler, which calls onConfirm for 2xx codes and
 * onReject otherwise. Bodies marked stm=1 are decrypted first. A token_expired error starts a
 * refresh-token request whose delegate re-sends this same request on success, while other session
 * errors, or a failed refresh with a listed code, log the user out and open LoginActivity.
 */
package com.android.bc.URLRequest.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.bc.URLRequest.account.TokenByRefreshTokenRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.bean.SimpleTransportV1;
import com.android.bc.account.cloud.cloudService.util.CloudEncryptUtilKt;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.network.HttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.mcu.bralerex.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

    private static final String TAG = "BaseRequest";
    /**
     * Message.what that asks the handler for logout and the login screen instead of a delegate
     * callback; it lies outside the 200-299 range that isCodeSuccess accepts.
     */
    private static final int LOGIN = 119;
    /**
     * Holds the most recent enqueued call; each enqueue replaces it, so cancelTask can reach only
     * the latest one.
     */
    private Call call;
    /**
     * Reset to false at the start of each enqueue and set to true by the handler just before
     * onConfirm, so it tells whether the latest async request has delivered a 2xx result.
     */
    public boolean isHasCallbackSuccess;

    /**
     * Base URLs are read once from AppConfig when the class loads; the endpoint constants below
     * append fixed paths to the account API base.
     */
    public static final String URL_ACCOUNT_API = AppConfig.INSTANCE.getURL_ACCOUNT_API();
    public static final String URL_WP = AppConfig.INSTANCE.getURL_WP();
    public static final String URL_CLOUD = AppConfig.INSTANCE.getURL_CLOUD();
    public static final String URL_ACCOUNT_TOKEN_TO_SDK = AppConfig.INSTANCE.getURL_ACCOUNT_TOKEN_TO_SDK();
    public static final String URL_PUSH = AppConfig.INSTANCE.getURL_PUSH();

    protected final static String URL_VIDEO_API = AppConfig.INSTANCE.getURL_ACCOUNT_API() + "/v2/videos/";

    //测试环境
    public static final String URL_AUTH = AppConfig.INSTANCE.getURL_AUTH_FOT_TEST();

    public static final String URL_TEL_NUMBER_LOGIN = AppConfig.INSTANCE.getURL_ACCOUNT_API() + "/v1.0/oauth2/token/";
    public static final String URL_TEL_NUMBER_SEND_VERIFY_CODE = AppConfig.INSTANCE.getURL_ACCOUNT_API() + "/v1.0/users/identifications/";
    public static final String URL_TEL_NUMBER_MODIFY = AppConfig.INSTANCE.getURL_ACCOUNT_API() + "/v1.0/users/identifications/preflight/";
    public static final String URL_TEL_NUMBER_VERIFY = AppConfig.INSTANCE.getURL_ACCOUNT_API() + "/v1.0/users/@me/mobile-phone-verification/";

    public static boolean isCodeSuccess(int code) {
        // 2XX代表请求已成功被服务器接收、理解、并接受
        return code >= 200 && code < 300;
    }

    /**
     * Read by the handler each time a message arrives, not captured at send time; a null result
     * stops every callback except the LOGIN handling.
     */
    protected abstract Delegate getDelegate();

    protected abstract String getUrl();

    /**
     * Implemented by the per-method subclasses, which build the Request and hand it to enqueue or
     * execute.
     */
    public abstract void sendRequestAsync();

    public abstract Response sendRequestSync() throws IOException;

    /**
     * Runs the call on OkHttp's worker thread and routes every reported outcome through handler,
     * so Delegate callbacks run on the main thread; the delegate argument is only checked for null
     * and is never called directly.
     */
    protected void enqueue(Request request, Delegate delegate) {
        isHasCallbackSuccess = false;
        Request newRequest = addRequestHeader(request);
        call = getClient().newCall(newRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures of the refresh-token call itself are not logged here.
                if (!call.request().url().toString().equals(TokenByRefreshTokenRequest.REFRESH_TOKEN_URL)) {
                    BCLog.e(TAG, "enqueue onFailure call: " + newRequest.url() + " IOException:" + e.getMessage());
                }
                // With no delegate there is no one to tell, so nothing is posted.
                if(delegate == null){
                    return;
                }
                // A call cancelled through cancelTask fails with these messages and is dropped
                // silently instead of being reported as a rejection.
                if (e.getMessage() != null && (e.getMessage().contains("stream was reset: CANCEL") || "Canceled".equals(e.getMessage()))) {
                    BCLog.i(TAG, "enqueue onFailure, the call is already canceled");
                    return;
                }
                // what = -1 is outside 2xx, so the handler reports onReject(-1, message).
                Message.obtain(handler, -1, e.getMessage()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Fallback text for the catch block if the body cannot be read.
                String body = "unknown error";
                try {
                    body = response.body().string();

                    // Every body is parsed as JSON first; a non-JSON body throws JSONException and
                    // is passed on raw by the catch block with the HTTP status.
                    JSONObject resObj = new JSONObject(body);
                    // Only a top-level stm of 1 marks an encrypted envelope; the substring test
                    // skips getInt for bodies that never mention the key.
                    if(body.contains("stm")){
                        int stmCode = resObj.getInt("stm");
                        if(stmCode == 1){
                            body = decryptBody(body);
                        }
                    }
                    int code = response.code();
                    // isSuccessful covers the same 2xx range as isCodeSuccess, so the status code
                    // passed as what also serves as the success signal.
                    if(response.isSuccessful()) {
                        Message.obtain(handler, code, body).sendToTarget();
                    }else{
                        // Non-2xx bodies must carry error.symbol and error.code; if either is
                        // missing the catch block reports the HTTP status with the raw body.
                        JSONObject error = resObj.getJSONObject("error");
                        String symbol = error.getString("symbol");
                        // The refresh-token request and key-vault extraction requests bypass the
                        // session handling below, so a failing refresh cannot trigger another
                        // refresh.
                        if (!TokenByRefreshTokenRequest.REFRESH_TOKEN_URL.equals(getUrl()) &&
                                !getUrl().contains("/v2/key-vault/cmks/extractions")) {
                            //需要特殊判断token_expired退出登录的情况
                            int hasSpecialCode = -1;
                            // Maps the known session symbols to cases 0-3; any other symbol leaves
                            // -1 and falls to the default branch.
                            switch (symbol){
                                case "token_expired":
                                    hasSpecialCode = 0;
                                    break;
                                case "account_not_found":
                                    hasSpecialCode = 1;
                                    break;
                                case "account_forbidden":
                                    hasSpecialCode = 2;
                                    break;
                                case "token_invalid":
                                    hasSpecialCode = 3;
                                    break;
                            }
                            switch (hasSpecialCode){
                                case 0:
                                    // The original delegate hears nothing now;
                                    // TokenByRefreshDelegate stores the new token and calls
                                    // sendRequestAsync again, so the result arrives from the
                                    // retried request.
                                    new TokenByRefreshTokenRequest(new TokenByRefreshDelegate()).sendRequestAsync();
                                    break;
                                case 1:
                                    // LOGIN is handled on the main thread, where doLogin can start
                                    // an activity.
                                    handler.sendEmptyMessage(LOGIN);
                                    BCLog.e(TAG, "account_not_found !");
                                    break;
                                case 2:
                                    handler.sendEmptyMessage(LOGIN);
                                    BCLog.e(TAG, "account_forbidden !");
                                    break;
                                case 3:
                                    handler.sendEmptyMessage(LOGIN);
                                    BCLog.e(TAG, "token_invalid !");
                                    break;
                                default:
                                    // Unknown symbols reach the delegate with the server's numeric
                                    // error code and message instead of the HTTP status.
                                    Message.obtain(handler, error.getInt("code"), error.getString("message")).sendToTarget();
                                    break;
                            }
                        } else {
                            // Here the delegate gets the whole body; TokenByRefreshDelegate bases
                            // its logout decision on the code passed here.
                            Message.obtain(handler, error.getInt("code"),body).sendToTarget();
                        }
                    }
                } catch (IOException | JSONException e) {
                    // Reached on an unreadable body or a JSON shape without the expected fields;
                    // the delegate gets the HTTP status and whatever text was read, or "unknown
                    // error" if reading failed.
                    if (delegate != null) {
                        Message.obtain(handler, response.code(), body).sendToTarget();
                    }
                }
            }
        });
    }

    /**
     * Cancels only the call stored by the latest enqueue; the onFailure that follows is filtered
     * by its cancel-message check. Any exception from cancelling is swallowed.
     */
    public void cancelTask(){
        try {
            if (call != null && call.isExecuted()){
                call.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request as built, without the headers addRequestHeader adds, and returns the
     * Response directly instead of going through handler or the token handling; the caller owns it
     * and must close it.
     */
    protected Response execute(Request request) throws IOException {
        return getClient().newCall(request).execute();
    }

    private OkHttpClient getClient() {
        return HttpClientFactory.create();
    }

    /**
     * Returns an empty map when no token is stored; the token is read from AccountManager on every
     * call, so a refreshed token is picked up by the next request.
     */
    public static Map<String, String> getHeaderWithToken() {
        Map<String, String> headers = new HashMap<>();
        String token = AccountManager.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", check("Bearer " + token));
        }
        return headers;
    }

    /**
     * Returns the value unchanged only if every char is printable ASCII (0x20-0x7E); any control
     * or non-ASCII char makes it return "", e.g. "Bearer a\nb" gives "".
     */
    public static String check(String headerValue){
        for (int i = 0, length = headerValue.length(); i < length; i++) {
            char c = headerValue.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                return "";
            }
        }
        return headerValue;
    }

    /**
     * Bound to the main looper, so handleMessage and every Delegate callback run on the UI thread.
     * msg.what carries an HTTP or server error code, -1 for failures, or LOGIN; msg.obj carries
     * the body or error text.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Checked before the delegate, so logout still happens for requests without a
            // delegate.
            if (msg.what == LOGIN){
                doLogin();
                return;
            }
            if (getDelegate() == null) {
                return;
            }
            String content = (String) msg.obj;
            try {
                if (isCodeSuccess(msg.what)) {
                    isHasCallbackSuccess = true;
                    getDelegate().onConfirm(content);
                } else {
                    getDelegate().onReject(msg.what, content);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                getDelegate().onReject(-1, content);
                Log.e(TAG, "JsonSyntaxException:" + e.getMessage());
            } catch (JsonIOException e) {
                e.printStackTrace();
                getDelegate().onReject(-1, content);
                Log.e(TAG, "JsonIOException:" + e.getMessage());
            } catch (ClassCastException e) {
                e.printStackTrace();
                getDelegate().onReject(-1, content);
                Log.e(TAG, "ClassCastException:" + e.getMessage());
            }
        }
    };

    /**
     * Delegate for the token refresh: on success it saves the new token and re-sends the enclosing
     * request, so headers built from getHeaderWithToken carry the fresh token.
     */
    private class TokenByRefreshDelegate implements Delegate {
        //需要退出的code:--------------------------
        //RefreshTokenInvalid            12298   Refresh token无效，请重新登录
        //RefreshTokenExpired            12297   Refresh token过期，请重新登录
        //                               8196    非法or過期token
        //                               8213    強制登出異常的用戶（同賬號登錄其他設備）
        //                               20480   account_not_found 帳號不存在。
        //-------------------------------------------
        int BCCloudServiceErrorRefreshTokenExpired = 0x3009;
        /**
         * Hex forms of the decimal codes listed above: 0x3009 is 12297, 0x300a is 12298, 0x2004 is
         * 8196, 0x2015 is 8213 and 0x5000 is 20480.
         */
        int BCCloudServiceErrorRefreshTokenInvalid = 0x300a;
        int BCCloudServiceErrorTokenFake = 0x2004;
        int BCCloudServiceErrorForcedLogout = 0x2015;
        int BCCloudServiceErrorAccountNotExist = 0x5000;

        @Override
        public void onConfirm(String json) {
            // json is the refresh response body that enqueue delivered for a 2xx status.
            AccountManager.TokenBean tokenBean = Utility.jsonToBean(json, AccountManager.TokenBean.class);
            AccountManager.getInstance().setToken(tokenBean);

            // Re-sending goes through enqueue again, which replaces call and resets
            // isHasCallbackSuccess.
            sendRequestAsync();
        }

        @Override
        public void onReject(int coreError, String error) {
            BCLog.e(TAG, "TokenByRefreshDelegate code: " + coreError + " msg: " + error);
            // coreError is error.code from the refresh response, because enqueue skips symbol
            // handling for the refresh URL; only these five codes force a new login, and any other
            // code is just logged.
            if (coreError == BCCloudServiceErrorRefreshTokenInvalid ||
                    coreError == BCCloudServiceErrorRefreshTokenExpired ||
                    coreError == BCCloudServiceErrorTokenFake ||
                    coreError == BCCloudServiceErrorForcedLogout ||
                    coreError == BCCloudServiceErrorAccountNotExist) {
                doLogin();
            } else {
                BCLog.e(TAG, "TokenByRefreshDelegate   code:" +coreError+ "     msg:" +error);
            }
        }
    }

    /**
     * Clears the account session first, then shows LoginActivity.
     */
    private void doLogin() {
        AccountManager.getInstance().logout();
        GlobalApplication globalInstance = GlobalApplication.getInstance();
        Activity activity = globalInstance.getCurrentActivity();
        if (activity == null) {
            // With no current activity the application context starts it, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity context.
            Intent intent = new Intent(globalInstance, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            globalInstance.startActivity(intent);
        } else {
            // No second login screen is started when LoginActivity is already the current
            // activity.
            if (!activity.getClass().equals(LoginActivity.class)) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    /**
     * header() replaces any value of the same name, so these two override any x-client-id or
     * User-Agent a subclass set. The User-Agent embeds the device serial and the Android build
     * codename.
     */
    private Request addRequestHeader(Request request) {
        String xClientId = Utility.getResString(R.string.bc_client_id);
        String userAgent="VendorAndroid App/4.55.0.4.20250628 ("+GlobalApplication.getInstance().get32SerialNumber()+"; Android/"+ Build.VERSION.CODENAME+")";
        return request.newBuilder().header("x-client-id", xClientId).header("User-Agent",userAgent).build();
    }
    //解密加密过的服务区的返回
    private String decryptBody(String body){
        // The envelope's data and time plus the account ID go to decryptDataWithSTMV1, and the
        // result replaces the body delivered to the delegate.
        Gson gson = new Gson();
        SimpleTransportV1 simpleTransport = gson.fromJson(body,SimpleTransportV1.class);
        // A null envelope yields an empty body.
        if(simpleTransport == null){
            return "";
        }
        return CloudEncryptUtilKt.decryptDataWithSTMV1(simpleTransport.getData(),simpleTransport.getTime(), AccountManager.getInstance().getID());
    }

    /**
     * Callback contract used by enqueue through the handler, so both methods run on the main
     * thread. onConfirm receives the 2xx body; onReject receives a code (HTTP status, server error
     * code or -1) and text.
     */
    public interface Delegate {
        void onConfirm(String json);

        void onReject(int coreError, String error);
    }
}
