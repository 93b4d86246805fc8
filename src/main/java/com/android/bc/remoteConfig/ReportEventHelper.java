/*
 * Sends analytics events through Firebase Analytics when the global application reports that the
 * current client supports tracking. The tracker is created in the constructor only in that case.
 * reportEvent checks the flag again, so calls do nothing while tracking is off.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.global.GlobalApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ReportEventHelper
{
    protected FirebaseAnalytics mTracker = null;

    public ReportEventHelper(Context context) {
        if (GlobalApplication.getInstance().isCurrentClientSupportTrack()) {
            mTracker = FirebaseAnalytics.getInstance(context);
        }
    }

    public void reportEvent(String topic, String subtopic) {
        if (!GlobalApplication.getInstance().isCurrentClientSupportTrack()  || mTracker == null) {
            return;
        }
        // A null or empty subtopic or topic is only logged. A valid pair is sent as a
        // select-content event; for example, topic "settings" with subtopic "volume" gives item id
        // "id_volume".
        if (subtopic == null || TextUtils.isEmpty(subtopic)){
            Log.e(getClass().getName(), "(reportEvent) ---null == eventName || TextUtils.isEmpty(eventName)");
        }else if (topic == null || TextUtils.isEmpty(topic)){
            Log.e(getClass().getName(), "(reportEvent) --- pageName is null || TextUtils.isEmpty(eventName)");
        }else{
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id_" + subtopic);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, subtopic);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, topic);
            Log.d(getClass().getName(),"test (reportEvent) --- mTracker.logEvent");
            mTracker.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }
}
