/*
 * Lets the user choose one motion-detection sensitivity for the channel being edited and writes it
 * to the device. When the view is created, it reads the channel's motion config and maps the
 * device value onto an inverted 1–50 slider. A label and demo image follow the slider as it moves.
 * Saving posts a task to the device that opens it, writes the slider value back into the config
 * and sends it, then registers a callback for the result. On failure the config is reloaded and
 * the page redrawn. The caller sets the start page, back page and old-multi flag before display,
 * and these decide where the page goes next.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_MOTION_CFG;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;

public class SingleSensitivityFragment extends BCFragment implements BCSeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private Channel mChannel;
    private Device mDevice;
    /**
     * Shared config object that the apply task edits in place and sends; setFailed replaces it
     * with the channel's current copy.
     */
    private BC_MOTION_CFG_BEAN mConfigBean;
    private List<ISensitivity> mSensitivities;
    /**
     * Passed on to whichever sub-page the add button opens.
     */
    private String mStartPage;
    /**
     * Target page for backToStart; when null or empty, back goes to the previous fragment instead.
     */
    private String mBackPage;
    private BCNavigationBar mBCNavigationBar;

    private TextView mTvSenInfo;
    private TextView tvCurrValue;
    private TextView tvStartTime;
    private TextView tvRemoteSub;
    private TextView tvEndTime;
    private TextView imAddMultiTime;
    private ImageView imDemoValue;
    private FrameLayout frStart;
    private FrameLayout frEnd;
    private TextView tvWholeDay;
    private View vRemoteSubLine;

    private BCSeekBar mCommonSeekBar;
    /**
     * When true, back always returns to the previous fragment and ignores mBackPage.
     */
    private boolean fromOldMulti = false;
    /**
     * Picks the storage model: new-version configs keep one default value, and older ones keep a
     * list of per-entry sensitivities.
     */
    boolean isNewVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.md_sensitivity_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = mChannel.getDevice();
        // Read before findViews because the add button's label depends on it.
        isNewVersion = mChannel.getChannelBean().getMotionConfig().getIsNewVersion();
        findViews(view);
        mConfigBean = mChannel.getChannelBean().getMotionConfig();
        mSensitivities = mConfigBean.getSensitivities();
        setData();

    }


    /**
     * Sets the slider to 1–50 and fills it from the device value. The mapping is inverted: a
     * device sensitivity of 1 gives progress 50, and 40 gives progress 11.
     */
    private void setData() {
        mCommonSeekBar.setMinProgress(1f);
        mCommonSeekBar.setMax(50);
        mCommonSeekBar.setIsMagnifyWhenTouched(false);
        mCommonSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30));
        mCommonSeekBar.setRollerStyle(1);
        mCommonSeekBar.setOnSeekBarChangeListener(this);
        int sensitivity = mChannel.getChannelBean().getMotionConfig().getDefaultValue();
        // Older configs take the first entry as the shown value, so the list needs at least one
        // entry here.
        if (!isNewVersion)
            sensitivity = mSensitivities.get(0).getSensitivity();
        // The seek bar runs opposite to the device sensitivity value
        int progress = 51 - sensitivity;
        mCommonSeekBar.setProgress(progress);
        mCommonSeekBar.setLastTimeProgress(progress);
        setValueText(progress);
        setImage(progress);
    }

    /**
     * Bands are below 17 low, 17 to 34 medium, and above 34 high. For example, progress 17 is
     * medium and 35 is high.
     */
    private void setImage(int progress) {
        if (progress > 34) {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_high);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (progress < 17) {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_low);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_medium);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    private void findViews(View view) {
        mTvSenInfo = view.findViewById(R.id.tv_sen_info);
        tvWholeDay = view.findViewById(R.id.tv_whole_day);
        frStart = view.findViewById(R.id.fr_start);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        frEnd = view.findViewById(R.id.fr_end);
        tvRemoteSub = view.findViewById(R.id.tv_remote_sub);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        vRemoteSubLine = view.findViewById(R.id.v_remote_sub_line);
        tvCurrValue = view.findViewById(R.id.tv_curr_value);
        mCommonSeekBar = view.findViewById(R.id.seek_bar);
        imDemoValue = view.findViewById(R.id.im_demo_value);
        imAddMultiTime = view.findViewById(R.id.im_add_multi_time);
        // New-version configs add a time section, and older ones open the customise page.
        imAddMultiTime.setText(isNewVersion ? com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame : com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_customize_sensitivity);
        mBCNavigationBar = (BCNavigationBar) view.findViewById(R.id.nav);
        mBCNavigationBar.setTitle(com.mcu.bralerex.R.string.common_Sensitivity);
        mBCNavigationBar.setDividerVisible(false);
        // The first listener goes back. The second shows the spinner and queues the save, and the
        // spinner stays until the callback or setFailed stops it.
        mBCNavigationBar.showEditMode(imageView -> onBackPressed(), imageView -> {
            mBCNavigationBar.showProgress();
            applyToDevice();
        });
        imAddMultiTime.setOnClickListener(this);
    }

    public void backToStart() {
        if (TextUtils.isEmpty(mBackPage)) {
            backToLastFragment();
        } else {
            backToFragment(mBackPage, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A page opened from the old multi list skips the back-page target.
        if (fromOldMulti)
            backToLastFragment();
        else
            backToStart();
        return true;
    }

    private final ICallbackDelegate mCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object o, int iResultCode, Bundle bundle) {
            // Failures are reported even after removal; setFailed posts its work to the UI handler.
            if (iResultCode != 0) {
                setFailed();
                return;
            }
            // Skip navigation once the fragment is removed.
            if (!SingleSensitivityFragment.this.isAdded())
                return;
            // Stopping the spinner and navigating touch views, so both run on the UI thread.
            runOnUiThread(() -> {
                mBCNavigationBar.stopProgress();
                backToStart();
            });
        }
    };

    /**
     * Runs through the device's postDelayed, not on the UI thread. It opens the device first and
     * sends nothing unless the open succeeds.
     */
    private final Runnable mApplyTask = () -> {
        mDevice.openDevice();
        if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            // Same inverse mapping as setData. Progress 50 is sent as 1, and progress 1 as 50.
            int senValue = (int) (51 - mCommonSeekBar.getProgress());
            // New-version configs write straight into the native struct behind the bean, so only
            // the default value changes.
            if (isNewVersion) {
                ((BC_MOTION_CFG) mConfigBean.origin).newSensInfo.iDefSensitivity = senValue;
            } else {
                // Older configs get the same value written into every entry, so the single setting
                // covers all of them.
                for (ISensitivity sensitivity : mSensitivities) {
                    sensitivity.setSensitivity(senValue);
                }
            }

            // A success code here only means the request was accepted; the outcome arrives later
            // through mCallback.
            int errorCode = mChannel.remoteSetMotionConfig(mConfigBean);

            // The callback is registered only after a successful send, so a failed send reports at
            // once through setFailed.
            if (BC_RSP_CODE.SUCCEED(errorCode))
                CmdSubscriptionCenter.subscribe(2008, mChannel, mCallback);
            else setFailed();
        } else {
            setFailed();
        }
    };

    private void applyToDevice() {
        mDevice.postDelayed(mApplyTask, 10);
    }

    /**
     * Stops the spinner, redraws the slider and labels from the channel's config and shows the
     * failure toast.
     */
    private void setFailed() {
        UIHandler.post(() -> {
            mBCNavigationBar.stopProgress();
            // The page's copy holds the value the device did not accept, so it is taken again.
            mConfigBean = mChannel.getChannelBean().getMotionConfig();
            mSensitivities = mConfigBean.getSensitivities();
            setData();
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    @Override
    public void onProgressChanged(BCSeekBar barView, int progress, boolean fromUser) {
        // Treats 0 as 1 so the label and image never fall below the slider's minimum.
        if (progress == 0)
            progress = 1;
        setValueText(progress);
        setImage(progress);
    }

    /**
     * Uses the same band thresholds as setImage, so the label and image always agree. Progress 20
     * formats the mid string with "20".
     */
    private void setValueText(int progress) {
        String resValue = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String resHight = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String resLow = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        if (progress < 17) {
            resValue = resLow;
        } else if (progress > 34) {
            resValue = resHight;
        }
        tvCurrValue.setText(String.format(resValue, "" + progress));
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar barView) {

    }

    @Override
    public void onStopTrackingTouch(BCSeekBar barView) {

    }

    @Override
    public void onClick(View v) {
        if (v == imAddMultiTime) {
            // The new-version section editor only needs the start page. The older multi page also
            // gets the start page as its back target and is flagged as opened from this page.
            if (isNewVersion) {
                EditSectionFragment fragment = new EditSectionFragment();
                fragment.setStartPage(mStartPage);
                goToSubFragment(fragment);
            } else {
                SensitivityMultiFragment fragment = new SensitivityMultiFragment();
                fragment.setStartPage(mStartPage);
                fragment.setBackPage(mStartPage);
                fragment.setIsFromSingle(true);
                goToSubFragment(fragment);
            }
        }
    }

    /**
     * Must be called before display; backToStart reads it.
     */
    public void setBackPage(String backPage) {
        mBackPage = backPage;
    }

    /**
     * Set by a caller on the old multi page so that back returns there.
     */
    public void setIsFromOldMulti(boolean isFromOldMulti) {
        fromOldMulti = isFromOldMulti;
    }

    /**
     * Only forwarded to sub-pages when the add button is pressed.
     */
    public void setStartPage(String startPage) {
        mStartPage = startPage;
    }
}
