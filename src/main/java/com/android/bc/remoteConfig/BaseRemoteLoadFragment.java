package com.android.bc.remoteConfig;

import android.app.AlertDialog;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;

/**
 * Registers as an alarm-live listener while the page's listeners are set and unregisters in
 * onDestroy, so a pending save dialog is closed before jumping to live view.
 */
public abstract class BaseRemoteLoadFragment extends TempBaseLoadingFragment implements BaseActivity.GoToAlarmLiveListener
{
    protected Device mDevice;
    protected Channel mChannel;
    protected AlertDialog mSafeInfoDialog;

    @Override
    protected SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView)
    {
        return null;
    }

    @Override
    protected void initData()
    {
        super.initData();

        // Device and channel are captured once, after the base data setup.
        mDevice = getEditDevice();
        mChannel = getEditChannel();
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        if(getActivity() instanceof BaseActivity)
        {
            ((BaseActivity)getActivity()).addGoToAlarmLiveListener(this);
        }
    }

    @Override
    public void onDestroy()
    {
        if(getActivity() instanceof BaseActivity)
        {
            ((BaseActivity)getActivity()).removeGoToAlarmLiveListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected boolean isHideContainerByDefault()
    {
        return true;
    }

    /**
     * 用于保存对话中执行方法
     *
     * @param saveAction  执行保存操作
     * @param giveupLoad 放弃保存操作
     */
    protected void showInfoChangeDialog(Runnable saveAction, Runnable giveupLoad)
    {
        // Button actions are posted to mUIHandler rather than run inside the dialog click. The
        // dialog title is the page title.
        mSafeInfoDialog = new BCDialogBuilder(getActivity()).setTitle(getTitleTextRes()).setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                                                            .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> mUIHandler.post(saveAction))
                                                            .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> mUIHandler.post(giveupLoad))
                                                            .create();
        mSafeInfoDialog.show();
    }

    @Override
    public void onWillGoToPlayerForAlarmLive()
    {
        // Dismisses only a dialog that is still showing.
        if(mSafeInfoDialog != null && mSafeInfoDialog.isShowing())
        {
            mSafeInfoDialog.dismiss();
        }
    }
}
