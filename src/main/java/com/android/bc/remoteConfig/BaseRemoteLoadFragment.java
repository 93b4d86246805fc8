/*
 * Base for remote-config pages that edit one device channel; its parent is the component package's
 * BaseLoadingFragment, as imported. initData caches the edited device and channel and the global
 * selection from GlobalAppManager. setListener registers the page with a BaseActivity host for
 * alarm-live navigation, onDestroy removes it, and that navigation dismisses any open save dialog.
 * Subclasses also get helpers for the channel-select title, navigation-bar progress, toasts and a
 * save-or-discard dialog.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.component.BaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;

import java.util.List;

public abstract class BaseRemoteLoadFragment extends BaseLoadingFragment implements BaseActivity.GoToAlarmLiveListener
{
    protected Device mDevice;
    protected Channel mChannel;
    protected AlertDialog mSafeInfoDialog;

    /**
     * The selected device and channel, and the ones the page edits before saving.
     */
    protected Device mSelGlobalDevice;
    protected Channel mSelGlobalChannel;
    protected Device mEditDevice;
    protected Channel mEditChannel;

    private boolean mIsChannelSelectShown;

    @Override
    protected void initData()
    {
        super.initData();

        // mDevice and mEditDevice, like the two channel fields, start as the same objects from
        // getEditDevice and getEditChannel.
        mDevice = getEditDevice();
        mChannel = getEditChannel();
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mEditDevice = mDevice;
        mEditChannel = mChannel;
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // Registration happens only when the host is a BaseActivity, and onDestroy removes it
        // under the same check.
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

    protected boolean isHideContainerByDefault()
    {
        return true;
    }

    @Override
    protected boolean isContainerVisibleByDefault()
    {
        return !isHideContainerByDefault();
    }

    /**
     * A device with more than one channel picks the edited channel from the title.
     */
    protected void showChannelSelectViewIfNeeded()
    {
        // True only for a selected device with more than one channel. For example, a two-channel
        // device lets refreshSelectChannelText set the title, while a single-channel one leaves
        // the title alone.
        mIsChannelSelectShown = null != mSelGlobalDevice && mSelGlobalDevice.getChannelCount() > 1;
    }

    protected void refreshSelectChannelText()
    {
        if(!mIsChannelSelectShown || null == mEditChannel || null == mBCNavigationBar)
        {
            return;
        }
        mBCNavigationBar.getTitleTextView().setText(mEditChannel.getChannelName());
    }

    protected void goToChannelSelFragment()
    {
        goToSubFragment(new RemoteChannelSelFragment());
    }

    /**
     * Leaving a channel page puts the device's first channel back as the edited one.
     */
    protected void setFirstChannelAsEditChannel()
    {
        if(null == mSelGlobalDevice)
        {
            return;
        }
        List<Channel> channels = mSelGlobalDevice.getChannelListSorted();
        // A null or empty list leaves the edited channel unchanged; otherwise the first entry of
        // the sorted list is used.
        if(null != channels && !channels.isEmpty())
        {
            GlobalAppManager.getInstance().setEditChannel(channels.get(0));
        }
    }

    /**
     * Shows the save progress in the navigation bar, whose buttons are disabled meanwhile.
     */
    protected void setNavProgress(boolean isShowing)
    {
        mBCNavigationBar.setTitleButtonsEnable(!isShowing);
        if(isShowing)
        {
            mBCNavigationBar.showProgress();
        }
        else
        {
            mBCNavigationBar.stopProgress();
        }
    }

    protected void showFailed()
    {
        runOnUiThread(() -> {
            BCToast.showToast(getContext(), R.string.common_operate_failed);
            // Only this overload also stops the navigation progress; the others just show a toast.
            setNavProgress(false);
        });
    }

    protected void showFailed(int stringResId)
    {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    protected void showFailed(String text)
    {
        runOnUiThread(() -> BCToast.showToast(getContext(), text));
    }

    protected void showSuccessful(int stringResId)
    {
        runOnUiThread(() -> BCToast.showToast(getContext(), stringResId));
    }

    /**
     * 用于保存对话中执行方法
     *
     * @param saveAction  执行保存操作
     * @param giveupLoad 放弃保存操作
     */
    protected void showInfoChangeDialog(Runnable saveAction, Runnable giveupLoad)
    {
        // Both buttons hand their Runnable to mUIHandler instead of running it in the click
        // callback. The dialog is stored so onWillGoToPlayerForAlarmLive can dismiss it.
        mSafeInfoDialog = new BCDialogBuilder(getActivity()).setTitle(getTitleTextRes()).setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                                                            .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> mUIHandler.post(saveAction))
                                                            .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> mUIHandler.post(giveupLoad))
                                                            .create();
        mSafeInfoDialog.show();
    }

    @Override
    public void onWillGoToPlayerForAlarmLive()
    {
        if(mSafeInfoDialog != null && mSafeInfoDialog.isShowing())
        {
            mSafeInfoDialog.dismiss();
        }
    }
}
