/*
 * Sends a GET to the warranties endpoint with every uid joined into one comma-separated parameter
 * and the token headers. The delegate parses the reply with Gson and checks it step by step. A
 * rejected request, an unparsable reply or a reply missing a field ends in exactly one onError
 * call. A good reply overwrites a static field shared by all instances, then the callback receives
 * the plain uid strings.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.GetRequest;
import com.bc.library.BCLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the warranty service which of the given devices are registered. A reply with result code 0
 * is kept as the last result (getLastResult) before the callback gets the uids it lists.
 */
public class WarrantiesRequest extends GetRequest {

    private static final String TAG = "WarrantiesRequest";

    /**
     * Overwritten by each later good reply; a failed request leaves the earlier value in place.
     */
    private static Bean sLastResult;

    private final List<String> uids;
    private final Callback callback;

    public WarrantiesRequest(List<String> uids, Callback callback) {
        this.uids = uids;
        this.callback = callback;
    }

    /**
     * The last successful reply of any WarrantiesRequest, or null before the first one.
     */
    public static Bean getLastResult() {
        return sLastResult;
    }

    @Override
    protected String getUrl() {
        return URL_WP + "/warranties";
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> params = new HashMap<>();
        // For ["a1", "b2"] the request carries uids=a1,b2 as a single value. String.join throws
        // NullPointerException when the list is null.
        params.put("uids", new String[]{String.join(",", uids)});
        return params;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected Delegate getDelegate() {
        return new Delegate() {
            @Override
            public void onConfirm(String json) {
                Bean bean;
                try {
                    // Gson returns null for an empty reply, which the check below treats like a
                    // syntax error.
                    bean = new Gson().fromJson(json, Bean.class);
                } catch (JsonSyntaxException e) {
                    BCLog.e(TAG, "onConfirm: bad reply " + e.getMessage());
                    bean = null;
                }
                // Each test guards the next dereference. A missing "code" leaves Gson's default 0
                // and so passes; {"result":{"code":0},"data":{"uids":[]}} is a success with an
                // empty list.
                if (bean == null || bean.getResult() == null || bean.getResult().getCode() != 0
                        || bean.getData() == null || bean.getData().getUids() == null) {
                    BCLog.e(TAG, "onConfirm: result error");
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                // Stored before the callback runs, so the callback can read the registration flags
                // through getLastResult.
                sLastResult = bean;
                List<String> resultUids = new ArrayList<>();
                // Only the uid strings are passed on; an item without a uid adds null to the list.
                for (Bean.DataBean.UidsBean item : bean.getData().getUids()) {
                    resultUids.add(item.getUid());
                }
                if (callback != null) {
                    callback.onResult(resultUids);
                }
            }

            @Override
            public void onReject(int errorCode, String msg) {
                // Nothing is stored on a reject, so getLastResult still returns the previous good
                // reply.
                BCLog.e(TAG, "onReject code: " + errorCode + " msg: " + msg);
                if (callback != null) {
                    callback.onError();
                }
            }
        };
    }

    public interface Callback {
        void onResult(List<String> uids);

        void onError();
    }

    public static class Bean {

        private ResultBean result;
        private DataBean data;

        public ResultBean getResult() {
            return result;
        }

        public DataBean getData() {
            return data;
        }

        public static class ResultBean {

            private int code;

            public int getCode() {
                return code;
            }
        }

        public static class DataBean {

            private List<UidsBean> uids;

            public List<UidsBean> getUids() {
                return uids;
            }

            /**
             * registered: registered for warranty; emailRegistered: registered through the e-mail
             * form.
             */
            public static class UidsBean {

                private String uid;
                private boolean registered;
                private boolean emailRegistered;

                public String getUid() {
                    return uid;
                }

                public boolean isRegistered() {
                    return registered;
                }

                public boolean isEmailRegistered() {
                    return emailRegistered;
                }
            }
        }
    }
}
