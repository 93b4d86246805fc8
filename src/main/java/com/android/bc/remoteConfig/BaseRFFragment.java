/*
 * Screen for editing one channel's RF detector settings and, on base-station devices, its audio
 * task. It keeps a working copy on mEditChannel apart from the live copy on mSelGlobalChannel.
 * getData clones cached data into the working copy, or fetches what is missing from the device
 * through a MultiTaskUIHandler, and refreshDataAndItems then draws the items from that copy. The
 * toggle listeners change only the working copy. saveData sends it to the device and, for each
 * task that succeeds, clones it back onto the global channel. Going back or switching channel
 * passes through saveInfoAndHandleRunnable, which compares the two copies and offers to save
 * first.
 */
package com.android.bc.remoteConfig;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.SingleSelectView;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.RF.BaseChannelRFDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class BaseRFFragment extends BaseRemoteLoadFragment
{

    private static final String TAG = "BaseRFFragment";

    /**
     * Item views are bound in findContainerChildViews and drawn from the working copy in
     * refreshDataAndItems; the RF ID selector is always hidden there.
     */
    private RemoteItemLayout mRfIDSelectItem;
    private RemoteItemLayout mEnableRFItem;
    private RemoteItemLayout mScheduleItem;

    private RemoteItemLayout mSendEmailItem;
    private RemoteItemLayout mAudioWarningItem;
    private RemoteItemLayout mBaseSoundAlarmItem;
    private RemoteItemLayout mRecordItem;
    private LinearLayout mCardSensitivityLayout;
    private SingleSelectView mSingleSelectView;

    /**
     * Handlers for the in-flight get and set runs, kept so removeCallback can cancel them; each is
     * null when idle or after cancelling.
     */
    private MultiTaskUIHandler mGetMultiTaskUIHandler;
    private MultiTaskUIHandler mSetMultiTaskUIHandler;

    /**
     * Reloads only when the fragment becomes visible and the global edit channel differs from the
     * one held here, for example after a pick in RemoteChannelSelFragment; every path returns
     * false.
     */
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        if (hidden)
        {
            return false;
        }

        if (getGlobalEditChannel() == mEditChannel)
        {
            return false;
        }

        // Pending tasks are cancelled before the switch because their callbacks read the
        // mEditChannel field, so a late result for the old channel would otherwise be written into
        // the newly assigned edit channel.
        removeCallback();
        mEditChannel = getGlobalEditChannel();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        refreshSelectChannelText();
        callGetDataOnEnterPage();
        return false;
    }

    @Override
    protected void findContainerChildViews()
    {
        mRfIDSelectItem = getView().findViewById(R.id.rf_id_select_item);
        mEnableRFItem = getView().findViewById(R.id.enable_rf_item);
        mScheduleItem = getView().findViewById(R.id.rf_schedule_item);
        mSendEmailItem = getView().findViewById(R.id.send_email_item);
        mSendEmailItem.setDiverMode(0);
        mAudioWarningItem = getView().findViewById(R.id.audio_warning_item);
        mAudioWarningItem.setDiverMode(1);
        mBaseSoundAlarmItem = getView().findViewById(R.id.base_sound_alarm_item);
        mBaseSoundAlarmItem.setDiverMode(1);
        mRecordItem = getView().findViewById(R.id.record_item);
        mRecordItem.setDiverMode(2);

        mCardSensitivityLayout = getView().findViewById(R.id.card_sensitivity_layout);
        mSingleSelectView = getView().findViewById(R.id.card_sensitivity_select_view);

        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        // Always requests RF ID 0; getData reuses a cached detector only if its RF ID equals this
        // value.
        getData(0);
    }

    @Override
    protected void refreshDataAndItems()
    {
        // Also runs from asynchronous get callbacks, so it must do nothing once the fragment is
        // detached.
        if (!isAdded())
        {
            return;
        }

        if (mEditChannel == null || mSelGlobalChannel == null)
        {
            Utility.showErrorTag();
            return;
        }

        BaseChannelRFDetector editRFDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

        // A channel reporting more than one RF, for example 2, returns here with every item left
        // as it was; only single-RF channels are drawn below.
        if (mSelGlobalChannel.getBaseChannelRfNumSDK() > 1)
        {
            return;
        }

        mRfIDSelectItem.setVisibility(View.GONE);
        boolean isSupportEmail = mSelGlobalDevice.isSupportEmailTask();
        Boolean isRfDetectorEnable = editRFDetector.getIsEnable();
        mEnableRFItem.setCheckModeWithParams(Utility.getResString(R.string.device_pir_settings_enable_pir), isRfDetectorEnable);

        // The select view's index is used directly as the sensitivity mode: index 0 is Low, 1 is
        // mid and 2 is High, and the click listener writes the chosen index back unchanged.
        if (editRFDetector.isSupportSensitivity() && isRfDetectorEnable)
        {
            List<String> nameList = new ArrayList<>();
            nameList.add(Utility.getResString(R.string.common_Low));
            nameList.add(Utility.getResString(R.string.alarm_settings_page_sensitivity_mid));
            nameList.add(Utility.getResString(R.string.common_High));
            mSingleSelectView.setItemNameList(nameList);
            mSingleSelectView.setSelectItem(editRFDetector.getSensitivityMode());

            mCardSensitivityLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mCardSensitivityLayout.setVisibility(View.GONE);
        }

        // When the device supports email tasks or the detector is off, all action rows are hidden,
        // the base sound alarm included, so only the enable toggle and possibly the sensitivity
        // card stay visible.
        if (isSupportEmail || !isRfDetectorEnable)
        {
            mScheduleItem.setVisibility(View.GONE);
            mAudioWarningItem.setVisibility(View.GONE);
            mSendEmailItem.setVisibility(View.GONE);
            mRecordItem.setVisibility(View.GONE);
            mBaseSoundAlarmItem.setVisibility(View.GONE);

            return;
        }

        mScheduleItem.setVisibility(View.VISIBLE);
        mScheduleItem.setHasSubModeWithParams(getResources().getString(R.string.common_view_schedule), "");

        mAudioWarningItem.setVisibility(View.VISIBLE);
        mAudioWarningItem.setCheckModeWithParams(getResources().getString(R.string.alarm_settings_page_action_audio_warning_tip), editRFDetector.getIsAudioWarning());

        mSendEmailItem.setVisibility(View.VISIBLE);
        mSendEmailItem.setCheckModeWithParams(getResources().getString(R.string.email_settings_page_send_email), editRFDetector.getIsSendEmail());

        mRecordItem.setVisibility(View.VISIBLE);
        mRecordItem.setCheckModeWithParams(getResources().getString(R.string.common_record), editRFDetector.getIsRecord());

        // The base sound alarm row needs a base-station device whose channel supports audio task
        // enable; if the audio task info is still null, the row keeps whatever visibility it
        // already had.
        if (!getIsShowAudioEnable())
        {
            mBaseSoundAlarmItem.setVisibility(View.GONE);
            return;
        }
        AudioTaskInfo audioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
        if (audioTaskInfo == null)
        {
            return;
        }
        mBaseSoundAlarmItem.setVisibility(View.VISIBLE);
        String text = String.format(Utility.getResString(R.string.alarm_settings_page_action_base_buzzer_tip), "Sample Hub");
        mBaseSoundAlarmItem.setCheckModeWithParams(text, audioTaskInfo.getIsEnable());
    }

    @Override
    protected void onTitleRightButtonClick()
    {
        // No follow-up action is passed, so a successful save only clears the navigation progress.
        saveData(null);
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Cancels any pending get or set before the edit channel is reset to the first channel, so
        // no late callback writes into it.
        removeCallback();
        setFirstChannelAsEditChannel();
    }

    private void removeCallback()
    {
        if (mGetMultiTaskUIHandler != null)
        {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }

        if (mSetMultiTaskUIHandler != null)
        {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }
    }

    @Override
    public void backToLastFragment()
    {
        // Back navigation is delayed until the unsaved-change check has finished or the user has
        // answered the dialog.
        saveInfoAndHandleRunnable(super::backToLastFragment);
    }

    /**
     * Fetches from the device only what the global channel lacks. Example: a cached detector with
     * RF ID 0 and either a cached audio task or an unsupported audio feature means both fetch
     * flags are satisfied, so onGetDataSuccess runs at once with no device traffic. A missing
     * detector queues one RF get, and the audio get is queued only when the row can be shown and
     * nothing is cached.
     */
    private void getData(int rfID)
    {
        BaseChannelRFDetector rfDetector = mSelGlobalChannel.getChannelRemoteManager().getBaseChannelRFDetector();
        boolean isHasRfData = rfDetector != null && rfDetector.getRfId() == rfID;
        boolean isHasAudioTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo() != null;
        if (isHasRfData)
        {
            // Edits go to a clone so the global copy stays as the baseline that
            // saveInfoAndHandleRunnable compares against.
            mEditChannel.getChannelRemoteManager().setBaseChannelRFDetector((BaseChannelRFDetector) rfDetector.clone());
        }

        if (isHasAudioTaskInfo)
        {
            mEditChannel.getChannelRemoteManager().setAudioTaskInfo((AudioTaskInfo) mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().clone());
        }

        boolean isNeedGetAudioEnableData = getIsShowAudioEnable() && !isHasAudioTaskInfo;
        Log.d(getClass().getName(), "fortest (getData) --- isHasRfData = " + isHasRfData + ";  isNeedGetAudioEnableData = " + isNeedGetAudioEnableData);
        if (isHasRfData && !isNeedGetAudioEnableData)
        {
            onGetDataSuccess();
            return;
        }

        // The save button stays hidden while loading; onGetDataSuccess shows it again, and a
        // failed load leaves it hidden.
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);

        mSelGlobalDevice.post(() ->
        {
            // When this returns false nothing is queued and the load mode is not changed here.
            if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
            {
                return;
            }

            mGetMultiTaskUIHandler = new MultiTaskUIHandler();
            if (!isHasRfData)
            {
                // A task counts as successful when the JNI return code is not a failure. On
                // success the detector is then read from the global channel, so the get call is
                // relied on to have stored it there before it is cloned into the working copy.
                mGetMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_BASE_GET_RF_CFG, mSelGlobalChannel, 8,
                        () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalChannel.getBaseChannelRfCfgJni(rfID))
                        , (e, result) ->
                        {
                            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == result)
                            {
                                mEditChannel.getChannelRemoteManager().setBaseChannelRFDetector((BaseChannelRFDetector) mSelGlobalChannel.getChannelRemoteManager().getBaseChannelRFDetector().clone());
                            }
                        }
                );
            }

            if (isNeedGetAudioEnableData)
            {
                mGetMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_AUDIO_TASK, mSelGlobalChannel, 8
                        , () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalChannel.remoteGetAudioTaskInfoJni())
                        , (e, result) ->
                        {
                            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == result)
                            {
                                mEditChannel.getChannelRemoteManager().setAudioTaskInfo((AudioTaskInfo) mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().clone());
                            }
                        }
                );
            }

            // The completion callback switches to the UI thread before changing the load mode or
            // the views.
            mGetMultiTaskUIHandler.start((succeed) ->
            {
                runOnUiThread(() ->
                {
                    if (succeed)
                    {
                        onGetDataSuccess();
                    } else
                    {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
            });
        });
    }

    private void onGetDataSuccess()
    {
        // Items are drawn before the success mode is set, so the page appears already filled in.
        refreshDataAndItems();
        setLoadMode(LOAD_SUCCESS_MODE);
        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
    }

    /**
     * Null-safe, and true only when the channel supports audio task enable and the device is a
     * base station; it decides whether audio data is fetched, shown, compared and saved.
     */
    private boolean getIsShowAudioEnable()
    {
        return mSelGlobalChannel != null && mSelGlobalDevice != null && mSelGlobalChannel.getIsSupportAudioTaskEnable() && mSelGlobalDevice.getIsBaseStationDevice();
    }

    /**
     * Requires both channels and admin permission; without permission the failure is shown and
     * nothing is sent. The RF set task is always queued, and the audio set task only when
     * getIsShowAudioEnable holds. The callback is posted only after all tasks succeed; on failure
     * showFailed runs and the callback is dropped, so the pending navigation does not happen.
     */
    public void saveData(Runnable callback)
    {
        if (mEditChannel == null || mSelGlobalChannel == null)
        {
            Utility.showErrorTag();
            return;
        }

        if (!mSelGlobalDevice.getHasAdminPermission())
        {
            showFailed(R.string.common_no_admin_permission_message);
            return;
        }

        setNavProgress(true);
        mSelGlobalDevice.post(() ->
        {
            if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
            {
                return;
            }

            mSetMultiTaskUIHandler = new MultiTaskUIHandler();
            mSetMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_BASE_SET_RF_CFG, mSelGlobalChannel, 8, () ->
            {
                BaseChannelRFDetector tempRfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();
                // A missing working detector makes the task report failure instead of calling the
                // device with no data.
                if (tempRfDetector == null)
                {
                    Log.e(getClass().getName(), "(run) --- tempRfDetector is null");
                    return false;
                }

                int ret = mSelGlobalChannel.remoteSetBaseChannelRfCfgJni(
                        tempRfDetector.isCopyTo(), tempRfDetector.getRfId()
                        , tempRfDetector.getIsEnable(), tempRfDetector.getInvalid(), tempRfDetector.getIsAudioWarning()
                        , tempRfDetector.getIsSendPush(), tempRfDetector.getIsSendEmail(), tempRfDetector.getIsRecord()
                        , tempRfDetector.getTimeTable(), tempRfDetector.getSensitivityMode()
                );

                return !BC_RSP_CODE.isFailedNoCallback(ret);
            }, (simpleTaskInfo, result) ->
            {
                // Only after the device accepts the settings is the working copy cloned back as
                // the new global baseline, and its enable state is written to the database.
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == result)
                {
                    BaseChannelRFDetector tempRfDetector = (BaseChannelRFDetector) mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector().clone();
                    mSelGlobalChannel.getChannelRemoteManager().setBaseChannelRFDetector(tempRfDetector);
                    mSelGlobalChannel.saveBaseChannelRfOpenStateToDB(tempRfDetector.getIsEnable());
                }
            });

            if (getIsShowAudioEnable())
            {
                mSetMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK, mSelGlobalChannel, 8, () ->
                {
                    AudioTaskInfo audioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
                    int ret = mSelGlobalChannel.remoteSetAudioTaskInfoJni(audioTaskInfo.getIsEnable(), audioTaskInfo.getIgnoreDetectArea(), audioTaskInfo.getTimeTable());
                    return !BC_RSP_CODE.isFailedNoCallback(ret);
                }, (simpleTaskInfo, result) ->
                {
                    if (MultiTaskUIHandler.TASK_RESULT.SUCCEED == result)
                    {
                        // After a successful audio set the global copy is replaced by a clone, so
                        // saveInfoAndHandleRunnable no longer sees a difference.
                        mSelGlobalChannel.getChannelRemoteManager().setAudioTaskInfo((AudioTaskInfo) mEditChannel.getChannelRemoteManager().getAudioTaskInfo().clone());
                    }
                });
            }

            mSetMultiTaskUIHandler.start((succeed) ->
            {
                // Progress is cleared only on success; the failure branch leaves that to
                // showFailed.
                if (succeed)
                {
                    setNavProgress(false);
                    if (callback != null)
                    {
                        mUIHandler.post(callback);
                    }
                } else
                {
                    showFailed();
                }
            });
        });
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        // The clicked index is stored as the sensitivity mode without mapping, matching the order
        // of the name list built in refreshDataAndItems.
        mSingleSelectView.setOnItemClickListener((int index) ->
        {
            BaseChannelRFDetector rfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

            if (rfDetector != null)
            {
                rfDetector.setSensitivityMode(index);
            }
        });

        mEnableRFItem.setOnToggleItemClickListener((view, isChecked) ->
        {
            BaseChannelRFDetector rfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

            if (rfDetector != null)
            {
                rfDetector.setIsEnable(isChecked);
            }
            // Redraws after the enable toggle, since both the sensitivity card and the action rows
            // depend on the enable state.
            refreshDataAndItems();
        });

        mAudioWarningItem.setOnToggleItemClickListener((view, isChecked) ->
        {
            BaseChannelRFDetector rfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

            if (rfDetector != null)
            {
                rfDetector.setIsAudioWarning(isChecked);
            }
        });

        mSendEmailItem.setOnToggleItemClickListener((view, isChecked) ->
        {
            BaseChannelRFDetector rfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

            if (rfDetector != null)
            {
                rfDetector.setIsSendEmail(isChecked);
            }
        });

        mRecordItem.setOnToggleItemClickListener((view, isChecked) ->
        {
            BaseChannelRFDetector rfDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

            if (rfDetector != null)
            {
                rfDetector.setIsRecord(isChecked);
            }
        });

        mScheduleItem.setOnClickListener(v ->
        {
        });

        mBCNavigationBar.setChannelSelectClickListener((View view) ->
        {
            // Switching channel first checks for unsaved edits, so the sub-page opens only after a
            // save, a discard or no change.
            saveInfoAndHandleRunnable(() -> goToSubFragment(new RemoteChannelSelFragment()));
        });


        // Only the enable flag of the audio task is editable here, and saveInfoAndHandleRunnable
        // compares only that field.
        mBaseSoundAlarmItem.setOnToggleItemClickListener((view, isChecked) ->
        {
            AudioTaskInfo audioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
            if (audioTaskInfo != null)
            {
                audioTaskInfo.setIsEnable(isChecked);
            }
        });
    }

    /**
     * Runs the given action right away when nothing changed, otherwise asks to save first. RF
     * changes are found with equals on the whole detector and count only when both copies exist;
     * audio changes compare just the enable flag. Example: turning the base sound alarm from off
     * to on makes isAudioTaskChange true and opens the dialog. Yes saves and runs the action after
     * success; No runs it without saving.
     */
    private void saveInfoAndHandleRunnable(Runnable runnable)
    {
        BaseChannelRFDetector baseDetector = mSelGlobalChannel.getChannelRemoteManager().getBaseChannelRFDetector();
        BaseChannelRFDetector editBaseDetector = mEditChannel.getChannelRemoteManager().getBaseChannelRFDetector();

        boolean isRfDataChange = baseDetector != null && editBaseDetector != null && !baseDetector.equals(editBaseDetector);

        boolean isAudioTaskChange = false;
        if (getIsShowAudioEnable())
        {
            AudioTaskInfo audioTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
            AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
            isAudioTaskChange = audioTaskInfo != null && editAudioTaskInfo != null && audioTaskInfo.getIsEnable() != editAudioTaskInfo.getIsEnable();
        }
        Log.d(getClass().getName(), "fortest (saveInfoAndHandleRunnable) --- isRfDataChange = " + isRfDataChange);
        if (!isRfDataChange && !isAudioTaskChange)
        {
            runOnUiThread(runnable);
        } else
        {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (DialogInterface dialog, int which) -> saveData(runnable))
                    .setNegativeButton(R.string.common_dialog_no_button, (DialogInterface dialog, int which) -> runOnUiThread(runnable))
                    .create();
            mSafeInfoDialog.show();
        }
    }


    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_base_rf_fragment_layout;
    }

    @Override
    protected int getTitleTextRes()
    {
        // Also used as the title of the save-before-leaving dialog.
        return R.string.common_schedule_time_page_detection_tab;
    }
}
