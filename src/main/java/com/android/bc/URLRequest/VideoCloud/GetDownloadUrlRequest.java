/*
 * Asks the video API for a URL to one stored video file, for download or for playback, optionally
 * naming the video's owner. constructRequest assembles the final URL from getUrl plus the file id
 * and owner, and both send methods go through it. setFileId and setOwnerId let one instance be
 * pointed at another file before it is sent again.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.URLRequest.base.BaseRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetDownloadUrlRequest extends BaseRequest {

    private final Delegate delegate;
    private String fileId;
    // true asks for a download URL, false for a play URL
    private boolean isDownload = true;
    // the owner of a shared device's video, sent as "owner" when set
    private String ownerId;

    public GetDownloadUrlRequest(String fileId, Delegate delegate) {
        this.fileId = fileId;
        this.delegate = delegate;
    }

    /**
     * Chains to the four-argument constructor with a null owner, so no owner parameter is sent.
     */
    public GetDownloadUrlRequest(String fileId, Delegate delegate, boolean isDownload) {
        this(fileId, delegate, isDownload, null);
    }

    public GetDownloadUrlRequest(String fileId, Delegate delegate, boolean isDownload, String ownerId) {
        this(fileId, delegate);
        this.isDownload = isDownload;
        this.ownerId = ownerId;
    }

    @Override
    protected String getUrl() {
        // Ends with "&id=" so that constructRequest can append the file id directly.
        return URL_VIDEO_API + "urls/?type=" + (isDownload ? "download" : "play") + "&id=";
    }

    @Override
    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    public void sendRequestAsync() {
        enqueue(constructRequest(), this.getDelegate());
    }

    @Override
    public Response sendRequestSync() throws IOException {
        Request request = this.constructRequest();
        return this.execute(request);
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Header entries with null values are skipped. For fileId "42", isDownload false and ownerId
     * "7", the URL is URL_VIDEO_API + "urls/?type=play&id=42&owner=7". With a null owner, the
     * &owner part is left off.
     */
    private Request constructRequest() {
        Map<String, String> headerWithSession = getHeaderWithToken();
        Request.Builder builder = new Request.Builder();
        for (String key : headerWithSession.keySet()) {
            String value = headerWithSession.get(key);
            if (value != null) {
                builder.header(key, value);
            }
        }
        return builder.url(getUrl() + fileId + (ownerId != null ? "&owner=" + ownerId : "")).build();
    }
}
