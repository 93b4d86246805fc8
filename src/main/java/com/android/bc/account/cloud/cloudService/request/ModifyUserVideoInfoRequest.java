/*
 * Sends a PATCH whose JSON body sets a video's title to videoName, addressed by appending fileId
 * and a slash to the video API base, and passes results to the caller's delegate unchanged.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.google.gson.JsonObject;

import java.util.Map;

public class ModifyUserVideoInfoRequest extends PatchJsonRequest {

    private Delegate mDelegate;
    private String videoName;
    private Long fileId;

    public ModifyUserVideoInfoRequest(Delegate delegate,String videoName, Long fileId) {
        this.videoName = videoName;
        this.fileId = fileId;
        this.mDelegate = delegate;
    }

    @Override
    protected String getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title",videoName);
        return jsonObject.toString();
    }

    @Override
    protected String getUrl() {
        return URL_VIDEO_API+fileId+"/";
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return mDelegate;
    }

    /**
     * Both values are read only when the body and URL are built, so calling this before sending
     * lets one instance rename a different video.
     */
    public void setParams(String title, Long videoId){
        videoName = title;
        fileId = videoId;
    }
}
