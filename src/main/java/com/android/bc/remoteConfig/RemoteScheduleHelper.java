/*
 * Collects analytics about how users have configured the email, record, audio-alarm and push
 * schedules on their cameras, and reports it through Firebase Analytics when the client allows
 * tracking. For each qualifying device it opens the device asynchronously, sends four remote "get
 * task" requests and counts their outcomes in a per-device MultiTaskStateMonitor. Only when all
 * four succeed does the finish listener read the cached channel beans. It turns each into 168
 * hourly codes (7 days × 24 hours) and reports events: which schedules use unusual codes, how many
 * time sections the busiest day has, and how many distinct day patterns the week contains.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RemoteScheduleHelper {

    private static final String TAG = "RemoteScheduleHelper";

    /**
     * Task keys registered with the MultiTaskStateMonitor, numbered 0 to 3; the same keys must be
     * passed to taskSucceeded/taskFailed so the monitor can match each outcome to its task.
     */
    private static final Integer GET_EMAIL_SCHEDULE = 0;
    private static final Integer GET_RECORD_SCHEDULE = GET_EMAIL_SCHEDULE + 1;
    private static final Integer GET_AUDIO_ALARM_SCHEDULE = GET_RECORD_SCHEDULE + 1;
    private static final Integer GET_PUSH_SCHEDULE = GET_AUDIO_ALARM_SCHEDULE + 1;

    /**
     * Decimal weights that pack the four per-hour codes (each 0 to 3) into one number, one digit
     * per schedule, so a single int can describe an hour's combined state.
     */
    private static final int EMAIL_TIMES = 1000;
    private static final int RECORD_TIMES = 100;
    private static final int AUDIO_ALARM_TIMES = 10;
    private static final int PUSH_TIMES = 1;

    /**
     * Stays null when the client does not support tracking; reportEvent checks for that before
     * logging.
     */
    private FirebaseAnalytics mTracker;

    /**
     * Holds a reference to every per-device monitor created in collectScheduleInformation.
     */
    private ArrayList<MultiTaskStateMonitor> mTaskStateMonitorList;

    /**
     * Receive the audio and push response callbacks as they are subscribed; record and email
     * callbacks are not added to any list.
     */
    private ArrayList<ICallbackDelegate> mGetAudioDataCallbackList;
    private ArrayList<ICallbackDelegate> mGetPushDataCallbackList;

    public RemoteScheduleHelper(Context context) {
        mTracker = null;
        // The tracker is created only when tracking is enabled, so every later event depends on
        // this check and the one in reportEvent.
        if (GlobalApplication.getInstance().isCurrentClientSupportTrack()) {
            mTracker = FirebaseAnalytics.getInstance(context);
        }

        mTaskStateMonitorList = new ArrayList<>();
        mGetAudioDataCallbackList = new ArrayList<>();
        mGetPushDataCallbackList = new ArrayList<>();
    }

    /**
     * Starts the asynchronous collection; it returns after issuing the open requests, and all
     * analysis happens later in callbacks. The try/catch covers only this synchronous loop, not
     * code that runs inside the callbacks afterwards.
     */
    public void collectScheduleInformation() {
        try {
            List<Device> deviceList = DeviceManager.getInstance().getAllDeviceList();
            for (final Device currentDevice : deviceList) {
                // Only IPC devices are considered; others are skipped before any channel is read.
                if (!currentDevice.getIsIPCDevice()) {
                    continue;
                }

                // 获取 Channel 0
                final Channel currentChannel = currentDevice.getChannelAtIndexSorted(0);
                // A device counts as having the motion schedule only if it lacks RF alarm config
                // and isMdDevice is false. All four capability flags must be true, or the device
                // is skipped at the check below.
                boolean hasMotionFunction = !currentDevice.getIsSupportRFAlarmCfg()
                    && !isMdDevice(currentDevice, currentChannel);
                boolean hasRecordFunction = currentDevice.getIsSupportRecordSchedule();
                boolean hasAudioFunction = currentChannel.isSupportAudioAlarmToggle()
                    && currentChannel.getIsSupportAudioAlarmSchedule();
                boolean hasPushFunction = currentDevice.isSupportPushTask()
                    && currentDevice.getIsIPCDevice();

                if (!hasMotionFunction || !hasRecordFunction || !hasAudioFunction ||
                    !hasPushFunction) {
                    continue;
                }
                Log.d(TAG, "fourScheduleDeviceCount: ");

                // One entry per request; the monitor reports completion only after each of these
                // four keys has been marked succeeded or failed.
                List<Integer> taskTypeList = new ArrayList<>();

                taskTypeList.add(GET_EMAIL_SCHEDULE);
                taskTypeList.add(GET_RECORD_SCHEDULE);
                taskTypeList.add(GET_AUDIO_ALARM_SCHEDULE);
                taskTypeList.add(GET_PUSH_SCHEDULE);

                MultiTaskStateMonitor.MultiTaskFinishListener finishListener
                    = new MultiTaskStateMonitor.MultiTaskFinishListener() {
                    @Override
                    public void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer,
                        Boolean> multiTasksResult) {
                        // Runs once all four tasks have finished. Any single failure means
                        // isAllSuccess is false and nothing is reported for this device.
                        if (isAllSuccess) {
                            reportEvent("Schedule", "fourScheduleDeviceCount");

                            // Each builder returns null unless that command has a success recorded
                            // in the channel's command history. A null from any of them aborts the
                            // whole analysis.
                            List<Integer> emailList = getEmailScheduleList(currentDevice,
                                currentChannel);
                            List<Integer> recordList = getRecordScheduleList(currentDevice,
                                currentChannel);
                            List<Integer> audioList = getAudioScheduleList(currentDevice,
                                currentChannel);
                            List<Integer> pushList =  getPushScheduleList(currentDevice,
                                currentChannel);
                            if (emailList == null || recordList == null || audioList == null ||
                                pushList == null) {
                                return;
                            }

                            // Counts how many of the four schedules contain at least one hour
                            // whose code is neither 1 nor 2; the total picks one of four events
                            // below, and zero reports nothing.
                            int scheduleConfigCount = 0;

                            if (reportEventIfEmailScheduleChanged(emailList)) {
                                scheduleConfigCount++;
                            }

                            if (reportEventIfRecordScheduleChanged(recordList)) {
                                scheduleConfigCount++;
                            }

                            if (reportEventIfAudioScheduleChanged(audioList)) {
                                scheduleConfigCount++;
                            }

                            if (reportEventIfPushScheduleChanged(pushList)) {
                                scheduleConfigCount++;
                            }

                            // Only the email list is passed here, so the timer-hour count comes
                            // from the email schedule alone.
                            reportEventSetTimerSchedule(emailList);

                            if (1 == scheduleConfigCount) {
                                reportEvent("Schedule", "oneScheduleChanged");
                                Log.d(TAG, "oneScheduleChanged: ");
                            } else if (2 == scheduleConfigCount) {
                                reportEvent("Schedule", "towScheduleChanged");
                                Log.d(TAG, "towScheduleChanged: ");
                            } else if (3 == scheduleConfigCount) {
                                reportEvent("Schedule", "threeScheduleChanged");
                                Log.d(TAG, "threeScheduleChanged: ");
                            } else if (4 == scheduleConfigCount) {
                                reportEvent("Schedule", "fourScheduleChanged");
                                Log.d(TAG, "fourScheduleChanged: ");
                            }

                            // 按天拆分日程的时间段及其状态

                            ArrayList<RemoteScheduleForDayBean> remoteScheduleForDayBeans = new
                                ArrayList<>();

                            // Splits each day into runs of consecutive hours with identical codes
                            // in all four lists. timeList holds the boundary indexes and
                            // scheduleState the packed code of each run.
                            for (int day = 0; day < 7; day++) {
                                RemoteScheduleForDayBean scheduleForDayBean = new
                                    RemoteScheduleForDayBean();

                                for (int hour = 0; hour < 24; hour++) {
                                    // Index into the flat 168-entry lists: day 2, hour 5 gives 2 *
                                    // 24 + 5 = 53.
                                    int index = day * 24 + hour;

                                    // Hour 0 always opens the first run of the day, recording its
                                    // start index and the packed state at that hour.
                                    if (hour == 0) {
                                        scheduleForDayBean.getTimeList().add(index);

                                        int scheduleState = getScheduleStateFromData(
                                            emailList.get(index), recordList.get(index),
                                            audioList.get(index), pushList.get(index));
                                        scheduleForDayBean.getScheduleState().add(scheduleState);
                                    }

                                    // Hour 23 closes the day without comparing to the next day, so
                                    // runs never cross midnight. For other hours, a difference in
                                    // any list at index + 1 starts a new run there. Example: codes
                                    // that change only at hour 8 give timeList [0, 8, 23] and two
                                    // states. If hour 23 differs from hour 22, index day*24+23 is
                                    // added both as a run start and as the closing entry.
                                    if (23 == hour) {
                                        scheduleForDayBean.getTimeList().add(index);
                                    } else if (!emailList.get(index).equals(emailList.get(index + 1)) ||
                                        !recordList.get(index).equals(recordList.get(index + 1)) ||
                                        !audioList.get(index).equals(audioList.get(index + 1)) ||
                                        !pushList.get(index).equals(pushList.get(index + 1))) {
                                        int scheduleState = getScheduleStateFromData(
                                            emailList.get(index + 1), recordList.get(index + 1),
                                            audioList.get(index + 1), pushList.get(index + 1));
                                        scheduleForDayBean.getTimeList().add(index + 1);
                                        scheduleForDayBean.getScheduleState().add(scheduleState);
                                    }
                                }
                                remoteScheduleForDayBeans.add(scheduleForDayBean);
                            }

                            // The section count per day is timeList.size() - 1, so the example
                            // above with [0, 8, 23] counts as 2 sections.
                            int maxNumberOfDaySectionInWeek =
                                getMaxNumberOfDaySectionInWeek(remoteScheduleForDayBeans);

                            // Buckets the largest daily section count: up to 2, 3 to 4, 5 to 7,
                            // and more than 7.
                            if (2 >= maxNumberOfDaySectionInWeek) {
                                reportEvent("Schedule", "under2TimeFrame");
                                Log.d(TAG, "under2TimeFrame: ");
                            } else if (4 >= maxNumberOfDaySectionInWeek) {
                                reportEvent("Schedule", "from3To4TimeFram");
                                Log.d(TAG, "from3To4TimeFram: ");
                            } else if (7 >= maxNumberOfDaySectionInWeek) {
                                reportEvent("Schedule", "from5To7TimeFrame");
                                Log.d(TAG, "from5To7TimeFrame: ");
                            } else {
                                reportEvent("Schedule", "over7TimeFrame");
                                Log.d(TAG, "over7TimeFrame: ");
                            }

                            // getNumberOfDayStyle removes entries from the list it receives, so it
                            // gets a copy and remoteScheduleForDayBeans stays intact for the
                            // logging loop below.
                            ArrayList<RemoteScheduleForDayBean> remoteScheduleForDayBeansTemp =
                                new ArrayList<>(remoteScheduleForDayBeans);

                            int numberOfDayStyle = getNumberOfDayStyle(remoteScheduleForDayBeansTemp, 0);

                            // A week of 7 day beans can yield 1 to 7 patterns, and each range maps
                            // to one event.
                            if (1 == numberOfDayStyle) {
                                reportEvent("Schedule", "everydaySameSchedule");
                                Log.d(TAG, "everydaySameSchedule: ");
                            } else if (2 == numberOfDayStyle) {
                                reportEvent("Schedule", "twoPatternsOneWeek");
                                Log.d(TAG, "twoPatternsOneWeek: ");
                            } else if (3 <= numberOfDayStyle && 4 >= numberOfDayStyle) {
                                reportEvent("Schedule", "threeToFourPatternsOneWeek");
                                Log.d(TAG, "threeToFourPatternsOneWeek: ");
                            } else if (5 <= numberOfDayStyle && 7 >= numberOfDayStyle) {
                                reportEvent("Schedule", "FiveToSevenPatternsOneWeek");
                                Log.d(TAG, "FiveToSevenPatternsOneWeek: ");
                            }

                            StringBuilder stringBuilder = new StringBuilder("");

                            // Logs only the first 24 entries of each list, which is the hours of
                            // day 0.
                            for (int i = 0; i < 24; i++) {
                                stringBuilder.append(" ").append(emailList.get(i));
                            }
                            Log.d(TAG, "email :" + stringBuilder);

                            stringBuilder = new StringBuilder("");

                            for (int i = 0; i < 24; i++) {
                                stringBuilder.append(" ").append(recordList.get(i));
                            }
                            Log.d(TAG, "record : " + stringBuilder);

                            stringBuilder = new StringBuilder("");

                            for (int i = 0; i < 24; i++) {
                                stringBuilder.append(" ").append(audioList.get(i));
                            }
                            Log.d(TAG, "audio : " + stringBuilder);

                            stringBuilder = new StringBuilder("");

                            for (int i = 0; i < 24; i++) {
                                stringBuilder.append(" ").append(pushList.get(i));
                            }
                            Log.d(TAG, "push : " + stringBuilder);

                            // Dumps every day's run boundaries and packed states for debugging;
                            // this only logs and reports nothing.
                            for (int day = 0; day < 7; day++) {
                                StringBuilder timeStringBuilder = new StringBuilder("");
                                StringBuilder scheduleStringBuilder = new StringBuilder("");

                                List<Integer> timeList =
                                    remoteScheduleForDayBeans.get(day).getTimeList();

                                for (Integer time : timeList) {
                                    timeStringBuilder.append(" ").append(time);
                                }

                                List<Integer> scheduleList =
                                    remoteScheduleForDayBeans.get(day).getScheduleState();

                                for (Integer schedule : scheduleList) {
                                    scheduleStringBuilder.append(" ").append(schedule);
                                }
                                Log.d(TAG, "timeList : " + timeStringBuilder);
                                Log.d(TAG, "scheduleList : " + scheduleStringBuilder);
                            }
                        }
                    }
                };

                final MultiTaskStateMonitor multiTaskStateMonitor  = new MultiTaskStateMonitor();
                // Registers the four keys with the finish listener before any request is sent, so
                // no outcome can arrive for a task the monitor does not know yet.
                multiTaskStateMonitor.setMonitorMulTasks(taskTypeList, finishListener);
                // Keeps the monitor referenced while the device callbacks are still pending.
                mTaskStateMonitorList.add(multiTaskStateMonitor);

                Device.OpenResultCallback openResultCallback
                    = new Device.OpenResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The four requests are issued back to back. Email and record are posted
                        // through the device, while audio and push are sent directly on the thread
                        // running onSuccess.
                        getEmailScheduleInfo(currentDevice, currentChannel, multiTaskStateMonitor);
                        getRecordScheduleInfo(currentDevice, currentChannel, multiTaskStateMonitor);
                        getAudioAlarmScheduleInfo(currentDevice, currentChannel,
                            multiTaskStateMonitor);
                        getPushScheduleInfo(currentDevice, currentChannel, multiTaskStateMonitor);
                    }

                    @Override
                    public void onError(int error) {
                        // If the device cannot be opened, all four tasks are failed at once, so
                        // the monitor still completes and the finish listener sees isAllSuccess
                        // false.
                        getInfoFailed(multiTaskStateMonitor);
                    }

                    @Override
                    public void onWrongPassword() {
                        getInfoFailed(multiTaskStateMonitor);
                    }
                };
                // Asynchronous; exactly one of the three callbacks above decides whether the
                // schedule requests are sent at all.
                currentDevice.openDeviceAsync(openResultCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts hours with code 3 across the whole list and reports an event only when there are more
     * than 5. For example, 6 such hours report it, and exactly 5 do not.
     */
    private void reportEventSetTimerSchedule(List<Integer> scheduleList) {
        int timerScheduleSectionCount = 0;
        for (Integer schedule : scheduleList) {
            if (3 == schedule) {
                timerScheduleSectionCount++;
            }
        }

        if (5 < timerScheduleSectionCount) {
            reportEvent("Schedule", "timerScheduleChanged");
            Log.d(TAG, "timerScheduleChanged: ");
        }
    }

    /**
     * Reports and returns true at the first hour whose code is neither 1 nor 2, that is 0 or 3, so
     * the event fires at most once per call. The audio, record and email versions below follow the
     * same rule for their own lists and event names.
     */
    private boolean reportEventIfPushScheduleChanged(List<Integer> pushList) {
        for (Integer schedule : pushList) {
            if (1 != schedule && 2 != schedule) {
                reportEvent("Schedule", "pushScheduleChanged");
                Log.d(TAG, "pushScheduleChanged: ");
                return true;
            }
        }
        return false;
    }

    private boolean reportEventIfAudioScheduleChanged(List<Integer> audioList) {
        for (Integer schedule : audioList) {
            if (1 != schedule && 2 != schedule) {
                reportEvent("Schedule", "audioScheduleChanged");
                Log.d(TAG, "audioScheduleChanged: ");
                return true;
            }
        }
        return false;
    }

    private boolean reportEventIfRecordScheduleChanged(List<Integer> recordList) {
        for (Integer schedule : recordList) {
            if (1 != schedule && 2 != schedule) {
                reportEvent("Schedule", "recordScheduleChanged");
                Log.d(TAG, "recordScheduleChanged: ");
                return true;
            }
        }
        return false;
    }

    private boolean reportEventIfEmailScheduleChanged(List<Integer> emailList) {
        for (Integer schedule : emailList) {
            if (1 != schedule && 2 != schedule) {
                reportEvent("Schedule", "emailScheduleChanged");
                Log.d(TAG, "emailScheduleChanged: ");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the largest value of timeList.size() - 1 over all days, starting from 0. For
     * example, days with time lists of sizes 2, 3 and 5 give 4.
     */
    private int getMaxNumberOfDaySectionInWeek(ArrayList<RemoteScheduleForDayBean> remoteScheduleForDayBeans) {
        int maxNumberOfDaySectionInWeek = 0;

        for (RemoteScheduleForDayBean remoteScheduleForDayBean : remoteScheduleForDayBeans) {
            if (remoteScheduleForDayBean.getTimeList().size() - 1 > maxNumberOfDaySectionInWeek) {
                maxNumberOfDaySectionInWeek = remoteScheduleForDayBean.getTimeList().size() - 1;
            }
        }

        return maxNumberOfDaySectionInWeek;
    }

    /**
     * Counts distinct day beans by recursion. Each level takes the first bean, removes it and
     * every later bean that equals it, then recurses on the remainder with i + 1, returning i once
     * the list is empty. Days A, A, B, A, B, B, C give 3. The argument list is consumed, so
     * callers must pass a copy.
     */
    private int getNumberOfDayStyle(ArrayList<RemoteScheduleForDayBean> remoteScheduleForDayBeans,
                                    int i) {
        if (remoteScheduleForDayBeans.size() == 0) {
            return i;
        }

        Iterator<RemoteScheduleForDayBean> iterator = remoteScheduleForDayBeans.iterator();

        // The list is known to be non-empty here, so next() cannot fail. Removing through the
        // iterator avoids a ConcurrentModificationException while filtering.
        RemoteScheduleForDayBean remoteScheduleForDayBean = iterator.next();
        iterator.remove();
        while (iterator.hasNext()) {

            RemoteScheduleForDayBean bean = iterator.next();
            // Grouping relies on RemoteScheduleForDayBean.equals, so two days match only as far as
            // that method compares them.
            if (remoteScheduleForDayBean.equals(bean)) {
                iterator.remove();
            }
        }
        return getNumberOfDayStyle(new ArrayList<RemoteScheduleForDayBean>(remoteScheduleForDayBeans), i + 1);
    }

    /**
     * Packs four codes into one int. For example, email 3, record 1, audio 0 and push 2 give 3000
     * + 100 + 0 + 2 = 3102. Since each code is at most 3, the digits never carry into each other.
     */
    private int getScheduleStateFromData(Integer emailSchedule, Integer recordSchedule,
                                             Integer audioSchedule, Integer pushSchedule) {
        return EMAIL_TIMES * emailSchedule + RECORD_TIMES * recordSchedule +
            AUDIO_ALARM_TIMES * audioSchedule + PUSH_TIMES * pushSchedule;
    }

    /**
     * Builds 168 hourly codes from the cached push task: 1 for a non-zero entry in the type-1
     * timetable when the device supports motion, else 2 for a non-zero type-256 entry when it
     * supports RF, else 0. The first match wins, so an hour set in both tables yields 1.
     */
    private List<Integer> getPushScheduleList(final Device device, final Channel channel) {
        List<Integer> pushScheduleEntityList = new ArrayList<>();
        // Returns null unless command 2170, the same command the push request subscribes to, has
        // succeeded on this channel, so stale or missing data is never turned into codes.
        if (null != channel && channel.getCMDHistory()
            .getHasSucceedHistory(2170)) {

            BC_PUSH_TASK_BEAN bean = channel.getChannelBean().getPushTask();
            // A missing bean yields an empty list rather than null, so the null check in the
            // finish listener does not catch it.
            if (null == bean) {
                Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
                return pushScheduleEntityList;
            }

            List<Long> pushMdScheduleList = bean.getTimetableByAlarmInType(1);
            List<Long> pushRfScheduleList = bean.getTimetableByAlarmInType(256);

            // Assumes both timetables hold at least 168 entries, one per hour of the week, in the
            // same day*24+hour order.
            for (int i = 0; i < 168; i++) {
                if (device.getIsAnyChannelSupportMotion() && pushMdScheduleList.get(i) != 0) {
                    pushScheduleEntityList.add(1);
                } else if (device.getIsSupportRf() && pushRfScheduleList.get(i) != 0) {
                    pushScheduleEntityList.add(2);
                } else {
                    pushScheduleEntityList.add(0);
                }
            }
        } else {
            return null;
        }
        return pushScheduleEntityList;
    }

    /**
     * Same mapping as the push list, using the audio task bean and the success history of command
     * 2183.
     */
    private List<Integer> getAudioScheduleList(final Device device, final Channel channel) {
        List<Integer> audioScheduleEntityList = new ArrayList<>();

        if (null != channel && channel.getCMDHistory()
            .getHasSucceedHistory(2183)) {

            BC_AUDIO_TASK_BEAN bean = channel.getChannelBean().getAudioTask();
            if (null == bean) {
                Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
                return audioScheduleEntityList;
            }

            List<Long> audioMdScheduleList = bean.getTimetableByAlarmInType(1);
            List<Long> audioRfScheduleList = bean.getTimetableByAlarmInType(256);

            for (int i = 0; i < 168; i++) {
                if (device.getIsAnyChannelSupportMotion() && audioMdScheduleList.get(i) != 0) {
                    audioScheduleEntityList.add(1);
                } else if (device.getIsSupportRf() && audioRfScheduleList.get(i) != 0) {
                    audioScheduleEntityList.add(2);
                } else {
                    audioScheduleEntityList.add(0);
                }
            }
        } else {
            return null;
        }
        return audioScheduleEntityList;
    }

    /**
     * Like the email list, but code 2 requires getAlarmInPortCount() > 0 rather than RF support,
     * and code 3 (type-65536 timetable) requires SDK timing-record support. Otherwise the hour is
     * 0. The data is gated on command 2029.
     */
    private List<Integer> getRecordScheduleList(final Device device, final Channel channel) {

        List<Integer> recordScheduleEntityList = new ArrayList<>();

        if (null != channel && channel.getCMDHistory()
            .getHasSucceedHistory(2029)) {

            BC_RECORD_SCHEDULE_CFG_BEAN bean = channel.getChannelBean().getRecordTask();
            if (null == bean) {
                Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
                return recordScheduleEntityList;
            }

            List<Long> recordMdScheduleList = bean.getTimetableByAlarmInType(1);
            List<Long> recordRfScheduleList = bean.getTimetableByAlarmInType(256);
            List<Long> recordTimerScheduleList = bean.getTimetableByAlarmInType(65536);

            for (int i = 0; i < 168; i++) {
                // Checked in priority order: motion first, then the alarm-in table, then the timer
                // table.
                if (device.getIsAnyChannelSupportMotion() && recordMdScheduleList.get(i) != 0) {
                    recordScheduleEntityList.add(1);
                } else if (device.getAlarmInPortCount() > 0 && recordRfScheduleList.get(i) != 0) {
                    recordScheduleEntityList.add(2);
                } else if (device.getIsSupportTimingRecordFromSDK() && recordTimerScheduleList.get(i)
                    != 0) {
                    recordScheduleEntityList.add(3);
                } else {
                    recordScheduleEntityList.add(0);
                }
            }
        } else {
            return null;
        }
        return recordScheduleEntityList;
    }

    /**
     * Same shape as the record list, gated on command 2168, but code 2 needs RF support and code 3
     * is taken from the type-65536 timetable with no capability check.
     */
    private List<Integer> getEmailScheduleList(final Device device, final Channel channel) {

        List<Integer> emailScheduleEntityList = new ArrayList<>();

        if (null != channel && channel.getCMDHistory()
            .getHasSucceedHistory(2168)) {

            BC_EMAIL_TASK_BEAN bean = channel.getChannelBean().getEmailTask();
            if (null == bean) {
                Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
                return emailScheduleEntityList;
            }

            List<Long> emailMdScheduleList = bean.getTimetableByAlarmInType(1);
            List<Long> emailRfScheduleList = bean.getTimetableByAlarmInType(256);
            List<Long> emailTimerScheduleList = bean.getTimetableByAlarmInType(65536);

            for (int i = 0; i < 168; i++) {
                if (device.getIsAnyChannelSupportMotion() && emailMdScheduleList.get(i) != 0) {
                    emailScheduleEntityList.add(1);
                } else if (device.getIsSupportRf() && emailRfScheduleList.get(i) != 0) {
                    emailScheduleEntityList.add(2);
                } else if (emailTimerScheduleList.get(i) != 0) {
                    emailScheduleEntityList.add(3);
                } else {
                    emailScheduleEntityList.add(0);
                }
            }
        } else {
            return null;
        }
        return emailScheduleEntityList;
    }

    /**
     * Used when the device cannot be opened at all; marking all four keys failed lets the monitor
     * finish.
     */
    private void getInfoFailed(MultiTaskStateMonitor multiTaskStateMonitor) {
        multiTaskStateMonitor.taskFailed(GET_EMAIL_SCHEDULE);
        multiTaskStateMonitor.taskFailed(GET_RECORD_SCHEDULE);
        multiTaskStateMonitor.taskFailed(GET_AUDIO_ALARM_SCHEDULE);
        multiTaskStateMonitor.taskFailed(GET_PUSH_SCHEDULE);
    }

    /**
     * Sends the push request and, only if sending did not fail, subscribes a callback for command
     * 2170 that reports the result for GET_PUSH_SCHEDULE to the monitor.
     */
    private void getPushScheduleInfo(final Device currentDevice,
                                     final Channel currentChannel,
                                     final MultiTaskStateMonitor multiTaskStateMonitor) {
        Log.d(TAG, "run: get push schedule info, device id =" +
            currentDevice.getDeviceUid());

        // A send failure is reported immediately and no callback is subscribed, so each key
        // receives one outcome from this path.
        int sendRes = currentChannel.remoteGetPushTaskInfo();
        if (BC_RSP_CODE.FAILED(sendRes)) {
            multiTaskStateMonitor.taskFailed(GET_PUSH_SCHEDULE);
            Log.d(TAG, "run: get push schedule info failed, device id =" +
                currentDevice.getDeviceUid());
            return;
        }

        ICallbackDelegate getPushDataCallback = (cmdOrientID, errorType, context) -> {

            // errorType 5 and any other non-zero value are handled the same way; only 0 counts as
            // success.
            if (5 == errorType) {
                Log.d(TAG, "run: get push schedule info failed, device id =" +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_PUSH_SCHEDULE);
                return;
            } else if (errorType != 0) {
                Log.d(TAG, "run: get push schedule info failed, device id =" +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_PUSH_SCHEDULE);
                return;
            }
            Log.d(TAG, "run: get push schedule info success, device id =" +
                currentDevice.getDeviceUid());
            //单个任务完成

            multiTaskStateMonitor.taskSucceeded(GET_PUSH_SCHEDULE);
        };
        // The callback is kept in mGetPushDataCallbackList as well as being handed to
        // CmdSubscriptionCenter.
        mGetPushDataCallbackList.add(getPushDataCallback);
        CmdSubscriptionCenter.subscribe(2170, currentChannel,
            getPushDataCallback);
    }

    /**
     * Mirrors getPushScheduleInfo for the audio task, using command 2183 and the
     * GET_AUDIO_ALARM_SCHEDULE key.
     */
    private void getAudioAlarmScheduleInfo(final Device currentDevice,
                                           final Channel currentChannel,
                                           final MultiTaskStateMonitor multiTaskStateMonitor) {
        Log.d(TAG, "run: get audio schedule info, device id =" +
            currentDevice.getDeviceUid());

        int sendRes = currentChannel.remoteGetAudioTaskInfo();
        if (BC_RSP_CODE.FAILED(sendRes)) {
            multiTaskStateMonitor.taskFailed(GET_AUDIO_ALARM_SCHEDULE);
            Log.d(TAG, "run: get audio schedule info failed, device id = " +
                currentDevice.getDeviceUid());
            return;
        }

        ICallbackDelegate getAudioDataCallback = (cmdOrientID, errorType, context) -> {
            if (5 == errorType) {
                Log.d(TAG, "run: get audio schedule info failed, device id = " +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_AUDIO_ALARM_SCHEDULE);
                return;
            } else if (errorType != 0) {
                Log.d(TAG, "run: get audio schedule info failed, device id = " +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_AUDIO_ALARM_SCHEDULE);
                return;
            }
            Log.d(TAG, "run: get audio schedule info success, device id = " +
                currentDevice.getDeviceUid());

            //单个任务完成
            multiTaskStateMonitor.taskSucceeded(GET_AUDIO_ALARM_SCHEDULE);
        };
        mGetAudioDataCallbackList.add(getAudioDataCallback);
        CmdSubscriptionCenter.subscribe(2183, currentChannel,
            getAudioDataCallback);
    }

    /**
     * Unlike push and audio, the whole send-and-subscribe step runs inside a task posted to the
     * device rather than on the caller's thread.
     */
    private void getRecordScheduleInfo(final Device currentDevice,
                                       final Channel currentChannel,
                                       final MultiTaskStateMonitor multiTaskStateMonitor) {
        currentDevice.post(() -> {
            Log.d(TAG, "run: get record schedule info, device id = " +
                currentDevice.getDeviceUid());
            int sendRes = currentChannel.remoteGetRecordTaskInfo();

            if (BC_RSP_CODE.FAILED(sendRes)) {
                Log.d(TAG, "run: get record schedule info failed, device id = " +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_RECORD_SCHEDULE);
                return;
            }
            // Maps the response code to the GET_RECORD_SCHEDULE outcome: 0 succeeds and any other
            // value fails.
            ICallbackDelegate getRecordDataCallback = (cmdOrientID, errorType, context) -> {
                if (5 == errorType) {
                    Log.d(TAG, "run: get record schedule info failed, device id = " +
                        currentDevice.getDeviceUid());
                    multiTaskStateMonitor.taskFailed(GET_RECORD_SCHEDULE);
                    return;
                } else if (errorType != 0) {
                    Log.d(TAG, "run: get record schedule info failed, device id = " +
                        currentDevice.getDeviceUid());
                    multiTaskStateMonitor.taskFailed(GET_RECORD_SCHEDULE);
                    return;
                }
                Log.d(TAG, "run: get record schedule info success, device id = " +
                    currentDevice.getDeviceUid());

                //单个任务完成
                multiTaskStateMonitor.taskSucceeded(GET_RECORD_SCHEDULE);
            };
            // Command 2029 is also the one whose success history getRecordScheduleList checks
            // before reading the record bean.
            CmdSubscriptionCenter.subscribe(2029, currentChannel,
                getRecordDataCallback);
        });
    }

    /**
     * Mirrors getRecordScheduleInfo for the email task, posted to the device and subscribed on
     * command 2168 under the GET_EMAIL_SCHEDULE key.
     */
    private void getEmailScheduleInfo(final Device currentDevice,
                                      final Channel currentChannel,
                                      final MultiTaskStateMonitor multiTaskStateMonitor) {
        currentDevice.post(() -> {
            Log.d(TAG, "run: get email schedule info, device id =" +
                currentDevice.getDeviceUid());
            int sendRes = currentChannel.remoteGetEmailTaskInfo();

            if (BC_RSP_CODE.FAILED(sendRes)) {
                Log.d(TAG, "run: get email schedule info failed, device id =" +
                    currentDevice.getDeviceUid());
                multiTaskStateMonitor.taskFailed(GET_EMAIL_SCHEDULE);
                return;
            }

            ICallbackDelegate getEmailDataCallback = (cmdOrientID, errorType, context) -> {
                if (5 == errorType) {
                    Log.d(TAG, "run: get email schedule info failed, device id =" +
                        currentDevice.getDeviceUid());
                    multiTaskStateMonitor.taskFailed(GET_EMAIL_SCHEDULE);
                    return;
                } else if (0 != errorType) {
                    Log.d(TAG, "run: get email schedule info failed, device id =" +
                        currentDevice.getDeviceUid());
                    multiTaskStateMonitor.taskFailed(GET_EMAIL_SCHEDULE);
                    return;
                }
                Log.d(TAG, "run: get email schedule info success, device id =" +
                    currentDevice.getDeviceUid());

                //单个任务完成
                multiTaskStateMonitor.taskSucceeded(GET_EMAIL_SCHEDULE);
            };
            CmdSubscriptionCenter.subscribe(2168, currentChannel,
                getEmailDataCallback);
        });
    }

    /**
     * True only when the channel supports motion and, for an IPC device, the device does not
     * support the email task. A non-IPC device with motion support always returns true.
     */
    private boolean isMdDevice(Device currentDevice, Channel channel) {
        boolean isSupportMDConfig = false;
        if (channel.getIsSupportMotion()) {
            if (currentDevice.getIsIPCDevice()) {
                isSupportMDConfig = !currentDevice.isSupportEmailTask();
            } else {
                isSupportMDConfig = true;
            }
        }
        return isSupportMDConfig;
    }

    /**
     * Logs a SELECT_CONTENT event whose item id is "id_" plus the event name, with the page name
     * as content type. For example, ("Schedule", "oneScheduleChanged") sends item id
     * "id_oneScheduleChanged".
     */
    private void reportEvent(String pageName, String eventName) {
        // Tracking support is checked again at call time, and the tracker may be null if it was
        // disabled when this helper was constructed.
        if (!GlobalApplication.getInstance().isCurrentClientSupportTrack() || null == mTracker) {
            return;
        }
        // Null or empty names are logged and dropped, so no event is sent with blank parameters.
        if (null == eventName || TextUtils.isEmpty(eventName)) {
            Log.e(getClass().getName(), "(reportEvent) ---null == eventName" +
                " || TextUtils.isEmpty(eventName)");
            return;
        }
        if (null == pageName || TextUtils.isEmpty(pageName)) {
            Log.e(getClass().getName(), "(reportEvent) --- pageName is null" +
                " || TextUtils.isEmpty(eventName)");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id_" + eventName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, pageName);
        Log.d(getClass().getName(), "test (reportEvent) --- mTracker.logEvent");
        mTracker.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
