/*
 * Schedules one task on a single daemon thread that finishes the fragment's host activity once
 * INACTIVITY_DELAY_SECONDS pass. Each onActivity call cancels the pending task and schedules a
 * fresh one, so only a full quiet period closes the page. The constructor starts the first
 * countdown, and after shutdown onActivity schedules nothing.
 */
package com.android.bc.Zxing.decoding;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes the scanning page's activity after five minutes without a scan, so an open camera
 * does not drain the battery. onActivity starts the five minutes again; shutdown stops the timer.
 */
public final class InactivityTimer
{
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    /**
     * A daemon thread does not keep the process alive.
     */
    private final ScheduledExecutorService inactivityTimer =
            Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    private final Fragment fragment;
    private ScheduledFuture<?> inactivityFuture = null;

    public InactivityTimer(Fragment fragment)
    {
        this.fragment = fragment;
        onActivity();
    }

    public void onActivity()
    {
        cancel();
        // A shut-down executor rejects schedule with RejectedExecutionException, so calls after
        // shutdown stop here.
        if (inactivityTimer.isShutdown())
        {
            return;
        }
        inactivityFuture = inactivityTimer.schedule(this::finishActivity, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private void finishActivity()
    {
        Activity activity = fragment.getActivity();
        // Runs on the timer thread; a detached fragment gives no activity, and an activity already
        // finishing is left alone.
        if (activity != null && !activity.isFinishing())
        {
            activity.runOnUiThread(activity::finish);
        }
    }

    private void cancel()
    {
        if (inactivityFuture != null)
        {
            // Passing true interrupts the finish task if it has already started.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

    public void shutdown()
    {
        cancel();
        inactivityTimer.shutdown();
    }

    private static final class DaemonThreadFactory implements ThreadFactory
    {
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(runnable, "InactivityTimer");
            thread.setDaemon(true);
            return thread;
        }
    }
}
