/*
 * Pushes the user's chosen device name and the phone's clock settings to a device during setup.
 * When next is tapped, the name is checked and the device is opened through the view model shared
 * with the activity. Anti-flicker, DST and system-general settings are then sent. The DST command
 * goes first, and only its success callback builds and sends the system-general command, so the
 * two never run at once. A MultiTaskStateMonitor waits for outcomes for both commands, then either
 * moves to the next page or shows the setup-failed page; anti-flicker writes are not tracked by
 * it.
 */
package com.bralerex.init.ui;

import android.os.LocaleList;
import android.text.format.DateFormat;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E;
import com.android.bc.jna.BC_DST_CFG;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.bc.library.BCLog;
import com.bc.library.bean.device.CountryItem;
import com.bc.library.router.service.AppRouterService;
import com.bc.library.util.DstUtil;
import com.bc.library.util.LogUtils;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.extension.DeviceGetDataKt;
import com.bralerex.devices.extension.bean.BCDstCfgExtKt;
import com.bralerex.devices.extension.bean.BCSysGeneralCfgExtKt;
import com.bralerex.init.ui.screen.InitDeviceNameScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InitDeviceNameAndTimeFragment extends InitStepBaseFragment {
    private static final String TAG = InitDeviceNameAndTimeFragment.class.getSimpleName();

    private InitDeviceNameScreen screen;

    /**
     * Shared by saveSettings, setDstData and setSystemGeneralData: it is initialised and given the
     * two command ids on each save, and each remote callback reports its command's outcome into
     * it.
     */
    private final MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);

    private InitDeviceViewModel viewModel;

    @Override
    protected void init() {
        // Built on the activity's store, so this fragment gets the same view model instance, with
        // its device and fetched configs, as the other steps hosted by that activity.
        viewModel = new ViewModelProvider(
                requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()
        ).get(InitDeviceViewModel.class);

        screen.setOnNextListener(v -> saveSettings());
    }

    @Override
    public void onWillGoToSubFragment() {
        // Hides the keyboard before the sub-page is shown so it does not stay open over it.
        hideSoftInput();
        super.onWillGoToSubFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void saveSettings() {
        // False means the entered name failed the screen's check; nothing is sent and the button
        // stays idle.
        boolean b = screen.filterDeviceName();
        if (!b) {
            return;
        }
        screen.setButtonIsLoading(true);
        // Touches stay blocked for the whole save; only the failure paths unblock them, and the
        // success path leaves them blocked while moving on.
        setIsBlockTouchEvent(true);
        // open device
        viewModel.openDevice(result -> {
            // Any state other than open-succeeded restores the button and touch handling and shows
            // the failure page without sending any config.
            if (result != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                BCLog.e(TAG, "saveSettings: open device fail");
                LogUtils.showErrorTag();
                screen.setButtonIsLoading(false);
                setIsBlockTouchEvent(false);
                showSetupFailed();
                return null;
            }


            // 2022: system general config, 2016: DST config
            mMultiTaskStateMonitor.init();
            List<Integer> tasks = new ArrayList<>();
            tasks.add(BC_CMD_E.E_BC_CMD_SET_SYS);
            tasks.add(BC_CMD_E.E_BC_CMD_SET_DST);
            // Runs once the monitor has outcomes for both commands, with result1 true meaning
            // overall success. On failure the device is closed only when the result map holds an
            // explicit false for the DST or SYS command; the failure page is shown either way.
            mMultiTaskStateMonitor.setMonitorMulTasks(tasks, (result1, resultMap) -> {
                screen.setButtonIsLoading(false);
                if (result1) {
                    BCLog.i(TAG, "saveSettings: goNextPage ");
                    goNextPage();
                } else {
                    setIsBlockTouchEvent(false);
                    LogUtils.showErrorTag();
                    if (resultMap != null && (resultMap.containsKey(BC_CMD_E.E_BC_CMD_SET_DST) && Boolean.FALSE.equals(resultMap.get(BC_CMD_E.E_BC_CMD_SET_DST)) || resultMap.containsKey(BC_CMD_E.E_BC_CMD_SET_SYS) && Boolean.FALSE.equals(resultMap.get(BC_CMD_E.E_BC_CMD_SET_SYS)))) {
                        viewModel.closeDevice();
                    }
                    showSetupFailed();
                }
            });
            // Outcome is not reported to the monitor, so it never decides success or failure of
            // the save.
            setAntiFlicker();
            // Starts the DST-then-SYS chain; setSystemGeneralData is called from the DST success
            // callback.
            setDstData();

            return null;
        });
    }

    /**
     * Chooses a power-line frequency mode and applies it to every channel; plug devices and
     * devices whose stored type is 1 are skipped.
     */
    private void setAntiFlicker() {
        BCLog.d(TAG, "setAntiFlicker: ");
        if (DeviceGetDataKt.isPlugDevice(viewModel.getDbDevice())) {
            return;
        }

        int deviceTypeFromDB = DeviceGetDataKt.getDeviceTypeFromDB(viewModel.getDbDevice());
        if (1 == deviceTypeFromDB) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        // Stays -1, meaning nothing is sent, when there is no usable cache and no country entry
        // matches.
        int freqMode = -1;
        Integer antiFlickerCache = appService.getSpAntiFlickerData(getContext());
        // A cached value of 0 or more wins; null or negative falls through to a lookup by the
        // default locale's country code.
        if (antiFlickerCache != null && antiFlickerCache >= 0) {
            freqMode = antiFlickerCache;
        } else {
            // 如果没有缓存反频闪配置，则根据语言(国家)设置反频闪
            List<CountryItem> countryItems = appService.getCountryItems();
            String country = Locale.getDefault().getCountry();
            for (CountryItem item : countryItems) {
                // A null code ends the whole scan, so later entries are not checked and freqMode
                // stays -1.
                if (item.getCode() == null) {
                    LogUtils.showErrorTag();
                    break;
                }
                if (item.getCode().equals(country)) {
                    // Example: power frequency "60" gives mode 2, and any other value, such as
                    // "50", gives 1; the mode is cached so later runs skip this lookup.
                    freqMode = "60".equals(item.getPowerFrequency()) ? 2 : 1;
                    appService.setSpAntiFlicker(getContext(), freqMode);
                    break;
                }
            }
        }

        if (-1 == freqMode) {
            return;
        }

        // Channels 0 to getChannelCount()-1 each get the same mode; a count of 0 sends nothing.
        for (int i = 0; i < viewModel.getDbDevice().getChannelCount(); i++) {
            viewModel.remoteSetAntiFlickerConfig(i, freqMode);
        }
    }

    // ----------------------------------- set data -----------------------------------

    @Override
    protected View getContainerLayout() {
        screen = new InitDeviceNameScreen(requireContext());
        return screen;
    }

    /**
     * Fills the fetched system config with the phone's date and time formats, the entered name,
     * time zone, language for home hubs and the current local time, then sends it. A missing
     * config or detached fragment fails the SYS task at once.
     */
    protected void setSystemGeneralData() {
        BCLog.i(TAG, "setSystemGeneralData: ");
        BC_SYS_GENERAL_CFG sysGeneralCfg = viewModel.getDeviceSysGeneralCfg();
        if (sysGeneralCfg == null || getContext() == null) {
            BCLog.d(TAG, "sysGeneralCfg is null");
            LogUtils.showErrorTag();
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_SYS);
            return;
        }
        // date format
        sysGeneralCfg.eDateFormat = BCSysGeneralCfgExtKt.getSystemDateFormat(getContext());
        // time format
        boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
        // 0 is stored for 24-hour display, 1 for 12-hour.
        if (is24HourFormat) {
            sysGeneralCfg.eTimeFormat = 0;
        } else {
            sysGeneralCfg.eTimeFormat = 1;
        }
        // device name
        BCSysGeneralCfgExtKt.setDeviceName(sysGeneralCfg, screen.getDeviceName());

        // time
        Calendar nowCalendar = Calendar.getInstance();

        // time zone
        int timeZone;
        // 用安卓系统本地对应的时区
        timeZone = BCSysGeneralCfgExtKt.getLocalTimezone();
        BC_DST_CFG dstCfg = viewModel.getDstCfg();
        // The DST offset is added only when the device DST config is enabled and the phone is in
        // daylight time right now; outside summer the plain zone value is sent even with DST
        // enabled.
        if (dstCfg != null && BCDstCfgExtKt.getEnable(dstCfg) && TimeZone.getDefault().inDaylightTime(nowCalendar.getTime())) {
            timeZone += BCSysGeneralCfgExtKt.getLocalDSTOffset() / 1000;
        }
        sysGeneralCfg.iTimeZone = timeZone;
        BCLog.i(TAG, "setSystemGeneralData: time zone " + timeZone);

        // Language is set only for home hubs, from the first entry of the system locale list.
        if (viewModel.isHomeHub()) {
            // language
            BCSysGeneralCfgExtKt.setLanguageWithLocal(sysGeneralCfg, LocaleList.getDefault().get(0));
        }

        // time string
        sysGeneralCfg.iYear = nowCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January's 0 is stored as 1.
        sysGeneralCfg.iMonth = nowCalendar.get(Calendar.MONTH) + 1;
        sysGeneralCfg.iDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        sysGeneralCfg.iHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        sysGeneralCfg.iMin = nowCalendar.get(Calendar.MINUTE);
        sysGeneralCfg.iSecond = nowCalendar.get(Calendar.SECOND);

        BCSysGeneralCfgExtKt.setValidField(sysGeneralCfg, "");

        // Each callback reports success, failure or timeout of the SYS command to the monitor,
        // which then completes the save.
        viewModel.remoteSetSystemConfig(sysGeneralCfg,
                () -> {
                    BCLog.i(TAG, "setSystemGeneralData: E_BC_CMD_SET_SYS success");
                    mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_SET_SYS);
                    return null;
                },
                errorCode -> {
                    BCLog.e(TAG, "mSyncPhoneTimeCallback: fail " + errorCode);
                    LogUtils.showErrorTag();
                    mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_SYS);
                    return null;
                },
                () -> {
                    BCLog.e(TAG, "mSyncPhoneTimeCallback: TIME OUT ");
                    LogUtils.showErrorTag();
                    mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_SET_SYS);
                    return null;
                });
    }

    /**
     * Reads the phone's DST window, writes it into the device DST config as month, week of month,
     * weekday and hour, and sends it. Because SYS is only sent after DST succeeds, every DST
     * failure path also fails SYS so the monitor can finish.
     */
    private void setDstData() {
        BCLog.i(TAG, "setDstData");
        BC_DST_CFG dstCfg = viewModel.getDstCfg();
        if (dstCfg == null) {
            BCLog.d(TAG, "dstCfg is null");
            LogUtils.showErrorTag();
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_DST);
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_SYS);
            return;
        }
        BCDstCfgExtKt.makeDstDataAvailable(dstCfg);
        // 起始与结束时间
        Date dstBegin = new Date();
        Date dstEnd = new Date();
        TimeZone phoneTimeZone = TimeZone.getDefault();
        // Fills dstBegin and dstEnd in place and returns whether the phone zone has DST; when
        // false the config is sent disabled with its window fields untouched.
        boolean hasDst = DstUtil.getPhoneDst(dstBegin, dstEnd);
        BCLog.i(TAG, "setDstData: hasDst " + hasDst);
        BCDstCfgExtKt.enable(dstCfg, hasDst);

        if (hasDst) {
            // DST saving in milliseconds at the start instant: the zone's full offset there minus
            // its raw offset.
            int timeOffset = phoneTimeZone.getOffset(dstBegin.getTime()) - phoneTimeZone.getRawOffset();
            // Whole hours by integer division, e.g. 3,600,000 ms gives 1.
            int offset = timeOffset / 1000 / 60 / 60;
            dstCfg.iOffset = offset;

            Calendar startDstCalendar = Calendar.getInstance();
            startDstCalendar.setTime(dstBegin);
            dstCfg.iStartMonth = startDstCalendar.get(Calendar.MONTH) + 1;
            // The start hour has the offset subtracted and the end hour has it added; with offset
            // 1, a start read as 3 is stored as 2 and an end read as 2 is stored as 3.
            dstCfg.iStartHour = startDstCalendar.get(Calendar.HOUR_OF_DAY) - offset;
            dstCfg.iStartMinute = 0;
            dstCfg.iStartSecond = 0;
            // Week of the month from the day: days 1-7 give 1 and days 8-14 give 2, while day 29
            // gives (28/7)+1 = 5.
            dstCfg.iStartIndex = (startDstCalendar.get(Calendar.DATE) - 1) / 7 + 1;
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Sunday is stored as 0.
            dstCfg.iStartWeekday = startDstCalendar.get(Calendar.DAY_OF_WEEK) - 1;

            Calendar endDstCalendar = Calendar.getInstance();
            endDstCalendar.setTime(dstEnd);
            dstCfg.iEndMonth = endDstCalendar.get(Calendar.MONTH) + 1;
            dstCfg.iEndHour = endDstCalendar.get(Calendar.HOUR_OF_DAY) + offset;
            dstCfg.iEndMinute = 0;
            dstCfg.iEndSecond = 0;
            dstCfg.iEndIndex = (endDstCalendar.get(Calendar.DATE) - 1) / 7 + 1;
            dstCfg.iEndWeekday = endDstCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
        viewModel.remoteSetDstConfig(dstCfg,
                () -> {
                    BCLog.d(TAG, "mSetDstCallback: success ");
                    mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_SET_DST);
                    // The SYS command is built and sent only here, after DST is marked succeeded.
                    setSystemGeneralData();
                    return null;
                },
                errorCode -> {
                    BCLog.e(TAG, "mSetDstCallback: fail " + errorCode);
                    LogUtils.showErrorTag();
                    mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_DST);
                    // SYS will never be sent on this path, so it is failed too, letting the
                    // monitor complete.
                    mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_SYS);
                    return null;
                },
                () -> {
                    BCLog.e(TAG, "mSetDstCallback: TIME OUT");
                    LogUtils.showErrorTag();
                    mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_SET_DST);
                    // DST is reported as a timeout but SYS as a failure, since SYS was never
                    // started.
                    mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_SET_SYS);
                    return null;
                });
    }
}
