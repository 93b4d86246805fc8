/*
 * A zoom or focus control built from an inflated layout holding a BCSeekBar, minus and add
 * buttons, a header and a value label, with the type deciding what shows and how the buttons act.
 * In NORMAL and COMPLEX modes the buttons move progress by mStepSize, clamped to the min and max
 * given at construction, and report the new value to the delegate. Dragging reports only on
 * release. SIMPLE hides the seek bar, shows a gap and turns the buttons into press-and-release
 * controls that report down and up events instead of values. COMPLEX is the only type that shows
 * the header and current value label.
 */
package com.android.bc.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.util.Utility;

public class PtzOrFocusSlider extends LinearLayout {

    /**
     * Values for mType, checked at compile time through the Type annotation.
     */
    public static final int NORMAL = 0;
    public static final int SIMPLE = 1;
    public static final int COMPLEX = 2;

    @IntDef(value = {NORMAL, SIMPLE, COMPLEX})
    public @interface Type {}

    private View mHeader;
    protected BCSeekBar mSeekBar;
    private View mGap;
    private View mMinusButton;
    private View mAddButton;
    private View mAutoFocusLayout;
    private View mNormalModeLayout;
    private PtzOrFocusSliderDelegate mDelegate;

    private TextView mTitle;
    private TextView mCurrentValue;


    /**
     * Amount a single add or minus tap moves progress; set by the constructor.
     */
    private int mStepSize = 1;
    private int mType = NORMAL;

    public interface PtzOrFocusSliderDelegate {
        void onSeek(int progress);

        void onMinus(int current);

        void onAdd(int current);

        /**
         * Press and release callbacks used only in SIMPLE mode. They default to empty, so
         * delegates for other types need not implement them.
         */
        default void onCutUp(){}

        default void onCutDown(){}

        default void onAddUp(){}

        default void onAddDown(){}
    }

    public PtzOrFocusSlider(Context context, int type, int minProgress, int maxProgress, int currentProgress, int stepSize, PtzOrFocusSliderDelegate delegate) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout is added into this LinearLayout and the returned
        // view is this slider itself.
        View view = inflater.inflate(R.layout.console_ptz_zoom_or_focus_seek_bar_layout, this, true);
        mStepSize = stepSize;
        // Must be set before initView, which reads mType to choose listeners and visibility.
        mType = type;
        initView(view, minProgress, maxProgress, currentProgress);
        // Assigned after initView, which works because the listeners read mDelegate when events
        // fire, not when they are registered.
        mDelegate = delegate;
    }

    private void initView(View view, int minProgress, int maxProgress, int currentProgress) {
        mHeader = view.findViewById(R.id.ptz_zoom_or_focus_seek_bar_header);
        mSeekBar = (BCSeekBar) view.findViewById(R.id.zoom_or_focus_seek_bar);
        mGap = view.findViewById(R.id.zoom_or_focus_gap);
        mMinusButton = view.findViewById(R.id.minus_button);
        mAddButton = view.findViewById(R.id.add_button);
        mAutoFocusLayout = view.findViewById(R.id.auto_focus_layout);
        mNormalModeLayout = view.findViewById(R.id.normal_mode_layout);

        mTitle = (TextView) view.findViewById(R.id.ptz_zoom_or_focus_seek_bar_title);
        mCurrentValue = (TextView) view.findViewById(R.id.ptz_zoom_or_focus_seek_bar_current);

        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setRollerStyle(1);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        mSeekBar.setMinProgress(minProgress);
        mSeekBar.setMax(maxProgress);
        mSeekBar.setProgress(currentProgress);
        mSeekBar.setLeftProgressColor(Utility.getResColor(R.color.white));
        mSeekBar.setIsNeedShadow(false);
        // The label follows the drag, but the delegate hears only once, on release, so a drag
        // sends a single onSeek.
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar bcSeekBar) {
                int progress = (int) mSeekBar.getProgress();
                mCurrentValue.setText("" + progress);
                if (mDelegate != null) {
                    mDelegate.onSeek(progress);
                }
            }

            @Override
            public void onProgressChanged(BCSeekBar bcSeekBar, int i, boolean b) {
                int progress = (int) mSeekBar.getProgress();
                mCurrentValue.setText("" + progress);
            }
        });
        if (mType == SIMPLE) {
            // Down starts the action and up ends it. Cancel is handled like up so a gesture taken
            // by a parent still sends the release callback. Returning true keeps the whole gesture
            // on this button.
            mMinusButton.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDelegate.onCutDown();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mDelegate.onCutUp();
                        break;
                    default:
                        break;
                }
                return true;
            });
            mAddButton.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDelegate.onAddDown();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mDelegate.onAddUp();
                        break;
                    default:
                        break;
                }
                return true;
            });
        } else {
            mMinusButton.setOnClickListener(v -> {
                if (mDelegate == null) {
                    return;
                }
                // Example: progress 10, step 5, min 8 gives 5, which is clamped to 8. The label,
                // the seek bar and onMinus all get 8.
                int progress = (int) (mSeekBar.getProgress() - mStepSize);
                progress = progress < minProgress ? minProgress : progress;
                mCurrentValue.setText("" + progress);
                mSeekBar.setProgress(progress);
                mDelegate.onMinus(progress);

            });
            mAddButton.setOnClickListener(v -> {
                if (mDelegate == null) {
                    return;
                }
                int progress = (int) (mSeekBar.getProgress() + mStepSize);
                // Example: progress 98, step 5, max 100 gives 103, which is clamped to 100.
                progress = progress > maxProgress ? maxProgress : progress;
                mCurrentValue.setText("" + progress);
                mSeekBar.setProgress(progress);
                mDelegate.onAdd(progress);

            });
        }
        // Header and current value show only for COMPLEX. The seek bar is hidden and the gap shown
        // only for SIMPLE.
        mHeader.setVisibility(mType == COMPLEX ? View.VISIBLE : View.GONE);
        mSeekBar.setVisibility(mType == SIMPLE ? View.GONE : View.VISIBLE);
        mGap.setVisibility(mType == SIMPLE ? View.VISIBLE : View.GONE);
        mCurrentValue.setVisibility(mType != COMPLEX ? View.GONE : View.VISIBLE);
        mCurrentValue.setText("" + currentProgress);
    }

    /**
     * Updates the label and the seek bar without calling the delegate.
     */
    public void setCurrentValue(int currentValue) {
        mCurrentValue.setText("" + currentValue);
        mSeekBar.setProgress(currentValue);
    }

    public int getCurrentValue() {
        return (int) mSeekBar.getProgress();
    }

    /**
     * Auto mode hides the normal layout with INVISIBLE, which keeps its space. Manual mode removes
     * the auto layout with GONE.
     */
    public void setAutoFocusMode(boolean isAuto) {
        if (isAuto) {
            mNormalModeLayout.setVisibility(View.INVISIBLE);
            mAutoFocusLayout.setVisibility(View.VISIBLE);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mAutoFocusLayout.setVisibility(View.GONE);
        }
    }
}
