/*
 * Wraps a styled threshold slider and a restore-default label, and tells an outside listener about
 * changes only when the user lets go of the slider, not while dragging. The full constructor
 * inflates the layout, stores the first progress, sets up the slider, then wires the label click
 * and the drag end to the listener given through setThresholdListener.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.util.Utility;

public class RemoteDisplayThresholdView extends LinearLayout {
    private TextView mRestoreDefault;
    private TextView mDescription;
    private BCSeekBar mSeekBar;
    private ThresholdChangeListener mListener;
    private int mLastProgress;

    /**
     * This constructor inflates nothing and attaches no listeners, so every view field stays null.
     */
    public RemoteDisplayThresholdView(Context context) {
        super(context);
    }

    public RemoteDisplayThresholdView(Context context, int minProgress, int maxProgress, int progress) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_display_threshold_bubble, this, true);
        // Stored before initView, which passes it to the slider as its last-time progress.
        mLastProgress = progress;
        initView(view, minProgress, maxProgress, progress);
        initListener();
    }

    private void initView(View view, int minProgress, int maxProgress, int progress) {
        mRestoreDefault = view.findViewById(R.id.restore_default);
        mDescription = view.findViewById(R.id.default_value_description);
        mSeekBar = view.findViewById(R.id.threshold_seek_bar);
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setRollerStyle(1);
        mSeekBar.setUnpressedRollerHeight((int)Utility.dip2px(28));
        mSeekBar.setIsGradientBackground(true);
        mSeekBar.setMinProgress(minProgress);
        mSeekBar.setMax(maxProgress);
        mSeekBar.setProgress(progress);
        mSeekBar.setLastTimeProgress(mLastProgress);
    }

    private void initListener() {
        mRestoreDefault.setOnClickListener(v -> {
            // Both handlers call mListener directly, so setThresholdListener must be called before
            // the user can tap the label or release the slider.
            mListener.restoreDefault();
        });
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(BCSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                // Only the final position after a drag is reported; the empty onProgressChanged
                // ignores the steps in between.
                mListener.thresholdChange((int) seekBar.getProgress());
            }

        });
    }

    public void setThresholdListener(ThresholdChangeListener listener) {
        mListener = listener;
    }

    public interface ThresholdChangeListener {
        void thresholdChange(int newThreshold);

        void restoreDefault();
    }
}
