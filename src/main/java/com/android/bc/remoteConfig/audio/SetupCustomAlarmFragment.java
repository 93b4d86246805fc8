/*
 * Records a short custom alarm sound from the phone microphone, uploads it to the camera channel,
 * lets the user play it on the camera and then saves it as the active ringtone. Entering the page
 * loads the ringtone ability and mutes the channel's alarm audio. A record tap starts
 * BCAudioRecord writing PCM to a temp file while RecordCountdownRunnable shows progress and stops
 * the recording once MAX_RECORD_TIME is reached. Stopping with upload imports the file, and the
 * test and apply taps send device commands; each outcome moves setViewStatus through a small set
 * of states held in mLastStatus. Device calls run on the device thread via mDevice.post, and UI
 * changes are posted back through mUIHandler or made from result callbacks.
 */
package com.android.bc.remoteConfig.audio;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.component.LoadingButton;
import com.android.bc.component.RecordStatusView;
import com.android.bc.component.aec.AvcHandler;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Custom sound settings page.
 */
public class SetupCustomAlarmFragment extends BaseRemoteLoadFragment implements View.OnClickListener {
    private static final String TAG = "SetupCustomAlarmFragment";

    /**
     * Tells the owner that the camera's custom sound may have changed; backToLastFragment calls it
     * only if the apply button was tapped during this visit.
     */
    interface OnCustomDataChangeListener {
        void onCustomDataChange();
    }

    /**
     * Recording cap in milliseconds; the countdown runs 5000 / 50 = 100 ticks, and the UI shows
     * the cap as 5 seconds.
     */
    public static final int MAX_RECORD_TIME = 5000;
    /**
     * Page states for setViewStatus, stored in mLastStatus; the record button toggles recording
     * only in NO_RECORD or RECORDING, and in any other state it resets the page to NO_RECORD.
     */
    private static final int NO_RECORD = 0;
    private static final int RECORDING = 1;
    private static final int SENDING_TO_BOARD = 2;
    private static final int LISTENING_ON_BOARD = 3;
    private static final int TRIGGER_ALARM_FAILED = 4;
    private static final int RECORD_FINISH = 5;

    /**
     * Batch of load-time tasks; set to null once it finishes and cancelled in
     * removeCallbacksOnDestroy if it is still pending.
     */
    private MultiTaskUIHandler mGetMultiTaskUIHandler;
    /**
     * Batch of apply tasks, created on each save and cancelled on destroy if it is still pending.
     */
    private MultiTaskUIHandler mSetMultiTaskUIHandler;
    /**
     * Created anew for each recording; every captured buffer passes through it before being
     * written to the PCM file.
     */
    private AvcHandler avcHandler;

    private final BCAudioRecord mAudioRecord = BCAudioRecord.getRecorder();
    /**
     * Starts at -1 so the first setViewStatus(NO_RECORD) from findContainerChildViews is not
     * dropped by the same-status check.
     */
    private int mLastStatus = -1;
    // Recorded pcm data, sent to the camera.
    public String PCM_FILE_NAME;
    // Adpcm file produced when importing the ringtone.
    public String ADPCM_FILE_NAME;
    /**
     * Opened by startRecord and closed by stopRecord or closePcmOutputStream; each new recording
     * truncates and rewrites the PCM file.
     */
    private FileOutputStream fileOutputStream;
    /**
     * Replaced by a fresh instance for each recording; the initial instance lets startRecord query
     * isStop before the first recording.
     */
    private RecordCountdownRunnable mRecordCountdownRunnable = new RecordCountdownRunnable();

    private RecordStatusView mRecordStatusView;
    private TextView mTvStatus;
    private View mImRecord;
    private TextView mTvRecord;
    private View mTestSoundButton;
    private View mTestSoundText;
    private LoadingButton mLoadingButtonApply;

    /**
     * Kept so transferRecordToCamera can remove an older subscription before adding a new one, and
     * so removeCallbacksOnDestroy can unsubscribe it.
     */
    private ICallbackDelegate mTransferCallback;
    /**
     * Built once, on the first test tap, and reused for later subscriptions.
     */
    private ICallbackDelegate mTriggerCameraSirenCallback;
    /**
     * Set when apply is tapped, before the save result is known, so leaving afterwards notifies
     * mOnCustomDataChangeListener even if that save failed.
     */
    private boolean isEverSaveData;

    private OnCustomDataChangeListener mOnCustomDataChangeListener;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.setup_custom_alarm_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_title;
    }

    @Override
    protected void findContainerChildViews() {
        // When the view does not exist yet, no child views are bound and no click listeners are
        // set.
        View container = getView();
        if(container == null){
            return;
        }
        mRecordStatusView = container.findViewById(R.id.record_status_view);
        mTvStatus = container.findViewById(R.id.tv_status);
        mImRecord = container.findViewById(R.id.im_record);
        mTvRecord = container.findViewById(R.id.tv_recording);
        mTestSoundButton = container.findViewById(R.id.ivTestSound);
        mTestSoundText = container.findViewById(R.id.tvTestSound);
        mLoadingButtonApply = container.findViewById(R.id.loading_button_apply);

        mImRecord.setOnClickListener(this);
        mTestSoundButton.setOnClickListener(this);
        mLoadingButtonApply.setOnClickListener(this);

        // Puts the page in its idle state only after all views are bound, because setViewStatus
        // touches every one of them.
        setViewStatus(NO_RECORD);
    }

    @Override
    protected void initData() {
        String cacheFolder = LocalFilesManager.getInstance().getTempFolder();

        // Both files use fixed names in the shared temp folder, so each recording replaces the
        // previous PCM data, and the old ADPCM file is deleted before each import.
        PCM_FILE_NAME = cacheFolder + "custom_sound.pcm";
        ADPCM_FILE_NAME = cacheFolder + "ad_custom_sound.adpcm";

        // The paths are assigned first, so they are already set when the base initialisation
        // continues.
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onPause() {
        // Leaving the page discards an active recording without uploading it; when nothing is
        // recording, stopRecord returns at once.
        stopRecord(false);
        super.onPause();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    public void backToLastFragment() {
        // Reopens the device asynchronously to lift the alarm-audio mute set on entry; only
        // success sends the unmute, open errors are ignored, and navigation does not wait for the
        // result.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                mChannel.remoteMuteAlarmAudio(false);
            }

            @Override
            public void onError(int netStatus) {

            }

            @Override
            public void onWrongPassword() {

            }
        });
        if (isEverSaveData && mOnCustomDataChangeListener != null) {
            mOnCustomDataChangeListener.onCustomDataChange();
        }
        super.backToLastFragment();
    }

    private void setRecordingSeconds(float second) {
        // Each tick re-asserts RECORDING, which setViewStatus ignores after the first time, so
        // only the time display changes; for example, tick 20 shows 1.0 of 5.0 seconds.
        setViewStatus(RECORDING);
        mRecordStatusView.setTime(second, (float) MAX_RECORD_TIME / 1000);
    }

    private void setViewStatus(int status) {
        // Repeating the current status does nothing, so a state's view settings are applied again
        // only after the page has passed through a different state.
        if (mLastStatus == status) {
            return;
        }
        mLastStatus = status;
        switch (status) {
            case NO_RECORD:
                mRecordStatusView.setTime(0, (float) MAX_RECORD_TIME / 1000);
                // The tip string receives the cap in whole seconds, 5000 / 1000 = 5.
                String remindString = String.format(Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_record_time_tip), MAX_RECORD_TIME / 1000);
                mTvStatus.setText(remindString);
                mTestSoundButton.setVisibility(View.GONE);
                mTestSoundText.setVisibility(View.GONE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mImRecord.setEnabled(true);
                mBCNavigationBar.stopProgress();
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_start_record);
                mLoadingButtonApply.setVisibility(View.GONE);
                break;
            case RECORDING:
                mTvStatus.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_recording_tip);
                mTestSoundButton.setVisibility(View.GONE);
                mTestSoundText.setVisibility(View.GONE);
                mImRecord.setSelected(true);
                mImRecord.setVisibility(View.VISIBLE);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_stop_record);
                mLoadingButtonApply.setVisibility(View.GONE);
                break;
            case SENDING_TO_BOARD:
                // Recording is disabled and the navigation bar progress runs until the import
                // result moves the page to RECORD_FINISH, or a failure returns it to NO_RECORD;
                // both states stop the progress.
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_setting_to_device_tip);
                mImRecord.setSelected(false);
                mImRecord.setEnabled(false);
                mBCNavigationBar.showProgress();
                mTvRecord.setText("");
                break;
            // Entered as soon as the test tap is handled, before the camera answers; the page
            // stays here unless the test reports a failure.
            case LISTENING_ON_BOARD:
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_playing_tip);
                mTestSoundButton.setVisibility(View.VISIBLE);
                mTestSoundText.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            case TRIGGER_ALARM_FAILED:
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_audition_failed);
                // Test and apply stay available, so the user can try the playback again or save
                // the sound anyway.
                mTestSoundButton.setEnabled(true);
                mTestSoundButton.setVisibility(View.VISIBLE);
                mTestSoundText.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            case RECORD_FINISH:
                // Reached from the import callback once the camera has accepted the sound;
                // recording is enabled again, and test and apply are offered.
                mTvStatus.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_record_complete_tip);
                mTestSoundButton.setVisibility(View.VISIBLE);
                mTestSoundText.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mImRecord.setEnabled(true);
                mBCNavigationBar.stopProgress();
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Shows the loading state first, then does all device work on the device thread.
        setLoadMode(LOADING_MODE);
        mDevice.post(() -> {
            // When this helper reports false, no tasks are queued and the load stops here.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            mGetMultiTaskUIHandler = new MultiTaskUIHandler();
            // Loads the ringtone ability, whose audio config startRecord later reads to choose the
            // track, precision and sample rate arguments.
            mGetMultiTaskUIHandler.addTask(2222, mChannel, () ->
                    BC_RSP_CODE.SUCCEED(mChannel.remoteGetRingtoneAbility()));
            // Mute alarm audio while on this page; backToLastFragment unmutes it
            mGetMultiTaskUIHandler.addTask(2221, mChannel, () ->
                    BC_RSP_CODE.SUCCEED(mChannel.remoteMuteAlarmAudio(true)));
            // When the handler reports failure, the page switches to the fail mode; otherwise it
            // refreshes and shows the loaded content.
            mGetMultiTaskUIHandler.start(success -> {
                mGetMultiTaskUIHandler = null;
                if (!success) {
                    setLoadMode(LOAD_FAIL_MODE);
                    return;
                }
                refreshDataAndItems();
                setLoadMode(LOAD_SUCCESS_MODE);
            });
        });
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Pending batches are cancelled and both command subscriptions are removed as the fragment
        // is destroyed.
        if (mGetMultiTaskUIHandler != null) {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }
        if (mSetMultiTaskUIHandler != null) {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }
        CmdSubscriptionCenter.unsubscribe(mChannel, mTransferCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mTriggerCameraSirenCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_record) {
            BCLog.i(TAG, "onClick: record button");
            // Record and stop toggle only in the idle or recording state; once a sound exists, the
            // same button acts as re-record and first only resets the page to NO_RECORD, so a
            // second tap is needed to record again.
            if (mLastStatus == NO_RECORD || RECORDING == mLastStatus) {
                if (mAudioRecord.getIsRecording()) {
                    // stop recording
                    stopRecord(true);
                } else {
                    // start recording
                    startRecord();
                }
            } else {
                setViewStatus(NO_RECORD);
            }
        } else if (id == R.id.ivTestSound) {
            BCLog.i(TAG, "onClick: play audio button");
            // Posted through runOnUiThread so the runnable's status change happens on the UI
            // thread before the device is opened.
            runOnUiThread(new TriggerCameraSirenRunnable());
        } else if (id == R.id.loading_button_apply) {
            BCLog.i(TAG, "onClick: apply button");
            isEverSaveData = true;
            mLoadingButtonApply.showLoading();
            // The screen mask blocks further taps until the save succeeds or onSaveCfgFailed hides
            // it again.
            mScreenMask.setVisibility(View.VISIBLE);
            runOnUiThread(new SaveCfgRunnable());
        }
    }

    private void startRecord() {
        // Without microphone permission, a message is shown and no file or recorder is opened.
        if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
            showFailed(com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message_for_record);
            return;
        }

        try {
            // Opened before the recorder starts because the capture callback writes to it from the
            // first buffer.
            fileOutputStream = new FileOutputStream(PCM_FILE_NAME);
            BC_AUDIO_CONFIG_BEAN audioCfg = mChannel.getChannelBean().getRingtoneAbility().getAudioCfg();
            // Maps the camera audio config to recorder arguments: a sound track value of 1 gives 3
            // and any other value gives 2, and a sample precision of 8 gives 3 and any other value
            // gives 2; the sample rate is passed unchanged.
            int soundTrackByChn = audioCfg.getSoundTrack() == 1 ? 3 : 2;
            int precisionByChn = audioCfg.getSamplePrecision() == 8 ? 3 : 2;
            avcHandler = new AvcHandler();
            int ret = mAudioRecord.startRecord(false, soundTrackByChn, precisionByChn, audioCfg.getSampleRate(), (bs, bsLen, timeStampInMs) -> {
                // Buffers that arrive after stopRecord are dropped, so nothing is written to the
                // closed stream.
                if (!mAudioRecord.getIsRecording()) {
                    return;
                }
                byte[] finalBuf = bs;
                if (avcHandler != null) {
                    // The processed buffer replaces the raw one, but the write still uses bsLen
                    // from the raw capture.
                    finalBuf = avcHandler.avcAdapterWithLength(bs, bsLen);
                }
                // A length of 0 or -1 leaves nothing to write; write errors are only printed, and
                // recording continues.
                if (bsLen != 0 && bsLen != -1) {
                    try {
                        fileOutputStream.write(finalBuf, 0, bsLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (ret < 0) {
                BCLog.e(TAG, "startRecord: start record failed");
                // Codes -2 and -3 both show the permission message; any other negative code only
                // logs the failure.
                if (ret == -2 || ret == -3) {
                    showFailed(com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message_android);
                }
                // The recorder is not running here, so stopRecord returns early, and
                // closePcmOutputStream is what releases the file.
                stopRecord(false);
                closePcmOutputStream();
                return;
            }
            BCLog.i(TAG, "startRecord()");
            // A countdown still running from an earlier recording is flagged to stop, so it exits
            // after its current sleep instead of ticking on for the new recording.
            if (!mRecordCountdownRunnable.isStop()) {
                mRecordCountdownRunnable.stop();
            }
            mRecordCountdownRunnable = new RecordCountdownRunnable();
            new Thread(mRecordCountdownRunnable).start();
        } catch (Exception e) {
            // Any exception during setup stops the recorder if it is running and closes the PCM
            // file.
            e.printStackTrace();
            BCLog.e(TAG, "startRecord error: " + e.getMessage());
            stopRecord(false);
            closePcmOutputStream();
        }
    }

    /**
     * Closes the PCM stream without flushing it; used when a start fails, before any useful data
     * has been written.
     */
    private void closePcmOutputStream() {
        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * isSendToBoard chooses between uploading the finished recording and discarding it by
     * returning to the idle state.
     */
    private void stopRecord(boolean isSendToBoard) {
        BCLog.i(TAG, "stopRecord()");
        // A second call, for example a stop tap followed by the countdown's automatic stop,
        // returns here, so the upload starts only once.
        if (!mAudioRecord.getIsRecording()) {
            BCLog.e(TAG, "stopRecord: not recording status");
            return;
        }
        mAudioRecord.stopRecord();
        // flush pcm file
        try {
            if (fileOutputStream != null) {
                // The stream is flushed and closed after the recorder stops, so the file holds the
                // whole capture when the import reads it.
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            BCLog.e(TAG, "stopRecord error: " + e.getMessage());
            e.printStackTrace();
        }
        if (mRecordCountdownRunnable != null) {
            // Stopping the countdown keeps a manual stop from being followed by the automatic one.
            mRecordCountdownRunnable.stop();
        }
        if (isSendToBoard) {
            setViewStatus(SENDING_TO_BOARD);
            transferRecordToCamera();
        } else {
            setViewStatus(NO_RECORD);
        }
    }

    private void transferRecordToCamera() {
        // Runs asynchronously; the page stays in SENDING_TO_BOARD until the import callback or a
        // failure changes it.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                mDevice.post(() -> {
                    // Remove any earlier adpcm file before importing.
                    File deleteFile = new File(ADPCM_FILE_NAME);
                    if (deleteFile.exists()) {
                        boolean deleteResult = deleteFile.delete();
                        BCLog.i(TAG, "transferRecordToCamera: deleteResult: " + deleteResult);
                    }
                    // The previous subscription is removed first, so a result from an earlier
                    // attempt is not handled twice.
                    if (mTransferCallback != null) {
                        CmdSubscriptionCenter.unsubscribe(mChannel, mTransferCallback);
                    }
                    // Only resultCode 0 counts as success; any other code shows the failure toast
                    // and resets the page to NO_RECORD.
                    mTransferCallback = (thisCallbackID, resultCode, bundle) -> {
                        if (resultCode != 0) {
                            BCLog.e(TAG, "transferRecordToCamera: transferRecordToCamera fail " + resultCode);
                            onFailed();
                            return;
                        }
                        BCLog.i(TAG, "transferRecordToCamera: import ringtone success");
                        setViewStatus(RECORD_FINISH);
                    };
                    CmdSubscriptionCenter.subscribe(2215, mChannel, mTransferCallback, false, -1);
                    BCLog.i(TAG, "transferRecordToCamera: start import ringtone");
                    // Runs on the device thread, after the subscription, so the completion that
                    // the camera publishes is not lost. A failed call ends here.
                    int importRet = mChannel.remoteImportRingtone(PCM_FILE_NAME, ADPCM_FILE_NAME);
                    // When the import call itself fails, the subscription is removed and the page
                    // is reset.
                    if (BC_RSP_CODE.FAILED(importRet)) {
                        BCLog.e(TAG, "transferRecordToCamera: remoteImportRingtone fail " + importRet);
                        CmdSubscriptionCenter.unsubscribe(mChannel, mTransferCallback);
                        onFailed();
                    }
                });
            }

            @Override
            public void onError(int netStatus) {
                BCLog.e(TAG, "transferRecordToCamera open device onError: " + netStatus);
                onFailed();
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "transferRecordToCamera onWrongPassword");
                onFailed();
            }

            // Shared by all three failure paths; it posts to the UI thread because the import path
            // reaches it from the device thread.
            private void onFailed() {
                mUIHandler.post(() -> {
                    Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                    setViewStatus(NO_RECORD);
                });
            }
        });
    }

    /**
     * Progress ticker for one recording: every 50 ms it posts the elapsed time, and after 100
     * ticks (5000 ms) it stops the recording and starts the upload. stop() sets a flag that is
     * checked after each sleep, so the thread exits within one tick.
     */
    private class RecordCountdownRunnable implements Runnable {
        public static final int CIRCLE_TIME = 50;
        /**
         * Set by stop(), or by run once the loop ends.
         */
        private boolean isStop = false;

        @Override
        public void run() {
            for (int i = 0; i < MAX_RECORD_TIME / CIRCLE_TIME; i++) {
                try {
                    Thread.sleep(CIRCLE_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isStop) {
                    return;
                }
                // For example, i = 9 gives 500 ms, shown as 0.5 seconds.
                int millisTime = (i + 1) * CIRCLE_TIME;
                mUIHandler.post(() -> {
                    // Ticks posted after the recorder has stopped are ignored.
                    if (mAudioRecord.getIsRecording()) {
                        setRecordingSeconds((float) millisTime / 1000);
                    }
                });
            }
            isStop = true;
            // Reaching the cap stops and uploads the recording; if the user has already stopped
            // it, stopRecord returns early.
            mUIHandler.post(() -> stopRecord(true));
        }

        public boolean isStop() {
            return isStop;
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Plays the uploaded sound on the camera as a test: it sets LISTENING_ON_BOARD right away,
     * then sends the test command on the device thread.
     */
    private class TriggerCameraSirenRunnable implements Runnable {

        @Override
        public void run() {
            setViewStatus(LISTENING_ON_BOARD);
            mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    mDevice.post(() -> {
                        if (mTriggerCameraSirenCallback == null) {
                            mTriggerCameraSirenCallback = (thisCallbackID, resultCode, bundle) -> {
                                // Success causes no state change; only a non-zero result moves the
                                // page to TRIGGER_ALARM_FAILED.
                                if (resultCode != 0) {
                                    BCLog.e(TAG, "TriggerCameraSirenRunnable fail: " + resultCode);
                                    onTriggerFailed();
                                }
                            };
                        }
                        // Subscribed before the test is sent on this thread, so its result is not lost.
                        CmdSubscriptionCenter.subscribe(2218, mChannel, mTriggerCameraSirenCallback);
                        int ret = mChannel.remoteTestCustomRingDown();
                        if (BC_RSP_CODE.FAILED(ret)) {
                            BCLog.e(TAG, "TriggerCameraSirenRunnable remoteTestCustomRingDown fail: " + ret);
                            // When the send itself fails, no result will arrive, so the
                            // subscription is dropped and the page marked failed.
                            CmdSubscriptionCenter.unsubscribe(mChannel, mTriggerCameraSirenCallback);
                            onTriggerFailed();
                        }
                    });
                }

                @Override
                public void onError(int netStatus) {
                    BCLog.e(TAG, "TriggerCameraSirenRunnable open device onError: " + netStatus);
                    onTriggerFailed();
                }

                @Override
                public void onWrongPassword() {
                    BCLog.e(TAG, "TriggerCameraSirenRunnable open device onWrongPassword");
                    onTriggerFailed();
                }
            });
        }
    }

    
    /**
     * Applies the recording: it saves the sound on the camera, lifts the alarm mute, selects the
     * sound in the ringtone config and turns alarm sound on through the first supported option.
     */
    private class SaveCfgRunnable implements Runnable {
        @Override
        public void run() {
            mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    mDevice.post(() -> {
                        mSetMultiTaskUIHandler = new MultiTaskUIHandler();
                        mSetMultiTaskUIHandler.addTask(2217, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSaveRingtone()));
                        mSetMultiTaskUIHandler.addTask(2221, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteMuteAlarmAudio(false)));
                        mSetMultiTaskUIHandler.addTask(2220, mChannel, () -> {
                            BC_RINGTONE_CFG_BEAN ringtoneCfg = mChannel.getChannelBean().getRingtoneConfig();
                            ((BC_RINGTONE_CFG) ringtoneCfg.origin).iRingtoneSelect = 1;
                            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetRingtoneCfg(ringtoneCfg));
                        });

                        // Enable alarm sound playback, preferring the audio alarm schedule when supported
                        if (getEditChannel().getIsSupportAudioAlarmSchedule() && getEditChannel().getIsSupportAudioTaskEnable()) {
                            // At most one alarm-sound task is added: audio schedule with task
                            // enable comes first, then motion audio, then the PIR toggle; when
                            // none is supported, the batch holds only the three ringtone tasks.
                            mSetMultiTaskUIHandler.addTask(2184, mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAudioTask(true)));
                        } else if (getEditChannel().isSupportMdAudio()) {
                            // Turn on the alarm sound for motion detection
                            mSetMultiTaskUIHandler.addTask(2008, mChannel, () -> {
                                BC_MOTION_CFG_BEAN motionCfg = mChannel.getChannelBean().getMotionConfig();
                                // A missing motion config makes this task return false, so it
                                // reports failure without sending anything.
                                if (motionCfg == null) {
                                    BCLog.e(TAG, "(setMotionSound) --- editMDetector is null");
                                    return false;
                                }
                                motionCfg.setIsAudioWarning(true);
                                return BC_RSP_CODE.SUCCEED(mChannel.remoteSetMotionConfig(motionCfg));
                            });
                        } else if (getEditChannel().getIsSupportPirAudioToggle(mCmdChannelId)) {
                            // Turn on the alarm sound for PIR detection
                            mSetMultiTaskUIHandler.addTask(2173, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteSetRfAudioConfig(true, mCmdChannelId)));
                        }
                        // On success, backToLastFragment unmutes the alarm audio again and,
                        // because isEverSaveData is set, notifies the listener.
                        mSetMultiTaskUIHandler.start(success -> {
                           if (success) {
                               mScreenMask.setVisibility(View.GONE);
                               mLoadingButtonApply.stopLoading();
                               backToLastFragment();
                           } else {
                               onSaveCfgFailed();
                           }
                        });
                    });
                }

                @Override
                public void onError(int netStatus) {
                    BCLog.e(TAG, "SaveCfgRunnable open device onError: " + netStatus);
                    onSaveCfgFailed();
                }

                @Override
                public void onWrongPassword() {
                    BCLog.e(TAG, "SaveCfgRunnable open device onWrongPassword");
                    onSaveCfgFailed();
                }
            });
        }
    }

    /**
     * Posts to the UI thread because it is also reached from the device thread.
     */
    private void onTriggerFailed() {
        mUIHandler.post(() -> setViewStatus(TRIGGER_ALARM_FAILED));
    }

    /**
     * Hides the mask and stops the button spinner so the user can retry; the page stays open.
     */
    private void onSaveCfgFailed() {
        mUIHandler.post(() -> {
            mScreenMask.setVisibility(View.GONE);
            mLoadingButtonApply.stopLoading();
            showFailed(com.mcu.bralerex.R.string.common_setting_info_failed);
        });
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    /**
     * Stores the listener that backToLastFragment notifies after an apply tap; null turns the
     * notification off.
     */
    public void setOnCustomDataChangeListener(OnCustomDataChangeListener mOnCustomDataChangeListener) {
        this.mOnCustomDataChangeListener = mOnCustomDataChangeListener;
    }
}
