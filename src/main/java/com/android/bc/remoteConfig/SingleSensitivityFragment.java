/*
 * A settings page that lets the user choose one motion-detection sensitivity for the current
 * channel on a slider, then sends it to the device. When the view is created, it clones the
 * channel detector's sensitivity entries and sets the slider from the detector's stored value.
 * Saving posts a task on the device. That task opens the device, sends every entry's schedule with
 * the one chosen level through the native motion call, and registers a callback for the set-motion
 * command. On success the level is written back into the detector and the page closes. On failure
 * or timeout the slider is reset from the stored value and a toast is shown.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class SingleSensitivityFragment extends BCFragment implements BCSeekBar.OnSeekBarChangeListener, View.OnClickListener
{

    private TextView   mTvSenInfo;
    private TextView   tvWholeDay;
    private FrameLayout frStart;
    private TextView   tvStartTime;
    private FrameLayout frEnd;
    private TextView   tvRemoteSub;
    private TextView   tvEndTime;
    private View       vRemoteSubLine;
    private TextView   tvCurrValue;
    private BCSeekBar  mCommonSeekBar;
    private ImageView  imDemoValue;
    private TextView   imAddMultiTime;

    private BCNavigationBar mBCNavigationBar;

    /**
     * Working clones of the detector's entries, so the detector's own list is unchanged until the
     * device confirms the save; copyToDevice then puts these same objects into that list.
     */
    private ArrayList<Sensitivity> mCloneSensitivities = new ArrayList<>();

    private Device        mDevice;
    private Channel         mChannel;
    private boolean mIsAlarmSensitivityCustomized;
    private boolean fromMulti;

    /**
     * Must be read before findViews runs, because findViews picks the label of the add button from
     * it.
     */
    boolean isNewVersion;

    /**
     * Set when the user moves on to a sub-page, so this page also closes itself once it becomes
     * visible again.
     */
    private boolean mToFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.md_sensitivity_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here: channel, device and version are set before findViews and
        // setData, which use them.
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDevice = mChannel.getDevice();
        isNewVersion = mChannel.getChannelRemoteManager().getMDDetector().getIsNewVersion();

        findViews(view);
        ArrayList<Sensitivity> sensitivities = mChannel.getChannelRemoteManager().getMDDetector().getSensitivities();
        for (int i = 0; i<sensitivities.size(); i++) {
            mCloneSensitivities.add((Sensitivity) sensitivities.get(i).clone());
        }
        setData();
    }

    private void setData() {
        // The slider runs from 1 to 50, so with the 51 - x mapping, device value 1 maps to
        // progress 50 and device value 50 maps to progress 1.
        mCommonSeekBar.setMinProgress(1);
        mCommonSeekBar.setMax(50);
        mCommonSeekBar.setIsMagnifyWhenTouched(false);
        mCommonSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30.f));
        mCommonSeekBar.setRollerStyle(1);
        mCommonSeekBar.setOnSeekBarChangeListener(this);

        // Newer detectors keep one default value; older ones take the level from the first cloned
        // entry, so an older detector with no entries fails here. Example: a device value of 10
        // gives progress 41, which falls in the high band.
        int sensi = mChannel.getChannelRemoteManager().getMDDetector().getDefaultValue();
        if (!isNewVersion) {
            sensi = mCloneSensitivities.get(0).getSensitivity();
        }
        // the seek bar runs opposite to the device sensitivity value
        int realSensi = 51 - sensi;
        mCommonSeekBar.setProgress(realSensi);
        mCommonSeekBar.setLastTimeProgress(realSensi);
        setValueText(realSensi);
        setImage(realSensi);
    }

    /**
     * Uses the same bands as setValueText. Progress 35 to 50 is high, 1 to 16 is low, and 17 to 34
     * is mid; for example, 34 is mid and 35 is high.
     */
    private void setImage(int sensitivity) {
        if (sensitivity > 34) {
            imDemoValue.setImageResource(R.drawable.sensi_small);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (sensitivity < 17) {
            imDemoValue.setImageResource(R.drawable.sensi_big);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(R.drawable.sensi_mid);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {
    }

    /**
     * Besides binding the views, this sets up the navigation bar: the left action goes back, and
     * the right action shows progress and starts the save.
     */
    private void findViews(View view) {
        mTvSenInfo = (TextView) view.findViewById(R.id.tv_sen_info);
        tvWholeDay = (TextView) view.findViewById(R.id.tv_whole_day);
        frStart = (FrameLayout) view.findViewById(R.id.fr_start);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        frEnd = (FrameLayout) view.findViewById(R.id.fr_end);
        tvRemoteSub = (TextView) view.findViewById(R.id.tv_remote_sub);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        vRemoteSubLine = (View) view.findViewById(R.id.v_remote_sub_line);
        tvCurrValue = (TextView) view.findViewById(R.id.tv_curr_value);
        mCommonSeekBar = (BCSeekBar) view.findViewById(R.id.seek_bar);
        imDemoValue = (ImageView) view.findViewById(R.id.im_demo_value);
        imAddMultiTime = (TextView) view.findViewById(R.id.im_add_multi_time);
        imAddMultiTime.setText(isNewVersion ? R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame : R.string.device_pir_settings_sensitivity_settings_page_customize_sensitivity);

        mBCNavigationBar      = (BCNavigationBar) view.findViewById(R.id.nav);
        mBCNavigationBar.setTitle(R.string.device_pir_settings_sensitivity_settings_page_title);
        mBCNavigationBar.setDividerVisible(false);
        mBCNavigationBar.showEditMode(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        }, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reportEvent("remoteAlarmSensitivityCustomizedDisable");
                mBCNavigationBar.showProgress();
                applyToDevice();
            }
        });


        imAddMultiTime.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return true;
    }

    /**
     * The save work is posted to the device with a 10 ms delay instead of running inline in the
     * click handler; the result arrives later through mCallback or setFailed.
     */
    private void applyToDevice() {
        mDevice.postDelayed(mApplyTask, 10);
    }

    /**
     * Called only after the device confirms the save. It writes the level derived from the slider
     * into every clone and puts each clone at the same index in the detector's list, which has at
     * least as many entries because it was the source of the clones. Example: progress 41 stores
     * level 10 in every entry and as the default value.
     */
    private void copyToDevice() {
        MDetector mdDetector = mChannel.getChannelRemoteManager().getMDDetector();
        ArrayList<Sensitivity> sensitivities = mdDetector.getSensitivities();
        for (int i = 0; i<mCloneSensitivities.size(); i++) {
            Sensitivity sensitivity = mCloneSensitivities.get(i);
            sensitivity.setSensitivity(51 - (int)mCommonSeekBar.getProgress());
            sensitivities.set(i, sensitivity);
        }
        mdDetector.setDefaultValue(51 - (int)mCommonSeekBar.getProgress());
    }

    /**
     * Only two outcomes are possible: the callback is registered when the device opened and the
     * send did not fail, and every other path ends in setFailed.
     */
    private Runnable mApplyTask = new Runnable()
    {
        @Override
        public void run()
        {
            mDevice.openDevice();
            if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
            {
                int rtn = realApply();
                if (!BC_RSP_CODE.isFailedNoCallback(rtn))
                {
                    // The callback is registered after the command is sent; the response for the
                    // set-motion command on this channel is then sent to mCallback's success, fail
                    // or timeout method.
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mCallback);
                }
                else
                {
                    setFailed();
                }
            }
            else
            {
                setFailed();
            }
        }

    };

    private ICallbackDelegate mCallback = new BaseCallbackDelegate()
    {

        @Override
        public void successCallback(Object obj, int requestID)
        {
            // This runs before the removal check, so the detector's data is updated even if the
            // page has already closed. The UI work is skipped in that case.
            copyToDevice();
            if(!isAdded())
            {
                return;
            }
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mBCNavigationBar.stopProgress();
                    backToLastFragment();
                }
            });
        }

        @Override
        public void failCallback(Object obj, int requestID)
        {
            setFailed();
        }

        @Override
        public void timeoutCallback(Object obj, int requestID)
        {
            setFailed();
        }

    };

    /**
     * Posted through UIHandler so the view changes run there, whatever thread reported the
     * failure. setData resets the slider to the detector's value, which is still the old one, so
     * the user's change is thrown away.
     */
    private void setFailed()
    {
        UIHandler.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                mBCNavigationBar.stopProgress();
                setData();
                Utility.showToast(R.string.common_operate_failed);
            }
        });
    }

    /**
     * Fills four slots from the clones. Each slot keeps its own start and end time, priority and
     * enable flag, but every level is replaced by the slider value. Detector-wide settings such as
     * the time table, record channels and notification flags are passed through from the detector
     * unchanged. The return code is only checked for immediate failure; the final result comes
     * through the callback.
     */
    private int realApply()
    {
        MDetector mdDetector = mChannel.getChannelRemoteManager().getMDDetector();
        Sensitivity[] sensitivities = new Sensitivity[4];
        for (int i = 0; i < mCloneSensitivities.size(); i++) {
            sensitivities[i] = mCloneSensitivities.get(i);
        }
        int startHour[] = new int[4];
        int startMin[] = new int[4];
        int endHour[] = new int[4];
        int endMin[] = new int[4];
        int level[] = new int[4];
        int priority[] = new int[4];
        int enable[] = new int[4];
        for (int i = 0; i < 4; i++) {
            startHour[i] = sensitivities[i].getStartHour();
            startMin[i] = sensitivities[i].getStartMin();
            endHour[i] = sensitivities[i].getEndHour();
            endMin[i] = sensitivities[i].getEndMin();
            level[i] = 51-(int)mCommonSeekBar.getProgress();
            priority[i] = sensitivities[i].getPriority();
            enable[i] = sensitivities[i].getIsEnable() ? 1 : 0;
        }
        return mChannel.remoteSetMotionJni(
                mdDetector.getIsEnable(),
                mdDetector.getIsNewVersion(),
                51-(int)mCommonSeekBar.getProgress(),
                priority,
                enable,
                startHour,
                startMin,
                endHour,
                endMin,
                level,
                mdDetector.getTimeTable(),
                mdDetector.getRecordChannels(),
                mdDetector.getIsSendEmail(),
                mdDetector.getIsAudioWarning(),
                mdDetector.getIsSendPush(),
                mdDetector.getUsePIR()

        );
    }

    /**
     * Only updates the label and image while the user drags; nothing is sent until the save
     * action. A progress of 0 is shown as 1, matching the slider's minimum.
     */
    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        int level = progress;
        if (level == 0) {
            level = 1;
        }
        setValueText(level);
        setImage(level);
    }

    /**
     * Starts with the mid template and replaces it when the value falls in the high or low band;
     * for example, 20 is shown with the mid text and 40 with the high text.
     */
    private void setValueText(int sensitivity) {
        String mid = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String high = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String low = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        String valueString = String.format(mid, "" + sensitivity);
        if (sensitivity > 34) {
            valueString = String.format(high, "" + sensitivity);
        } else if (sensitivity < 17) {
            valueString = String.format(low, "" + sensitivity);
        }
        tvCurrValue.setText(valueString);
    }

    /**
     * When the user comes back from the sub-page opened in onClick, this page closes too, so the
     * back stack goes straight to the page before it.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mToFinish) {
            backToLastFragment();
        }
    }

    /**
     * Newer detectors open the section editor; older ones open the multi-sensitivity page marked
     * as opened from this page. In both cases mToFinish is set first, so this page closes when it
     * is shown again.
     */
    @Override
    public void onClick(View v) {
        if (v == imAddMultiTime) {
            mToFinish = true;
            if (isNewVersion) {
                goToSubFragment(new EditSectionFragment());
            } else {
                SensitivityMultiFragment multiFragment = new SensitivityMultiFragment();
                multiFragment.setIsFromSingle(true);
                goToSubFragment(multiFragment);
            }
        }
    }

    /**
     * Stored only; the value is read back through getFromMulti.
     */
    public void setFromMulti(boolean fromMulti) {
        this.fromMulti = fromMulti;
    }

    public boolean getFromMulti() {
        return fromMulti;
    }

}
