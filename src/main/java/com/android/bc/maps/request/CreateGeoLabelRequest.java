/*
 * POSTs a new geo label to the account API with the token headers, sending the serialized
 * CreateGeoLabelBean as the body. The raw success payload is decoded into a GeoLabelBean, whose id
 * is what ModifyGeoLabelRequest and DeleteGeoLabelRequest later append to the label URL, and
 * failures pass through unchanged. Either callback is dropped silently when no delegate was given.
 */
package com.android.bc.maps.request;

import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.maps.bean.CreateGeoLabelBean;
import com.android.bc.maps.bean.GeoLabelBean;
import com.android.bc.util.Utility;

import java.util.Map;

public class CreateGeoLabelRequest extends PostJsonRequest {
    private final CreateGeoLabelBean createBean;
    private final MyDelegate delegate;

    public CreateGeoLabelRequest(CreateGeoLabelBean createBean, MyDelegate delegate) {
        this.createBean = createBean;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        // This is the same collection URL as the list request: POST creates a label, GET lists
        // them.
        return URL_ACCOUNT_API + "/v2/devices/geo/labels/";
    }

    @Override
    protected Delegate getDelegate() {
        // A fresh adapter on each call wraps the typed MyDelegate and turns the string payload
        // into a bean.
        return new Delegate() {
            @Override
            public void onConfirm(String dataObj) {
                GeoLabelBean bean = Utility.jsonToBean(dataObj, GeoLabelBean.class);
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
    protected String getJson() {
        return Utility.beanToJson(createBean);
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    public interface MyDelegate {
        /**
         * 数据返回
         *
         * @param geoLabelBean 数据
         */
        void onConfirm(GeoLabelBean geoLabelBean);

        /**
         * 错误返回
         *
         * @param errorId          错误Id
         * @param errorDescription 错误描述
         */
        void onReject(int errorId, String errorDescription);
    }
}
