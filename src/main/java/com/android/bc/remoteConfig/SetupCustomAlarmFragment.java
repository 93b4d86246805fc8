/*
 * Records a short sound from the phone microphone into a PCM file, sends it to the camera as a
 * custom alarm siren, lets the user audition it on the device and saves it as the selected
 * ringtone. On entry the page loads the channel's ringtone ability and mutes alarm audio, and
 * leaving reopens the device and unmutes it. A recording lasts at most five seconds, timed by a
 * background countdown that posts progress to the UI handler, while a recorder delegate appends
 * audio buffers to the file. Playing or applying first transfers any unsent recording through
 * transferRecordToCamera and then runs TriggerCameraSirenRunnable or SaveCfgRunnable, with device
 * calls posted to the device thread and results posted back to the UI. setViewStatus sets the
 * record, play and apply controls from a single status value.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.component.LoadingButton;
import com.android.bc.component.RecordStatusView;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Records a custom alarm siren sound and applies it to the device.
 */
public class SetupCustomAlarmFragment extends BaseRemoteLoadFragment implements View.OnClickListener {

    /**
     * Recording limit in milliseconds. It is divided by 1000 for the seconds shown in the UI and
     * by the countdown's tick length for the number of ticks, so 5000 gives 5 seconds and 100
     * ticks of 50 ms.
     */
    public static final int MAX_RECORD_TIME = 5000;
    /**
     * Set in initData inside the local temp folder. The recorder delegate writes raw audio here,
     * adjustVolume may rewrite it, and it is the source path given to remoteImportRingtone.
     */
    public String PCM_FILE_NAME;
    /**
     * Target path given to remoteImportRingtone. Any existing file at this path is deleted before
     * each new import.
     */
    public String ADPCM_FILE_NAME;

    /**
     * Page states for setViewStatus. NO_RECORD and RECORDING are the only states in which the
     * record button starts or stops recording; in any other state it first returns the page to
     * NO_RECORD.
     */
    private static final int NO_RECORD = 0x000;
    private static final int RECORDING = 0x001;
    private static final int SENDING_TO_BOARD = 0x002;
    private static final int LISTENING_ON_BOARD = 0x003;
    private static final int TRIGGER_ALARM_FAILED = 0x004;
    private static final int RECORD_FINISH = 0x005;

    private final BCAudioRecord mAudioRecord = BCAudioRecord.getRecorder();
    private BCAudioRecord.IRecordDelegate mRecordDelegate;
    private FileOutputStream fileOutputStream;
    /**
     * True while an import has been sent to the device and its completion callback is still
     * pending. While it is set, another transfer request skips the import and only replaces the
     * completion subscription.
     */
    private boolean mIsWaitingTransferCallback;
    /**
     * Set once the apply button is tapped; backToLastFragment then notifies the listener even if
     * the save failed.
     */
    private boolean isEverSaveData;
    /**
     * True from a successful startRecord until the device reports a successful transfer. Play and
     * apply use it to decide whether the recording must be sent first; after a failed transfer it
     * stays true, so the next attempt repeats the whole import.
     */
    private boolean mIsHasRecordingToSend;
    /**
     * Starts at -1 so the first setViewStatus(NO_RECORD) is not skipped by the equality guard in
     * setViewStatus.
     */
    private int mLastStatus = -1;

    private RecordStatusView mRecordStatusView;
    private TextView mTvStatus;
    private View mImRecord;
    private TextView mTvRecord;
    private View mImPlay;
    private View mTvPlay;
    private LoadingButton mLoadingButtonApply;

    private ICallbackDelegate mTransferCallback;
    private ICallbackDelegate mTriggerCameraSirenCallback;
    /**
     * Replaced by a new instance on each recording start, so a thread still sleeping from an
     * earlier recording sees only its own stop flag.
     */
    private RecordCountdownRunnable mRecordCountdownRunnable = new RecordCountdownRunnable();

    private MultiTaskUIHandler mGetMultiTaskUIHandler;
    private MultiTaskUIHandler mSetMultiTaskUIHandler;

    private OnCustomDataChangeListener mOnCustomDataChangeListener;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.setup_custom_alarm_fragment;
    }

    @Override
    protected void findContainerChildViews() {
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }

        mRecordStatusView = fragmentView.findViewById(R.id.record_status_view);
        mTvStatus = fragmentView.findViewById(R.id.tv_status);
        mImRecord = fragmentView.findViewById(R.id.im_record);
        mTvRecord = fragmentView.findViewById(R.id.tv_recording);
        mImPlay = fragmentView.findViewById(R.id.im_play);
        mTvPlay = fragmentView.findViewById(R.id.tv_play);
        mLoadingButtonApply = fragmentView.findViewById(R.id.loading_button_apply);

        mImRecord.setOnClickListener(this);
        mImPlay.setOnClickListener(this);
        mLoadingButtonApply.setOnClickListener(this);

        // Runs after the views are found because setViewStatus dereferences every control it
        // touches.
        setViewStatus(NO_RECORD);
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.alarm_siren_custom_settings_page_title;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void initData() {
        // The file names are built before super.initData() so that they are set before the base
        // class continues loading.
        String folder = LocalFilesManager.getInstance().getTempFolder();
        PCM_FILE_NAME = folder + "custom_sound.pcm";
        ADPCM_FILE_NAME = folder + "ad_custom_sound.adpcm";
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Called by the recorder with each captured buffer. It appends only while the recorder
        // still reports recording, so buffers that arrive after stopRecord has closed the stream
        // are dropped instead of written to a closed file.
        mRecordDelegate = (buffer, length, soundValue) -> {
        	    if(!mAudioRecord.getIsRecording()){
        	        return;
        	    }
        	    
                // A length of 0 or -1 carries no audio, so the buffer is skipped.
                if (length == 0 || length == -1) {
                    return;
                }

                try {
                    fileOutputStream.write(buffer, 0, length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        };
    }

    @Override
    public void onPause() {
        // Stops without transferring or changing the view status, so leaving the page
        // mid-recording closes the PCM file and ends the countdown. This does nothing when the
        // recorder is idle.
        stopRecord(false);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_record:
                // In any finished or playback state, the first tap resets the page to NO_RECORD
                // and a second tap starts a new recording.
                if (mLastStatus == NO_RECORD || RECORDING == mLastStatus) {
                    if (mAudioRecord.getIsRecording()) {
                        stopRecord(true);
                    } else {
                        startRecord();
                    }
                } else {
                    setViewStatus(NO_RECORD);
                }
                break;
            case R.id.im_play:
                TriggerCameraSirenRunnable triggerCameraSirenRunnable = new TriggerCameraSirenRunnable();
                // An unsent recording is imported first, and the audition runs only after the
                // device confirms the import; otherwise the stored sound is played at once.
                if (mIsHasRecordingToSend) {
                    setViewStatus(SENDING_TO_BOARD);
                    transferRecordToCamera(triggerCameraSirenRunnable, this::onTriggerFailed);
                } else {
                    runOnUiThread(triggerCameraSirenRunnable);
                }
                break;
            case R.id.loading_button_apply:
                isEverSaveData = true;
                mLoadingButtonApply.showLoading();
                mScreenMask.setVisibility(View.VISIBLE);
                SaveCfgRunnable saveCfgRunnable = new SaveCfgRunnable();
                // The same rule as play: an unsent recording is transferred first and the save
                // runs only after the device confirms it. A transfer failure clears the mask and
                // loading state through onSaveCfgFailed.
                if (mIsHasRecordingToSend) {
                    transferRecordToCamera(saveCfgRunnable, this::onSaveCfgFailed);
                } else {
                    runOnUiThread(saveCfgRunnable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void backToLastFragment() {
        // Undoes the alarm-audio mute set when the page was entered. The request is asynchronous
        // and its errors are ignored, so navigation does not wait for it.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                mChannel.remoteMuteAlarmAudio(false);
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onWrongPassword() {

            }
        });
        // Notifies the owner only if apply was tapped during this visit, so it can reload its
        // data.
        if (isEverSaveData && null != mOnCustomDataChangeListener) {
            mOnCustomDataChangeListener.onCustomDataChange();
        }
        super.backToLastFragment();
    }

    @Override
    protected void refreshDataAndItems() {
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Shows the loading state before the device thread starts work, so the page cannot be used
        // until the ringtone ability is loaded and alarm audio is muted.
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mDevice.post(() -> {
            // If the device cannot be opened, the method returns without starting any task.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // Both tasks must succeed for the page to load. The ringtone ability loaded here
            // supplies the audio settings read by startRecord and transferRecordToCamera.
            mGetMultiTaskUIHandler = new MultiTaskUIHandler();
            mGetMultiTaskUIHandler.addTask(2222,
                    mChannel, 8, () ->
                            BC_RSP_CODE.SUCCEED(mChannel.remoteGetRingtoneAbility()));
            mGetMultiTaskUIHandler.addTask(2221,
                    mChannel, 8, () ->
                            BC_RSP_CODE.SUCCEED(mChannel.remoteMuteAlarmAudio(true)));

            mGetMultiTaskUIHandler.start(success -> {
                // Cleared before the result is handled, so removeCallbacksOnDestroy does not
                // cancel a handler that has already finished.
                mGetMultiTaskUIHandler = null;
                if (success) {
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                } else {
                    setLoadMode(LOAD_FAIL_MODE);
                }
            });
        });
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Cancels pending multi-task runs and drops both device subscriptions, so no callback
        // touches this fragment's views after it is destroyed.
        if (null != mGetMultiTaskUIHandler) {
            mGetMultiTaskUIHandler.cancel();
            mGetMultiTaskUIHandler = null;
        }
        if (null != mSetMultiTaskUIHandler) {
            mSetMultiTaskUIHandler.cancel();
            mSetMultiTaskUIHandler = null;
        }

        CmdSubscriptionCenter.unsubscribe(mChannel, mTransferCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mTriggerCameraSirenCallback);
    }

    /**
     * Implemented by the page that opens this fragment and called from backToLastFragment after
     * apply has been tapped.
     */
    interface OnCustomDataChangeListener {
        void onCustomDataChange();
    }

    public void setOnCustomDataChangeListener(OnCustomDataChangeListener listener) {
        mOnCustomDataChangeListener = listener;
    }

    /**
     * Called from the countdown's UI posts; the first call changes the page to RECORDING, and
     * later calls leave the status alone because of the equality guard and only advance the timer
     * against a 5.0 second maximum.
     */
    private void setRecordingSeconds(float second) {
        setViewStatus(RECORDING);
        mRecordStatusView.setTime(second, MAX_RECORD_TIME / 1000.0f);
    }

    private void setViewStatus(int status) {
        // Repeated calls with the same status are ignored, which keeps each countdown tick from
        // rebuilding the whole UI.
        if (mLastStatus == status) {
            return;
        }

        mLastStatus = status;
        switch (status) {
            case NO_RECORD:
                mRecordStatusView.setTime(0, MAX_RECORD_TIME / 1000.0f);
                // The tip uses the integer seconds of MAX_RECORD_TIME, so 5000 ms becomes 5.
                String tipStr = String.format(Utility.getResString(R.string.alarm_siren_custom_settings_page_record_time_tip), MAX_RECORD_TIME / 1000);
                mTvStatus.setText(tipStr);
                mImPlay.setVisibility(View.GONE);
                mTvPlay.setVisibility(View.GONE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(R.string.alarm_siren_custom_settings_page_tap_to_start_record);
                mLoadingButtonApply.setVisibility(View.GONE);
                break;
            case RECORDING:
                mTvStatus.setText(R.string.alarm_siren_custom_settings_page_recording_tip);
                mImPlay.setVisibility(View.GONE);
                mTvPlay.setVisibility(View.GONE);
                mImRecord.setSelected(true);
                mImRecord.setVisibility(View.VISIBLE);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(R.string.alarm_siren_custom_settings_page_tap_to_stop_record);
                mLoadingButtonApply.setVisibility(View.GONE);
                break;
            // Unlike the other finished states, this one leaves the record button's label as it
            // was.
            case SENDING_TO_BOARD:
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(R.string.alarm_siren_custom_settings_page_setting_to_device_tip);
                mImPlay.setVisibility(View.VISIBLE);
                mTvPlay.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            case LISTENING_ON_BOARD:
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(R.string.alarm_siren_custom_settings_page_playing_tip);
                mImPlay.setVisibility(View.VISIBLE);
                mTvPlay.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            case TRIGGER_ALARM_FAILED:
                mRecordStatusView.setRecordFinished();
                mTvStatus.setText(R.string.alarm_siren_custom_settings_page_audition_failed);
                mImPlay.setVisibility(View.VISIBLE);
                mTvPlay.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            case RECORD_FINISH:
                mTvStatus.setText(R.string.alarm_siren_custom_settings_page_record_complete_tip);
                mImPlay.setVisibility(View.VISIBLE);
                mTvPlay.setVisibility(View.VISIBLE);
                mImRecord.setVisibility(View.VISIBLE);
                mImRecord.setSelected(false);
                mTvRecord.setVisibility(View.VISIBLE);
                mTvRecord.setText(R.string.alarm_siren_custom_settings_page_rerecord_button);
                mLoadingButtonApply.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void startRecord() {
        // Both permission requests run before either result is checked. A failed request with code
        // 2 returns silently, while a failed request with code 0 shows the
        // no-microphone-permission message.
        boolean isPermissionGranted = PermissionUtil.requestPermission(getActivity(), 0, null);
        if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
            return;
        }
        if (!isPermissionGranted) {
            showFailed(R.string.common_no_microphone_permission_dialog_message_for_record);
            return;
        }
        try {
            // Opening the stream truncates any earlier recording at the same path.
            fileOutputStream = new FileOutputStream(PCM_FILE_NAME);
            BC_AUDIO_CONFIG_BEAN audioCfg = mChannel.getChannelBean().getRingtoneAbility().getAudioCfg();
            // Device audio settings are mapped to recorder codes: a sound track value of 1 gives 3
            // and any other value gives 2; a precision of 8 gives 3 and any other value gives 2.
            int channelConfig = audioCfg.getSoundTrack() == 1 ? 3 : 2;
            int samplePrecision = audioCfg.getSamplePrecision() == 8 ? 3 : 2;
            int result = mAudioRecord.startRecord(channelConfig, samplePrecision, audioCfg.getSampleRate(), mRecordDelegate);
            if (result >= 0) {
                mIsHasRecordingToSend = true;
                // Stops a countdown that is still running from an earlier start before a fresh one
                // is created, so two threads never post progress for the same recording.
                if(!mRecordCountdownRunnable.isStop()) {
                    mRecordCountdownRunnable.stop();
                }
                mRecordCountdownRunnable = new RecordCountdownRunnable();
                new Thread(mRecordCountdownRunnable).start();
            } else {
                Log.e(getClass().getName(), "(startRecord) --- start record failed");
                // Recorder results of -2 and -3 are shown as a missing microphone permission;
                // other negative results only log.
                if (result == -2 || result == -3) {
                    showFailed(R.string.common_no_microphone_permission_dialog_message_android);
                }

                // stop recording immediately
                stopRecord(false);
                closePcmOutputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopRecord(false);
            closePcmOutputStream();
        }
    }

    private void closePcmOutputStream() {
        try {
            if (null != fileOutputStream) {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecord(boolean isTransfer) {
        // Makes stopping idempotent. The countdown's final stopRecord(true) after a manual stop,
        // or onPause after the countdown ends, does nothing and so never triggers a second
        // transfer.
        if (!mAudioRecord.getIsRecording()) {
            return;
        }
        // The recorder is stopped before the stream is flushed and closed, so the delegate's
        // recording check drops any late buffer instead of writing to a closed stream.
        mAudioRecord.stopRecord();
        try {
            if (null != fileOutputStream) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != mRecordCountdownRunnable) {
            mRecordCountdownRunnable.stop();
        }

        // Only the record button and the countdown's time limit pass true. The import starts in
        // the background with no follow-up actions, while the page moves to RECORD_FINISH at once.
        if (isTransfer) {
            transferRecordToCamera(null, null);
            setViewStatus(RECORD_FINISH);
        }
    }

    /**
     * @param afterSuccess run on main thread
     * @param afterFailed  run on main thread
     */
    private void transferRecordToCamera(Runnable afterSuccess, Runnable afterFailed) {
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The file work and the import call run on the device thread after the device is
                // opened.
                mDevice.post(() -> {
                    // When an import is already pending, its result is reused, and only the
                    // subscription below is replaced so that this call's follow-up actions run
                    // when it completes.
                    if (!mIsWaitingTransferCallback) {
                        File adPcmFile = new File(ADPCM_FILE_NAME);
                        if (adPcmFile.exists()) {
                            adPcmFile.delete();
                        }

                        // Only 16-bit recordings are level-adjusted, which matches adjustVolume
                        // reading the file as 16-bit samples.
                        if (mChannel.getChannelBean().getRingtoneAbility().getAudioCfg().getSamplePrecision() == 16) {
                            if (!adjustVolume()) {
                                onFailed();
                                return;
                            }
                        }

                        if (BC_RSP_CODE.FAILED(mChannel.remoteImportRingtone(PCM_FILE_NAME, ADPCM_FILE_NAME))) {
                            onFailed();
                            return;
                        }
                    }

                    // Set after the import request succeeds and cleared only by the completion
                    // callback or onFailed, so the pending state can end both ways.
                    mIsWaitingTransferCallback = true;

                    // Only one completion subscription is kept, so a later request replaces the
                    // follow-up actions of an earlier one.
                    if (mTransferCallback != null) {
                        CmdSubscriptionCenter.unsubscribe(mChannel, mTransferCallback);
                    }
                    mTransferCallback = (object, code, bundle) -> {
                        // Any non-zero completion code counts as a failed transfer and leaves
                        // mIsHasRecordingToSend set.
                        if (code != 0) {
                            onFailed();
                            return;
                        }
                        mIsHasRecordingToSend = false;
                        mIsWaitingTransferCallback = false;
                        if (afterSuccess != null) {
                            runOnUiThread(afterSuccess);
                        }
                    };
                    CmdSubscriptionCenter.subscribe(2215,
                            mChannel, mTransferCallback, false, -1);
                });
            }

            @Override
            public void onError(int errorCode) {
                onFailed();
            }

            @Override
            public void onWrongPassword() {
                onFailed();
            }

            // Clears the pending flag so the next request repeats the import, then posts the
            // failure action to the UI handler.
            private void onFailed() {
                mIsWaitingTransferCallback = false;
                if (afterFailed != null) {
                    Runnable runnableOnUiThread = () -> afterFailed.run();
                    mUIHandler.post(runnableOnUiThread);
                }
            }
        });
    }

    /**
     * adjust the volume to proper value
     */
    private boolean adjustVolume() {
        // Returns true when the file is already quiet enough or was rescaled, and false when the
        // file is missing, cannot be read or written, or the samples cannot be converted back to
        // bytes.
        File pcmFile = new File(PCM_FILE_NAME);
        if (!pcmFile.exists()) {
            return false;
        }
        final int maxVolume = 13000;
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(pcmFile);
            try {
                // The whole file is read into one array sized by available() and converted to
                // 16-bit samples with Utility.toShortArray.
                byte[] inBytes = new byte[inputStream.available()];
                inputStream.read(inBytes);
                inputStream.close();
                short[] inShorts = Utility.toShortArray(inBytes);

                int max = 0;
                for (int i = 0; i < inShorts.length; i++) {
                    // Math.abs works on the widened int, so the lowest short, -32768, gives 32768
                    // instead of overflowing.
                    int abs = Math.abs(inShorts[i]);
                    Log.d(getClass().getName(), "test (adjustVolume) ---abs = " + abs);
                    if (abs > max) {
                        max = abs;
                    }
                }
                // Files whose peak is 13000 or less are left unchanged.
                if (max <= maxVolume) {
                    return true;
                }

                // Every sample is scaled so the peak becomes 13000. For example, a peak of 26000
                // gives a factor of 0.5, which turns a sample of -20000 into -10000.
                float percent = (maxVolume / ((float) max));
                Log.d(getClass().getName(), "test (adjustVolume) --- percent = " + percent + "; max" + max);
                short[] newShorts = new short[inShorts.length];
                for (int i = 0; i < inShorts.length; i++) {
                    newShorts[i] = (short) (inShorts[i] * percent);
                }
                byte[] adjustedInBytes = Utility.toByteArray(newShorts);
                if (null == adjustedInBytes) {
                    Log.e(getClass().getName(), "(adjustVolume) --- adjustedInBytes is null");
                    return false;
                }

                // Overwrites the PCM file in place, so the import then reads the rescaled samples.
                FileOutputStream fileOutputStream = new FileOutputStream(pcmFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(adjustedInBytes);
                bufferedOutputStream.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void onTriggerFailed() {
        // Posted because it is called from the device thread and from device callbacks, while
        // setViewStatus updates views.
        mUIHandler.post(() -> setViewStatus(TRIGGER_ALARM_FAILED));
    }

    /**
     * Undoes the mask and loading state set by the apply click and shows a generic failure,
     * leaving the page on its current status.
     */
    private void onSaveCfgFailed() {
        mUIHandler.post(() -> {
            mScreenMask.setVisibility(View.GONE);
            mLoadingButtonApply.stopLoading();
            showFailed(R.string.common_setting_info_failed);
        });
    }

    private class RecordCountdownRunnable implements Runnable {

        /**
         * One tick in milliseconds. With MAX_RECORD_TIME at 5000 the loop runs 100 ticks.
         */
        public static final int CIRCLE_TIME = 50;
        private boolean isStop = false;

        @Override
        public void run() {
            for (int i = 0; i < MAX_RECORD_TIME / CIRCLE_TIME; i++) {
                try {
                    Thread.sleep(CIRCLE_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The stop flag is checked after each sleep, so a stopped countdown exits within
                // one tick and skips the final automatic stop.
                if (isStop) {
                    return;
                }

                // Elapsed time after this tick; for example, i = 19 gives 20 × 50 = 1000 ms, shown
                // as 1.0 second.
                final int recordingTime = (i+1) * CIRCLE_TIME;
                mUIHandler.post(() -> {
            	        // Ticks posted before a stop can still run afterwards; without this check
            	        // they would switch the page back to RECORDING.
            	        if(!mAudioRecord.getIsRecording()){
            	            //Ignore the last consecutive callbacks
            	            return;
            	        }
            	    
                        setRecordingSeconds(recordingTime / 1000f);
                });
            }
            // Marks the countdown as finished before the time-limit stop, so startRecord does not
            // try to stop it again. The stop call does nothing if the user already stopped
            // recording.
            isStop = true;
            mUIHandler.post(() -> stopRecord(true));
        }

        public boolean isStop() {
            return isStop;
        }

        public void stop() {
            isStop = true;
        }
    }

    private class TriggerCameraSirenRunnable implements Runnable {

        @Override
        public void run() {
            // Shows the playing state at once, before the device confirms anything; only a failure
            // changes it, to TRIGGER_ALARM_FAILED.
            setViewStatus(LISTENING_ON_BOARD);
            mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    mDevice.post(() -> {
                        if (BC_RSP_CODE.FAILED(mChannel.remoteTestCustomRingDown())) {
                            onTriggerFailed();
                            return;
                        }
                        // The completion callback is created once and reused for every audition;
                        // it reports only non-zero codes, so a successful audition leaves the
                        // playing state shown.
                        if (mTriggerCameraSirenCallback == null) {
                            mTriggerCameraSirenCallback = (object, code, bundle) -> {
                                if (code != 0) {
                                    onTriggerFailed();
                                }
                            };
                        }
                        CmdSubscriptionCenter.subscribe(2218,
                                mChannel, mTriggerCameraSirenCallback);
                    });
                }

                @Override
                public void onError(int errorCode) {
                    onTriggerFailed();
                }

                @Override
                public void onWrongPassword() {
                    onTriggerFailed();
                }
            });
        }
    }

    private class SaveCfgRunnable implements Runnable {
        @Override
        public void run() {
            mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    mDevice.post(() -> {
                        // Stored in a field so removeCallbacksOnDestroy can cancel it if the page
                        // is destroyed while saving.
                        mSetMultiTaskUIHandler = new MultiTaskUIHandler();
                        // The first three tasks always run: they save the imported ringtone,
                        // unmute alarm audio and send the ringtone config with its selection field
                        // set to 1.
                        mSetMultiTaskUIHandler.addTask(2217,
                                mChannel, 8, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSaveRingtone()));

                        mSetMultiTaskUIHandler.addTask(2221,
                                mChannel, 8, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteMuteAlarmAudio(false)));

                        mSetMultiTaskUIHandler.addTask(2220,
                                mChannel, 8, () -> {
                                    BC_RINGTONE_CFG_BEAN ringtoneConfig = mChannel.getChannelBean().getRingtoneConfig();
                                    ((BC_RINGTONE_CFG) ringtoneConfig.origin).iRingtoneSelect = 1;
                                    return BC_RSP_CODE.SUCCEED(mChannel.remoteSetRingtoneCfg(ringtoneConfig));
                                });
                        // At most one way of turning on alarm sound is added, chosen in this
                        // order: the audio task when both schedule and task-enable are supported,
                        // otherwise the motion config's audio warning, otherwise the device-level
                        // PIR audio toggle. A channel with none of these saves only the three
                        // tasks above.
                        if(getEditChannel().getIsSupportAudioAlarmSchedule() && getEditChannel().getIsSupportAudioTaskEnable()) {
                            mSetMultiTaskUIHandler.addTask(2184,
                                    mChannel, 8, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteSetAudioTask(true)));
                        }else if(getEditChannel().isSupportMdAudio()) {
                            mSetMultiTaskUIHandler.addTask(2008,
                                    mChannel, 8, () -> {
                                        BC_MOTION_CFG_BEAN editMDetector = mChannel.getChannelBean().getMotionConfig();
                                        if (null == editMDetector) {
                                            Log.e(getClass().getName(), "(setMotionSound) --- editMDetector is null");
                                            // With no motion config loaded, the task reports
                                            // failure, which fails the whole save.
                                            return false;
                                        }
                                        editMDetector.setIsAudioWarning(true);
                                        return BC_RSP_CODE.SUCCEED(mChannel.remoteSetMotionConfig(editMDetector));
                                    });
                        } else if (getEditChannel().getIsSupportPirAudioToggle()) {
                            mSetMultiTaskUIHandler.addTask(2173,
                                    mDevice, 8, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteSetRfAudioConfig(true, -1)));
                        }
                        mSetMultiTaskUIHandler.start(success -> {
                            // Success goes straight back to the previous page, which also unmutes
                            // alarm audio again and notifies the listener because isEverSaveData
                            // is set.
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
                public void onError(int errorCode) {
                    onSaveCfgFailed();
                }

                @Override
                public void onWrongPassword() {
                    onSaveCfgFailed();
                }
            });
        }
    }
}
