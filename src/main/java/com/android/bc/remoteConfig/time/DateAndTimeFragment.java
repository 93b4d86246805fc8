/*
 * Shows a device's date, time zone and clock on a remote-config page and can set them from the
 * phone. On entry both the general system config and the DST config are requested, and mCmdStates
 * tracks each reply; the page is drawn and the clock started only when both succeed. The sync
 * button runs a chain of asynchronous device commands. First, DST rules derived from the phone's
 * time zone are sent; once the device confirms, the phone's zone, formats, date and time follow;
 * after that confirmation, the general config is read back to redraw the page. Each reply arrives
 * through a CmdSubscriptionCenter handler registered under a command number, and all five handlers
 * are unsubscribed on destroy.
 */
package com.android.bc.remoteConfig.time;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.component.ClockView;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

public class DateAndTimeFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "DateAndTimeFragment";
    /**
     * These are the header states for the sync button, applied in setHeadMode. SYNC_DIFF is used
     * when the clock still differs right after a sync.
     */
    private static final int SYNC_DONE = 0;
    private static final int NEED_SYNC = 1;
    private static final int SYNC_DIFF = 2;
    /**
     * These load states are stored per command in mCmdStates and passed to setLoadMode; the
     * negative values are failures.
     */
    public static final int CMD_WAITING_MODE = 0;
    public static final int CMD_SUCCESS_MODE = 1;
    public static final int CMD_FAIL_MODE = -1;
    public static final int CMD_TIMEOUT_MODE = -2;
    public static final int CMD_DEVICE_OPEN_FAILED_MODE = -3;

    /**
     * Holds each command's result under GENERAL_KEY and DST_KEY. The page counts as loaded only
     * when every entry is CMD_SUCCESS_MODE.
     */
    private HashMap<String, Integer> mCmdStates;
    public static final String GENERAL_KEY = "GENERAL_KEY";
    public static final String DST_KEY = "DST_KEY";

    private TextView mDateItem;
    private TextView mTimezoneItem;
    private TextView mSyncItem;
    private ClockView mClockView;
    private LottieAnimationView mImProgress;

    /**
     * Set after a successful sync, so that a remaining clock difference shows the disabled label
     * instead of offering another sync.
     */
    private boolean mIsAfterSyn;
    /**
     * Working copies of the device configs. Replies and sync steps overwrite them with the device
     * bean's current values.
     */
    private BC_DST_CFG_BEAN mTempDSTData = new BC_DST_CFG_BEAN();
    private BC_SYS_GENERAL_CFG_BEAN mTempSysGeneral = new BC_SYS_GENERAL_CFG_BEAN();
    private Timer mSyncTimer = null;
    /**
     * Equals 3,600,000 ms; it turns the time zone's DST shift into whole hours.
     */
    public static final int MILLIS_PER_HOUR = 1000 * 60 * 60;
    /**
     * The reply handlers are kept in fields so each can be reused and then unsubscribed in
     * removeCallbacksOnDestroy.
     */
    private ICallbackDelegate mGetDstCallback;
    private ICallbackDelegate mGetSysGeneralCallback;
    private ICallbackDelegate mSetDstCallback;
    private ICallbackDelegate mRegainSysGeneralAfterSyncSuccessCallback;
    private ICallbackDelegate mSyncPhoneTimeCallback;

    @Override
    public String getModuleName() {
        return "REMOTE_CONFIG";
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_general_config_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.remote_config_page_system_section_date_and_time_item_label;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {
        // Redraws from the cached configs when the page becomes visible again; no new request is
        // sent.
        if (!isHidden) {
            refreshDataAndItems();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
    }

    /**
     * This is the first step of the sync chain. It builds DST rules from the phone's time zone,
     * then hands them to setDstData on the device thread.
     */
    private void syncDstData() {
        Date startTime = new Date();
        Date endTime = new Date();
        TimeZone tz = TimeZone.getDefault();

        // Starts from the device's current DST config, so any fields not assigned below keep the
        // device's values.
        mTempDSTData = mDevice.getDeviceBean().getDSTConfig();
        // The call's result decides whether DST is enabled, and both Date objects are read again
        // after it returns.
        boolean dst = Utility.getPhoneDst(startTime, endTime);

        if (!dst) {
            mTempDSTData.enable(false);
        }
        else {
            // The offset is the DST shift in whole hours. In a zone one hour ahead in summer,
            // getOffset minus getRawOffset at startTime is 3,600,000 ms, which gives 1.
            int iOffset = (tz.getOffset((long) startTime.getTime()) - tz.getRawOffset()) / MILLIS_PER_HOUR;
            ((BC_DST_CFG) mTempDSTData.origin).iOffset = iOffset;
            Calendar calendar = Calendar.getInstance();

            // The start rule is encoded as month, n-th weekday and weekday, with the offset
            // subtracted from the hour. For a start on Sunday the 8th, the index is (8-1)/7+1 = 2
            // and the weekday is 1-1 = 0; the month is moved from zero-based to 1-12.
            calendar.setTime(startTime);
            ((BC_DST_CFG) mTempDSTData.origin).iStartMonth = calendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iStartHour = calendar.get(Calendar.HOUR_OF_DAY) - iOffset;
            ((BC_DST_CFG) mTempDSTData.origin).iStartMinute = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iStartSecond = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iStartIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iStartWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            // The end rule uses the same encoding on endTime, except that the offset is added to
            // the hour.
            calendar = Calendar.getInstance();
            calendar.setTime(endTime);
            ((BC_DST_CFG) mTempDSTData.origin).iEndMonth = calendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iEndHour = calendar.get(Calendar.HOUR_OF_DAY) + iOffset;
            ((BC_DST_CFG) mTempDSTData.origin).iEndMinute = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iEndSecond = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iEndIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iEndWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            mTempDSTData.enable(true);
        }
        mDevice.post(() -> setDstData(mTempDSTData));
    }

    /**
     * This second sync step runs after the device confirms the DST config. It writes the phone's
     * current zone, formats, date and time into the general config and sends it, then waits for
     * command 2022.
     */
    private void realSyncPhoneTime() {
        mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
        Calendar calendar = Calendar.getInstance();

        int currentTimezone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        // The DST shift is added only when the DST config just sent is enabled and the phone is
        // currently in daylight time; getLocalDSTOffset is divided by 1000 before it is added.
        if (mTempDSTData.enable() && TimeZone.getDefault().inDaylightTime(calendar.getTime())) {
            currentTimezone += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
        }

        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iTimeZone = currentTimezone;
        // 0 = 24-hour clock, 1 = 12-hour clock
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eTimeFormat = DateFormat.is24HourFormat(getContext()) ? 0 : 1;
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eDateFormat = getDateType();
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iYear = calendar.get(Calendar.YEAR);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iMonth = calendar.get(Calendar.MONTH) + 1;
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iDay = calendar.get(Calendar.DAY_OF_MONTH);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iHour = calendar.get(Calendar.HOUR_OF_DAY);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iMin = calendar.get(Calendar.MINUTE);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iSecond = calendar.get(Calendar.SECOND);
        // The field list names exactly the nine fields assigned above.
        mTempSysGeneral.validField("<iTimeZone><eTimeFormat><eDateFormat><iYear><iMonth><iDay><iHour><iMin><iSecond>");
        if (BC_RSP_CODE.FAILED(mDevice.remoteSetGeneralConfig(mTempSysGeneral))) {
            showSyncFailed();
        }
        else {
            // Any handler from an earlier sync is unsubscribed before the field is replaced, so
            // repeated syncs do not leave old handlers subscribed.
            if (mSyncPhoneTimeCallback != null) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mSyncPhoneTimeCallback);
            }

            mSyncPhoneTimeCallback = (sender, code_, params) -> {
                // A nonzero code ends the chain as failed. A zero code re-reads the stored config
                // and finishes through syncSuccess.
                if (code_ != 0) {
                    showSyncFailed();
                }
                else {
                    mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
                    syncSuccess();
                }
            };

            CmdSubscriptionCenter.subscribe(2022, mDevice, mSyncPhoneTimeCallback);
        }
    }

    @Override
    protected void findContainerChildViews() {
        View view = getView();
        // Without a root view nothing is bound, and mCmdStates stays null.
        if (view == null) {
            return;
        }
        // mCmdStates is created only here, so this method must run before the task posted by
        // callGetDataOnEnterPage uses the map.
        mCmdStates = new HashMap<>();

        mClockView = view.findViewById(R.id.general_clock_device);
        mDateItem = view.findViewById(R.id.general_date_item);
        mTimezoneItem = view.findViewById(R.id.general_timezone_item);
        mSyncItem = view.findViewById(R.id.general_sync_item);
        mImProgress = view.findViewById(R.id.im_progress);
    }

    /**
     * SYNC_DONE and SYNC_DIFF share the disabled already-synchronized look, where 0x66ffffff is
     * white with reduced alpha. NEED_SYNC enables the button and restores full white.
     */
    private void setHeadMode(int mode) {
        switch (mode) {
            case SYNC_DONE:
            case SYNC_DIFF:
                mSyncItem.setEnabled(false);
                mSyncItem.setTextColor(0x66ffffff);
                mSyncItem.setText(com.mcu.bralerex.R.string.date_and_time_settings_page_already_synchronized);
                break;

            case NEED_SYNC:
                mSyncItem.setEnabled(true);
                mSyncItem.setText(com.mcu.bralerex.R.string.date_and_time_settings_page_synchronize_phone_button);
                mSyncItem.setTextColor(0xffffffff);
                break;
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(CMD_WAITING_MODE);
        // Device work is posted to the device. If opening fails, the states are not reset and no
        // request is sent.
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // Both keys are set to waiting before either request goes out, so the first reply to
            // arrive cannot make checkIfAllCmdFinishGetting treat the load as complete.
            mCmdStates.clear();
            mCmdStates.put(GENERAL_KEY, CMD_WAITING_MODE);
            mCmdStates.put(DST_KEY, CMD_WAITING_MODE);
            getSystemGeneralData();
            getDstData();
        });
    }

    @Override
    protected void refreshDataAndItems() {
        if (!isAdded()) {
            return;
        }
        Context context = this.getContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }

        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        mClockView.setTimeFormat(((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eTimeFormat);

        int timeFormat = DateFormat.is24HourFormat(context) ? 0 : 1;
        int dateType = getDateType();
        // A format mismatch with the phone always asks for a sync, whatever the clock shows.
        if (((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eTimeFormat != timeFormat
                || ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eDateFormat != dateType) {
            setHeadMode(NEED_SYNC);
        }
        else if (mClockView.getYearInterval() != 0
                || mClockView.getMonthInterval() != 0
                || mClockView.getDayInterval() != 0
                || (Math.abs(mClockView.getHourInterval())
                + Math.abs(mClockView.getMinuteInterval())) * 1000
                + Math.abs(mClockView.getSecondInterval())
                > 60) {
            // Right after a sync, a remaining difference shows SYNC_DIFF, which keeps the button
            // disabled.
            setHeadMode(mIsAfterSyn ? SYNC_DIFF : NEED_SYNC);
        }
        else {
            setHeadMode(SYNC_DONE);
        }
        // The shown date is the phone's current time shifted by each clock-view interval,
        // formatted in the default locale's date style.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, mClockView.getYearInterval());
        instance.add(Calendar.MONTH, mClockView.getMonthInterval());
        instance.add(Calendar.DATE, mClockView.getDayInterval());
        instance.add(Calendar.HOUR_OF_DAY, mClockView.getHourInterval());
        instance.add(Calendar.MINUTE, mClockView.getMinuteInterval());
        instance.add(Calendar.SECOND, mClockView.getSecondInterval());
        mTimezoneItem.setText(BC_SYS_GENERAL_CFG_BEAN.getTimezoneString(((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iTimeZone));
        String dateText = java.text.DateFormat.getDateInstance().format(instance.getTime());
        mDateItem.setText(dateText);
    }

    // Detects the locale's date order by formatting a known date: 1 = year first, 0 = month before day, 2 = day before month
    private int getDateType() {
        Calendar ca = Calendar.getInstance();
        // Month 11 is December, because Calendar months are zero-based.
        ca.set(2020, 11, 30, 23, 59, 59);

        // Three sample strings show the result. For 12/30/20 11:59 PM, year is at 6, month at 0
        // and day at 3, giving 0. For 30/12/2020 23:59, year is at 6, month at 3 and day at 0,
        // giving 2. For 2020/12/30, year at 0 comes before month at 5, giving 1.
        String string = SimpleDateFormat.getInstance().format(ca.getTime());
        int yearIndex = string.indexOf("20");
        int dayIndex = string.indexOf("30");
        // indexOf returns -1 when a form is absent, so max picks whichever of the month name or
        // number appears.
        int monthIndex = Math.max(string.indexOf("Dec"), string.indexOf("12"));

        if (yearIndex < monthIndex) {
            return 1;
        }
        if (monthIndex < dayIndex) {
            return 0;
        }
        return 2;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        if (mClockView != null)
            mClockView.stopTimer();

        stopSyncTimer();
        // All five reply handlers are unsubscribed, so device replies arriving later no longer
        // reach this fragment.
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetDstCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetDstCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetSysGeneralCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mRegainSysGeneralAfterSyncSuccessCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSyncPhoneTimeCallback);
    }

    private void getDstData() {
        // remoteGetDst
        // The handler is built once and reused; it is subscribed again on each request.
        if (mGetDstCallback == null) {
            mGetDstCallback = (sender, code, params) -> {
                // Code 5 is recorded as a timeout and any other nonzero code as a failure; both
                // switch the page to fail mode. On success the DST config is stored, and the
                // method checks whether the general reply is also done.
                if (5 == code) {
                    mCmdStates.put(DST_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                }
                else if (code != 0) {
                    mCmdStates.put(DST_KEY, CMD_FAIL_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                }
                else {
                    mTempDSTData = mDevice.getDeviceBean().getDSTConfig();
                    mCmdStates.put(DST_KEY, CMD_SUCCESS_MODE);
                    checkIfAllCmdFinishGetting();
                }
            };
        }

        // The handler is subscribed to command 2015 before sending. If sending fails, it is
        // removed again and the DST entry is marked failed.
        CmdSubscriptionCenter.subscribe(2015, mDevice, mGetDstCallback);
        if (BC_RSP_CODE.FAILED(mDevice.remoteGetDst())) {
            CmdSubscriptionCenter.unsubscribe(mDevice, mGetDstCallback);
            mCmdStates.put(DST_KEY, CMD_FAIL_MODE);
            setLoadMode(CMD_FAIL_MODE);
        }
    }

    private void getSystemGeneralData() {
        // remoteGetSysGeneralCfg
        if (mGetSysGeneralCallback == null) {
            mGetSysGeneralCallback = (sender, code, params) -> {
                // Handled like the DST reply, except that success also loads the device time into
                // the clock view before completion is checked.
                if (5 == code) {
                    mCmdStates.put(GENERAL_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                    return;
                }

                if (code != 0) {
                    mCmdStates.put(GENERAL_KEY, CMD_FAIL_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                }
                else {
                    mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
                    mClockView.setTime(mTempSysGeneral);
                    mCmdStates.put(GENERAL_KEY, CMD_SUCCESS_MODE);
                    checkIfAllCmdFinishGetting();
                }
            };
        }
        // Command 2021 carries the general config reply; a send failure undoes the subscription.
        CmdSubscriptionCenter.subscribe(2021, mDevice, mGetSysGeneralCallback);
        if (BC_RSP_CODE.FAILED(mDevice.remoteGetSysGeneralCfg())) {
            CmdSubscriptionCenter.unsubscribe(mDevice, mGetSysGeneralCallback);
            mCmdStates.put(GENERAL_KEY, CMD_FAIL_MODE);
            setLoadMode(CMD_FAIL_MODE);
        }
    }

    protected void setDstData(BC_DST_CFG_BEAN data) {
        // Null data is ignored. A send failure ends the sync; otherwise the 2016 handler either
        // fails the sync or continues with realSyncPhoneTime.
        if (data == null) {
            return;
        }
        if (BC_RSP_CODE.FAILED(mDevice.remoteSetDstConfig(data))) {
            showSyncFailed();
        }
        else {
            if (mSetDstCallback == null) {
                mSetDstCallback = (sender, code, params) -> {
                    if (code != 0) showSyncFailed();
                    else realSyncPhoneTime();
                };
            }
            CmdSubscriptionCenter.subscribe(2016, mDevice, mSetDstCallback);
        }
    }

    private void regainGeneralDataAfterSetSuccess() {
        // This final sync step re-reads the general config so the page shows what the device
        // stored. Failures here are silent, and the page keeps the values written during the sync.
        mDevice.post(() -> {
            mDevice.openDevice();
            if (mDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return;
            }
            if (BC_RSP_CODE.FAILED(mDevice.remoteGetSysGeneralCfg())) {
                return;
            }
            if (mRegainSysGeneralAfterSyncSuccessCallback == null) {
                mRegainSysGeneralAfterSyncSuccessCallback = (sender, code, params) -> {
                    // Timeout and error replies are ignored, and the page is left unchanged.
                    if (5 == code) {
                        return;
                    }
                    else if (code != 0) {
                        return;
                    }
                    mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
                    mClockView.setTime(mTempSysGeneral);
                    refreshDataAndItems();
                };
            }
            CmdSubscriptionCenter.subscribe(2021, mDevice, mRegainSysGeneralAfterSyncSuccessCallback);
        });

    }

    /**
     * Starts the sync chain, in which DST is always sent before the general config.
     */
    protected void syncPhoneTime() {
        syncDstData();
    }

    private void syncSuccess() {
        setProgress(false);
        mClockView.setTime(mTempSysGeneral);
        // The sync is marked before refreshing, so that a remaining clock difference shows
        // SYNC_DIFF instead of offering the button again.
        mIsAfterSyn = true;
        refreshDataAndItems();
        regainGeneralDataAfterSetSuccess();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Every callback from the clock view redraws the labels and the sync button state.
        mClockView.setOnHourChangeListener(this::refreshDataAndItems);
        mSyncItem.setOnClickListener(v -> {
            // Progress starts on the UI thread, while the device open and the sync chain run
            // through mDevice.post. A failed open resets the progress through showSyncFailed.
            setProgress(true);
            mDevice.post(() -> {
                if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                    showSyncFailed();
                    return;
                }
                syncPhoneTime();
            });
        });
    }

    private void setProgress(boolean b) {
        // Only one of the sync button and the progress animation is visible at a time.
        if (b) {
            mImProgress.playAnimation();
        }
        else {
            mImProgress.cancelAnimation();
        }
        mSyncItem.setVisibility(b ? View.GONE : View.VISIBLE);
        mImProgress.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showSyncFailed() {
        showFailed();
        // View.post runs the reset on the UI thread, so this method can be called from device
        // callbacks.
        mSyncItem.post(() -> setProgress(false));
    }

    private void checkIfAllCmdFinishGetting() {
        // Returns while any entry is failed, waiting or timed out. Only the reply that leaves
        // every entry at CMD_SUCCESS_MODE gets past the loop to draw the page, start the clock and
        // set success mode.
        for (Map.Entry<String, Integer> entry: mCmdStates.entrySet()) {
            if (entry.getValue() == CMD_FAIL_MODE
                    || entry.getValue() == CMD_WAITING_MODE
                    || entry.getValue() == CMD_TIMEOUT_MODE) {
                Log.d(TAG, "(checkIfAllCmdFinishGetting) --- key = " + entry.getKey());
                return;
            }
        }
        refreshDataAndItems();
        mClockView.startTimer();
        setLoadMode(CMD_SUCCESS_MODE);
    }

    private void stopSyncTimer() {
        if (mSyncTimer != null) {
            mSyncTimer.cancel();
            mSyncTimer = null;
        }
    }
}
