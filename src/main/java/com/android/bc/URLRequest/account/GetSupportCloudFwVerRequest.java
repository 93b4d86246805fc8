/*
 * Checks for cloud-capable firmware by reusing a GetLatestRomRequest of TYPE_CLOUD. Its
 * parameters, headers and URL are borrowed, but this request sends them with its own delegate; the
 * wrapped request is never sent by itself. That delegate maps the reply into
 * GetLatestRomRequest.Bean and reduces it to four values for GetVerCallback: need-update flag,
 * download URL, file size and version.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;

import java.util.Map;

public class GetSupportCloudFwVerRequest extends GetRequest {

    private GetVerCallback getVerCallback;
    private GetLatestRomRequest wrappedRequest;

    /**
     *
     * @param version current firmware version
     * @param uid device UID
     */
    public GetSupportCloudFwVerRequest(String version, String uid, GetVerCallback getVerCallback) {
        this.getVerCallback = getVerCallback;
        this.wrappedRequest = new GetLatestRomRequest(uid, version, GetLatestRomRequest.TYPE_CLOUD);
    }

    /**
     * Forwards to the wrapped request, so the next send carries the new version.
     */
    public void setCurrentFwVer(String version) {
        wrappedRequest.setFwVer(version);
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        return wrappedRequest.getParamsMap();
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return wrappedRequest.getHeadersMap();
    }

    @Override
    protected String getUrl() {
        return wrappedRequest.getUrl();
    }

    @Override
    protected Delegate getDelegate() {
        return new Delegate() {
            @Override
            public void onConfirm(String json) {
                // With no callback set, the reply is dropped without parsing.
                if (getVerCallback == null) {
                    return;
                }

                GetLatestRomRequest.Bean bean = Utility.jsonToBean(json, GetLatestRomRequest.Bean.class);
                // An unparseable reply is reported as onFailed(0, "").
                if (bean == null) {
                    getVerCallback.onFailed(0, "");
                    return;
                }

                // Only the first file entry is used. Its size must be a decimal integer string,
                // because Integer.parseInt turns it into the int passed on.
                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    GetLatestRomRequest.Bean.FilesBean filesBean = bean.getFiles().get(0);
                    String size = filesBean.getSize();
                    String url = filesBean.getUrl();
                    String ver = filesBean.getVer();
                    getVerCallback.onSuccess(bean.getNeedupdate() != 0, url, Integer.parseInt(size), ver);
                } else {
                    // No files still counts as success: the flag comes from needupdate, and URL,
                    // size and version are "", 0 and "".
                    getVerCallback.onSuccess(bean.getNeedupdate() != 0, "", 0, "");
                }

            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                if (getVerCallback != null) {
                    getVerCallback.onFailed(errorCode, errorMsg);
                }
            }
        };
    }

    /**
     * May replace the callback before the reply arrives; the delegate reads the field at reply
     * time.
     */
    public void setGetVerCallback(GetVerCallback getVerCallback) {
        this.getVerCallback = getVerCallback;
    }

    public interface GetVerCallback {
        void onFailed(int errorCode, String errorMsg);

        void onSuccess(boolean needUpdate, String downloadUrl, int fileSize, String version);
    }
}
