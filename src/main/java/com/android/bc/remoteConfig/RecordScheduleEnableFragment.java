/*
 * Shows and edits a channel's recording-schedule settings: an enable switch plus an entry into the
 * detailed schedule page, which is visible only while recording is enabled. Two RecordTaskInfo
 * copies are kept. The one on mSelGlobalChannel holds what the device last reported or accepted,
 * and the one on mEditChannel is a clone that the UI changes. Fetching fills the global copy,
 * either from cache or from a device request answered through a UIHandler callback, and then
 * clones it into the edit copy. Saving sends the edit copy and, on success, clones it back into
 * the global copy. Leaving the page or switching channel first compares the two copies and offers
 * to save when they differ.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.OutputSchedule.RecordScheduleFragment;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.util.Utility;

public class RecordScheduleEnableFragment extends BaseRemoteLoadFragment
{
    private final static String TAG = "RecordScheduleEnableFragment";
    private RemoteItemLayout mEnableItem;
    private RemoteItemLayout mScheduleItem;

    /**
     * The get callback is built once and reused on later fetches. The set callback is rebuilt on
     * every save because it captures that save's follow-up runnable.
     */
    private ICallbackDelegate mGetRecordScheduleCallback;
    private ICallbackDelegate mSetRecordScheduleCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if(!hidden)
        {
            if(getGlobalEditChannel() == mEditChannel)
            {
                if(null != mEditChannel.getChannelRemoteManager().getRecordTaskInfo())
                {
                    refreshDataAndItems();
                }
                else
                {
                    callGetDataOnEnterPage();
                }
            }
            else
            {
                // The global edit channel changed, so both channel references and the title text
                // are switched before loading, and data from the old channel is not reused.
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                refreshSelectChannelText();
                callGetDataOnEnterPage();
            }
        }

        return false;
    }

    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.record_schedule_enable_layout;
    }

    @Override
    protected void findContainerChildViews()
    {
        mEnableItem = (RemoteItemLayout) getView().findViewById(R.id.enable_item);
        mScheduleItem = (RemoteItemLayout)getView().findViewById(R.id.record_schedule_item);
        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.recording_nvr_schedule_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getRecordScheduleData();
    }

    @Override
    protected void refreshDataAndItems() {
        RecordTaskInfo recordScheduleInfo = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
        if(recordScheduleInfo.getIsEnable())
        {
            mEnableItem.setCheckModeWithParams(Utility.getResString(R.string.recording_nvr_schedule_page_enable_item), true);
            // The enable item's divider style depends on whether the schedule item is shown below
            // it.
            mEnableItem.setDiverMode(0);

            mScheduleItem.setVisibility(View.VISIBLE);
            mScheduleItem.setHasSubModeWithParams(Utility.getResString(R.string.recording_nvr_schedule_page_settings_item), null);
            mScheduleItem.setDiverMode(2);
        }
        else
        {
            mEnableItem.setCheckModeWithParams(Utility.getResString(R.string.recording_nvr_schedule_page_enable_item), false);
            mEnableItem.setDiverMode(3);

            mScheduleItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener()
    {
        super.setListener();

        this.mEnableItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggling changes only the edit copy. Nothing reaches the device until a save,
                // and the difference from the global copy is what triggers the unsaved-change
                // dialog.
                RecordTaskInfo recordScheduleInfo = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
                recordScheduleInfo.setIsEnable(!recordScheduleInfo.getIsEnable());

                refreshDataAndItems();
            }
        });

        this.mScheduleItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The sub-page edits the same edit-channel copy, and onFragmentHiddenChanged
                // redraws from it when this page is shown again.
                RecordScheduleFragment recordSchedulePageFragment = new RecordScheduleFragment();
                goToSubFragment(recordSchedulePageFragment);
            }
        });

        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching channel goes through the unsaved-change check, so pending edits are
                // not dropped silently.
                saveInfoAndHandleRunnable(new Runnable() {
                    @Override
                    public void run() {
                        goToChannelSelFragment();
                    }
                });
            }
        });
    }

    @Override
    protected void onTitleRightButtonClick() {
        // A null follow-up means a successful save only hides the progress bar after its minimum
        // time and stays on this page.
        setRecordScheduleInfo(null);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Cleanup: callbacks are removed so late device replies do not touch a destroyed fragment.
        setFirstChannelAsEditChannel();

        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetRecordScheduleCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetRecordScheduleCallback);

        // Clearing the edit copy means a later visit clones fresh data from the global copy
        // instead of showing abandoned edits.
        mEditChannel.getChannelRemoteManager().setRecordTaskInfo(null);
    }

    @Override
    public void backToLastFragment()
    {
        // Going back also passes through the unsaved-change check, and the real back navigation
        // runs only inside the runnable.
        saveInfoAndHandleRunnable(new Runnable() {
            @Override
            public void run() {
                RecordScheduleEnableFragment.super.backToLastFragment();
            }
        });
    }

    /**
     * Decides whether edits are pending by comparing the global and edit copies with equals. If
     * they differ, the dialog gets one runnable that saves and then continues, and the plain
     * continuation. If they are equal, or either copy is null (nothing loaded yet), the
     * continuation is posted right away.
     */
    private void saveInfoAndHandleRunnable(Runnable runnableAfterCheck)
    {
        RecordTaskInfo glObj = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo();
        RecordTaskInfo editObj = mEditChannel.getChannelRemoteManager().getRecordTaskInfo();

        if(null != glObj && null != editObj && !glObj.equals(editObj))
        {
            showInfoChangeDialog(new Runnable() {
                @Override
                public void run() {
                    setRecordScheduleInfo(runnableAfterCheck);
                }
            }, runnableAfterCheck);
        }
        else
        {
            mUIHandler.post(runnableAfterCheck);
        }
    }

    private void getRecordScheduleData()
    {
        setLoadMode(LOADING_MODE);

        // A cached global copy means the device was already queried, so the page loads at once
        // without a request.
        final RecordTaskInfo updateData = mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo();

        if(null != updateData)
        {
            // The edit copy is a clone, so toggling never changes the global copy, which the
            // unsaved-change comparison needs.
            mEditChannel.getChannelRemoteManager().setRecordTaskInfo((RecordTaskInfo) updateData.clone());
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        }
        else
        {
            // The save button stays hidden until data arrives, so a save cannot be sent without an
            // edit copy.
            mBCNavigationBar.getRightButton().setVisibility(View.INVISIBLE);
            // The device open and the JNI request run on the device's own thread. The reply then
            // arrives through the UIHandler callback.
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
                    {
                        int ret = mSelGlobalChannel.remoteGetRecordScheduleInfoJni();

                        // A nonzero return means the request was not issued, so no callback is
                        // registered and the page shows the load-failure state.
                        if(ret != 0)
                        {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                        else
                        {
                            if(null == mGetRecordScheduleCallback)
                            {
                                mGetRecordScheduleCallback = new BaseCallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        // On success the global copy now holds the device reply.
                                        // It is cloned into the edit copy, and the save button is
                                        // revealed.
                                        RecordTaskInfo updateData = (RecordTaskInfo) mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo().clone();

                                        mEditChannel.getChannelRemoteManager().setRecordTaskInfo(updateData);

                                        refreshDataAndItems();
                                        setLoadMode(LOAD_SUCCESS_MODE);
                                        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }
                                };
                            }

                            // Registered only after the request was issued. The fragment's cleanup
                            // removes it by the same channel and delegate.
                            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_RECORDSCHED, mSelGlobalChannel, mGetRecordScheduleCallback);
                        }
                    }
                }
            });
        }
    }

    public void setRecordScheduleInfo(final Runnable runnableAfterSuccess)
    {
        // Without both channels and the device, no request can be built or its reply stored, so
        // the save is abandoned with only a log entry.
        if(mSelGlobalChannel == null ||
                mEditChannel == null ||
                mSelGlobalDevice == null)
        {
            Log.e(TAG,"null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        final RecordTaskInfo editRecordScheduleInfo = (RecordTaskInfo) mEditChannel.getChannelRemoteManager().getRecordTaskInfo();
        if(editRecordScheduleInfo == null)
        {
            Log.e(TAG,"(setRecordScheduleInfo) --- editRecordScheduleInfo is null");
            return;
        }

        // The progress bar stays up until a callback or an immediate failure hides it.
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
                {
                    // Only the enable flag and the time table of the edit copy are sent.
                    int ret = mSelGlobalChannel.remoteSetRecordSchedule(editRecordScheduleInfo.getIsEnable(), editRecordScheduleInfo.getTimeTable());

                    if(ret != 0)
                    {
                        showFailAndHideProgress();
                    }
                    else
                    {
                        // Any earlier set callback is removed first, so a stale follow-up runnable
                        // cannot fire for this save.
                        if(null != mSetRecordScheduleCallback)
                        {
                            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetRecordScheduleCallback);
                        }

                        mSetRecordScheduleCallback = new BaseCallbackDelegate()
                        {
                            @Override
                            public void successCallback(Object callbackObj, int ret)
                            {
                                // After the device accepts, the edit copy is cloned into the
                                // global copy. The two now compare equal and the unsaved-change
                                // dialog no longer appears.
                                RecordTaskInfo updateData = (RecordTaskInfo) mEditChannel.getChannelRemoteManager().getRecordTaskInfo().clone();

                                mSelGlobalChannel.getChannelRemoteManager().setRecordTaskInfo(updateData);

                                // With a follow-up such as leaving the page or switching channel,
                                // the bar is hidden at once so the next step is not delayed. A
                                // plain save keeps the bar up for its minimum time instead.
                                if(runnableAfterSuccess != null)
                                {
                                    mDescriptionProgressBar.hideImmediately();
                                    mUIHandler.post(runnableAfterSuccess);
                                }
                                else
                                {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                }

                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret)
                            {
                                showFailAndHideProgress();
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret)
                            {
                                showFailAndHideProgress();
                            }
                        };

                        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_RECORDSCHED, mSelGlobalChannel, mSetRecordScheduleCallback);
                    }
                }
            }
        });
    }

}
