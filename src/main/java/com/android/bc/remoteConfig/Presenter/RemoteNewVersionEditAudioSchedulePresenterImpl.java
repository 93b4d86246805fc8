/*
 * Backs the sound-alarm schedule editor. The hour data and its conversion come from a model built
 * from the channel and the selected type, and the title tip is a fixed string resource.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.R;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionAudioEditScheduleModel;

import java.util.List;

public class RemoteNewVersionEditAudioSchedulePresenterImpl implements RemoteNewVersionEditScheduleContract.Presenter
{
    private RemoteNewVersionEditScheduleContract.View mView;
    private RemoteNewVersionEditScheduleContract.Model mModel;

    public RemoteNewVersionEditAudioSchedulePresenterImpl(RemoteNewVersionEditScheduleContract.View view, int channel, SelectedTypeModel selectedTypeModel, boolean isAllChannel)
    {
        mView = view;
        mModel = new RemoteNewVersionAudioEditScheduleModel(channel, selectedTypeModel);
    }

    @Override
    public List<Integer> getHourEnableList()
    {
        return mModel.getHourEnableList();
    }

    @Override
    public void convertData(List<Integer> hourEnableList, List<Integer> timeScheduleList)
    {
        // Forwards both lists unchanged, so the model decides how the enabled hours are merged
        // into the schedule list.
        mModel.convertData(hourEnableList,timeScheduleList);
    }

    @Override
    public int getTitleTip() {
        // The tip is the same for every channel and every device.
        return R.string.common_schedule_time_page_sound_tip;
    }
}
