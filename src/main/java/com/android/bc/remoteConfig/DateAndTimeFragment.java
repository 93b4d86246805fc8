/*
 * Shows a device's date, time zone and clock, and lets the user push the phone's date, time, time
 * zone and daylight-saving rules to the device. Entering the page posts two reads onto the
 * device's task queue, one for the general config and one for the DST config, and each read's
 * state is tracked in mCmdStates. Their subscribed callbacks store the results, and the page is
 * filled only once both reads report success. Tapping the sync item starts a chain: DST rules are
 * built from the phone and sent, and only after that succeeds is the general config sent with the
 * phone's current time. The general config is then read back to refresh the clock, while
 * setProgress and showSyncFailed switch the spinner and failure UI along the way.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_DST_CFG_BEAN;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.component.ClockView;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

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
     * Load states stored per command key in mCmdStates and passed to setLoadMode; the page fills
     * only when every key holds CMD_SUCCESS_MODE.
     */
    public static final int CMD_WAITING_MODE = 0;
    public static final int CMD_SUCCESS_MODE = 1;
    public static final int CMD_FAIL_MODE = -1;
    public static final int CMD_TIMEOUT_MODE = -2;
    private static final int SYNC_DONE = 0;//The phone and the device time was sync
    private static final int NEED_SYNC = 1;//The date setting by user is not correspond to device
    private static final int SYNC_DIFF = 2;//The phone and the device time is too much different

    public static final int CMD_DEVICE_OPEN_FAILED_MODE = -3;

    public static final int MILLIS_PER_HOUR = 3600000;
    /**
     * Working copies of the device's DST and general config. The DST copy is replaced on load and
     * rebuilt on sync. The general copy is replaced after each successful read or set, and it
     * drives refreshDataAndItems.
     */
    private BC_DST_CFG_BEAN mTempDSTData = new BC_DST_CFG_BEAN();
    private BC_SYS_GENERAL_CFG_BEAN mTempSysGeneral = new BC_SYS_GENERAL_CFG_BEAN();
    private TextView mDateItem;
    private TextView mTimezoneItem;
    private TextView mSyncItem;
    private ClockView mClockView;
    private ImageView mImProgress;
    private Timer mSyncTimer = null;

    /**
     * Each callback below is created once and reused across subscriptions, except
     * mSyncPhoneTimeCallback, which is recreated for each sync; all five are unsubscribed in
     * removeCallbacksOnDestroy.
     */
    private ICallbackDelegate mGetDstCallback;
    private BaseSaveCallback mSetDstCallback;
    private ICallbackDelegate mGetSysGeneralCallback;
    private ICallbackDelegate mRegainSysGeneralAfterSyncSuccessCallback;
    private ICallbackDelegate mSyncPhoneTimeCallback;

    /**
     * Set once the phone time has been synced to the device.
     */
    private boolean mIsAfterSyn;

    /**
     * Per-command load state keyed by GENERAL_KEY and DST_KEY. It is created in
     * findContainerChildViews, so that method must run before callGetDataOnEnterPage clears and
     * refills it.
     */
    private HashMap<String, Integer> mCmdStates;
    public static final String GENERAL_KEY   = "GENERAL_KEY";
    public static final String DST_KEY = "DST_KEY";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
    }

    @Override
    protected void findContainerChildViews() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        reportEvent("RemoteConfig    ", "enterDayAndTimePage");
        mCmdStates = new HashMap<>();
        mClockView = rootView.findViewById(R.id.general_clock_device);
        mDateItem = rootView.findViewById(R.id.general_date_item);
        mTimezoneItem = rootView.findViewById(R.id.general_timezone_item);
        mSyncItem = rootView.findViewById(R.id.general_sync_item);
        mImProgress = rootView.findViewById(R.id.im_progress);
    }

    /**
     * Maps a sync state onto the sync item. SYNC_DONE and SYNC_DIFF both show a disabled, dimmed
     * already-synchronized label, NEED_SYNC enables the button in white, and any other value
     * leaves the item unchanged.
     */
    private void setHeadMode(int mode) {
        switch (mode) {
            case SYNC_DONE:
            case SYNC_DIFF:
                mSyncItem.setEnabled(false);
                mSyncItem.setTextColor(0x66ffffff);
                mSyncItem.setText(R.string.date_and_time_settings_page_already_synchronized);
                break;
            case NEED_SYNC:
                mSyncItem.setEnabled(true);
                mSyncItem.setText(R.string.date_and_time_settings_page_synchronize_phone_button);
                mSyncItem.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Hides the title's right button and shows the waiting state, then does the device work on
        // the device's own queue instead of the UI thread.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        setLoadMode(CMD_WAITING_MODE);
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // Both keys are reset to waiting before either request goes out, so success values
            // left from an earlier load cannot let checkIfAllCmdFinishGetting pass before both new
            // replies arrive.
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

        Context context = getContext();
        BC_SYS_GENERAL_CFG sysGeneral;

        if (context == null) {
            Utility.showErrorTag();
            return;
        }

        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        } else {
            sysGeneral = (BC_SYS_GENERAL_CFG) mTempSysGeneral.origin;
        }

        // Fills the page from the last general config read. The sync label compares the device's
        // time format, date order and clock offset against the phone's.
        mClockView.setTimeFormat(sysGeneral.eTimeFormat);

        // Encodes the phone setting as 0 for 24-hour and 1 otherwise, the same encoding
        // realSyncPhoneTime writes to eTimeFormat.
        int timeFormat = DateFormat.is24HourFormat(context) ? 0 : 1;
        int dateType = getDateType();
        if (sysGeneral.eTimeFormat != timeFormat) {
            setHeadMode(NEED_SYNC);
        } else if (sysGeneral.eDateFormat != dateType) {
            setHeadMode(NEED_SYNC);
        } else {
            // Differences of a minute or larger are summed and weighted by 1000, then the seconds
            // are added as they are, so any difference of a minute or more exceeds 60. Example: 30
            // seconds apart gives 0*1000+30 = 30, which is SYNC_DONE. One minute apart gives 1000,
            // which is NEED_SYNC, or SYNC_DIFF once a sync has been done.
            int interval = Math.abs(mClockView.getYearInterval())
                    + Math.abs(mClockView.getMonthInterval())
                    + Math.abs(mClockView.getDayInterval())
                    + Math.abs(mClockView.getHourInterval())
                    + Math.abs(mClockView.getMinuteInterval());
            interval *= 1000;
            interval += Math.abs(mClockView.getSecondInterval());

            if (interval > 60) {
                setHeadMode(mIsAfterSyn ? SYNC_DIFF : NEED_SYNC);
            } else {
                setHeadMode(SYNC_DONE);
            }
        }

        /*Show what user set*/
        Calendar calendar = Calendar.getInstance();
        // Applies the clock view's per-field intervals to the phone's current time and shows the
        // resulting date in the default date style.
        calendar.add(Calendar.YEAR, mClockView.getYearInterval());
        calendar.add(Calendar.MONTH, mClockView.getMonthInterval());
        calendar.add(Calendar.DAY_OF_MONTH, mClockView.getDayInterval());
        calendar.add(Calendar.HOUR_OF_DAY, mClockView.getHourInterval());
        calendar.add(Calendar.MINUTE, mClockView.getMinuteInterval());
        calendar.add(Calendar.SECOND, mClockView.getSecondInterval());

        mTimezoneItem.setText(BC_SYS_GENERAL_CFG_BEAN.getTimezoneString(sysGeneral.iTimeZone));
        String mDate = java.text.DateFormat.getDateInstance().format(calendar.getTime());
        mDateItem.setText(mDate);
    }

    /**
     * Detects the phone's date field order by formatting a fixed date, 30 Dec 2020 23:59:59, in
     * the default short format and comparing where year, month and day first appear. Returns 1
     * when the year comes before the month: 20/12/30 gives year 0, month 3. Returns 0 when the
     * month comes before the day: 12/30/20 gives month 0, day 3. Otherwise returns 2: 30/12/20
     * gives day 0, month 3, year 6.
     */
    private int getDateType() {
        Calendar cal = Calendar.getInstance();
        cal.set(2020, Calendar.DECEMBER, 30, 23, 59, 59);
        String formatString = SimpleDateFormat.getInstance().format(cal.getTime());
        int yearPos = formatString.indexOf("20");
        int dayPos = formatString.indexOf("30");
        // Takes whichever month form is found, textual or numeric, since the one that is missing
        // yields -1.
        int monthPos = Math.max(formatString.indexOf("Dec"), formatString.indexOf("12"));
        if (yearPos < monthPos) {
            return 1;
        } else if (monthPos < dayPos) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        if (mClockView != null) {
            mClockView.stopTimer();
        }

        stopSyncTimer();

        CmdSubscriptionCenter.unsubscribe(mDevice, mGetDstCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetDstCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetSysGeneralCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mRegainSysGeneralAfterSyncSuccessCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSyncPhoneTimeCallback);
    }

    /**
     * Sends the DST read, then subscribes for its reply. If the send fails, DST is marked failed
     * and the failed load state is shown without subscribing.
     */
    private void getDstData() {
        if (BC_RSP_CODE.FAILED(mDevice.remoteGetDst())) {
            mCmdStates.put(DST_KEY, CMD_FAIL_MODE);
            setLoadMode(CMD_FAIL_MODE);
            return;
        }

        if (mGetDstCallback == null) {
            mGetDstCallback = (sender, result, data) -> {
                // 5: command timed out
                if (5 == result) {
                    mCmdStates.put(DST_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                    return;
                }
                // On success, stores the device's DST config and checks whether the general read
                // has also succeeded.
                if (result == 0) {
                    mTempDSTData = mDevice.getDeviceBean().getDSTConfig();
                    mCmdStates.put(DST_KEY, CMD_SUCCESS_MODE);
                    checkIfAllCmdFinishGetting();
                } else {
                    mCmdStates.put(DST_KEY, CMD_FAIL_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                }
            };
        }

        CmdSubscriptionCenter.subscribe(2015, mDevice, mGetDstCallback);
    }

    /**
     * Follows the same pattern as getDstData for the general config. Its success path also sets
     * the clock view from the new config before checking for completion.
     */
    private void getSystemGeneralData() {
        if (BC_RSP_CODE.FAILED(mDevice.remoteGetSysGeneralCfg())) {
            mCmdStates.put(GENERAL_KEY, CMD_FAIL_MODE);
            setLoadMode(CMD_FAIL_MODE);
            return;
        }

        if (mGetSysGeneralCallback == null) {
            mGetSysGeneralCallback = (sender, result, data) -> {
                // 5: command timed out
                if (5 == result) {
                    mCmdStates.put(GENERAL_KEY, CMD_TIMEOUT_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                    return;
                }
                if (result == 0) {
                    mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
                    mClockView.setTime(mTempSysGeneral);
                    mCmdStates.put(GENERAL_KEY, CMD_SUCCESS_MODE);
                    checkIfAllCmdFinishGetting();
                } else {
                    mCmdStates.put(GENERAL_KEY, CMD_FAIL_MODE);
                    setLoadMode(CMD_FAIL_MODE);
                }
            };
        }

        CmdSubscriptionCenter.subscribe(2021, mDevice, mGetSysGeneralCallback);
    }

    /**
     * Second step of a sync: saves the DST config locally and sends it. A success reply moves on
     * to realSyncPhoneTime, and any failure ends the sync through showSyncFailed. A null config
     * returns at once.
     */
    protected void setDstData(BC_DST_CFG_BEAN data) {
        if (data == null) {
            return;
        }
        data.storeDataLocal(getContext());

        if (BC_RSP_CODE.FAILED(mDevice.remoteSetDstConfig(data))) {
            showSyncFailed();
        } else {
            if (mSetDstCallback == null) {
                mSetDstCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object sender, int result, Bundle bundle) {
                        if (result == 0) {
                            realSyncPhoneTime();
                        } else {
                            showSyncFailed();
                        }
                    }
                };
            }
            // The save callback must not leave the page after success, because the sync continues
            // with the time step.
            mSetDstCallback.setIsExitAfterSuccess(false);

            CmdSubscriptionCenter.subscribe(2016, mDevice, mSetDstCallback);
        }
    }

    /**
     * Final sync step: takes the latest general config and overwrites its time zone, time format,
     * date order and every date and time field with the phone's values, then sends it. Calendar
     * months are zero-based, hence the +1 on the month.
     */
    private void realSyncPhoneTime() {
        mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
        Calendar calendar = Calendar.getInstance();
        int time_zone = BC_SYS_GENERAL_CFG_BEAN.getLocalTimezone();
        // When the device's DST rule is enabled and the phone is currently in daylight time, the
        // DST offset is folded into the time zone value that is sent.
        if (mTempDSTData.enable() && TimeZone.getDefault().inDaylightTime(calendar.getTime())) {
            //fix daylightsave
            time_zone += BC_SYS_GENERAL_CFG_BEAN.getLocalDSTOffset() / 1000;
        }
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iTimeZone = time_zone;
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eTimeFormat = DateFormat.is24HourFormat(getContext()) ? 0 : 1;
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).eDateFormat = getDateType();
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iYear = calendar.get(Calendar.YEAR);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iMonth = calendar.get(Calendar.MONTH) + 1;
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iDay = calendar.get(Calendar.DAY_OF_MONTH);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iHour = calendar.get(Calendar.HOUR_OF_DAY);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iMin = calendar.get(Calendar.MINUTE);
        ((BC_SYS_GENERAL_CFG) mTempSysGeneral.origin).iSecond = calendar.get(Calendar.SECOND);
        // Passes validField the names of the nine fields assigned above.
        mTempSysGeneral.validField("<iTimeZone><eTimeFormat><eDateFormat>" +
                "<iYear><iMonth><iDay><iHour><iMin><iSecond>");
        if (BC_RSP_CODE.FAILED(mDevice.remoteSetGeneralConfig(mTempSysGeneral))) {
            showSyncFailed();
            return;
        }
        // Each sync makes a new callback, so the previous one is unsubscribed first to keep a
        // single listener for the set reply.
        if (mSyncPhoneTimeCallback != null) {
            CmdSubscriptionCenter.unsubscribe(mDevice, mSyncPhoneTimeCallback);
        }
        mSyncPhoneTimeCallback = (sender, result, data) -> {
            if (result != 0) {
                showSyncFailed();
                return;
            }

            // Reads the stored config again after the set reply, so syncSuccess updates the clock
            // from the device bean.
            mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
            syncSuccess();
        };
        CmdSubscriptionCenter.subscribe(2022, mDevice, mSyncPhoneTimeCallback);
    }

    /**
     * After a sync, reopens the device and reads the general config again so the clock and labels
     * reflect the device's own values. Every failure or timeout here returns silently, leaving the
     * values set by syncSuccess on screen.
     */
    private void regainGeneralDataAfterSetSuccess() {
        mDevice.post(() -> {
            mDevice.openDevice();

            if (mDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                return;
            }

            if (BC_RSP_CODE.FAILED(mDevice.remoteGetSysGeneralCfg())) {
                return;
            }

            if (mRegainSysGeneralAfterSyncSuccessCallback == null) {
                mRegainSysGeneralAfterSyncSuccessCallback = (sender, result, data) -> {
                    // 5: command timed out
                    if (5 == result) {
                        return;
                    }
                    if (result == 0) {
                        mTempSysGeneral = mDevice.getCommonBean().getSystemGeneralConfig(-1);
                        mClockView.setTime(mTempSysGeneral);
                    } else {
                        return;
                    }
                    refreshDataAndItems();
                };
            }
            CmdSubscriptionCenter.subscribe(2021, mDevice, mRegainSysGeneralAfterSyncSuccessCallback);
        });
    }

    protected void syncPhoneTime() {
        syncDstData();
    }

    /**
     * First sync step: starts from the device's DST config. If the phone reports DST dates, the
     * start and end rules are filled in from them; otherwise DST is simply disabled. The result is
     * sent from the device queue.
     */
    private void syncDstData() {
        Date startDate = new Date();
        Date endDate = new Date();
        TimeZone timeZone = TimeZone.getDefault();
        mTempDSTData = mDevice.getDeviceBean().getDSTConfig();
        if (Utility.getPhoneDst(startDate, endDate)) {
            mTempDSTData.enable(true);
            // Offset in whole hours between the zone's offset at startDate and its standard
            // offset; for example, 3600000 ms apart gives 1. Integer division drops any part of an
            // hour.
            int offset = (timeZone.getOffset(startDate.getTime()) - timeZone.getRawOffset()) / MILLIS_PER_HOUR;
            ((BC_DST_CFG) mTempDSTData.origin).iOffset = offset;

            //sync dst start time
            Calendar calendar = Calendar.getInstance();
            // The start rule is the month, the hour minus the offset, and the nth weekday of the
            // month. Day 15 gives index (15-1)/7+1 = 3, and Calendar's Sunday, which is 1, becomes
            // weekday 0.
            calendar.setTime(startDate);
            ((BC_DST_CFG) mTempDSTData.origin).iStartMonth = calendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iStartHour = calendar.get(Calendar.HOUR_OF_DAY) - offset;
            ((BC_DST_CFG) mTempDSTData.origin).iStartMinute = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iStartSecond = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iStartIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iStartWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            //sync dst end time
            calendar = Calendar.getInstance();
            // The end rule mirrors the start rule but adds the offset to the hour.
            calendar.setTime(endDate);
            ((BC_DST_CFG) mTempDSTData.origin).iEndMonth = calendar.get(Calendar.MONTH) + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iEndHour = calendar.get(Calendar.HOUR_OF_DAY) + offset;
            ((BC_DST_CFG) mTempDSTData.origin).iEndMinute = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iEndSecond = 0;
            ((BC_DST_CFG) mTempDSTData.origin).iEndIndex = (calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
            ((BC_DST_CFG) mTempDSTData.origin).iEndWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } else {
            mTempDSTData.enable(false);
        }

        mDevice.post(() -> setDstData(mTempDSTData));
    }

    /**
     * Ends a successful sync: hides the progress spinner and shows the sent time. It sets
     * mIsAfterSyn so that a remaining gap shows SYNC_DIFF instead of NEED_SYNC, then reads the
     * config again from the device.
     */
    private void syncSuccess() {
        setProgress(false);
        mClockView.setTime(mTempSysGeneral);
        mIsAfterSyn = true;
        refreshDataAndItems();
        regainGeneralDataAfterSetSuccess();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Refreshes the labels whenever the clock view reports an hour change.
        mClockView.setOnHourChangeListener(this::refreshDataAndItems);
        mSyncItem.setOnClickListener((v) -> {
            // Shows progress at once on the UI thread. Opening the device and the whole sync chain
            // run on the device queue.
            setProgress(true);
            mDevice.post(() -> {
                if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                    showSyncFailed();
                    return;
                }
                reportEvent("remoteDateSyncPhoneTime");
                syncPhoneTime();
            });
        });
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshDataAndItems();
        }

        return false;
    }

    /**
     * Swaps the sync label for the animated progress image and back. The image's background must
     * be an AnimationDrawable, or the cast throws.
     */
    private void setProgress(boolean is) {
        AnimationDrawable anim = (AnimationDrawable) mImProgress.getBackground();
        if(is) {
            anim.start();
        } else {
            anim.stop();
        }
        mSyncItem.setVisibility(is ? View.GONE : View.VISIBLE);
        mImProgress.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts setProgress to the sync item's view so the view changes run on the UI thread, even
     * when this is called from device-queue tasks.
     */
    private void showSyncFailed() {
        showFailed();
        mSyncItem.post(() -> setProgress(false));
    }

    /**
     * Fills the page only when every tracked command is in CMD_SUCCESS_MODE; any waiting, failed
     * or timed-out entry logs its key and returns. Each read's success path calls this, so
     * whichever reply arrives second refreshes the page, starts the clock and shows success.
     */
    private void checkIfAllCmdFinishGetting() {
        for (Map.Entry<String, Integer> cmdState : mCmdStates.entrySet()) {
            if (cmdState.getValue() == CMD_FAIL_MODE
                    || cmdState.getValue() == CMD_WAITING_MODE
                    || cmdState.getValue() == CMD_TIMEOUT_MODE) {
                Log.d(TAG, "(checkIfAllCmdFinishGetting) --- key = " + cmdState.getKey());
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

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_general_config_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_system_section_date_and_time_item_label;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    public String getModuleName() {
        return "REMOTE_CONFIG";
    }
}
