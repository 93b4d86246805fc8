/*
 * Text view that, while enabled, polls the SDK for its total bitrate once a second and shows the
 * result as text. The handler is created in the constructor, so both the polling runnable and the
 * text update run on the looper of the thread that built the view. setIsGetBitRateOpen starts
 * polling by posting the runnable, and stops it by clearing the flag and removing pending posts.
 * The runnable reschedules itself only while the flag is set.
 */
package com.android.bc.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.bc.jna.BCSDKWrapperLibrary;

import java.nio.LongBuffer;

public class BitRateBar extends AppCompatTextView {
    private static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;
    private BitHandle mHandler;
    private GetBitRateRunnable mGetBitRateRunnable;
    /**
     * Checked by each polling step and set by setIsGetBitRateOpen.
     */
    private Boolean mIsGetBitRateOpen = false;

    public BitRateBar(Context context) {
        super(context);
        findViews();
    }

    public BitRateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }


    public BitRateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
    }


    public void findViews() {
        mHandler = new BitHandle();
        mGetBitRateRunnable = new GetBitRateRunnable();

    }

    public boolean getIsGetBitRateOpen() {
        return mIsGetBitRateOpen;
    }

    public void setIsGetBitRateOpen(Boolean isGetBitRateOpen) {
        synchronized (mGetBitRateRunnable) {
            if (isGetBitRateOpen) {
                // Enabling while already on returns early, and pending posts are removed before
                // posting, so a single polling chain runs.
                if (getIsGetBitRateOpen()) {
                    return;
                }
                mHandler.removeCallbacks(mGetBitRateRunnable);
                mHandler.post(mGetBitRateRunnable);
            } else {
                mIsGetBitRateOpen = false;
                mHandler.removeCallbacks(mGetBitRateRunnable);

            }

            // Set after posting; when called on the handler's thread, the posted run cannot start
            // before the flag is true.
            mIsGetBitRateOpen = isGetBitRateOpen;
        }
    }

    class GetBitRateRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (mIsGetBitRateOpen) {
                if (mIsGetBitRateOpen) {
                    LongBuffer longBuffer = LongBuffer.allocate(1);
                    SDK.BCSDK_GetTotalBitrates(longBuffer);
                    // The SDK writes one value into the buffer; dividing by 1024 and formatting
                    // with two decimals turns 204800 into "200.00 kbps".
                    float totalBitRates = (float) longBuffer.get(0) / 1024;
                    String result = String.format("%.2f kbps", totalBitRates);
                    Message msg = mHandler.obtainMessage(100, result);
                    mHandler.sendMessage(msg);
                    // Reschedules itself one second later while enabled; once the flag is false,
                    // the chain ends at its next run.
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    }

    private class BitHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            setText((String) msg.obj);
        }
    }
}
