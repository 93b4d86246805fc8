/*
 * Gets cloud usage for many device uids by splitting them into batches of at most 100 and sending
 * one GET per batch. Each batch becomes an ActualGetUsageRequest whose task id is registered in a
 * MultiTaskStateMonitor. A successful batch adds its items to a shared result list and marks its
 * task done, while any batch failure cancels every batch. The monitor's callback then reports
 * either the combined list or a rejection through this class's own Delegate.
 */
package com.android.bc.account.cloud.cloudService.request;

import android.text.TextUtils;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceUsage;
import com.bc.library.BCLog;
import com.bc.library.util.MultiTaskStateMonitor;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetUsageRequest
{
    private static final String TAG = "GetUsageRequest";

    private final List<String> mUidList;
    private final List<ActualGetUsageRequest> requestList;
    private final List<CloudDeviceUsage.Usage> resultList;
    private final List<Integer> taskIds;
    private final MultiTaskStateMonitor monitor;
    private final Delegate mCallback;
    /**
     * Maximum uids per HTTP request: 250 uids split into batches of 100, 100 and 50, with task ids
     * 0, 1 and 2.
     */
    private static final int MAX_ID_NUM = 100;

    public GetUsageRequest(List<String> uids, Delegate callback) {
        mUidList = uids;
        mCallback = callback;
        monitor = new MultiTaskStateMonitor();

        requestList = new ArrayList<>();
        taskIds = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    private void createMonitorTask() {
        // Guava partitions mUidList into consecutive views; task ids match batch positions, and an
        // empty uid list produces no batches.
        List<List<String>> uidList = Lists.partition(mUidList, MAX_ID_NUM);

        for (int i = 0; i < uidList.size(); i++) {
            List<String> uidSubList = uidList.get(i);

            ActualGetUsageRequest actualGetUsageRequest = createRequest(uidSubList, i);
            requestList.add(actualGetUsageRequest);
            taskIds.add(i);
        }
    }

    private ActualGetUsageRequest createRequest(List<String> uidList, final int taskId) {
        return new ActualGetUsageRequest(uidList, new BaseRequest.Delegate() {

            @Override
            public void onConfirm(String s) {
                BCLog.d(TAG, "task " + taskId + " getUsedSpace onConfirm : " + s);
                CloudDeviceUsage cloudDeviceUsage = (new Gson()).fromJson(s, CloudDeviceUsage.class);
                // Items are appended in the order batches complete, not in batch order.
                resultList.addAll(cloudDeviceUsage.getItems());

                monitor.taskSucceeded(taskId);
            }

            @Override
            public void onReject(int errorId, String errorMessage) {
                BCLog.d(TAG, "task " + taskId + " getUsedSpace onReject code: " + errorId + " msg:" + errorMessage);

                // One failed batch cancels all of them, so the overall result is all-or-nothing.
                cancelTask();
            }
        });
    }

    public void sendRequestAsync()
    {
        // Clearing first lets the same object be sent again without earlier results or tasks
        // carrying into the new run.
        resultList.clear();
        requestList.clear();
        taskIds.clear();

        createMonitorTask();

        // Tasks are registered before any batch is sent, so every task id is known to the monitor
        // before a sub-request can report back.
        monitor.setMonitorMulTasks(taskIds, (ok, result) ->
        {
            if (ok)
            {
                BCLog.d(TAG, "getUsageRequest finish success. result size is:" + resultList.size());
                mCallback.onConfirm(resultList);
            } else
            {
                BCLog.d(TAG, "getUsageRequest finish failed.");
                mCallback.onReject();
            }
        });

        for (ActualGetUsageRequest request : requestList)
        {
            request.sendRequestAsync();
        }
    }

    public void cancelTask() {

        for (ActualGetUsageRequest request : requestList)
        {
            request.cancelTask();
        }

        // Marks every task as failed in the monitor, then drops the results and requests; taskIds
        // is reset only on the next send.
        monitor.failAllTask();
        resultList.clear();
        requestList.clear();
    }


    public interface Delegate
    {
        void onConfirm(List<CloudDeviceUsage.Usage> usages);

        void onReject();
    }

    /**
     * Performs one batch: a GET to the usage path with the batch's uids as repeated "uid" query
     * parameters.
     */
    private static class ActualGetUsageRequest extends BaseRequest
    {
        private final List<String> uidList;
        private final Delegate callback;

        public ActualGetUsageRequest(List<String> uidList, Delegate callback)
        {
            this.uidList = uidList;
            this.callback = callback;
        }

        @Override
        protected String getUrl()
        {
            return URL_ACCOUNT_API + "/v2/videos/usage/";
        }

        @Override
        public void sendRequestAsync()
        {
            enqueue(constructRequest(), getDelegate());
        }

        @Override
        public Response sendRequestSync()
                throws IOException
        {
            return execute(constructRequest());
        }

        private Request constructRequest()
        {
            String url = getUrl();
            Map<String, String> header = getHeaderWithToken();
            Request.Builder builder = new Request.Builder();

            // Uses the same first/next rule as elsewhere: ["a","b"] yields
            // "/v2/videos/usage/?uid=a&uid=b", and an empty batch sends no filter.
            String params = "";
            if (uidList != null && uidList.size() > 0)
            {
                for (String uid : uidList)
                {
                    if (TextUtils.isEmpty(params))
                    {
                        params = params + "?uid=" + uid;
                    } else
                    {
                        params = params + "&uid=" + uid;
                    }
                }
            }

            for (String key : header.keySet())
            {
                builder.header(key, header.get(key));
            }
            return builder.url(url + params)
                    .build();
        }

        @Override
        protected Delegate getDelegate()
        {
            return callback;
        }
    }
}
