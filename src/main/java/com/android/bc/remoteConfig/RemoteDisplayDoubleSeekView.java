/*
 * Compound view that edits one mode's light and dark values with two seek bars, plus a label that
 * toggles between manual and auto. The constructor inflates the layout into this view, then
 * initVIew fills the fields, styles and ranges both bars, and sets the overlay that covers them.
 * Releasing a bar reports mSelectMode, the bar index (0 light, 1 dark) and the final progress
 * through mSeekBarChangeListener. Tapping the mode label flips mAutoOrManual, reports the new
 * value and updates the overlay. setModeAndProgress lets the owner push new values in. The
 * listener is a public field and must be assigned before the user releases a bar or taps the
 * label, because those paths call it directly.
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

public class RemoteDisplayDoubleSeekView extends LinearLayout implements View.OnClickListener {
    private TextView mModeName;
    private TextView mCurrentMode;
    private BCSeekBar mLightSeekBar;
    private BCSeekBar mDarkSeekBar;
    /**
     * Passed back unchanged in every callback, so one listener can tell which mode's view sent it.
     */
    private int mSelectMode;
    /**
     * 0 means manual and 1 means auto. It drives both the label text and whether the overlay
     * covers the bars.
     */
    private int mAutoOrManual;
    /**
     * Overlay over the seek bars; it is shown while in manual mode.
     */
    private View mDisableSeekView;
    public SeekBarAndAutoModelChangeListener mSeekBarChangeListener;


    public RemoteDisplayDoubleSeekView(Context context,
                                       int selectMode,
                                       String modelName,
                                       int autoOrOfManual,
                                       int progressTypeMin,
                                       int progressTypeMax,
                                       int progressTypeProgress,
                                       int progressDarkMin,
                                       int progressDarkMax,
                                       int progressDarkProgress) {

        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so initVIew can find them.
        View views = LayoutInflater.from(context).inflate(R.layout.remote_display_seekbar_bubble, this, true);
        initVIew(views,
                selectMode,
                modelName,
                autoOrOfManual,
                progressTypeMin,
                progressTypeMax,
                progressTypeProgress,
                progressDarkMin,
                progressDarkMax,
                progressDarkProgress);
    }

    private void initVIew(View view,
                          int selectMode,
                          String modelName,
                          int autoOrOfManual,
                          int progressTypeMin,
                          int progressTypeMax,
                          int progressTypeProgress,
                          int progressDarkMin,
                          int progressDarkMax,
                          int progressDarkProgress) {
        mModeName = view.findViewById(R.id.model_name);
        mCurrentMode = view.findViewById(R.id.current_mode);
        mLightSeekBar = view.findViewById(R.id.light_seek_bar);
        mDarkSeekBar = view.findViewById(R.id.dark_seek_bar);
        mDisableSeekView = view.findViewById(R.id.disable_seek_bar_view);

        mModeName.setText(modelName);
        // Clicks on the mode label go to onClick, which switches on the view id.
        mCurrentMode.setOnClickListener(this);

        mSelectMode = selectMode;
        mAutoOrManual = autoOrOfManual;

        // Only 0 shows the manual label; any other value shows auto.
        if (autoOrOfManual == 0) {
            mCurrentMode.setText(Utility.getResString(R.string.common_view_manual));

        } else {
            mCurrentMode.setText(Utility.getResString(R.string.common_view_auto));
        }

        setSeekBar(progressTypeMin,
                progressTypeMax,
                progressTypeProgress,
                progressDarkMin,
                progressDarkMax,
                progressDarkProgress);

        // Must run after mAutoOrManual is assigned above, because setEnableSeekView reads the
        // field and not the parameter.
        setEnableSeekView();
    }

    private void setSeekBar(int progressTypeMin,
                            int progressTypeMax,
                            int progressTypeProgress,
                            int progressDarkMin,
                            int progressDarkMax,
                            int progressDarkProgress) {

        // Both bars get the same styling: a 26 dp roller height converted to pixels, no
        // magnification while touched, and roller style 1.
        mLightSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26.0f));
        mLightSeekBar.setIsMagnifyWhenTouched(false);
        mLightSeekBar.setRollerStyle(1);
        mLightSeekBar.setMinProgress(progressTypeMin);
        mLightSeekBar.setMax(progressTypeMax);
        mLightSeekBar.setProgress(progressTypeProgress);
        mLightSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar BCSeekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(BCSeekBar BCSeekBar) {

            }

            // Only the end of a drag is reported, so one drag gives one callback with the final
            // value. For example, releasing the light bar at 40 in mode 2 calls
            // setSeekBarChange(2, 0, 40).
            @Override
            public void onStopTrackingTouch(BCSeekBar BCSeekBar) {
                RemoteDisplayDoubleSeekView.this.mSeekBarChangeListener.setSeekBarChange(
                        mSelectMode, 0, (int) BCSeekBar.getProgress());
            }
        });

        mDarkSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26.0f));
        mDarkSeekBar.setIsMagnifyWhenTouched(false);
        mDarkSeekBar.setRollerStyle(1);
        mDarkSeekBar.setMinProgress(progressDarkMin);
        mDarkSeekBar.setMax(progressDarkMax);
        mDarkSeekBar.setProgress(progressDarkProgress);
        // Same setup as the light bar, but it reports bar index 1 on release.
        mDarkSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar BCSeekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(BCSeekBar BCSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(BCSeekBar BCSeekBar) {

                RemoteDisplayDoubleSeekView.this.mSeekBarChangeListener.setSeekBarChange(
                        mSelectMode, 1, (int) BCSeekBar.getProgress());
            }
        });

    }

    /**
     * In manual mode (0) the overlay is shown at 0.8 alpha and made clickable, so it takes the
     * taps that reach it; in auto mode (1) it is hidden. Any other value leaves the overlay as it
     * was.
     */
    private void setEnableSeekView() {
        if (mAutoOrManual == 0) {
            mDisableSeekView.setVisibility(View.VISIBLE);
            mDisableSeekView.setAlpha(0.8f);
            mDisableSeekView.setClickable(true);
        }
        if (mAutoOrManual == 1) {
            mDisableSeekView.setVisibility(View.GONE);
            mDisableSeekView.setClickable(false);
        }
    }

    /**
     * Updates both bars and the mode label from outside without calling setAutoModelChange. As in
     * initVIew, 0 means manual and any other value means auto.
     */
    public void setModeAndProgress(int progressTypeProgress, int progressDarkProgress, int autoOrOfManual){
        mLightSeekBar.setProgress(progressTypeProgress);
        mDarkSeekBar.setProgress(progressDarkProgress);
        if (autoOrOfManual == 0) {
            mCurrentMode.setText(Utility.getResString(R.string.common_view_manual));

        } else {
            mCurrentMode.setText(Utility.getResString(R.string.common_view_auto));
        }

        // The field is assigned before setEnableSeekView because that method reads it.
        mAutoOrManual = autoOrOfManual;
        setEnableSeekView();
    }


    @Override
    public void onClick(View view) {
        // Only the mode label registers this view as its click listener.
        switch (view.getId()) {
            case R.id.current_mode:

                // Toggles the mode: 0 becomes 1 (auto), and any other value becomes 0 (manual).
                // The listener gets the new value, and then the overlay is updated to match.
                if (mAutoOrManual == 0) {
                    mAutoOrManual = 1;
                    mCurrentMode.setText(Utility.getResString(R.string.common_view_auto));
                    mSeekBarChangeListener.setAutoModelChange(mSelectMode, 1);
                } else {
                    mAutoOrManual = 0;
                    mCurrentMode.setText(Utility.getResString(R.string.common_view_manual));
                    mSeekBarChangeListener.setAutoModelChange(mSelectMode, 0);
                }
                setEnableSeekView();
                break;
        }
    }

    //以下内容为接口回调用于监听SeekBar数值变化
    public interface SeekBarAndAutoModelChangeListener {

        /**
         * 当SeekBar的值改变时
         * @param selectModel   当前模式
         * @param seekbarSelect 0：Light 1:Dark
         * @param progress  变化的值
         */
        public void setSeekBarChange(int selectModel,
                                         int seekbarSelect,
                                         int progress);

        /**
         * 当自动/手动模式切换时
         * @param selectModel 当前模式
         * @param autoOrOfManual auto：1 manual：0
         */
        public void setAutoModelChange(
                int selectModel,
                int autoOrOfManual);
    }
}
