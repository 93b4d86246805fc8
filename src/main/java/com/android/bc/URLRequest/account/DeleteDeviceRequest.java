/*
 * Deletes one device from the account with an authenticated DELETE and no body. On success it
 * starts a device-list refresh in the background, then confirms to the caller. On failure it logs
 * and forwards the error.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.DeleteJsonRequest;
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest;
import com.bc.library.BCLog;

import java.util.Map;

public class DeleteDeviceRequest extends DeleteJsonRequest {

    private static final String TAG = "DeleteDeviceRequest";
    private final Delegate delegate;
    private final String deviceUID;
    /**
     * delegate must be non-null; both outcomes are forwarded to it.
     */
    public DeleteDeviceRequest(Delegate delegate, String deviceUID) {

        this.delegate = delegate;
        this.deviceUID = deviceUID;
    }

    @Override
    protected String getUrl() {
        // The UID is appended to the path as given, with no encoding or case change.
        return URL_ACCOUNT_API + "/v2/devices/" + deviceUID;
    }

    @Override
    protected Delegate getDelegate() {
        return new Delegate() {
            @Override
            public void onConfirm(String json) {
                BCLog.i(TAG, "delete success");

                // Refresh of the user's device list; its outcome is only logged, and the caller is
                // not told about it.
                new GetUserDeviceListRequest(true, true, new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String json) {
                        BCLog.i(TAG, "get user device list success");
                    }

                    @Override
                    public void onReject(int errorCode, String errorMsg) {
                        BCLog.e(TAG, "get user device list onReject, code: "+ errorCode +" msg: "+ errorMsg);
                    }
                }).sendRequestAsync();

                // Runs right after the refresh is started, so the caller is confirmed without
                // waiting for the refresh to finish.
                delegate.onConfirm(json);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                BCLog.e(TAG, "delete fail code " + errorCode + " msg " + errorMsg);
                delegate.onReject(errorCode, errorMsg);
            }
        };
    }

    @Override
    protected String getJson() {
        // A null body is how this DELETE is sent without JSON content.
        return null;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
