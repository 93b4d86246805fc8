/*
 * Click listener that forwards a click to onClicked only if more than THRESHOLD_MILLIS have passed
 * since the previous click, measured with SystemClock.elapsedRealtime.
 */
package com.bc.library.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的间隔，目前为500ms
     */
    private static final long THRESHOLD_MILLIS = 500;

    private long lastClickMillis;

    @Override
    public void onClick(final View v) {
        final long uptimeMillis = SystemClock.elapsedRealtime();
        if (uptimeMillis - lastClickMillis > THRESHOLD_MILLIS) {
            onClicked(v);
        }
        // Updated on every click, ignored ones included. Steady taps 300 ms apart after the first
        // are therefore all dropped.
        lastClickMillis = uptimeMillis;
    }

    /**
     * 防止快速点击后回调此方法
     *
     * @param v 被点击的View对象
     */
    protected abstract void onClicked(View v);

}
