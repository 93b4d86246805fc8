/*
 * PATCHes an existing geo label, addressed by id, to replace its tags, sending the device uid
 * alongside it with the token headers and the caller's Delegate.
 */
package com.android.bc.maps.request;

import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.maps.bean.GeoLabelTagsBean;
import com.android.bc.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class ModifyGeoLabelRequest extends PatchJsonRequest {

    private String id;
    private String uid;
    private GeoLabelTagsBean tagsBean;
    private Delegate delegate;

    public ModifyGeoLabelRequest(String id, String uid, GeoLabelTagsBean tagsBean, Delegate delegate) {
        this.id = id;
        // The uid is uppercased once here, and a null uid throws NullPointerException at
        // construction.
        this.uid = uid.toUpperCase();
        this.tagsBean = tagsBean;
        this.delegate = delegate;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/devices/geo/labels/" + id;
    }

    @Override
    protected String getJson() {
        // The tags are serialized first and sent as a JSON string inside the outer object, the
        // same nested form GeoLabelBean.parseTags decodes from label.
        String tagsJson = Utility.beanToJson(tagsBean);

        Map<String, String> map = new HashMap<>();
        map.put("label", tagsJson);
        map.put("uid", uid);

        return Utility.beanToJson(map);
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }
}
