/*
 * Bottom-anchored dialog that edits one cruise item's speed and duration, and reports the item and
 * a delete flag to the finish listener whenever it is dismissed. The constructor inflates the
 * layout, binds the views, wires the listeners and creates a Handler, in that order. The seek bars
 * write into the item only when the user releases them. The four plus and minus buttons send their
 * touches through one shared GestureDetector whose listener remembers which button was touched
 * last. A tap runs that button's single-step click method, and a long press calls its start method
 * until up or cancel calls the matching stop method. Speed is kept to 1..64 and duration to
 * 1..300, both in the seek bars and in the button enable checks.
 */
package com.android.bc.component.Cruise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarWithNumber;

public class CruiseSettingDialog extends EditCruiseDialog {

    private View mCancelButton;
    private TextView mTitleTv;
    private TextView mRestoreButton;
    private ImageView mDurationMinusButton;
    private ImageView mDurationAddButton;
    private ImageView mSpeedMinusButton;
    private ImageView mSpeedAddButton;
    private BCSeekBarWithNumber mDurationMinusSeekBar;
    private BCSeekBarWithNumber mSpeedMinusSeekBar;
    private View mDeleteButton;

    /**
     * One listener is shared by all four buttons, so its remembered view is overwritten by
     * whichever button was touched last.
     */
    private MyOnGestureListener mOnGestureListener;

    /**
     * The item is stored before the views are built, because the seek bar and button listeners
     * read and write it. If the inflater service is missing, the constructor returns early with no
     * views bound and no handler.
     */
    public CruiseSettingDialog(Context context, CruiseItemData cruiseItemData) {
        super(context);

        mCruiseItemData = cruiseItemData;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View contentView = inflater.inflate(R.layout.cruise_setting_dialog_layout, null, false);
        initView(contentView);
        setListeners();
        addContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // A Handler built without arguments uses the constructing thread's Looper.
        mHandler = new Handler();
    }

    private void initView(View contentView) {
        mTitleTv = contentView.findViewById(R.id.dialog_title_text_view);
        mRestoreButton = contentView.findViewById(R.id.store_cruise_button);
        mDurationMinusButton = contentView.findViewById(R.id.duration_minus_button);
        mDurationAddButton = contentView.findViewById(R.id.duration_add_button);
        mSpeedMinusButton = contentView.findViewById(R.id.speed_minus_button);
        mSpeedAddButton = contentView.findViewById(R.id.speed_add_button);
        mDurationMinusSeekBar = contentView.findViewById(R.id.cruise_duration_seek_bar);
        mSpeedMinusSeekBar = contentView.findViewById(R.id.cruise_speed_seek_bar);
        mDeleteButton = contentView.findViewById(R.id.delete_cruise_button);
        mCancelButton = contentView.findViewById(R.id.cruise_dialog_cancel_button);
        // These limits must match the bounds in the enable checks below: speed 1..64 and duration
        // 1..300.
        mSpeedMinusSeekBar.setMax(64);
        mSpeedMinusSeekBar.setMinProgress(1);
        mDurationMinusSeekBar.setMax(300);
        mDurationMinusSeekBar.setMinProgress(1);
        mDurationMinusSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(BCSeekBar seekBar, int progress,
                    boolean isFromUser) {
            }

            @Override public void onStartTrackingTouch(BCSeekBar seekBar) {
            }

            // onProgressChanged is empty, so the item changes only when the thumb is released, not
            // while it is being dragged.
            @Override public void onStopTrackingTouch(BCSeekBar seekBar) {
                mCruiseItemData.time = (int) seekBar.getProgress();
            }
        });
        mSpeedMinusSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(BCSeekBar seekBar, int progress,
                    boolean isFromUser) {
            }

            @Override public void onStartTrackingTouch(BCSeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(BCSeekBar seekBar) {
                mCruiseItemData.speed = (int) seekBar.getProgress();
            }
        });
    }

    /**
     * The window is made transparent, full width and wrap-height, and pinned to the bottom of the
     * screen. If there is no window, nothing is configured.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        if (getWindow() == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Copies the item's current time, speed and preset name into the seek bars and title.
     */
    @Override public void updateViews() {
        updateDurationAndSpeed();
        mTitleTv.setText(mCruiseItemData.presetName);
    }

    private void updateDurationAndSpeed() {
        mDurationMinusSeekBar.setProgress(mCruiseItemData.time);
        mSpeedMinusSeekBar.setProgress(mCruiseItemData.speed);
    }

    /**
     * Selected is always the opposite of enabled. Example: at speed 1 the minus button is disabled
     * and selected, and at speed 2 it is enabled and not selected.
     */
    @Override protected void updateSpeedReduceEnable() {
        boolean enable = mCruiseItemData != null && mCruiseItemData.speed > 1;
        mSpeedMinusButton.setEnabled(enable);
        mSpeedMinusButton.setSelected(!enable);
    }

    @Override protected void updateSpeedAddEnable() {
        boolean enable = mCruiseItemData != null && mCruiseItemData.speed < 64;
        mSpeedAddButton.setEnabled(enable);
        mSpeedAddButton.setSelected(!enable);
    }

    @Override protected void updateTimeReduceEnable() {
        boolean enable = mCruiseItemData != null && mCruiseItemData.time > 1;
        mDurationMinusButton.setEnabled(enable);
        mDurationMinusButton.setSelected(!enable);
    }

    @Override protected void updateTimeAddEnable() {
        boolean enable = mCruiseItemData != null && mCruiseItemData.time < 300;
        mDurationAddButton.setEnabled(enable);
        mDurationAddButton.setSelected(!enable);
    }

    /**
     * Must run after initView, since every listener below uses the bound views.
     */
    @SuppressLint("ClickableViewAccessibility") @Override protected void setListeners() {
        // Runs for every way of closing: the delete button, the cancel button, a touch outside, or
        // any other dismiss. mIsDeleted tells the finish listener which case it was.
        setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                if (mOnFinishListener != null) {
                    Log.d(getClass().getName(), "test (onDismiss) --- ");
                    mOnFinishListener.onFinishEdit(mCruiseItemData, mIsDeleted);
                }
            }
        });
        mDeleteButton.setOnClickListener(view -> {
            mIsDeleted = true;
            dismiss();
        });

        // Resets the item to speed 6 and duration 1 and refreshes only the seek bars.
        mRestoreButton.setOnClickListener(view -> {
            if (mCruiseItemData == null) {
                Log.e(getClass().getName(), "(onClick) --- mCruiseItemData is null");
                return;
            }
            mCruiseItemData.speed = 6;
            mCruiseItemData.time = 1;
            updateDurationAndSpeed();
        });

        mOnGestureListener = new MyOnGestureListener();
        // The detector is built from this dialog's context with the shared listener, and each
        // button touch is fed into it.
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        // The button is recorded before the event reaches the detector, so onSingleTapUp and
        // onLongPress act on the right button. The detector's result is returned; since onDown
        // returns true, the down is consumed and this button keeps receiving the rest of the
        // gesture.
        mSpeedAddButton.setOnTouchListener((v, event) -> {
            mOnGestureListener.setOperationView(v);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSpeedAddButton.setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The stop method runs on every up or cancel, whether or not a long press ever
                    // started anything.
                    stopAddingSpeedRunnable();
                    mSpeedAddButton.setPressed(false);
                    break;
            }
            return mGestureDetector.onTouchEvent(event);
        });
        mSpeedMinusButton.setOnTouchListener((v, event) -> {
            mOnGestureListener.setOperationView(v);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSpeedMinusButton.setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopReducingSpeedRunnable();
                    mSpeedMinusButton.setPressed(false);
                    break;
            }
            return mGestureDetector.onTouchEvent(event);
        });
        mDurationAddButton.setOnTouchListener((v, event) -> {
            mOnGestureListener.setOperationView(v);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDurationAddButton.setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopAddingTimeRunnable();
                    mDurationAddButton.setPressed(false);
                    break;
            }
            return mGestureDetector.onTouchEvent(event);
        });
        mDurationMinusButton.setOnTouchListener((v, event) -> {
            mOnGestureListener.setOperationView(v);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDurationMinusButton.setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopReducingTimeRunnable();
                    mDurationMinusButton.setPressed(false);
                    break;
            }
            return mGestureDetector.onTouchEvent(event);
        });
        mCancelButton.setOnClickListener((v)-> dismiss());
    }

    @Override void updateSpeed() {
        updateDurationAndSpeed();
    }

    @Override void updateTime() {
        updateDurationAndSpeed();
    }

    /**
     * Turns detector callbacks into button actions by comparing the recorded view with each of the
     * four buttons. Views that match none of them are ignored.
     */
    protected class MyOnGestureListener implements GestureDetector.OnGestureListener {
        private View operatingView;

        @Override public boolean onDown(MotionEvent e) {
            Log.d(getClass().getName(), "test (onDown) --- ");
            // Returning true from onDown is what lets the detector go on to report a tap or a long
            // press.
            return true;
        }

        @Override public void onShowPress(MotionEvent e) {

        }

        /**
         * A tap runs the single-step click method for the recorded button. The result is false,
         * but the touch listener already consumed the gesture on down.
         */
        @Override public boolean onSingleTapUp(MotionEvent e) {
            Log.d(getClass().getName(), "test (onSingleTapUp) --- ");
            if (operatingView == mSpeedAddButton) {
                onSpeedAddClick();
            } else if (operatingView == mSpeedMinusButton) {
                onSpeedReduceClick();
            } else if (operatingView == mDurationMinusButton) {
                onTimeReduceClick();
            } else if (operatingView == mDurationAddButton) {
                onTimeAddClick();
            }
            return false;
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

        /**
         * A long press calls the start method for the recorded button. Releasing or cancelling the
         * touch then calls the matching stop method in that button's touch listener.
         */
        @Override public void onLongPress(MotionEvent e) {
            Log.d(getClass().getName(), "test (onLongPress) --- ");
            if (operatingView == mSpeedAddButton) {
                startAddingSpeedRunnable();
            } else if (operatingView == mSpeedMinusButton) {
                startReducingSpeedRunnable();
            } else if (operatingView == mDurationAddButton) {
                startAddingTimeRunnable();
            } else if (operatingView == mDurationMinusButton) {
                startReducingTimeRunnable();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Called by each button's touch listener on every event, before the detector sees it.
         */
        public void setOperationView(View view) {
            operatingView = view;
        }
    }
}
