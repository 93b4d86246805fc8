/*
 * Lets the user set human and vehicle detection sensitivity, from 0 to 100, for the current global
 * channel. When the view is created, it sends two AI detect config reads, type 1 for human and
 * type 2 for vehicle. Each response stores its sensitivity as both the current value and the
 * original value. The loading view is hidden only after both responses have arrived. Moving a seek
 * bar updates its current value and refreshes the shared image and tip text. Save queues two set
 * commands on a MultiTaskUIHandler, opens the device, runs the commands and goes back on success.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

public class AiAlarmFragment extends BCFragment
        implements View.OnClickListener, BCSeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private BCNavigationBar mNavigationBar;
    private LoadDataView mLoadView;
    private ImageView mAlarmImage;
    private TextView mAlarmTips;
    private BCSeekBarWithText mHumanSeekBar;
    private BCSeekBarWithText mCarSeekBar;
    private CardView mHumanCard;
    private CardView mCarCard;
    /**
     * These are the values being edited. onProgressChanged updates them, and saveData sends them.
     */
    private int mHumanProgress;
    private int mCarProgress;
    private Channel mChannel;
    private Device mDevice;
    /**
     * A new handler is made on every save, and onDestroy cancels and clears it.
     */
    private MultiTaskUIHandler mMultiTaskHandler;
    private static final String TAG = "AiAlarmFragment";
    /**
     * These are the sensitivities as read from the device. The back button compares them with the
     * current values to decide whether to ask about unsaved changes.
     */
    private int mOriginalCarProgress;
    private int mOriginalHumanProgress;
    /**
     * Each fetch callback sets its own flag. Whichever response arrives second finds the other
     * flag true and renders both bars.
     */
    private boolean getHumanDataSuccess = false;
    private boolean getCarDataSuccess = false;

    /**
     * Used to initialize and display the view
     *
     * @param inflater Layout Inflater
     * @param container View container where Fragment is placed
     * @param savedInstanceState save data
     * @return the inflated View of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai_alarm_layout, container, false);
    }

    /**
     * Perform fragment related initialization settings
     *
     * @param view the view to be initialized
     * @param savedInstanceState save data
     */
    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        // initView must run before initListener, because the listeners are attached to views that
        // initView looks up.
        initView(view);

        initListener();

        // The fetch starts after the listeners are set, so the retry listener is already in place
        // if loading fails at once.
        getDataAndRefreshUI();
    }

    @Override
    public boolean onBackPressed() {
        // The system back key leaves without the unsaved-changes prompt that the navigation bar's
        // left button shows.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.ai_alarm_nav);
        mNavigationBar.showEditPageBarMode();
        mNavigationBar.setTitle(R.string.motion_config_page_sensitivity_item);

        mAlarmImage = view.findViewById(R.id.ai_alarm_image);
        mAlarmTips = view.findViewById(R.id.ai_alarm_tips);
        mHumanCard = view.findViewById(R.id.human_motion_card);
        mCarCard = view.findViewById(R.id.car_motion_card);
        mHumanSeekBar = view.findViewById(R.id.human_motion_seek_bar);
        mHumanSeekBar.setIsMagnifyWhenTouched(false);
        mHumanSeekBar.setRollerStyle(1);
        mHumanSeekBar.setUnpressedRollerHeight((int)Utility.dip2px(26));
        mHumanSeekBar.setTextSize(Utility.sp2px(17));
        // A maximum of 100 matches the 0 to 100 range that setSeekBarContent accepts.
        mHumanSeekBar.setMax(100);

        mCarSeekBar = view.findViewById(R.id.car_motion_seek_bar);
        mCarSeekBar.setIsMagnifyWhenTouched(false);
        mCarSeekBar.setRollerStyle(1);
        mCarSeekBar.setUnpressedRollerHeight((int)Utility.dip2px(26));
        mCarSeekBar.setTextSize(Utility.sp2px(17));
        mCarSeekBar.setMax(100);

        mLoadView = view.findViewById(R.id.load_data_view);
    }

    private void initListener() {
        mNavigationBar.getLeftTv().setOnClickListener(this);
        mNavigationBar.getRightTextView().setOnClickListener(this);
        mHumanSeekBar.setOnSeekBarChangeListener(this);
        mCarSeekBar.setOnSeekBarChangeListener(this);
        mHumanCard.setOnClickListener(this);
        mCarCard.setOnClickListener(this);
        // The retry listener is this fragment. onClick recognises a retry by comparing the clicked
        // view with getLoadFailImage().
        mLoadView.setRetryListener(this);
    }

    private void getDataAndRefreshUI() {
        mLoadView.setVisibility(View.VISIBLE);
        // Loading is shown again on every call, so a retry resets the failed state before the new
        // requests go out.
        mLoadView.setLoading();

        // Channel and device are read again from the global manager on every call, and saveData
        // later uses the same references.
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        // Without a channel or device, no command is sent and the page shows the failed state
        // straight away.
        if (mChannel == null || mDevice == null) {
            mLoadView.setLoadFailedState(R.string.common_failed_to_get_info);
            return;
        }
        //Get human detect data
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Type 1 is the human config. Its response is read back through
                // getHumanDetectInfo.
                return mChannel.getAiDetectConfig(1);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceCheckState,
                    int getDeviceAbilityRspCode) {
                mLoadView.setLoadFailedState(
                        R.string.common_failed_to_get_info);
                // Clearing the flag stops a later vehicle response from rendering both bars.
                getHumanDataSuccess = false;
                Log.d(TAG, "send get human detect info command failed");
            }
        }, BC_CMD_E.E_BC_CMD_GET_AI_DETECT_CFG, 1,
                (o, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                mLoadView.setLoadFailedState(
                        R.string.common_failed_to_get_info);
                getHumanDataSuccess = false;
                Log.d(TAG, "mHumanProgress failed");
                return;
            }

            final AiDetectInfo humanInfo =
                    mChannel.getChannelRemoteManager().getHumanDetectInfo();
            // A null info returns here, so the flag stays false and the loading view is left as it
            // is.
            if (humanInfo == null) {
                return;
            }
            mHumanProgress = humanInfo.getSensitivity();
            // Keeping the original value lets the back button tell whether the user changed
            // anything.
            mOriginalHumanProgress = humanInfo.getSensitivity();
            mHumanSeekBar.setLastTimeProgress(humanInfo.getSensitivity());
            Log.d(TAG, "mHumanProgress sensitivity: " + mHumanProgress);
            getHumanDataSuccess = true;
            // Both bars are rendered only after the vehicle data is also in. For example, if the
            // vehicle response comes first, it only sets its flag. This human response then
            // renders both bars and hides the loader.
            if (getCarDataSuccess) {
                setSeekBarContent(mCarSeekBar, mCarProgress);
                // Human is rendered second, so it ends up with the highlighted card, the image and
                // the tip text.
                setSeekBarContent(mHumanSeekBar, mHumanProgress);
                mLoadView.setVisibility(View.GONE);
            }
        });

        //Get car detect data
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Type 2 is the vehicle config. Its response is read back through
                // getCarDetectInfo.
                return mChannel.getAiDetectConfig(2);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceCheckState,
                    int getDeviceAbilityRspCode) {
                mLoadView.setLoadFailedState(
                        R.string.common_failed_to_get_info);
                // Clearing the flag stops a later human response from rendering both bars.
                getCarDataSuccess = false;
                Log.d(TAG, "send get car detect info command failed");
            }
        }, BC_CMD_E.E_BC_CMD_GET_AI_DETECT_CFG, 2,
                (o, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                mLoadView.setLoadFailedState(
                        R.string.common_failed_to_get_info);
                getCarDataSuccess = false;
                Log.d(TAG, "mCarProgress failed");
                return;
            }

            final AiDetectInfo carInfo =
                    mChannel.getChannelRemoteManager().getCarDetectInfo();
            if (carInfo == null) {
                return;
            }
            mCarProgress = carInfo.getSensitivity();
            mOriginalCarProgress = carInfo.getSensitivity();
            mCarSeekBar.setLastTimeProgress(carInfo.getSensitivity());
            Log.d(TAG, "mCarProgress sensitivity: " + mCarProgress);
            getCarDataSuccess = true;
            if (getHumanDataSuccess) {
                setSeekBarContent(mCarSeekBar, mCarProgress);
                // Here too human is rendered last, so its card and description are the ones left
                // showing.
                setSeekBarContent(mHumanSeekBar, mHumanProgress);
                mLoadView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // This cancels any save tasks still running when the fragment is destroyed.
        if (mMultiTaskHandler != null) {
            mMultiTaskHandler.cancel();
            mMultiTaskHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress,
            boolean fromUser) {
        // The bar is identified by reference, and its stored value is updated whether or not the
        // change came from the user.
        if (seekBar == mHumanSeekBar) {
            Log.d(TAG, "mHumanSeekBar onProgressChanged progress:" + progress);
            mHumanProgress = progress;
            setSeekBarContent(mHumanSeekBar, progress);
        } else if (seekBar == mCarSeekBar) {
            Log.d(TAG, "mCarSeekBar onProgressChanged progress:" + progress);
            mCarProgress = progress;
            setSeekBarContent(mCarSeekBar, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {

    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        Drawable selectedBackground = ContextCompat.getDrawable(mContext,
                R.drawable.shape_card_ring_blue);
        Drawable normalBackground = ContextCompat.getDrawable(mContext,
                R.drawable.shape_card_backround);
        // The left navigation button leaves directly only when neither value differs from the one
        // read from the device. Otherwise it asks first.
        if (v == mNavigationBar.getLeftTv()) {
            //If data refresh failed, we can back to last fragment directly
            if (mOriginalHumanProgress == mHumanProgress
                    && mOriginalCarProgress == mCarProgress) {
                backToLastFragment();
            } else {
                showCancelDialog();
            }
        } else if (v == mNavigationBar.getRightTextView()) {
            Log.d(TAG, "onClick mNavigationBar save button");
            saveData();
        } else if (v == mLoadView.getLoadFailImage()) {
            Log.d(TAG, "onClick retry load data");
            getDataAndRefreshUI();
        } else if (v == mHumanCard) {
            mHumanCard.setBackground(selectedBackground);
            mCarCard.setBackground(normalBackground);
        } else if (v == mCarCard) {
            mCarCard.setBackground(selectedBackground);
            mHumanCard.setBackground(normalBackground);
        }
    }

    /**
     * Yes saves, and goes back only if the save succeeds. Cancel discards the edits and goes back
     * without saving.
     */
    private void showCancelDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        builder.setMessage(Utility.getResString(
                R.string.remote_config_page_back_to_save_dialog_message))
                .setPositiveButton(R.string.common_dialog_yes_button,
                        (dialogInterface, i) -> {
                            saveData();
                        })
                .setNegativeButton(R.string.common_dialog_cancel_button,
                        (dialogInterface, i) -> {
                            backToLastFragment();
                        });
        builder.create().show();
    }

    private void setSeekBarContent(BCSeekBarWithText seekBar, int progress) {
        // Out-of-range values and a detached context leave the UI unchanged.
        if (mContext == null || seekBar == null || progress < 0
                || progress > 100) {
            return;
        }

        String sensitivityLevel = "";
        Drawable image = null;
        String description = "";
        // The bands are 0 to 33 low, 34 to 66 mid and 67 to 100 high. For example, 33 gives low,
        // 34 gives mid and 67 gives high.
        if (progress < 34) {
            sensitivityLevel = Utility.getResString(
                    R.string.alarm_settings_page_sensitivity_low);

            if (seekBar == mHumanSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.human_low);
                description = Utility.getResString(
                        R.string.alarm_settings_person_sensitivity_low_description);
            }

            if (seekBar == mCarSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.car_low);
                description = Utility.getResString(
                        R.string.alarm_settings_vehicle_sensitivity_low_description);
            }
        } else if (progress < 67) {
            sensitivityLevel = Utility.getResString(R.string.alarm_settings_page_sensitivity_mid);
            if (seekBar == mHumanSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.human_medium);
                description = Utility.getResString(
                        R.string.alarm_settings_person_sensitivity_mid_description);
            }

            if (seekBar == mCarSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.car_medium);
                description = Utility.getResString(
                        R.string.alarm_settings_vehicle_sensitivity_mid_description);
            }

        } else {
            sensitivityLevel = Utility.getResString(
                    R.string.alarm_settings_page_sensitivity_high);

            if (seekBar == mHumanSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.human_high);
                description = Utility.getResString(
                        R.string.alarm_settings_person_sensitivity_high_description);
            }

            if (seekBar == mCarSeekBar) {
                image = ContextCompat.getDrawable(mContext, R.drawable.car_high);
                description = Utility.getResString(
                        R.string.alarm_settings_vehicle_sensitivity_high_description);
            }
        }

        // A seek bar that is neither field leaves the image and description empty, so nothing is
        // updated.
        if (TextUtils.isEmpty(sensitivityLevel)
            || image == null
            || TextUtils.isEmpty(description)) {
            return;
        }


        Drawable selectedBackground = ContextCompat.getDrawable(mContext,
                R.drawable.shape_card_ring_blue);
        Drawable normalBackground = ContextCompat.getDrawable(mContext,
                R.drawable.shape_card_backround);
        // Rendering a bar also selects its card and deselects the other. The shared image and tips
        // then describe this bar.
        if (seekBar == mHumanSeekBar) {
            mHumanCard.setBackground(selectedBackground);
            mCarCard.setBackground(normalBackground);
            mHumanSeekBar.setProgress(progress);
            mHumanSeekBar.setContent(sensitivityLevel);
        }

        if (seekBar == mCarSeekBar) {
            mCarCard.setBackground(selectedBackground);
            mHumanCard.setBackground(normalBackground);
            mCarSeekBar.setProgress(progress);
            mCarSeekBar.setContent(sensitivityLevel);
        }

        mAlarmImage.setBackground(image);
        mAlarmTips.setText(description);
    }

    private void saveData() {
        // With no channel or device, save does nothing and no progress is shown.
        if (mChannel == null || mDevice == null) {
            return;
        }

        // This replaces any earlier handler reference with a new one holding only this save's two
        // tasks.
        mMultiTaskHandler = new MultiTaskUIHandler();

        mNavigationBar.showProgress();

        // Task 1 writes the human config. It re-reads the cached human info and sends every field
        // unchanged except the sensitivity, which becomes mHumanProgress.
        mMultiTaskHandler.addTask(
                BC_CMD_E.E_BC_CMD_SET_AI_DETECT_CFG, 1, mChannel,
                8, () -> {
                    final AiDetectInfo humanInfo = mChannel.getChannelRemoteManager()
                            .getHumanDetectInfo();
                    // Without cached info there are no other fields to copy, so the task returns
                    // false.
                    if (humanInfo == null) {
                        return false;
                    }
                    final int rspCode = mChannel.setAiDetectConfig(
                            1,
                            mHumanProgress,
                            humanInfo.getStayTime(),
                            humanInfo.getMinTargetWidth(),
                            humanInfo.getMinTargetHeight(),
                            humanInfo.getMaxTargetWidth(),
                            humanInfo.getMaxTargetHeight(),
                            humanInfo.getWidth(),
                            humanInfo.getHeight(),
                            humanInfo.getArea());
                    // The task returns true unless isFailedNoCallback marks the response code as
                    // failed.
                    return !BC_RSP_CODE.isFailedNoCallback(rspCode);
                });

        // Task 2 does the same for the vehicle config and sends mCarProgress.
        mMultiTaskHandler.addTask(
                BC_CMD_E.E_BC_CMD_SET_AI_DETECT_CFG, 2, mChannel,
                8, () -> {
                    final AiDetectInfo carInfo = mChannel.getChannelRemoteManager()
                            .getCarDetectInfo();
                    if (carInfo == null) {
                        return false;
                    }
                    final int rspCode = mChannel.setAiDetectConfig(
                            2,
                            mCarProgress,
                            carInfo.getStayTime(),
                            carInfo.getMinTargetWidth(),
                            carInfo.getMinTargetHeight(),
                            carInfo.getMaxTargetWidth(),
                            carInfo.getMaxTargetHeight(),
                            carInfo.getWidth(),
                            carInfo.getHeight(),
                            carInfo.getArea());
                    return !BC_RSP_CODE.isFailedNoCallback(rspCode);
                });

        //login device and start to do tasks
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // onDestroy may have cleared the handler while the device was opening, and then
                // nothing is started.
                if (mMultiTaskHandler == null) {
                    return;
                }
                mMultiTaskHandler.start(success -> {
                    // On failure the page stays open with the edited values, so the user can save
                    // again.
                    if (!success) {
                        Log.d(TAG, "saveData failed");
                        mNavigationBar.stopProgress();
                        Utility.showToast(Utility.getResString(
                                R.string.common_operate_failed));
                        return;
                    }

                    Log.d(TAG, "saveData successCallback");
                    mNavigationBar.stopProgress();
                    // Only a fully successful run leaves the page.
                    backToLastFragment();
                });
            }

            @Override
            public void onError(int rspCode) {
                // A login error and a wrong password both end with the same generic failure toast.
                Log.d(TAG, "login failed");
                mNavigationBar.stopProgress();
                Utility.showToast(Utility.getResString(
                        R.string.common_operate_failed));
            }

            @Override
            public void onWrongPassword() {
                Log.d(TAG, "password error");
                mNavigationBar.stopProgress();
                Utility.showToast(Utility.getResString(
                        R.string.common_operate_failed));
            }
        });
    }
}
