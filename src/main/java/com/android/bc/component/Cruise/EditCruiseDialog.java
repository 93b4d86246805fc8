/*
 * A full-screen dialog that edits the speed and dwell time of one cruise item in place.
 * show(CruiseItemData) stores the item, clears the deleted flag and refreshes the labels. The plus
 * and minus buttons step the item's fields by one. A quick tap makes one step. A long press posts
 * a Handler runnable that repeats every 200 ms until the finger lifts or the limit is reached.
 * Speed stays within 1..64 and time within 1..300. Every dismissal passes the same item object and
 * the deleted flag to OnFinishListener.
 */
package com.android.bc.component.Cruise;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class EditCruiseDialog extends Dialog {

    private TextView mDefaultBtn;
    private TextView mDeleteBtn;
    private TextView mTimeTv;
    private TextView mSpeedTv;
    private TextView mTitleTv;
    private ImageView mSpeedAddBtn;
    private ImageView mSpeedReduceBtn;
    private ImageView mTimeAddBtn;
    private ImageView mTimeReduceBtn;
    private View      mContentView;
    /**
     * One gesture listener and detector serve all four buttons; each touch listener sets the
     * touched view on it before the event is fed in.
     */
    MyOnGestureListener           mOnGestureListener;
    GestureDetector               mGestureDetector;
    /**
     * Created in onCreate on the thread that builds the dialog, so the repeating runnables post
     * back to that thread and can touch the views.
     */
    Handler                       mHandler;
    /**
     * The dialog changes this object's fields directly, and the same reference is handed back in
     * onFinishEdit.
     */
    CruiseItemData                mCruiseItemData;
    /**
     * Each runnable field holds the most recently started instance for its direction, so the
     * matching stop method can flag it.
     */
    private AddingSpeedRunnable   mAddingSpeedRunnable;
    private ReducingSpeedRunnable mReducingSpeedRunnable;
    private AddingTimeRunnable    mAddingTimeRunnable;
    private ReducingTimeRunnable  mReducingTimeRunnable;
    // 表示编辑完成后该item是否被删除掉了，默认为false
    boolean                       mIsDeleted;
    protected OnFinishListener mOnFinishListener;

    public EditCruiseDialog(Context context) {
        super(context);
    }

    public EditCruiseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditCruiseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        // If the view was inflated by an earlier onCreate, it may still be attached to an old
        // parent. It is detached here so setContentView can add it again.
        if (mContentView != null && mContentView.getParent () instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent ()).removeView (mContentView);
        }
        // Views are looked up and listeners attached only on first inflation, so recreating the
        // dialog does not register handlers twice.
        if (mContentView == null) {
            mContentView = LayoutInflater.from (getContext ()).inflate (R.layout.edit_cruise_layout, null);
            mDefaultBtn = mContentView.findViewById (R.id.default_btn);
            mDeleteBtn = mContentView.findViewById (R.id.delete_btn);
            mTimeTv = mContentView.findViewById (R.id.time_tv);
            mSpeedTv = mContentView.findViewById (R.id.speed_tv);
            mSpeedAddBtn = mContentView.findViewById (R.id.speed_add_btn);
            mSpeedReduceBtn = mContentView.findViewById (R.id.speed_reduce_btn);
            mTimeAddBtn = mContentView.findViewById (R.id.time_add_btn);
            mTimeReduceBtn = mContentView.findViewById (R.id.time_reduce_btn);
            mTitleTv = mContentView.findViewById (R.id.title);
            setListeners();
        }
        setContentView(mContentView);
        // A fully transparent background and match-parent layout make the window cover the screen,
        // so taps outside the panel can reach blank_space.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the views with any item already set before the dialog was created.
        updateViews();
        mHandler = new Handler();
    }

    protected void setListeners() {
        // Tapping outside the panel dismisses without deleting, so mIsDeleted stays false.
        mContentView.findViewById (R.id.blank_space).setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                dismiss ();
            }
        });
        // Runs on every dismissal path (blank space, delete or a cancel), so the caller always
        // gets the edited item back with the delete flag.
        setOnDismissListener (new OnDismissListener () {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnFinishListener != null) {
                    Log.d (getClass ().getName (), "test (onDismiss) --- ");
                    mOnFinishListener.onFinishEdit (mCruiseItemData, mIsDeleted);
                }
            }
        });
        // The flag is set before dismiss() because the dismiss listener reads it.
        mDeleteBtn.setOnClickListener (v -> {
            mIsDeleted = true;
            dismiss ();
        });
        // Resets the item to speed 6 and time 1, then refreshes both labels and button states.
        mDefaultBtn.setOnClickListener (v -> {
            if (mCruiseItemData == null) {
                Log.e (getClass ().getName (), "(onClick) --- mCruiseItemData is null");
                return;
            }
            mCruiseItemData.speed = 6;
            mCruiseItemData.time = 1;
            updateSpeed ();
            updateTime ();
        });
        mOnGestureListener = new MyOnGestureListener ();
        mGestureDetector = new GestureDetector (getContext (), mOnGestureListener);
        // On down the button is shown pressed. On up or cancel the repeating add-speed loop is
        // stopped and the pressed look cleared. The detector's result is returned; its onDown
        // returns true, so the down is consumed and later events of the gesture keep arriving
        // here.
        mSpeedAddBtn.setOnTouchListener ((v, event) -> {
            mOnGestureListener.setOperationView (v);
            switch (event.getAction ()) {
                case MotionEvent.ACTION_DOWN:
                    mSpeedAddBtn.setPressed (true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopAddingSpeedRunnable ();
                    mSpeedAddBtn.setPressed (false);
                    break;
                default:
                    break;
            }
            return mGestureDetector.onTouchEvent (event);
        });
        // Same pattern as the speed-add button; lifting stops only the reducing-speed loop.
        mSpeedReduceBtn.setOnTouchListener ((v, event) -> {
            mOnGestureListener.setOperationView (v);
            switch (event.getAction ()) {
                case MotionEvent.ACTION_DOWN:
                    mSpeedReduceBtn.setPressed (true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopReducingSpeedRunnable ();
                    mSpeedReduceBtn.setPressed (false);
                    break;
                default:
                    break;
            }
            return mGestureDetector.onTouchEvent (event);
        });
        // Same pattern; lifting stops only the adding-time loop.
        mTimeAddBtn.setOnTouchListener ((v, event) -> {
            mOnGestureListener.setOperationView (v);
            switch (event.getAction ()) {
                case MotionEvent.ACTION_DOWN:
                    mTimeAddBtn.setPressed (true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopAddingTimeRunnable ();
                    mTimeAddBtn.setPressed (false);
                    break;
                default:
                    break;
            }
            return mGestureDetector.onTouchEvent (event);
        });
        // Same pattern; lifting stops only the reducing-time loop.
        mTimeReduceBtn.setOnTouchListener ((v, event) -> {
            mOnGestureListener.setOperationView (v);
            switch (event.getAction ()) {
                case MotionEvent.ACTION_DOWN:
                    mTimeReduceBtn.setPressed (true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopReducingTimeRunnable ();
                    mTimeReduceBtn.setPressed (false);
                    break;
                default:
                    break;
            }
            return mGestureDetector.onTouchEvent (event);
        });
    }

    /**
     * Writes the speed label, then recomputes both speed buttons. For example, at speed 64 the add
     * button becomes disabled and selected while reduce stays enabled.
     */
    void updateSpeed() {
        if (mCruiseItemData == null) {
            Log.e (getClass ().getName (), "(updateSpeed) --- mCruiseItemData is null");
            return;
        }
        mSpeedTv.setText (mCruiseItemData.speed + "");
        updateSpeedAddEnable ();
        updateSpeedReduceEnable ();
    }

    /**
     * Time counterpart of updateSpeed, using the 1..300 limits in the enable checks.
     */
    void updateTime() {
        if (mCruiseItemData == null) {
            Log.e (getClass ().getName (), "(updateTime) --- mCruiseItemData is null");
            return;
        }
        mTimeTv.setText (mCruiseItemData.time + "");
        updateTimeAddEnable ();
        updateTimeReduceEnable ();
    }

    /**
     * Calling this while already visible swaps in the new item and refreshes the views without a
     * dismissal, so no finish callback fires for the previous item.
     */
    public void show(CruiseItemData mCruiseItemData) {
        this.mCruiseItemData = mCruiseItemData;
        mIsDeleted = false;
        if (!isShowing()) {
            show();
        }
        updateViews();
    }

    /**
     * Does nothing until the views are inflated and an item is set; onCreate and
     * show(CruiseItemData) both call it, which covers either order.
     */
    protected void updateViews() {
        if (mContentView == null) {
            return;
        }

        if (mCruiseItemData == null) {
            return;
        }

        updateTime();
        updateSpeed();
        mTitleTv.setText(mCruiseItemData.presetName);
    }

    /**
     * Selected is always the inverse of enabled, so a button at its limit can be drawn in a
     * distinct state. For example, speed 1 gives a disabled, selected reduce button.
     */
    protected void updateSpeedReduceEnable() {
        boolean isEnable = mCruiseItemData != null &&
                               mCruiseItemData.speed > 1;
        mSpeedReduceBtn.setEnabled(isEnable);
        mSpeedReduceBtn.setSelected(!isEnable);
    }

    protected void updateSpeedAddEnable() {
        boolean isEnable = mCruiseItemData != null &&
                               mCruiseItemData.speed < 64;
        mSpeedAddBtn.setEnabled(isEnable);
        mSpeedAddBtn.setSelected(!isEnable);
    }

    protected void updateTimeReduceEnable() {
        boolean isEnable = mCruiseItemData != null &&
                               mCruiseItemData.time > 1;
        mTimeReduceBtn.setEnabled(isEnable);
        mTimeReduceBtn.setSelected(!isEnable);
    }

    protected void updateTimeAddEnable() {
        boolean isEnable = mCruiseItemData != null &&
                               mCruiseItemData.time < 300;
        mTimeAddBtn.setEnabled(isEnable);
        mTimeAddBtn.setSelected(!isEnable);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    /**
     * The bound check makes a tap at the limit a no-op. For example, 299 becomes 300, and
     * updateTime then disables the add button.
     */
    void onTimeAddClick() {
        if (mCruiseItemData.time < 300) {
            mCruiseItemData.time += 1;
            updateTime();
        }
    }

    void onTimeReduceClick() {
        if (mCruiseItemData.time > 1) {
            mCruiseItemData.time -= 1;
            updateTime();
        }
    }

    void onSpeedReduceClick() {
        if (mCruiseItemData.speed > 1) {
            mCruiseItemData.speed -= 1;
            updateSpeed();
        }
    }

    void onSpeedAddClick() {
        if (mCruiseItemData.speed < 64) {
            mCruiseItemData.speed += 1;
            updateSpeed();
        }
    }

    /**
     * Any running add-speed loop is flagged first so two loops cannot step the same value at once.
     * A fresh instance is needed because a stopped instance's flag is never cleared. The first
     * step runs as soon as the handler picks it up.
     */
    void startAddingSpeedRunnable() {
        Log.d (getClass ().getName (), "test (startAddingSpeedRunnable) --- ");
        stopAddingSpeedRunnable ();
        mAddingSpeedRunnable = new AddingSpeedRunnable ();
        mHandler.post (mAddingSpeedRunnable);
    }

    /**
     * Only sets the flag; an already queued post still runs once, sees the flag and returns
     * without changing the value or rescheduling.
     */
    void stopAddingSpeedRunnable() {
        Log.d (getClass ().getName (), "test (stopAddingSpeedRunnable) --- ");
        if (mAddingSpeedRunnable != null) {
            mAddingSpeedRunnable.stop ();
        }
    }

    void startReducingSpeedRunnable() {
        Log.d (getClass ().getName (), "test (startReducingSpeedRunnable) --- ");
        stopReducingSpeedRunnable ();
        mReducingSpeedRunnable = new ReducingSpeedRunnable ();
        mHandler.post (mReducingSpeedRunnable);
    }

    void stopReducingSpeedRunnable() {
        Log.d (getClass ().getName (), "test (stopReducingSpeedRunnable) --- ");
        if (mReducingSpeedRunnable != null) {
            mReducingSpeedRunnable.stop ();
        }
    }

    void startAddingTimeRunnable() {
        Log.d (getClass ().getName (), "test (startAddingTimeRunnable) --- ");
        stopAddingTimeRunnable ();
        mAddingTimeRunnable = new AddingTimeRunnable ();
        mHandler.post (mAddingTimeRunnable);
    }

    void stopAddingTimeRunnable() {
        Log.d (getClass ().getName (), "test (stopAddingTimeRunnable) --- ");
        if (mAddingTimeRunnable != null) {
            mAddingTimeRunnable.stop ();
        }
    }

    void startReducingTimeRunnable() {
        Log.d (getClass ().getName (), "test (startReducingTimeRunnable) --- ");
        stopReducingTimeRunnable ();
        mReducingTimeRunnable = new ReducingTimeRunnable ();
        mHandler.post (mReducingTimeRunnable);
    }

    void stopReducingTimeRunnable() {
        Log.d (getClass ().getName (), "test (stopReducingTimeRunnable) --- ");
        if (mReducingTimeRunnable != null) {
            mReducingTimeRunnable.stop ();
        }
    }

    /**
     * Each run checks the stop flag and the upper bound, steps speed by one, refreshes, and
     * reschedules itself in 200 ms. For example, holding at 60 gives 61 immediately, then 62, 63
     * and 64 at 200 ms steps; the next run sees 64 and stops rescheduling.
     */
    class AddingSpeedRunnable implements Runnable {
        boolean isStop;

        @Override
        public void run() {
            boolean isTarget = mCruiseItemData.speed >= 64;
            if (isStop || isTarget) {
                return;
            }
            mCruiseItemData.speed += 1;
            updateSpeed ();
            mHandler.postDelayed (this, 200);
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Mirror of AddingSpeedRunnable, stepping down until speed reaches 1.
     */
    class ReducingSpeedRunnable implements Runnable {
        boolean isStop;

        @Override
        public void run() {
            boolean isTarget = mCruiseItemData.speed <= 1;
            if (isStop || isTarget) {
                return;
            }
            mCruiseItemData.speed -= 1;
            updateSpeed ();
            mHandler.postDelayed (this, 200);
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Steps time up by one every 200 ms until 300 or until stopped.
     */
    class AddingTimeRunnable implements Runnable {
        boolean isStop;

        @Override
        public void run() {
            boolean isTarget = mCruiseItemData.time >= 300;
            if (isStop || isTarget) {
                return;
            }
            mCruiseItemData.time += 1;
            updateTime ();
            mHandler.postDelayed (this, 200);
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Steps time down by one every 200 ms until 1 or until stopped.
     */
    class ReducingTimeRunnable implements Runnable {
        boolean isStop;

        @Override
        public void run() {
            boolean isTarget = mCruiseItemData.time <= 1;
            if (isStop || isTarget) {
                return;
            }
            mCruiseItemData.time -= 1;
            updateTime ();
            mHandler.postDelayed (this, 200);
        }

        public void stop() {
            isStop = true;
        }
    }

    /**
     * Called from the dismiss listener with the edited item and whether delete was pressed.
     */
    public interface OnFinishListener {
        void onFinishEdit(CruiseItemData cruiseItemData, boolean isDeleted);
    }

    /**
     * Sends taps and long presses to the action for whichever button the current touch listener
     * set as operatingView.
     */
    protected class MyOnGestureListener implements GestureDetector.OnGestureListener {

        private View operatingView;

        /**
         * Returning true here is what lets the detector go on to report a single tap or a long
         * press for this gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d (getClass ().getName (), "test (onDown) --- ");
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * One step per quick tap; the target method applies the range bounds.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d (getClass ().getName (), "test (onSingleTapUp) --- ");
            if (operatingView == mSpeedAddBtn) {
                onSpeedAddClick ();
            } else if (operatingView == mSpeedReduceBtn) {
                onSpeedReduceClick ();
            } else if (operatingView == mTimeReduceBtn) {
                onTimeReduceClick ();
            } else if (operatingView == mTimeAddBtn) {
                onTimeAddClick ();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        /**
         * Starts the repeating loop for the held button; the touch listener stops it on up or
         * cancel, which the detector does not report.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            Log.d (getClass ().getName (), "test (onLongPress) --- ");
            if (operatingView == mSpeedAddBtn) {
                startAddingSpeedRunnable ();
            } else if (operatingView == mSpeedReduceBtn) {
                startReducingSpeedRunnable ();
            } else if (operatingView == mTimeAddBtn) {
                startAddingTimeRunnable ();
            } else if (operatingView == mTimeReduceBtn) {
                startReducingTimeRunnable ();
            }
        }

        /**
         * Set on every touch event, so the view always matches the button that received the
         * current gesture.
         */
        public void setOperationView(View view) {
            operatingView = view;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
