/*
 * Fetches the position of one device, identified by uid, with a token-authenticated GET. The
 * success payload is decoded into a GeoLocationBean whose string fields the caller parses itself,
 * and rejections pass through with their error id and description.
 */
package com.android.bc.maps.request;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.maps.bean.GeoLocationBean;
import com.android.bc.util.Utility;

import java.util.Map;

public class GetGeoLocationRequest extends GetRequest {
    private final String uid;
    private final MyDelegate delegate;

    public GetGeoLocationRequest(String uid, MyDelegate delegate) {
        this.uid = uid;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        // For example, uid ABC123 yields URL_ACCOUNT_API + /v2/devices/ABC123/geo/location/, with
        // the uid used as given and no case change.
        return URL_ACCOUNT_API + "/v2/devices/" + uid + "/geo/location/";
    }

    @Override
    protected Delegate getDelegate() {
        // Both callbacks check delegate, so a null delegate ignores the result.
        return new Delegate() {
            @Override
            public void onConfirm(String dataObj) {
                GeoLocationBean bean = Utility.jsonToBean(dataObj, GeoLocationBean.class);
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
        void onConfirm(GeoLocationBean geoLocationBean);

        void onReject(int errorId, String errorDescription);
    }
}
