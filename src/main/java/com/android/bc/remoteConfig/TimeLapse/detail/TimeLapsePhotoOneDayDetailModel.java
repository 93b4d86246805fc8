/*
 * Talks to the device channel for one task and one day. It opens a JPEG file search, maps the
 * asynchronous reply code to success, failure or timeout on the caller's callback, and closes the
 * search again. The channel is taken from the global app manager's edit channel when the model is
 * built. The callback handed to the channel is kept, so that closeSearch can unsubscribe that same
 * subscription before it sends the close command.
 */
package com.android.bc.remoteConfig.TimeLapse.detail;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.Calendar;

public class TimeLapsePhotoOneDayDetailModel implements TimeLapsePhotoOneDayDetailContract.Model{

    private static final String TAG = TimeLapsePhotoOneDayDetailModel.class.getSimpleName();

    private TimelapseTask mCurrentTask;
    private Calendar mCurrentCalender;
    /**
     * Read once at construction, so later changes to the global edit channel do not reach this
     * model.
     */
    private Channel mChannel = GlobalAppManager.getInstance().getEditChannel();
    private ICallbackDelegate mGetFileInfoCallback;



    public TimeLapsePhotoOneDayDetailModel(TimelapseTask task, Calendar calendar){
        this.mCurrentTask = task;
        this.mCurrentCalender = calendar;
    }

    @Override
    public void removeAllCallback() {
        CmdSubscriptionCenter.unsubscribe(2267);
        CmdSubscriptionCenter.unsubscribe(2267);
    }

    @Override
    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList() {
        // Delegates to the task, looked up by the stored day.
        return mCurrentTask.getJPEGFileInfoList(mCurrentCalender);
    }

    @Override
    public void openSearch(M2PCallback<Calendar> callback) {
        // Any code other than 0 and 5 is a failure; for example, code 3 goes to onFailed(3). On
        // success the stored day is handed back, not the reply data.
        ICallbackDelegate openSearchCallback = (callbackId, msgNo, data)->{
            // 5 = timeout, 0 = success
            if (5 == msgNo) {
                Log.d(TAG,"timeoutCallback: search file");
                if(callback != null)callback.onTimeout(msgNo);
            } else if (msgNo != 0) {
                Log.d(TAG,"failCallback: search open");
                if(callback != null)callback.onFailed(msgNo);
            } else {
                Log.d(TAG,"successCallback: search open");
                if(callback != null)callback.onSuccess(mCurrentCalender);
            }
        };

        mGetFileInfoCallback = openSearchCallback;

        // The open command runs asynchronously under id 2267, the same id that removeAllCallback
        // unsubscribes. Its reply is routed to openSearchCallback.
        mChannel.postAsync(()-> mChannel.remoteTimeLapseJPEGFileSearchOpen(mCurrentTask.taskId(),mCurrentCalender), 2267, openSearchCallback);
    }

    @Override
    public void closeSearch() {
        // Removes the stored open-search subscription before telling the device to close the
        // search for this task.
        CmdSubscriptionCenter.unsubscribe(mChannel,mGetFileInfoCallback);
        mChannel.remoteTimeLapseJPEGFileSearchClose(mCurrentTask.taskId());
    }

    @Override
    public Calendar getCalender() {
        return mCurrentCalender;
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public TimelapseTask getCurrentTask() {
        return mCurrentTask;
    }
}
