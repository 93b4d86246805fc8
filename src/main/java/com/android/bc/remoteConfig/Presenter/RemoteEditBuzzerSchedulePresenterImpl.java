/*
 * Presenter for the buzzer schedule editor. The hour grid data and its conversion go through
 * RemoteEditBuzzerScheduleModel, which is built from the page type, selection model and copy-all
 * flag given to the constructor. The view reference is stored but not called here.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.R;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteEditBuzzerScheduleModel;

import java.util.List;

public class RemoteEditBuzzerSchedulePresenterImpl implements RemoteNewVersionEditScheduleContract.Presenter {

    private RemoteNewVersionEditScheduleContract.View mView;
    private RemoteNewVersionEditScheduleContract.Model mModel;

    public RemoteEditBuzzerSchedulePresenterImpl(RemoteNewVersionEditScheduleContract.View view,
                                                 int schedulePageType,
                                                 SelectedTypeModel selectedTypeModel,
                                                 boolean isCopyAll) {
        mView = view;
        mModel = new RemoteEditBuzzerScheduleModel(schedulePageType, selectedTypeModel, isCopyAll);
    }

    @Override
    public List<Integer> getHourEnableList() {
        return mModel.getHourEnableList();
    }

    @Override
    public void convertData(List<Integer> oldData, List<Integer> newDataList) {
        mModel.convertData(oldData, newDataList);
    }

    @Override
    public int getTitleTip() {
        // This is a fixed string resource and does not depend on the model.
        return R.string.common_schedule_time_page_sound_tip;
    }
}
