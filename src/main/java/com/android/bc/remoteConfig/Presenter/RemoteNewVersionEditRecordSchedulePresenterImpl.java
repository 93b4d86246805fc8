/*
 * Backs the recording schedule editor with hour data from a model built from the channel, the
 * selected type and the all-channel flag. It picks the title tip from the model's md-type check
 * and from the kind of the current device.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionRecordEditScheduleModel;

import java.util.List;

public class RemoteNewVersionEditRecordSchedulePresenterImpl implements RemoteNewVersionEditScheduleContract.Presenter
{
    private RemoteNewVersionEditScheduleContract.View mView;
    private RemoteNewVersionEditScheduleContract.Model mModel;

    public RemoteNewVersionEditRecordSchedulePresenterImpl(RemoteNewVersionEditScheduleContract.View view, int channel, SelectedTypeModel selectedTypeModel, boolean isAllChannel)
    {
        mView = view;
        mModel = new RemoteNewVersionRecordEditScheduleModel(channel, selectedTypeModel, isAllChannel);
    }

    @Override
    public List<Integer> getHourEnableList()
    {
        return mModel.getHourEnableList();
    }

    @Override
    public int getTitleTip()
    {
        try
        {
            // When the model reports the md type, the common tip is used whatever the device kind
            // is.
            if (mModel.isMdType()){
                return R.string.common_schedule_time_page_record_tip;
            }
            // Only IPC devices get the regular-record tip, and other devices fall back to the
            // common tip. Any exception here, for example from the current-device lookup, goes to
            // the catch below.
            if (GlobalAppManager.getInstance().getCurrentGlDevice().getIsIPCDevice())
            {
                return R.string.record_schedule_page_regular_record_edit_tip;
            }
            else
            {
                return R.string.common_schedule_time_page_record_tip;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached only after an exception. Zero is not a valid resource id, so the caller receives
        // no tip.
        return 0;
    }

    @Override
    public void convertData(List<Integer> hourEnableList, List<Integer> timeScheduleList)
    {
        mModel.convertData(hourEnableList,timeScheduleList);
    }
}
