/*
 * Sends an HTTP DELETE to the account API's OAuth2 token endpoint, authorized with the stored
 * refresh token. Both the synchronous and asynchronous sends build the request through
 * constructRequest. The async send reports to the Delegate given at construction, and the sync
 * send returns the raw Response.
 */
package com.android.bc.account;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description : Used to delete the token from the account server.
 */

public class DeleteTokenRequest extends BaseRequest {

    private final Delegate callback;

    public DeleteTokenRequest(Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/oauth2/token/";
    }

    @Override
    public void sendRequestAsync() {
        enqueue(constructRequest(), getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        return execute(constructRequest());
    }

    private Request constructRequest() {
        Request.Builder builder = new Request.Builder();

        String url = getUrl();

        // Reads from encrypted or plain shared preferences depending on Utility.isEncryptSPData.
        // The plain read falls back to "".
        String refreshToken;
        if (Utility.isEncryptSPData()) {
            refreshToken = Utility.getDecryptDataWithSharePreferenceKey(
                    "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN");
        } else {
            refreshToken = (String) Utility.getShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN",
                    "");
        }

        // Copies the base headers, calling getHeaderWithToken again for each key.
        for (String key : getHeaderWithToken().keySet()) {
            builder.header(key, getHeaderWithToken().get(key));
        }

        // Set after the copy, so builder.header replaces any Authorization taken from the base
        // headers with "refresh_token <token>".
        builder.header("Authorization", "refresh_token " + refreshToken);

        builder.url(url);
        builder.delete();

        return builder.build();
    }

    @Override
    protected Delegate getDelegate() {
        return callback;
    }

}
