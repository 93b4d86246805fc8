/*
 * GET request for the devices linked to the signed-in user, sent to the devices endpoint with the
 * token headers. The response goes to the delegate given at construction.
 */
package com.android.bc.URLRequest;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;

import java.util.Map;

/**
 * <pre>
 *     description : 查询当前用户关联的设备列表
 * </pre>
 */

public class QueryCurrentUserDeviceListRequest extends GetRequest {

    /**
     * Whatever the constructor receives, null included, is returned as is by getDelegate.
     */
    private BaseRequest.Delegate mDelegate;

    public QueryCurrentUserDeviceListRequest(BaseRequest.Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v1.0/devices/";
    }

}
