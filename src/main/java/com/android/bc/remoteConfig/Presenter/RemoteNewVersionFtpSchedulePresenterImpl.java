/*
 * Backs the FTP schedule editor. The hour data and its conversion come from a model built from the
 * channel, the selected type and the all-channel flag, and the title is a fixed string resource.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.R;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionFtpEditScheduleModel;

import java.util.List;

public class RemoteNewVersionFtpSchedulePresenterImpl implements RemoteNewVersionEditScheduleContract.Presenter
{
    private RemoteNewVersionEditScheduleContract.View mView;
    private RemoteNewVersionEditScheduleContract.Model mModel;

    public RemoteNewVersionFtpSchedulePresenterImpl(RemoteNewVersionEditScheduleContract.View view, int channel, SelectedTypeModel selectedTypeModel, boolean isAllChannel)
    {
        mView = view;
        // Unlike the audio and push editors, this model also receives the all-channel flag.
        mModel = new RemoteNewVersionFtpEditScheduleModel(channel, selectedTypeModel, isAllChannel);
    }

    @Override
    public List<Integer> getHourEnableList()
    {
        return mModel.getHourEnableList();
    }

    @Override
    public void convertData(List<Integer> hourEnableList, List<Integer> timeScheduleList)
    {
        mModel.convertData(hourEnableList,timeScheduleList);
    }

    @Override
    public int getTitleTip() {
        // The title is the plain FTP string instead of a tip sentence.
        return R.string.common_FTP;
    }
}
