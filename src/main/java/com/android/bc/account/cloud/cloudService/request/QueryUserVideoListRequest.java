/*
 * Builds a GET for cloud video records in a time window and hands the caller only the videos whose
 * owner matches the current account. setParams stores the caller's delegate and filters and must
 * run before sending. Any of these values may be null: a null filter drops that parameter, and a
 * null time falls back to a default window. The filtering delegate sits between the transport and
 * the caller.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

public class QueryUserVideoListRequest extends GetRequest{
    private Long mStartIndex;
    private Integer mCount;
    private Long mStartTime;
    private Long mEndTime;
    private Delegate mDelegate;
    private String mUid;
    private String[] alarmTypes;


    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsMap = new HashMap<String, String[]>();
        // Without explicit times the window runs from one year before now to now; both ends are
        // read from Calendar when the map is built and converted by Utility.getUTC.
        if(mStartTime != null) {
            paramsMap.put("start_at", new String[]{String.valueOf(mStartTime)});
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            paramsMap.put("start_at", new String[]{""+Utility.getUTC(calendar)});
        }
        if(mEndTime != null){
            paramsMap.put("end_at", new String[]{String.valueOf(mEndTime)});
        }
        else {
            paramsMap.put("end_at", new String[]{""+Utility.getUTC(Calendar.getInstance())});
        }
        if(mStartIndex != null){
            paramsMap.put("start_index", new String[]{String.valueOf(mStartIndex)});
        }
        if(mCount != null){
            paramsMap.put("count", new String[]{String.valueOf(mCount)});
        }
        if (mUid != null) {
            paramsMap.put("uid", new String[]{mUid});
        }
        // An empty alarm array is treated like null and sends no alarm_type parameter.
        if (alarmTypes != null && alarmTypes.length > 0) {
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
        return URL_ACCOUNT_API+"/v2/cloud/videos/records";
    }

    @Override
    protected Delegate getDelegate() {
        return filterDelegate;
    }

    /**
     * Created with the instance; it reads mDelegate only when a result arrives, so a delegate set
     * by a later setParams call still receives it.
     */
    private Delegate filterDelegate = new FilterDelegate();

    class FilterDelegate implements Delegate {

        @Override
        public void onConfirm(String response) {
            // keep only videos owned by the current account
            Gson gson = new Gson();
            VideoListInfo videoListInfo = gson.fromJson(response, VideoListInfo.class);
            // Items are removed in place through the iterator, comparing the current account ID to
            // each ownerId with equals.
            ListIterator<CloudVideoInfo> videoItem = videoListInfo.items.listIterator();
            while(videoItem.hasNext()) {
                CloudVideoInfo videoInfo = videoItem.next();
                if(!AccountManager.getInstance().getID().equals(videoInfo.ownerId)) {
                    videoItem.remove();
                }
            }
            // The response is re-serialized from VideoListInfo, so Gson writes only the fields
            // that class declares; other fields in the server JSON do not reach the caller.
            String newResponse = gson.toJson(videoListInfo);

            if (mDelegate != null) {
                mDelegate.onConfirm(newResponse);
            }
        }

        @Override
        public void onReject(int error, String data) {
            if (mDelegate != null) {
                mDelegate.onReject(error, data);
            }
        }
    }

    public void setParams(Delegate delegate, Long startAt, Long endAt, Long iStartIndex, Integer iCount, String iUid, String[] alarm){
        mDelegate = delegate;
        mStartTime = startAt;
        mEndTime = endAt;
        mStartIndex = iStartIndex;
        mCount = iCount;
        mUid = iUid;
        alarmTypes = alarm;
    }
}
