/*
 * Asks the server whether newer smart-home firmware exists for the given serial numbers and
 * reports the result through GetSmartHomeVerCallback. The URL, query parameters and headers all
 * come from an inner GetLatestRomRequest built in the constructor, so this class changes only how
 * the reply is read. The JSON reply is parsed into GetLatestRomRequest.Bean. Only the first file
 * entry is used. Nothing is delivered when no callback was given.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;

import java.util.List;
import java.util.Map;

public class GetSupportSmartHomeFwVerRequest extends GetRequest {
    private GetLatestRomRequest wrappedRequest;
    private GetSmartHomeVerCallback mGetSmartHomeVerCallback;

    public GetSupportSmartHomeFwVerRequest(String serialNumbers, String language, final GetSmartHomeVerCallback callback) {
        mGetSmartHomeVerCallback = callback;
        // The wrapped request is built once here, and its three getters below are read from it
        // each time the base class asks for them.
        wrappedRequest = new GetLatestRomRequest(serialNumbers, language, 3);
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
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {

            @Override
            public void onConfirm(String response) {
                // A null callback makes both paths return without parsing, so the reply is
                // dropped.
                if (mGetSmartHomeVerCallback == null) {
                    return;
                }
                GetLatestRomRequest.Bean bean = Utility.jsonToBean(response, GetLatestRomRequest.Bean.class);
                if (bean == null) {
                    // A reply that does not parse into a Bean is reported as a failure with code 0
                    // and an empty message.
                    mGetSmartHomeVerCallback.onFailed(0, "");
                } else {
                    List<GetLatestRomRequest.Bean.FilesBean> fileList = bean.getFiles();
                    // With several file entries only index 0 is reported; with a null or empty
                    // list, success is still reported, but with empty url and version strings and
                    // 0.
                    if (fileList != null && bean.getFiles().size() > 0) {
                        GetLatestRomRequest.Bean.FilesBean fileBean = bean.getFiles().get(0);
                        // mdf5 holds the string from getSize; Integer.parseInt throws
                        // NumberFormatException if that string is not a plain integer, for example
                        // "12.5" or "".
                        String mdf5 = fileBean.getSize();
                        String url = fileBean.getUrl();
                        String version = fileBean.getVer();
                        // Any nonzero needupdate maps to true, so 0 gives false while 1 or 2 give
                        // true.
                        mGetSmartHomeVerCallback.onSuccess(bean.getNeedupdate() == 0 ? false : true, url, Integer.parseInt(mdf5), version);
                    } else {
                        mGetSmartHomeVerCallback.onSuccess(bean.getNeedupdate() == 0 ? false : true, "", 0, "");
                    }
                }
            }

            @Override
            public void onReject(int errCode, String response) {
                if (mGetSmartHomeVerCallback == null) {
                    return;
                }
                // Server and transport rejections are passed on unchanged.
                mGetSmartHomeVerCallback.onFailed(errCode, response);
            }
        };
    }

    public interface GetSmartHomeVerCallback {
        /**
         * 当成功时
         *
         * @param needUpdate 是否需要升级
         * @param version    版本
         * @param mdf5       文件大小
         * @param url        url
         */
        void onSuccess(boolean needUpdate, String url, int mdf5, String version);

        /**
         * 请求失败
         *
         * @param errCode 错误码
         * @param response 响应
         */
        void onFailed(int errCode, String response);

    }
}
