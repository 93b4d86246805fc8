/*
 * Gathers, once per channel, the number of playback files recorded today on recognised indoor or
 * outdoor camera models, and reports a size bucket through reportEvent. collectInformation
 * classifies the model and marks the channel. getRecordDatesOfSelectedMonth then asks the device
 * for record days and subscribes to the result. On success, searchPlaybackFile may start a file
 * search for the current day and report when it finishes. mDeviceType is shared: the async
 * callbacks read it when they fire, not when the request was made, so a later call can change it
 * first.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;

import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CollectPlaybackFileCountInformationHelper extends ReportEventHelper {
    private static final String TAG = CollectPlaybackFileCountInformationHelper.class.getSimpleName();

    private static final int OTHER = 0;
    private static final int INDOOR = 1;
    private static final int OUTDOOR = 2;

    /**
     * OTHER, INDOOR or OUTDOOR; only the latter two lead to a report.
     */
    private int mDeviceType = OTHER;

    public CollectPlaybackFileCountInformationHelper(Context context){
        super(context);
    }

    public void collectInformation(Calendar selectDate, Channel currentChannel){
        try {
            // Returns early once the flag is set. The flag is set only after the model check, so
            // unrecognised models are checked again on each call. It is set before the request, so
            // a failed request is not retried.
            if (currentChannel.getIsHaveCollectedPlaybackFileCountInfo()) {
                Log.d(TAG, "collectInformation: HaveCollectedPlaybackFileCountInfo");
                return;
            }
            currentChannel.getDevice().openDeviceAsync();
            Log.d(TAG, "collectInformation: ");
            // Get the type of device model
            String deviceModel = currentChannel.getDevice().getModel();
            mDeviceType = OTHER;
            // Matching ignores case and accepts both hyphen and space spellings of each model; any
            // other model leaves OTHER and stops here.
            if ("E1-Zoom".equalsIgnoreCase(deviceModel) || "E1 Zoom".equalsIgnoreCase(deviceModel) ||
                    "E1-Pro".equalsIgnoreCase(deviceModel) || "E1 Pro".equalsIgnoreCase(deviceModel) ||
                    "E1".equalsIgnoreCase(deviceModel)) {
                mDeviceType = INDOOR;
            } else if ("RLC-410".equalsIgnoreCase(deviceModel) || "RLC 410".equalsIgnoreCase(deviceModel) ||
                    "RLC-410-4MP".equalsIgnoreCase(deviceModel) || "RLC 410 4MP".equalsIgnoreCase(deviceModel) ||
                    "RLC-410-5MP".equalsIgnoreCase(deviceModel) || "RLC 410 5MP".equalsIgnoreCase(deviceModel) ||
                    "RLC-411".equalsIgnoreCase(deviceModel) || "RLC 411".equalsIgnoreCase(deviceModel) ||
                    "RLC-410W-4MP".equalsIgnoreCase(deviceModel) || "RLC 410W 4MP".equalsIgnoreCase(deviceModel) ||
                    "RLC-410W-5MP".equalsIgnoreCase(deviceModel) || "RLC 410W 5MP".equalsIgnoreCase(deviceModel) ||
                    "RLC-410W".equalsIgnoreCase(deviceModel) || "RLC 410W".equalsIgnoreCase(deviceModel)) {
                mDeviceType = OUTDOOR;
            }
            if (mDeviceType == OTHER) {
                return;
            }

            currentChannel.setIsHaveCollectedPlaybackFileCountInfo(true);

            getRecordDatesOfSelectedMonth(selectDate, currentChannel);

            Log.d(TAG, "collectInformation: device : " + currentChannel.getDevice().getDeviceName());
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers never see a failure.
            e.printStackTrace();
        }
    }

    /**
     * Get the dates that the device has record files in the selected month
     */
    private void getRecordDatesOfSelectedMonth(Calendar selectedMonth, Channel currentChannel) {
        Log.d(TAG, "getRecordDatesOfSelectedMonth: device : " + currentChannel.getDevice().getDeviceName());
        // A null month or channel shows the error tag and sends no request.
        if (selectedMonth == null || currentChannel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = currentChannel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        device.openDeviceAsync();
        // Runs on the device's queue after the open request; if the device is still not open by
        // then, the request is dropped without retrying.
        device.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != device.getDeviceState()) {
                Log.e(getClass().getName(), "(run) --- mDatesSearchCallbackDelegate failed immediately device not open");
                return;
            }
            List<Channel> requestChannelList = Collections.singletonList(currentChannel);
            CalendarDay selectedDay = CalendarDay.from(selectedMonth);
            // A false return means the request could not be sent, so no subscription is made.
            if (!device.remoteGetRecordFileDays(requestChannelList, selectedDay, true)) {
                Log.e(getClass().getName(), "(run) --- mDatesSearchCallbackDelegate failed immediately");
                return;
            }
            // 2102: record file days request; result 5 is a timeout, 0 is success
            CmdSubscriptionCenter.subscribe(2102, device,
                    (caller, result, payload) -> {
                        // A timeout (5) is ignored. On success (0), the file search starts only
                        // when getUseNum on the all-channel record-days result is greater than 2,
                        // i.e. 3 or more.
                        switch (result) {
                            case 5:
                                break;
                            case 0:
                                Log.d(TAG, "successCallback: getRecordDatesOfSelectedMonth device : " + currentChannel.getDevice().getDeviceName());
                                if (2 < device.getDeviceBean().getRecodeFileDaysAllChannel().getUseNum()) {
                                    searchPlaybackFile(currentChannel);
                                }
                            default:
                                break;
                        }
                    }, false, -1);
        });
    }

    /**
     * Searches for playback files
     */
    private void searchPlaybackFile(Channel searchChannel) {
        // An HDD state of 1 or 2 stops the search before anything is queued.
        final boolean isNoHDD = 1 == searchChannel.getDevice().getPlaybackHddState();
        final boolean isNeedFormat = 2 == searchChannel.getDevice().getPlaybackHddState();

        if (isNoHDD || isNeedFormat) {
            Log.d(TAG, "isNoHDD || isNeedFormat: searchPlaybackFile device : " + searchChannel.getDevice().getDeviceName());
            return;
        }

        boolean isBatteryDevice = searchChannel.isBatteryCamera();
        // Built once, then either posted at once or delayed, depending on whether the channel is a
        // battery camera.
        Runnable doSearchFile = () -> {
            Calendar calendar = Calendar.getInstance();
            // The range is built from Calendar.getInstance(), so it always covers today from
            // 00:00:00 to 23:59:59, whatever month was selected.
            int sdkRet = searchChannel.remoteFileSearchStart(constructStartTime(calendar), constructEndTime(calendar));
            if (BC_RSP_CODE.FAILED(sdkRet)) {
                Log.d(getClass().getName(), "(run) --- searchPlaybackFile failed immediately device : " + searchChannel.getDevice().getDeviceName());
                return;
            }
            // 2113: file search start; result 5 is a timeout, 0 is success
            CmdSubscriptionCenter.subscribe(2113, searchChannel,
                    (caller, result, payload) -> {
                        switch (result) {
                            case 5:
                                break;
                            case 0:
                                Log.d(TAG, "successCallback: searchPlaybackFile device : " + searchChannel.getDevice().getDeviceName());
                                // A success result before the search has finished, or without
                                // search info, reports nothing.
                                if (!searchChannel.isSearchFinished()) {
                                    return;
                                }
                                if (null == searchChannel.getSearchInfo()) {
                                    return;
                                }
                                int num = searchChannel.getSearchInfo().getFilesNumber();
                                Log.d(TAG, "successCallback: searchPlaybackFile finishdevice : " + searchChannel.getDevice().getDeviceName() + " num = " + num);
                                // Each case reports the camera-type event, then one bucket. Counts
                                // run in steps of 400 up to 2000, then steps of 800 up to 3600.
                                // Example: num = 1000 falls in 800 < num <= 1200 and reports
                                // indoorsFrom6400To9600. Anything not matched, including over
                                // 3600, takes the last branch.
                                if (INDOOR == mDeviceType) {
                                    reportEvent("FunctionAccurateStatistics ", "eIndoorsCamNum");
                                    Log.d(TAG, "eIndoorsCamNum: ");
                                    if (0 < num && 400 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom8To3200");
                                        Log.d(TAG, "indoorsFrom8To3200: ");
                                    } else if (400 < num && 800 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom3200To6400");
                                        Log.d(TAG, "indoorsFrom3200To6400: ");
                                    } else if (800 < num && 1200 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom6400To9600");
                                        Log.d(TAG, "indoorsFrom6400To9600: ");
                                    } else if (1200 < num && 1600 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom9600To12800");
                                        Log.d(TAG, "indoorsFrom9600To12800: ");
                                    } else if (1600 < num && 2000 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom12800To16000");
                                        Log.d(TAG, "indoorsFrom12800To16000: ");
                                    } else if (2000 < num && 2800 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom16000To22800");
                                        Log.d(TAG, "indoorsFrom16000To22800: ");
                                    } else if (2800 < num && 3600 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "indoorsFrom22800To28800");
                                        Log.d(TAG, "indoorsFrom22800To28800: ");
                                    } else {
                                        reportEvent("FunctionAccurateStatistics", "indoorsAbove28800");
                                        Log.d(TAG, "indoorsAbove28800: ");
                                    }
                                } else if (OUTDOOR == mDeviceType) {
                                    reportEvent("FunctionAccurateStatistics ", "outdoorsCamNum");
                                    Log.d(TAG, "outdoorsCamNum: ");
                                    if (0 < num && 400 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom8To3200");
                                        Log.d(TAG, "outdoorsFrom8To3200: ");
                                    } else if (400 < num && 800 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom3200To6400");
                                        Log.d(TAG, "outdoorsFrom3200To6400: ");
                                    } else if (800 < num && 1200 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom6400To9600");
                                        Log.d(TAG, "outdoorsFrom6400To9600: ");
                                    } else if (1200 < num && 1600 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom9600To12800");
                                        Log.d(TAG, "outdoorsFrom9600To12800: ");
                                    } else if (1600 < num && 2000 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom12800To16000");
                                        Log.d(TAG, "outdoorsFrom12800To16000: ");
                                    } else if (2000 < num && 2800 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom16000To22800");
                                        Log.d(TAG, "outdoorsFrom16000To22800: ");
                                    } else if (2800 < num && 3600 >= num) {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsFrom22800To28800");
                                        Log.d(TAG, "outdoorsFrom22800To28800: ");
                                    } else {
                                        reportEvent("FunctionAccurateStatistics", "outdoorsAbove28800");
                                        Log.d(TAG, "outdoorsAbove28800: ");
                                    }
                                }
                            default:
                                break;
                        }
                    }, false, -1);
        };

        if (isBatteryDevice) {
            // Battery cameras start the search after a delay
            searchChannel.getDevice().postDelayed(doSearchFile, 4000L);
        } else {
            searchChannel.getDevice().post(doSearchFile);
        }
    }

    /**
     * set() leaves the millisecond field untouched, so it keeps the value from the moment
     * getInstance was called.
     */
    private Calendar constructStartTime(Calendar input) {
        Calendar result = Calendar.getInstance();
        result.set(input.get(Calendar.YEAR), input.get(Calendar.MONTH), input.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        return result;
    }

    /**
     * Same day as input at 23:59:59, so the search window is one calendar day.
     */
    private Calendar constructEndTime(Calendar input) {
        Calendar result = Calendar.getInstance();
        result.set(input.get(Calendar.YEAR), input.get(Calendar.MONTH), input.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        return result;
    }
}
