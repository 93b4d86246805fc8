/*
 * Watches how long queued devices have stayed online and warns about the one at the head of a FIFO
 * queue. A single reusable Runnable is scheduled on the main-thread handler for the head device.
 * It fires ten minutes after that device was last opened or last reminded. Depending on the
 * console mode, the task either closes the device or shows a tip. While the device stays over the
 * limit, it refreshes the tip every 10 seconds. Removing the head or clearing the queue cancels
 * the task and, if devices remain, reschedules it for the new head.
 */
package com.android.bc.realplay;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.OnlineMonitored;
import com.android.bc.player.PLAYER_MODE;
import com.android.bc.player.PlayerOnlineTimeTip;
import com.android.bc.util.Utility;

import java.util.LinkedList;

public class DeviceOnlineStatMonitor {
    private static final String TAG = "PlayerStreamTip";
    /**
     * 600000 ms between reminders. INTERVAL_FLUSH is 10000 ms, the tip refresh period while the
     * device stays over the limit.
     */
    private static final long INTERVAL_NEXT = 10 * 60 * 1000L;
    private static final long INTERVAL_FLUSH = 10 * 1000L;

    private PLAYER_MODE.SUB_CONSOLE_MODE mMode;

    private final PlayerOnlineTimeTip mTipView;
    /**
     * Only the head device is ever scheduled. The others wait their turn.
     */
    private LinkedList<OnlineMonitored> deviceQueue;
    private OnlineManageTask mManageTask;
    /**
     * Bound to the main looper, so the task and all tip updates run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DeviceOnlineStatMonitor(View view) {
        mTipView = new PlayerOnlineTimeTip(view);
        deviceQueue = new LinkedList<>();
        mManageTask = new OnlineManageTask();
    }

    /**
     * Rotates the head to the tail, stamping its remind time so its next check is ten minutes out.
     * It then reschedules the single task for whichever device is now at the head.
     */
    private void onHide() {
        OnlineMonitored monitored = deviceQueue.poll();
        monitored.getOnlineInfo().mLastRemindMillis = System.currentTimeMillis();
        deviceQueue.offer(monitored);

        // There is one task instance, so any pending post must be removed before retargeting it.
        // Otherwise it would fire for the wrong device.
        mHandler.removeCallbacks(mManageTask);
        mManageTask.setDevice(deviceQueue.peek());
        postTask(deviceQueue.peek(), mManageTask);
    }

    public void onRemoveAllDevices() {
        mTipView.hideTip();
        mHandler.removeCallbacks(mManageTask);
        deviceQueue.clear();
    }

    public void onAddDevice(OnlineMonitored monitored) {
        // A device already in the queue is ignored, so it is never queued twice.
        if (deviceQueue.contains(monitored)) {
            return;
        }

        if (monitored.getOnlineInfo() != null) {
            // Zeroing the remind time lets postTask base the deadline on the open time alone.
            monitored.getOnlineInfo().mLastRemindMillis = 0L;
        }

        deviceQueue.offer(monitored);
        // Only a device that lands at the head, meaning the queue was empty, is scheduled now.
        // Devices added later wait until they reach the head.
        if (deviceQueue.peek() == monitored) {
            mManageTask.setDevice(monitored);
            postTask(monitored, mManageTask);
        }
    }

    public void onRemoveDevice(OnlineMonitored monitored) {
        if (monitored == deviceQueue.peek()) {
            if (mTipView.isVisible()) {
                mTipView.hideTip();
            }
            deviceQueue.poll();
            mHandler.removeCallbacks(mManageTask);
            if (deviceQueue.peek() != null) {
                OnlineMonitored nextOne = deviceQueue.peek();
                mManageTask.setDevice(nextOne);
                postTask(nextOne, mManageTask);
            }
        } else {
            // A device that is not at the head has nothing scheduled, so removing it from the
            // queue is enough.
            deviceQueue.remove(monitored);
        }
    }

    public void onConsoleModeChange(PLAYER_MODE.SUB_CONSOLE_MODE mode) {
        // The stored mode decides later in OnlineManageTask.run whether to close the device or
        // show the tip.
        mMode = mode;
        mTipView.hideTip();
        OnlineMonitored onlineMonitored = deviceQueue.peek();
        if (onlineMonitored instanceof Device) {
            Device device = (Device)onlineMonitored;
            // When switching to playback, the head device is closed at once if it has been online
            // over 600000 ms and its first channel is neither playing back nor downloading.
            if (onlineMonitored != null && device.getChannelAtIndexUnsorted(0) != null
                    && PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK == mode && onlineMonitored.getOnlineInfo().getOnlineMillis() > 600000L
                    && !device.getChannelAtIndexUnsorted(0).getIsPlaybackInOpen() && !device.getIsDownloading()) {
                device.closeDevice();
            }
        }
    }


    /**
     * The deadline is the later of the last remind and last open times plus ten minutes. If open =
     * T and remind = 0, the task is posted for T + 600000. A deadline already past gives a
     * negative delay, so the task runs as soon as the looper reaches it. No task is posted when
     * the device has no online info.
     */
    private void postTask(OnlineMonitored monitored, Runnable runnable) {
        DeviceOnlineInfo info = monitored.getOnlineInfo();
        if (info == null){
            return;
        }
        // Update check time
        long time = info.mLastRemindMillis > info.mLastOpenMillis
                ? info.mLastRemindMillis
                : info.mLastOpenMillis;
        time = time + INTERVAL_NEXT;
        // post the right time to handler
        mHandler.postDelayed(runnable, time - System.currentTimeMillis());
    }

    private class OnlineManageTask implements Runnable {
        private OnlineMonitored mDevice;

        public void setDevice(OnlineMonitored device) {
            mDevice = device;
        }

        @Override
        public void run() {
            DeviceOnlineInfo info = mDevice.getOnlineInfo();
            if (info == null) {
                return;
            }

            // Test if the connection time out of the limit
            if (info.getIsOnlineTooLongTime()) {
                if (mDevice instanceof Device) {
                    Device device = (Device) mDevice;
                    if (mMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK && device.getChannelAtIndexUnsorted(0) != null && !device.getChannelAtIndexUnsorted(0).getIsPlaybackInOpen() && !device.getIsDownloading()) {
                        // Only close the device when it is neither playing back nor downloading
                        device.closeDevice();
                    } else {
                        mTipView.showTip(generateTip(info), "XX");
                        // Reposting every 10 s keeps the minute count in the tip current while it
                        // stays visible.
                        mHandler.postDelayed(this, INTERVAL_FLUSH);
                    }
                } else {
                    // In playback mode, a monitored object that is not a Device gets no tip and is
                    // not rescheduled.
                    if (mMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK) {
                        return;
                    }

                    mTipView.showTip(generateTip(info), "XX");
                    mHandler.postDelayed(this, INTERVAL_FLUSH);
                }
            } else {
                // If not, check again later
                mHandler.postDelayed(this, INTERVAL_NEXT / 2);
            }
        }

        private CharSequence generateTip(DeviceOnlineInfo deviceOnlineInfo) {
            // Integer division truncates, so 754000 ms online becomes 12 minutes.
            int minute = (int) (deviceOnlineInfo.getOnlineMillis() / 1000 / 60);
            String baseString = Utility.getResString(R.string.player_views_about_battery_auto_offline_message);
            String devName = mDevice.getName();
            String onlineTime = String.valueOf(minute);
            String formatResult = String.format(baseString, devName, onlineTime);

            SpannableStringBuilder ssb = new SpannableStringBuilder(formatResult);
            ForegroundColorSpan span = new ForegroundColorSpan(Utility.getResColor(R.color.orange));
            // The name span covers the first occurrence of the name; the minute span covers the
            // first occurrence of the minutes that lies outside the name.
            ssb.setSpan(span, formatResult.indexOf(devName), formatResult.indexOf(devName) + devName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            int nameStart = formatResult.indexOf(devName);
            int timeStart = formatResult.indexOf(onlineTime);
            // Example: if the name is "Cam12" and the minutes are "12", the first "12" found lies
            // inside the name, so the search resumes just after the name ends.
            if (timeStart >= nameStart && timeStart < nameStart + devName.length()) {
                timeStart = formatResult.indexOf(onlineTime, nameStart + devName.length());
            }
            ssb.setSpan(new ForegroundColorSpan(Utility.getResColor(R.color.orange)), timeStart, timeStart + onlineTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return ssb;
        }
    }
}
