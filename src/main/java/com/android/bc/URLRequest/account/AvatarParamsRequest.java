/*
 * Replaces the user's avatar in two steps. First a token-authenticated GET with type=jpg fetches
 * upload parameters. The delegate from getDelegate then calls upImage with that reply, which posts
 * a multipart form to the URL the reply names. The form carries each field of the reply's "inputs"
 * object, then the local file as "avatar.jpg". Results reach the Callback, on the UI thread for
 * the upload outcome; mCallback must be non-null, since every path calls it.
 */
package com.android.bc.URLRequest.account;

import android.net.Uri;

import androidx.collection.ArrayMap;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.bc.library.network.HttpClientFactory;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AvatarParamsRequest extends GetRequest {
    private Callback mCallback;
    /**
     * Only getPath() is used, so the Uri must point to a readable local file path.
     */
    private Uri mUri;

    public AvatarParamsRequest(Callback callback, Uri uri) {
        mCallback = callback;
        mUri = uri;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsMap = new ArrayMap<>();
        paramsMap.put("type", new String[] { "jpg" });
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/users/@me/avatar/renewal-parameters/";
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        // Returns a new delegate each call; a rejected parameter request goes to mCallback.fail
        // unchanged, and the upload is never started.
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String responseStr) {
                upImage(responseStr);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                mCallback.fail(errorCode, errorMsg);
            }
        };
    }

    /**
     * The reply must contain a "url" string and an "inputs" object; a parse error or missing key
     * is caught below and reported as fail(-1, message) on the current thread, not through
     * UIHandler.
     */
    private void upImage(String response) {
        try {
            OkHttpClient httpClient = HttpClientFactory.create();
            File file = new File(mUri.getPath());
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            JSONObject resulObj = new JSONObject(response);
            JSONObject inputsObj = resulObj.getJSONObject("inputs");

            // Every input key is copied as a plain text form field, with its value read as a
            // string.
            Iterator<String> keys = inputsObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                requestBodyBuilder.addFormDataPart(key, inputsObj.getString(key));
            }
            // The file part is added after all input fields, with content type image/jpg.
            requestBodyBuilder.addFormDataPart("file", "avatar.jpg", RequestBody.create(MediaType.parse("image/jpg"), file));

            RequestBody requestBody = requestBodyBuilder.build();
            Request request = new Request.Builder()
                    .url(resulObj.getString("url"))
                    .post(requestBody)
                    .build();
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures carry no HTTP status, so -1 is reported together with the
                    // exception message.
                    UIHandler.post(() -> mCallback.fail(-1, e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on OkHttp's callback thread before posting, so the
                    // UI-thread code only touches the already-read string and status.
                    String responseStr = response.body().string();
                    UIHandler.post(() -> {
                        try {
                            // Any non-2xx status is reported with the HTTP code and the raw
                            // response body as the message.
                            if (response.isSuccessful()) {
                                mCallback.success();
                            } else {
                                mCallback.fail(response.code(), responseStr);
                            }
                        } catch (Exception e) {
                            mCallback.fail(-1, e.getMessage());
                            e.printStackTrace();
                        }
                    });
                }
            });
        } catch (Exception e) {
            mCallback.fail(-1, e.getMessage());
            e.printStackTrace();
        }
    }

    public interface Callback {
        void success();
        void fail(int errorCode, String errorMsg);
    }
}
