/*
 * Watches devices for a continuous online period of TIME_OUT using main-thread delayed messages
 * whose obj is the device itself. startMonitor adds the device to a list and schedules a check.
 * The handler then either fires the timeout, passing the device to the listeners and then to the
 * device's own onOnlineTimeout, or reschedules the check. Because the device doubles as the
 * message token, cancelMonitor and restarts remove only that device's pending checks.
 */
package com.android.bc.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.android.bc.devicemanager.DeviceOnlineInfo;
import com.android.bc.devicemanager.OnlineMonitored;

import java.util.ArrayList;

public class TimeoutMonitor {
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, or twenty minutes.
     */
    public static final int TIME_OUT = 20 * 60 * 1000;

    public interface TimeoutListener {
        // Returning true stops dispatching the timeout event to the remaining listeners
        // and skips the device's own timeout handling
        boolean onTimeout(OnlineMonitored device);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // If no listener list has been created yet, the message is dropped without being
            // rescheduled, so that device is not checked again.
            if (msg.obj == null || mListeners == null) {
                return;
            }
            OnlineMonitored device = ((OnlineMonitored)msg.obj);
            DeviceOnlineInfo onlineInfo = device.getOnlineInfo();
            // If the device is online for TIME_OUT milliseconds, trigger the timeout event and stop the monitor.
            if (onlineInfo.mIsOnline && onlineInfo.getOnlineMillis() >= TIME_OUT) {
                // The device leaves the list before listeners run, so isInTiming already reports
                // false inside onTimeout.
                mMonitoredList.remove(device);

                for (TimeoutListener listener : mListeners) {
                    if (listener.onTimeout(device)) {
                        return;
                    }
                }

                device.onOnlineTimeout();
            } else {
                // Not yet online for TIME_OUT: check again once the remaining online time has passed.
                long remaining = TIME_OUT - onlineInfo.getOnlineMillis();
                // Example: a device online for 300,000 ms gets a remaining time of 900,000 ms, so
                // the next check lands at the twenty-minute mark. An offline device waits a full
                // TIME_OUT and stays in the list meanwhile.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 0, device),
                        onlineInfo.mIsOnline && remaining > 0 ? remaining : TIME_OUT);
            }
        }
    };

    private static final TimeoutMonitor sInstance = new TimeoutMonitor();

    private ArrayList<TimeoutListener> mListeners;
    private ArrayList<OnlineMonitored> mMonitoredList;

    private TimeoutMonitor() {
    }

    public boolean isInTiming(OnlineMonitored device)
    {
        if (mMonitoredList == null) {
            return false;
        }
        return mMonitoredList.contains(device);
    }

    public void startMonitor(OnlineMonitored device) {
        if (mMonitoredList == null) {
            synchronized (TimeoutMonitor.class) {
                if (mMonitoredList == null) {
                    mMonitoredList = new ArrayList<>();
                }
            }
        }

        // On a restart, this device's pending checks are removed first, so the period starts over
        // and only one check stays queued for it.
        if (mMonitoredList.contains(device)) {
            mHandler.removeCallbacksAndMessages(device);
            mMonitoredList.remove(device);
        }
        mMonitoredList.add(device);

        Message msg = Message.obtain(mHandler, 0, device);
        mHandler.sendMessageDelayed(msg, TIME_OUT);
    }

    public void cancelMonitor(OnlineMonitored device) {
        if (mMonitoredList == null || !mMonitoredList.contains(device)) {
            return;
        }

        mMonitoredList.remove(device);
        mHandler.removeCallbacksAndMessages(device);
    }

    public void registerListener(TimeoutListener listener) {
        if (mListeners == null) {
            synchronized (TimeoutMonitor.class) {
                if (mListeners == null) {
                    mListeners = new ArrayList<>();
                }
            }
        }

        // Duplicates are ignored, so a listener is called at most once per timeout.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterListener(TimeoutListener listener) {
        if (mListeners == null || !mListeners.contains(listener)) {
            return;
        }

        mListeners.remove(listener);
    }

    public void unRegisterAllListener() {
        if (mListeners == null) {
            return;
        }
        mListeners.clear();
    }

    public static TimeoutMonitor getInstance() {
        return sInstance;
    }
}
