/*
 * Requests the recommended server bindings for a device uid from the v2 account API, with the auth
 * token header attached. It passes the parsed ServerListInfoBean, or the raw HTTP error, to the
 * caller's delegate.
 */
package com.android.bc.devicemanager;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;
import com.bc.library.bean.ServerListInfoBean;

import java.util.Map;

/**
 * Get Recommend Server Request
 */
public class GetServerListRequest extends GetRequest {
    private String uid;
    private final MyDelegate delegate;

    public GetServerListRequest(String uid, MyDelegate delegate) {
        this.uid = uid;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        // An empty or null uid is replaced by a fixed uid and stored in the field, so later getUrl
        // calls reuse it.
        if(TextUtils.isEmpty(uid)) {
            uid = "952700010000CI0X";
        }
        // The current app language is appended as a query parameter.
        return BaseRequest.URL_ACCOUNT_API + "/v2" + "/devices/" + uid + "/server-binding?language=" + Utility.getCurrentLanguage();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                ServerListInfoBean listInfo = Utility.jsonToBean(result, ServerListInfoBean.class);
                if (delegate != null) {
                    delegate.onConfirm(listInfo);
                }
            }

            @Override
            public void onReject(int httpCode, String errorMessage) {
                // Errors are forwarded unchanged, and with a null delegate both outcomes are
                // dropped.
                if (delegate != null) {
                    delegate.onReject(httpCode, errorMessage);
                }
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    public interface MyDelegate {
        void onConfirm(ServerListInfoBean listInfo);

        void onReject(int httpCode, String errorMessage);
    }
}
