/*
 * Presents a seek bar whose progress is read and written in a virtual min..max range (0..100 by
 * default), while the base bar keeps raw steps out of its own getMax(). The overridden setProgress
 * and getProgress route through setVirtualProgress and getVirtualProgress, which scale linearly
 * between the two ranges. One internal listener is registered with the base class at construction.
 * The listener given to setOnSeekBarChangeListener is only stored, and it receives forwarded
 * events with the virtual value in place of the raw progress.
 */
package com.android.bc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class AutoSeekbar  extends AppCompatSeekBar {

    private static String TAG = "AutoSeekbar";

    /**
     * Virtual range bounds, kept separate from the base bar's raw maximum returned by
     * super.getMax().
     */
    private int max = 100;
    private int min = 0;

    public AutoSeekbar(Context context) {
        this(context, null);
    }

    public AutoSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }


    public AutoSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    private void init(){
        // Registered through super because the override below only stores the listener; this
        // forwarder stays attached for the view's lifetime.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(mOnSeekBarChangeListener != null){
                    mOnSeekBarChangeListener.onProgressChanged(seekBar, getVirtualProgress(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(mOnSeekBarChangeListener != null){
                    mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mOnSeekBarChangeListener != null){
                    mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * Example: min 0, max 200, getMax() 100, pr 50 gives 100 * 50 / 200 = 25. The result is
     * rounded to the nearest raw step.
     */
    public void setVirtualProgress(int pr){
        double m = (pr-min);
        super.setProgress((int) Math.round(super.getMax() * m/(max-min)));
    }

    public int getVirtualProgress(){
        int p = super.getProgress();
        // p*(max-min)/getMax() is evaluated in double and rounded after min is added. Example: p 25,
        // range 0..200, getMax() 100 gives 50.
        return (int) Math.round(min + (double) p*(max-min)/super.getMax());
    }

    @Override
    public synchronized void setProgress(int progress) {
        setVirtualProgress(progress);
    }

    @Override
    public synchronized int getProgress() {
        return getVirtualProgress();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Changing a bound does not move the thumb; the stored raw step is read against the new range
     * on the next getVirtualProgress.
     */
    public void setVirtualMax(int max){
        this.max = max;
    }

    public void setVirtualMin(int min){
        this.min = min;
    }
}
