/*
 * Fetches a page of cloud videos from the account API's v2 list endpoint and hands the caller only
 * videos owned by the signed-in account. setParams stores the caller's delegate and the filters
 * before sending. Responses reach FilterDelegate first, because getDelegate returns it instead of
 * the caller's delegate; it removes items owned by others, re-serializes the list and forwards the
 * result.
 */
package com.android.bc.URLRequest.VideoCloud;

import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

public class QueryUserVideoListRequest extends GetRequest {

    private Delegate mDelegate;
    /**
     * This is always the delegate handed to the base class. It reads mDelegate only when a
     * callback arrives, so setParams can set the caller's delegate after construction.
     */
    private Delegate filterDelegate = new FilterDelegate();
    private Long mStartTime;
    private Long mEndTime;
    private Long mStartIndex;
    private Integer mCount;
    private String mUid;
    private String[] alarmTypes;

    public QueryUserVideoListRequest() {
    }

    public void setParams(Delegate delegate, Long startTime, Long endTime, Long startIndex, Integer count, String uid, String[] alarmTypes) {
        mDelegate = delegate;
        mStartTime = startTime;
        mEndTime = endTime;
        mStartIndex = startIndex;
        mCount = count;
        mUid = uid;
        this.alarmTypes = alarmTypes;
    }

    @Override
    protected Delegate getDelegate() {
        return filterDelegate;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        // A null start or end time falls back to one year ago or to now. Both are computed at call
        // time and converted with Utility.getUTC. start_index, count and uid are added only when
        // non-null. Alarm types are added only when the array has at least one entry, as a
        // multi-valued alarm_type parameter.
        Map<String, String[]> paramsMap = new HashMap<>();

        if (null != mStartTime) {
            paramsMap.put("start_at",new String[]{String.valueOf(mStartTime)});
        }else {
            Calendar lastyear = Calendar.getInstance() ;
            lastyear.add(Calendar.YEAR,-1);
            paramsMap.put("start_at",new String[]{ Utility.getUTC(lastyear) + ""});
        }

        if (null != mEndTime) {
            paramsMap.put("end_at",new String[]{String.valueOf(mEndTime)});
        }else {
            paramsMap.put("end_at",new String[]{ Utility.getUTC(Calendar.getInstance()) + ""});
        }

        if (null != mStartIndex) {
            paramsMap.put("start_index", new String[]{String.valueOf(mStartIndex)});
        }

        if (null != mCount) {
            paramsMap.put("count", new String[]{String.valueOf(mCount)});
        }

        if (null != mUid) {
            paramsMap.put("uid",new String[]{mUid});
        }

        if (null != alarmTypes && alarmTypes.length > 0) {
            paramsMap.put("alarm_type", alarmTypes);
        }
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/videos/";
    }

    class FilterDelegate implements Delegate {

        @Override
        public void onConfirm(String result) {
            Gson gson = new Gson();
            VideoListInfo videoListInfo = gson.fromJson(result,VideoListInfo.class);
            //Keep only the videos owned by the current account
            ListIterator<CloudVideoInfo> it = videoListInfo.items.listIterator();
            while (it.hasNext()) {
                CloudVideoInfo cloudVideoInfo = it.next();
                // Because equals is called on the account id, an item whose ownerId is null is
                // removed.
                if (!AccountManager.getInstance().getID().equals(cloudVideoInfo.ownerId)) {
                    it.remove();
                }
            }
            // The forwarded JSON is rebuilt from VideoListInfo's fields. totalRows keeps the value
            // that was received.
            result = gson.toJson(videoListInfo);
            if (mDelegate != null) {
                mDelegate.onConfirm(result);
            }
        }

        @Override
        public void onReject(int cmdReturnCode, String failReason) {
            if (mDelegate != null) {
                mDelegate.onReject(cmdReturnCode, failReason);
            }
        }
    }
}
