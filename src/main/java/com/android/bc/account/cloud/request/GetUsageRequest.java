/*
 * Gets cloud storage usage for any number of device UIDs by splitting them into batches of at most
 * 100, sending one request per batch and merging the results. Each batch's callback appends its
 * items to a shared list and reports its index to a MultiTaskStateMonitor. The monitor's listener
 * is registered before any batch is sent, and it delivers the merged list or a failure to the
 * caller's own Delegate. A single failing batch cancels every batch.
 */
package com.android.bc.account.cloud.request;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.bean.CloudDeviceUsage;
import com.android.bc.component.MultiTaskStateMonitor;
import com.bc.library.BCLog;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetUsageRequest {
    /**
     * Upper bound on UIDs per batch query: 250 UIDs split into batches of 100, 100 and 50, with
     * task ids 0, 1 and 2.
     */
    private static final int MAX_ID_NUM = 100;
    private static final String TAG = "GetUsageRequest";

    private final List<String> mUidList;
    private final Delegate mCallback;
    private final MultiTaskStateMonitor monitor;
    private final List<ActualGetUsageRequest> requestList;
    private final List<Integer> taskIds;
    /**
     * Filled by batch callbacks in the order their responses arrive, not in batch order.
     */
    private final List<CloudDeviceUsage.Usage> resultList;

    public GetUsageRequest(List<String> uidLists, Delegate callback) {
        mUidList = uidLists;
        mCallback = callback;


        monitor = new MultiTaskStateMonitor();
        requestList = new ArrayList<>();
        taskIds = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    private void createMonitorTask() {
        // Lists.partition rejects a null list, so mUidList must be set. The task id is the batch
        // index, which createRequest also closes over.
        List<List<String>> fragmentList = Lists.partition(mUidList, MAX_ID_NUM);
        for (int i = 0; i < fragmentList.size(); i++) {
            List<String> uidList = fragmentList.get(i);
            ActualGetUsageRequest request = createRequest(uidList, i);
            requestList.add(request);
            taskIds.add(i);
        }
    }

    private ActualGetUsageRequest createRequest(List<String> uidList, int taskId) {
        return new ActualGetUsageRequest(uidList, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "task " + taskId + " getUsedSpace onConfirm : " + response);
                CloudDeviceUsage cloudDeviceUsage = new Gson().fromJson(response, CloudDeviceUsage.class);
                // Items are added before the task is marked succeeded, so a batch's items are
                // already in the list once it counts as done.
                resultList.addAll(cloudDeviceUsage.getItems());
                monitor.taskSucceeded(taskId);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                BCLog.d(TAG, "task " + taskId + " getUsedSpace onReject code: " + errorCode + " msg:" + errorMsg);
                // Any batch failure cancels all batches and fails the monitor's tasks instead of
                // waiting for the rest.
                cancelTask();
            }
        });
    }

    /**
     * State is reset first, so a repeat send starts from empty lists. The monitor listener is set
     * before any batch goes out, so it is in place before any reply can arrive.
     */
    public void sendRequestAsync() {
        resultList.clear();
        requestList.clear();
        taskIds.clear();
        createMonitorTask();
        monitor.setMonitorMulTasks(taskIds, (allTaskSucceeded, errorMap) -> {
            if (allTaskSucceeded) {
                BCLog.d(TAG, "getUsageRequest finish success. result size is:" + resultList.size());
                mCallback.onConfirm(resultList);
            } else {
                BCLog.d(TAG, "getUsageRequest finish failed.");
                mCallback.onReject();
            }
        });

        for (ActualGetUsageRequest request : requestList) {
            request.sendRequestAsync();
        }
    }

    /**
     * Also called from a batch's onReject. It cancels every batch request, marks all monitor tasks
     * failed and drops the collected results and requests; taskIds stays as it was until the next
     * send clears it.
     */
    public void cancelTask() {
        for (ActualGetUsageRequest request : requestList) {
            request.cancelTask();
        }
        monitor.failAllTask();
        resultList.clear();
        requestList.clear();
    }

    private static class ActualGetUsageRequest extends BaseRequest {
        private final List<String> uidList;
        private final Delegate callback;

        public ActualGetUsageRequest(List<String> uidList, Delegate callback) {
            this.uidList = uidList;
            this.callback = callback;
        }

        @Override
        protected String getUrl() {
            return URL_ACCOUNT_API + "/v2/videos/usage/";
        }

        @Override
        protected Delegate getDelegate() {
            return callback;
        }

        @Override
        public void sendRequestAsync() {
            enqueue(constructRequest(), getDelegate());
        }

        @Override
        public Response sendRequestSync() throws IOException {
            return execute(constructRequest());
        }

        private Request constructRequest() {
            String url = getUrl();
            Map<String, String> headers = getHeaderWithToken();

            Request.Builder builder = new Request.Builder();
            String paramsString = "";
            if (uidList != null && uidList.size() > 0) {
                for (String uid : uidList) {
                    if (TextUtils.isEmpty(paramsString)) {
                        paramsString += "?uid=" + uid;
                    } else {
                        paramsString += "&uid=" + uid;
                    }

                }
            }

            for (String key : headers.keySet()) {
                builder.header(key, headers.get(key));
            }
            return builder.url(url + paramsString).build();
        }
    }

    /**
     * Caller-facing callback, separate from BaseRequest.Delegate: success receives the merged
     * usage items, and failure carries no code or message.
     */
    public interface Delegate {
        void onConfirm(List<CloudDeviceUsage.Usage> usageList);

        void onReject();
    }
}
