/*
 * Fetches the geo labels at the labels collection URL with a token-authenticated GET and hands the
 * decoded GeoLabelListBean to a typed MyDelegate. The inner Delegate adapter does the JSON
 * decoding, and errors are forwarded as received.
 */
package com.android.bc.maps.request;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.maps.bean.GeoLabelListBean;
import com.android.bc.util.Utility;

import java.util.Map;

public class GetGeoLabelListRequest extends GetRequest {
    private final MyDelegate delegate;

    public GetGeoLabelListRequest(MyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        // The path carries no device uid, unlike GetGeoLocationRequest.
        return URL_ACCOUNT_API + "/v2/devices/geo/labels/";
    }

    @Override
    protected Delegate getDelegate() {
        // Adapts the string-based callback to MyDelegate; a null delegate makes both callbacks do
        // nothing.
        return new Delegate() {
            @Override
            public void onConfirm(String dataObj) {
                GeoLabelListBean bean = Utility.jsonToBean(dataObj, GeoLabelListBean.class);

                if (delegate != null) {
                    delegate.onConfirm(bean);
                }
            }

            @Override
            public void onReject(int errorId, String errorDescription) {
                if (delegate != null) {
                    delegate.onReject(errorId, errorDescription);
                }
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    public interface MyDelegate {
        void onConfirm(GeoLabelListBean geoLabelListBean);

        void onReject(int errorId, String errorDescription);
    }
}
