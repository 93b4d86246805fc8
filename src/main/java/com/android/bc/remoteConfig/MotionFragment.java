/*
 * Edits one channel's motion-detection settings on a remote device by keeping two MDetector
 * copies, a global one holding the last data known to the device and an edit one that the page
 * changes. getMotionData gives the edit channel a clone of the global detector. It clones the
 * cached data straight away, or it sends a get command first and clones the data when the callback
 * registered on the global channel reports success. Row clicks from MDAdapter change only the edit
 * copy. setMotionInfo sends it with a set command and, on success, clones it back onto the global
 * channel. Leaving the page or picking another channel first compares both copies and offers to
 * save if they differ.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;

/**
 * Fragment for remote motion configuration.
 *
 */
public class MotionFragment extends BaseRemoteLoadFragment implements MDAdapter.IMDPageDelegate {
    private static final String TAG = "MotionFragment";
    // UI
    private ListView mListView;
    /**
     * Rows report clicks back through IMDPageDelegate, so each md*ItemClick method below is driven
     * by this adapter.
     */
    private MDAdapter mMDAdapter;

    // Data
    private ICallbackDelegate mGetMotionCallback;
    /**
     * A new instance is made for each set request because it captures that request's follow-up
     * runnable. The previous instance is unregistered first.
     */
    private ICallbackDelegate mSetMotionCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (getGlobalEditChannel() == mEditChannel) {
                refreshDataAndItems();
            } else {
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

                refreshSelectChannelText();

                callGetDataOnEnterPage();
            }
        }

        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.md_fragment_content;
    }

    @Override
    protected void findContainerChildViews() {
        mListView = getView().findViewById(R.id.md_listview);
        mMDAdapter = new MDAdapter(getContext());
        // Must be set before rows can be clicked, or the click handlers here are never reached.
        mMDAdapter.setMDPageDelegate(this);

        mListView.setDivider(null);
        mListView.setAdapter(mMDAdapter);

        showChannelSelectViewIfNeeded();

        refreshSelectChannelText();

        reportEvent("RemoteConfig", "enterMotionPage");
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Picking another channel goes through the same save check as going back, so unsaved edits
        // are offered before the switch.
        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    protected int getTitleTextRes() {
        return R.string.motion_config_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getMotionData();
    }

    @Override
    protected void refreshDataAndItems() {
        // Redraws rows from the data already held; nothing is fetched.
        mMDAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTitleRightButtonClick() {
        // Passing null means nothing runs after a successful save, and the progress bar hides
        // after its minimum time instead of immediately.
        setMotionInfo(null);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removal is keyed by mSelGlobalChannel, which must still be the channel the callbacks
        // were added to.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetMotionCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetMotionCallback);

        setFirstChannelAsEditChannel();
    }

    @Override
    public void backToLastFragment() {
        // Back navigation is deferred until the save check finishes, so leaving can trigger a save
        // first.
        saveInfoAndHandleRunnable(new Runnable() {
            @Override
            public void run() {
                MotionFragment.super.backToLastFragment();
            }
        });
    }

    /**
     * Runs the action at once when either copy is missing or both are equal by MDetector.equals.
     * Otherwise it shows the change dialog with two runnables. The first saves through
     * setMotionInfo and runs the action only after that set succeeds. The second is the action
     * alone, which leaves the global copy untouched.
     */
    private void saveInfoAndHandleRunnable(final Runnable runnableAfterCheck) {
        MDetector glObj = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
        MDetector editObj = mEditChannel.getChannelRemoteManager().getMDDetector();
        if (null == glObj || null == editObj || glObj.equals(editObj)) {
            mUIHandler.post(runnableAfterCheck);
        } else {
            showInfoChangeDialog(new Runnable() {
                @Override
                public void run() {
                    setMotionInfo(runnableAfterCheck);
                }
            }, runnableAfterCheck);
        }
    }

    //**********************************************************************************************
    //                                  About Data and tool methods
    //**********************************************************************************************

    private void getMotionData() {
        // First check if there is local data.
        MDetector mdDetector = mSelGlobalChannel.getChannelRemoteManager().getMDDetector();
        // Cached data path: the edit channel gets a clone so that later toggles can be compared
        // against the untouched global copy. The page shows success without contacting the device.
        if (null != mdDetector) {
            mEditChannel.getChannelRemoteManager().setMDDetector((MDetector) mdDetector.clone());

            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            // The save button is visible only while data is loaded. It is hidden during loading
            // below so a save can't be sent with no edit copy.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            return;
          }

        setLoadMode(LOADING_MODE);

        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_MOTION;
        // The device work runs through the device's own post queue. A zero return from the JNI
        // call only means the request was sent; the data arrives later through the callback
        // registered for E_BC_CMD_GET_MOTION.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // When the device cannot be opened, the request is not sent and no callback is
                // registered.
                if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                    return;
                }

                int ret = mSelGlobalChannel.remoteGetMotionJni();
                // A nonzero return means the command could not be sent, so the page fails at once
                // with no callback.
                if (ret != 0) {
                    setLoadMode(LOAD_FAIL_MODE);
                } else {
                    if (null == mGetMotionCallback) {
                        mGetMotionCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int ret) {
                                // Results for any other channel object are ignored, by reference
                                // comparison. A late reply after a channel switch therefore does
                                // not overwrite the current data.
                                if (mSelGlobalChannel == callbackObj) {
                                    // By the time of success the global channel already holds the
                                    // fetched detector. Its clone becomes the edit copy so both
                                    // start out equal.
                                    MDetector updateData = (MDetector) mSelGlobalChannel
                                            .getChannelRemoteManager().getMDDetector().clone();
                                    mEditChannel.getChannelRemoteManager().setMDDetector(updateData);

                                    refreshDataAndItems();

                                    setLoadMode(LOAD_SUCCESS_MODE);
                                    mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int ret) {
                                if (mSelGlobalChannel == callbackObj) {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int ret) {
                                if (mSelGlobalChannel == callbackObj) {
                                    setLoadMode(LOAD_FAIL_MODE);
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel,
                                                        mGetMotionCallback);
                }
            }
        });
    }

    public void setMotionInfo(final Runnable runnableAfterSuccess) {
        // Any missing channel or device stops the save silently apart from the log line.
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == "
                       + "mSelGlobalDevice");
            return;
        }

        // Saving needs admin permission on the device; without it a toast is shown and nothing is
        // sent.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message,
                           Toast.LENGTH_SHORT).show();
            return;
        }

        final MDetector editMDetector = mEditChannel.getChannelRemoteManager().getMDDetector();
        if (null == editMDetector) {
            Log.e(TAG, "(setEncodeInfo) --- editMDetector is null");
            return;
        }

        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_MOTION;
                // The progress bar is shown before posting and is hidden only by the callbacks or
                // showFailAndHideProgress.
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    return;
                }

                // The detector is read again when the runnable runs, so edits made between the
                // click and the send are included.
                MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
                // The JNI call takes fixed arrays of four slots, filled one slot per sensitivity
                // entry. The list may hold at most four entries. With two entries, slots 2 and 3
                // stay 0.
                int[] startHour = new int[4];
                int[] startMin = new int[4];
                int[] endHour = new int[4];
                int[] endMin = new int[4];
                int[] sensitivity = new int[4];
                for (int i = 0; i < detector.getSensitivities().size(); i++) {
                    startHour[i] = detector.getSensitivities().get(i).getStartHour();
                    startMin[i] = detector.getSensitivities().get(i).getStartMin();
                    endHour[i] = detector.getSensitivities().get(i).getEndHour();
                    endMin[i] = detector.getSensitivities().get(i).getEndMin();
                    sensitivity[i] = detector.getSensitivities().get(i).getSensitivity();
                }

                int ret = mSelGlobalChannel.remoteSetMotionJni(
                        detector.getIsEnable(),
                        startHour,
                        startMin,
                        endHour,
                        endMin,
                        sensitivity,
                        detector.getTimeTable(),
                        detector.getRecordChannels(),
                        detector.getIsSendEmail(),
                        detector.getIsAudioWarning(),
                        detector.getIsSendPush());
                if (ret != 0) {
                    showFailAndHideProgress();
                } else {
                    // Only one set callback stays registered, so an older request's follow-up
                    // action can't run after a newer save.
                    if (null != mSetMotionCallback) {
                        UIHandler.getInstance().removeCallback(mSelGlobalChannel,
                                                               mSetMotionCallback);
                    }

                    mSetMotionCallback = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object callbackObj, int ret) {
                            // Cloning the edited data onto the global channel makes both copies
                            // equal, so the next save check lets the user leave without a prompt.
                            MDetector updateData = (MDetector) mEditChannel
                                    .getChannelRemoteManager().getMDDetector().clone();
                            mSelGlobalChannel.getChannelRemoteManager().setMDDetector(updateData);
                            // With a follow-up action, for example going back, the bar hides at
                            // once and the action is posted. A plain save keeps the bar up for its
                            // minimum time.
                            if (null != runnableAfterSuccess) {
                                mDescriptionProgressBar.hideImmediately();
                                mUIHandler.post(runnableAfterSuccess);
                            } else {
                                mDescriptionProgressBar.hideAfterMinimumTime();
                            }
                        }

                        @Override
                        public void failCallback(Object callbackObj, int ret) {
                            showFailAndHideProgress();
                        }

                        @Override
                        public void timeoutCallback(Object callbackObj, int ret) {
                            showFailAndHideProgress();
                        }
                    };
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel,
                                                        mSetMotionCallback);
                }
            }
        });
    }

    //**********************************************************************************************
    //                                  About Item select
    //**********************************************************************************************

    @Override
    public void mdEnableMdItemClick() {
        // The toggles assume the edit channel's detector is already loaded; it is used without a
        // null check.
        if (null != mEditChannel) {
            MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector.getIsEnable()) {
                detector.setIsEnable(false);
            } else {
                detector.setIsEnable(true);
            }

            refreshDataAndItems();
        }

    }

    @Override
    public void mdSendEmailItemClick() {
        if (null != mEditChannel) {
            MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector.getIsSendEmail()) {
                detector.setIsSendEmail(false);
            } else {
                detector.setIsSendEmail(true);
            }

            refreshDataAndItems();
        }
    }

    @Override
    public void mdSdcardRecordingItemClick() {
        if (null != mEditChannel) {
            MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
            // Without a device, the click is ignored.
            Device device = mEditChannel.getDevice();
            if (device == null) {
                return;
            }

            // On an IPC device the flag at this channel's own id in the record-channel array is
            // flipped in place. Other devices open a page to pick recording channels.
            if (device.getIsIPCDevice()) {
                byte[] recordChannels = detector.getRecordChannels();
                int index = mEditChannel.getChannelId();
                // Only 1 counts as on: 1 becomes 0, and 0 or any other value becomes 1.
                if (1 == recordChannels[index]) {
                    recordChannels[index] = 0;
                } else {
                    recordChannels[index] = 1;
                }

                refreshDataAndItems();
            } else {
                gotoRecordingSelFragment();
            }
        }
    }

    @Override
    public void mdAudioWarningItemClick() {
        if (null != mEditChannel) {
            MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector.getIsAudioWarning()) {
                detector.setIsAudioWarning(false);
            } else {
                detector.setIsAudioWarning(true);
            }

            refreshDataAndItems();
        }
    }

    @Override
    public void mdPushNotifyItemClick() {
        if (null != mEditChannel) {
            MDetector detector = mEditChannel.getChannelRemoteManager().getMDDetector();
            if (detector.getIsSendPush()) {
                detector.setIsSendPush(false);
            } else {
                detector.setIsSendPush(true);
            }

            refreshDataAndItems();
        }
    }

    @Override
    public void mdSensitivityItemClick() {
        // The sensitivity and schedule sub-pages take over editing of those fields.
        gotoSensitivitySelFragment();
    }

    @Override
    public void mdScheduleItemClick() {
        gotoScheduleSelFragment();
    }

    //**********************************************************************************************
    //                                  About Sub-fragment go to methods
    //**********************************************************************************************

    /**
     * Getting the new fragment and call goToSubFragment to go
     */
    public void gotoRecordingSelFragment() {
        DeviceConfigRemoteMDRecordingSelFragemnt channelFragment = new DeviceConfigRemoteMDRecordingSelFragemnt();
        goToSubFragment(channelFragment, DeviceConfigRemoteMDRecordingSelFragemnt.class.getName());
    }

    public void gotoSensitivitySelFragment() {
        SingleSensitivityFragment channelFragment = new SingleSensitivityFragment();
        goToSubFragment(channelFragment, SingleSensitivityFragment.class.getName());
    }

    public void gotoScheduleSelFragment() {
        DeviceConfigRemoteMDScheduleFragment channelFragment = new DeviceConfigRemoteMDScheduleFragment();
        goToSubFragment(channelFragment, DeviceConfigRemoteMDScheduleFragment.class.getName());
    }

}
