package com.android.bc.URLRequest.shareVideo;

/**
 * Reply of the upload-token request: data.url is where the video file is posted. The form fields
 * (data.inputs) are read from the raw reply.
 */
public class UploadInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
