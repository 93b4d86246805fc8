/*
 * Presenter for editing one day of the email schedule. Every call is handed to a
 * RemoteNewVersionEmailEditScheduleModel built from the day index, the selected schedule type and
 * the alarm flag. The only value it supplies itself is the email-specific title string.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.R;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;

import java.util.List;

public class RemoteNewVersionEditEmailSchedulePresenterImpl implements RemoteNewVersionEditScheduleContract.Presenter{

    private RemoteNewVersionEditScheduleContract.Model mModel;
    /**
     * Stored but not used by any method here.
     */
    private RemoteNewVersionEditScheduleContract.View mView;

    public RemoteNewVersionEditEmailSchedulePresenterImpl(RemoteNewVersionEditScheduleContract.View view,
                                                          int dayIndex,
                                                          SelectedTypeModel selectedScheduleType,
                                                          boolean isSelectedAlarm){
        mView = view;
        mModel = new RemoteNewVersionEmailEditScheduleModel(dayIndex,selectedScheduleType,isSelectedAlarm);
    }

    @Override
    public List<Integer> getHourEnableList() {
        return mModel.getHourEnableList();
    }

    @Override
    public void convertData(List<Integer> i, List<Integer> l) {
        mModel.convertData(i,l);
    }

    @Override
    public int getTitleTip() {
        return R.string.common_schedule_time_page_email_tip;
    }
}
