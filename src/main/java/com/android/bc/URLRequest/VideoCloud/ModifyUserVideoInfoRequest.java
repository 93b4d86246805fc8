/*
 * Sends a JSON PATCH that renames one cloud video, addressing it by id in the URL path, with token
 * headers. setParams replaces the name and the id, so one instance can be reused.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.google.gson.JsonObject;

import java.util.Map;

public class ModifyUserVideoInfoRequest extends PatchJsonRequest {

    private Delegate mDelegate;
    private String videoName;
    private Long fileId;


    public ModifyUserVideoInfoRequest(Delegate delegate, String videoName, Long fileId) {
        this.videoName = videoName;
        this.fileId = fileId;
        this.mDelegate = delegate;
    }

    @Override
    protected String getJson() {
        // The body holds only the title, e.g. {"title":"Front door"}.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", videoName);
        return jsonObject.toString();
    }

    @Override
    protected String getUrl() {
        // fileId 12 gives URL_VIDEO_API + "12/". The trailing slash is part of the path.
        return URL_VIDEO_API + fileId + "/";
    }

    @Override
    protected Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    public void setParams(String videoName, Long fileId) {
        this.videoName = videoName;
        this.fileId = fileId;
    }
}
