package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.remoteConfig.OutputSchedule.RecordScheduleFragment;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;

/**
 * Main remote-config page. Each toggle edits the mEditChannel copy first, so the list redraws at
 * once, and sends the change to the device. mSelGlobalChannel keeps the last state the device
 * confirmed. A failure copies the confirmed state back into the edit copy.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment
{

    /**
     * Holds the current toggle states. The click handlers read these to work out the value a click
     * should switch to.
     */
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    //---- ToggleButtons OnClickListeners Start ----

    // sound toggle
    private ICallbackDelegate mSetEncodeSoundCallback;
    /**
     * Turns audio on or off for every encode stream of the channel in one device request.
     */
    View.OnClickListener mSoundToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Both the edit copy and the confirmed copy are needed: one is changed on click, the
            // other is restored from on failure.
            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            final boolean isOpenAfterClick;
            // The value is read before anything changes it, so the new state is the inverse of
            // what the list shows now.
            if (!mListAdapterModelBuilder.getIsToggleItemOn("SOUND_TOGGLE_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            if (isOpenAfterClick)
            {
                reportEvent("encodeSoundOn");
            }
            else
            {
                reportEvent("encodeSoundOff");
            }

            // The edit copy is changed here, not the confirmed one. The confirmed copy stays as
            // the rollback source until the device answers.
            final EncodeCurrentSel editEncodeCurrentSel = mEditChannel.getChannelRemoteManager()
                    .getEncodeCurrentSel();
            if (editEncodeCurrentSel == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- encodeCurrentSel is null");
                return;
            }

            // The main, sub and extends streams always get the same audio flag, so one toggle
            // stands for all three.
            editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(isOpenAfterClick);
            // The item is redrawn before the device answers, so the toggle moves on click. The
            // failure paths below redraw it again with the old value.
            buildEncodeSoundItem(true);

            // The progress bar is hidden by the success callback, or by showFailAndHideProgress on
            // any failure path.
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        // The device could not be opened, so no request went out. The three audio
                        // flags are put back by hand, because no callback will arrive to restore
                        // them.
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(
                                !isOpenAfterClick);
                        buildEncodeSoundItem(true);
                    }
                    else
                    {
                        // Resolution, frame rate, bit rate and size come from the confirmed copy.
                        // Only the audio flag takes the new value, so unconfirmed edits to other
                        // fields are not sent.
                        final EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel
                                .getChannelRemoteManager().getEncodeCurrentSel();

                        EncodeSel mainEncodeSel = encodeCurrentSel.getMainEncodeSel();
                        EncodeCFG mainEncodeCFG = mainEncodeSel.getEncodeCFG();
                        EncodeSel subEncodeSel = encodeCurrentSel.getSubEncodeSel();
                        EncodeCFG subEncodeCFG = subEncodeSel.getEncodeCFG();
                        EncodeSel extendsEncodeSel = encodeCurrentSel.getExtendsEncodeSel();
                        EncodeCFG extendsEncodeCFG = extendsEncodeSel.getEncodeCFG();

                        // There are 18 arguments in three groups of six: main, sub, extends. Each
                        // group is audio, resolution id, frame rate, bit rate, width, height.
                        int ret = mSelGlobalChannel.remoteSetEncodeCfgJni(
                                isOpenAfterClick,
                                mainEncodeCFG.getResolutionID(),
                                mainEncodeCFG.getFrameRate(),
                                mainEncodeCFG.getBitRate(),
                                mainEncodeSel.getWidth(),
                                mainEncodeSel.getHeight(),
                                isOpenAfterClick,
                                subEncodeCFG.getResolutionID(),
                                subEncodeCFG.getFrameRate(),
                                subEncodeCFG.getBitRate(),
                                subEncodeSel.getWidth(),
                                subEncodeSel.getHeight(),
                                isOpenAfterClick,
                                extendsEncodeCFG.getResolutionID(),
                                extendsEncodeCFG.getFrameRate(),
                                extendsEncodeCFG.getBitRate(),
                                extendsEncodeSel.getWidth(),
                                extendsEncodeSel.getHeight());
                        // A nonzero result means the request was not accepted, so no callback
                        // follows. The rollback has to happen here.
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            editEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            editEncodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().setAudio(
                                    !isOpenAfterClick);
                            buildEncodeSoundItem(true);
                        }
                        else
                        {
                            // The delegate is built once and reused on later clicks. It reads
                            // fields at call time, not values captured at creation.
                            if (mSetEncodeSoundCallback == null)
                            {
                                mSetEncodeSoundCallback = new ICallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        // Results for this command can come for other channels.
                                        // Only the channel being configured here may change this
                                        // page.
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        // On success the whole edit copy is cloned into the
                                        // confirmed copy, so the two never share an object. A
                                        // later edit then cannot change the confirmed state.
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // only copy encodeCurrentSel when succeed
                                        mSelGlobalChannel.getChannelRemoteManager()
                                                .setEncodeCurrentSel(
                                                        (EncodeCurrentSel) mEditChannel.getChannelRemoteManager()
                                                                .getEncodeCurrentSel().clone());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        // The confirmed copy still holds the last state the device
                                        // accepted. Cloning it over the edit copy undoes the
                                        // optimistic change.
                                        mEditChannel.getChannelRemoteManager().setEncodeCurrentSel(
                                                (EncodeCurrentSel) mSelGlobalChannel
                                                        .getChannelRemoteManager().getEncodeCurrentSel()
                                                        .clone());
                                        buildEncodeSoundItem(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        // A timeout is handled the same as a failure: the edit
                                        // copy is rolled back to the confirmed state.
                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().setEncodeCurrentSel(
                                                (EncodeCurrentSel) mSelGlobalChannel
                                                        .getChannelRemoteManager().getEncodeCurrentSel()
                                                        .clone());
                                        buildEncodeSoundItem(true);
                                    }
                                };
                            }

                            // The callback is registered again for each request that was sent,
                            // keyed by command and channel.
                            UIHandler.getInstance().addCallback(
                                    BC_CMD_E.E_BC_CMD_SET_COMPRESS,
                                    mSelGlobalChannel,
                                    mSetEncodeSoundCallback);
                        }
                    }
                }
            });

        }
    };

    // record
    View.OnClickListener mRecordOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            gotoRecordFragment();
        }
    };

    // timing recording
    View.OnClickListener mRecordScheduleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            reportEvent("RemoteConfig", "enterRecordSchedulePage");
            // IPC devices open the schedule page directly. Other devices open the enable page
            // first.
            if(mSelGlobalDevice.getIsIPCDevice())
            {
                RecordScheduleFragment recordSchedulePageFragment = new RecordScheduleFragment();
                goToSubFragment(recordSchedulePageFragment);
            } else
            {
                RecordScheduleEnableFragment recordScheduleEnableFragment = new RecordScheduleEnableFragment();
                goToSubFragment(recordScheduleEnableFragment);
            }
        }
    };

    // SD card
    View.OnClickListener mSDCardOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            gotoHDDFragment();
        }
    };

    // video standard
    View.OnClickListener mVideoStandardOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            VideoStandardFragment videoStandardFragment = new VideoStandardFragment();
            // The class name is passed as the tag for this sub-fragment.
            goToSubFragment(videoStandardFragment, videoStandardFragment.getClass().getName());
        }
    };

    // mdDetector toggle
    private ICallbackDelegate mSetMotionCallback;
    /**
     * Turns motion detection on or off. The detector's schedule, sensitivities and actions are
     * sent again unchanged.
     */
    View.OnClickListener mMDToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // This is read before the null check. An early return below leaves nothing changed.
            final boolean isOpenAfterClick;
            if (!mListAdapterModelBuilder.getIsToggleItemOn(
                    "MOTION_DETECT_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            // The confirmed detector supplies every field sent except the enable flag. The edit
            // copy only carries the new flag.
            final MDetector detector
                    = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
            final MDetector editDetectorInfo
                    = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector == null || editDetectorInfo == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is null");
                return;
            }

            // Only the enable flag is changed optimistically, and the whole list is rebuilt to
            // show it.
            editDetectorInfo.setIsEnable(isOpenAfterClick);
            postRebuildListModel(true);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_MOTION;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        // The device could not be opened, so no request went out. The flag is
                        // reverted here directly.
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editDetectorInfo.setIsEnable(!isOpenAfterClick);
                        postRebuildListModel(true);
                    }
                    else
                    {
                        // The device call takes four schedule slots. Slots past the number of
                        // sensitivity entries stay zero. With 2 entries, slots 2 and 3 send 0 for
                        // hours, minutes and sensitivity.
                        int[] start_hours = new int[4];
                        int[] start_mins = new int[4];
                        int[] end_hours = new int[4];
                        int[] end_mins = new int[4];
                        int[] sensitivities = new int[4];

                        for (int i = 0; i < detector.getSensitivities().size(); i++)
                        {
                            start_hours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartHour();
                            start_mins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getStartMin();
                            end_hours[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndHour();
                            end_mins[i] = ((Sensitivity) detector.getSensitivities().get(i)).getEndMin();
                            sensitivities[i] = ((Sensitivity) detector.getSensitivities().get(i))
                                    .getSensitivity();
                        }

                        // The argument order is: enable, the five slot arrays, time table, record
                        // channels, email, audio warning, push.
                        int ret = mSelGlobalChannel.remoteSetMotionJni(
                                isOpenAfterClick,
                                start_hours,
                                start_mins,
                                end_hours,
                                end_mins,
                                sensitivities,
                                detector.getTimeTable(),
                                detector.getRecordChannels(),
                                detector.getIsSendEmail(),
                                detector.getIsAudioWarning(),
                                detector.getIsSendPush());
                        // A nonzero result means the request was not accepted, so no callback will
                        // come. The flag is reverted here.
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editDetectorInfo.setIsEnable(!isOpenAfterClick);
                            postRebuildListModel(true);
                        }
                        else
                        {
                            // Built once and reused, like the sound delegate.
                            if (mSetMotionCallback == null)
                            {
                                mSetMotionCallback = new ICallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // Unlike the sound toggle, success copies only the enable
                                        // flag into the confirmed detector. The rest of the
                                        // confirmed detector is left as it was.
                                        mSelGlobalChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mEditChannel.getChannelRemoteManager()
                                                        .getMDDetector().getIsEnable());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        // The confirmed flag is copied back into the edit copy,
                                        // undoing the click.
                                        mEditChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager().getMDDetector()
                                                        .getIsEnable());
                                        postRebuildListModel(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        mEditChannel.getChannelRemoteManager().getMDDetector()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager().getMDDetector()
                                                        .getIsEnable());
                                        postRebuildListModel(true);
                                    }
                                };
                            }

                            // Registered once per request that was sent, keyed by the motion
                            // command and this channel.
                            UIHandler.getInstance()
                                    .addCallback(
                                            bcCmdE,
                                            mSelGlobalChannel,
                                            mSetMotionCallback);
                        }
                    }
                }
            });
        }
    };

    // email task toggle
    private ICallbackDelegate mSetEmailTaskCallback;
    /**
     * Turns the email task on or off. The time table is sent again unchanged.
     */
    View.OnClickListener mEmailTaskToggleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (mEditChannel == null || mSelGlobalChannel == null)
            {
                Log.e(
                        getClass().getName(),
                        "(onClick) --- mEditChannel or mSelGlobalChannel is null");
                return;
            }

            // The new state is the inverse of the toggle as currently shown.
            final boolean isOpenAfterClick;
            if (!mListAdapterModelBuilder.getIsToggleItemOn(
                    "EMAIL_TOGGLE_ITEM_KEY"))
            {
                isOpenAfterClick = true;
            }
            else
            {
                isOpenAfterClick = false;
            }

            // The confirmed copy supplies the time table. The edit copy takes the optimistic
            // enable flag.
            final EmailTaskInfo emailTaskInfo
                    = mSelGlobalChannel.getChannelRemoteManager().getEmailTaskInfo();
            final EmailTaskInfo editEmailTaskInfo
                    = mEditChannel.getChannelRemoteManager().getEmailTaskInfo();
            if (emailTaskInfo == null || editEmailTaskInfo == null)
            {
                Log.e("RemoteMainPageFragment", "(onClick) --- emailTaskInfo is null");
                return;
            }

            // The event is reported before the device answers, so it records the attempt, not the
            // result.
            if (isOpenAfterClick)
            {
                reportEvent("RemoteConfig","EmailOn");
            }
            else
            {
                reportEvent("RemoteConfig","EmailOff");
            }

            editEmailTaskInfo.setIsEnable(isOpenAfterClick);
            postRebuildListModel(true);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // if device disconnect before click setting item
                    if (!mSelGlobalDevice.openDevice())
                    {
                        // The device could not be opened, so no request went out. The flag is
                        // reverted and the list rebuilt.
                        showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                        editEmailTaskInfo.setIsEnable(!isOpenAfterClick);
                        Log.d(getClass().getName(), "run: "+"!mSelGlobalDevice.openDevice()"+" postRebuildListModel fortest");
                        postRebuildListModel(true);
                    }
                    else
                    {
                        // Only the enable flag and the confirmed time table are sent.
                        int ret = mSelGlobalChannel.remoteSetEmailTaskInfoJni(
                                isOpenAfterClick, emailTaskInfo.getTimeTable());
                        // A nonzero result means no callback will arrive, so the rollback happens
                        // here.
                        if (ret != 0)
                        {
                            showFailAndHideProgress();
                            editEmailTaskInfo.setIsEnable(!isOpenAfterClick);
                            Log.d(getClass().getName(), "run: "+"ret != 0"+" postRebuildListModel fortest");
                            postRebuildListModel(true);
                        }
                        else
                        {
                            if (mSetEmailTaskCallback == null)
                            {
                                mSetEmailTaskCallback = new ICallbackDelegate()
                                {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // On success only the enable flag moves into the confirmed
                                        // copy.
                                        mSelGlobalChannel.getChannelRemoteManager()
                                                .getEmailTaskInfo().setIsEnable(
                                                mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                        .getIsEnable());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        // The confirmed flag is copied back over the edit copy to
                                        // undo the click.
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager()
                                                        .getEmailTaskInfo().getIsEnable());
                                        postRebuildListModel(true);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret)
                                    {
                                        if (callbackObj != mSelGlobalChannel)
                                        {
                                            return;
                                        }

                                        showFailAndHideProgress();
                                        // A timeout is handled the same as a failure.
                                        mEditChannel.getChannelRemoteManager().getEmailTaskInfo()
                                                .setIsEnable(mSelGlobalChannel
                                                        .getChannelRemoteManager()
                                                        .getEmailTaskInfo().getIsEnable());
                                        postRebuildListModel(true);
                                    }
                                };
                            }

                            UIHandler.getInstance()
                                    .addCallback(
                                            bcCmdE,
                                            mSelGlobalChannel,
                                            mSetEmailTaskCallback);
                        }
                    }
                }
            });
        }
    };

    //---- ToggleButtons OnClickListeners End ----
}
