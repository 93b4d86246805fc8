/*
 * Presenter for the page that edits the email schedule hours. It builds a model from the channel
 * number, the selected type model and the hasSelected flag. It passes hour list reads and data
 * conversion straight to that model. Its own logic is only the tip text chosen for the page.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.R;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionEmailEditScheduleModel;

import java.util.List;

/**
 * Email edit schedule time page presenter Class
 *
 */
public class RemoteNewVersionEditEmailSchedulePresenterImpl implements
        RemoteNewVersionEditScheduleContract.Presenter {
    private RemoteNewVersionEditScheduleContract.View          mView;
    private RemoteNewVersionEditScheduleContract.Model         mModel;

    public RemoteNewVersionEditEmailSchedulePresenterImpl(
            RemoteNewVersionEditScheduleContract.View view, int channelNumber,
            SelectedTypeModel selectedTypeModel, boolean hasSelected) {
        mView = view;
        mModel = new RemoteNewVersionEmailEditScheduleModel(channelNumber,
                selectedTypeModel, hasSelected);
    }

    @Override
    public List<Integer> getHourEnableList() {
        return mModel.getHourEnableList();
    }

    @Override
    public void convertData(List<Integer> recordList, List<Integer> alarmList) {
        mModel.convertData(recordList, alarmList);
    }

    @Override
    public int getTitleTip() {
        // This fixed resource id is what makes the shared schedule page show the email wording.
        return R.string.common_schedule_time_page_email_tip;
    }
}
