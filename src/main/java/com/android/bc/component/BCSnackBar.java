/*
 * Shows a bottom snack bar by adding a SnackBarView directly to the activity's WindowManager.
 * Builder creates the BCSnackBar and fills its view. show() cancels the bar held in the static
 * mCurrentSnackBar, records the new one, and calls showOnWindow, which adds the view and starts a
 * Timer that calls cancel after the duration in seconds. cancel stops the timer, clears
 * mCurrentSnackBar if it still points here, and posts the view removal through UIHandler. The
 * static helpers build and show one bar each.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.bc.R;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BCSnackBar {

    /**
     * Tracks one bar at a time: Builder.show replaces it, and cancel clears it only when it still
     * points at that bar.
     */
    private static BCSnackBar mCurrentSnackBar;
    private final SnackBarView mSnackBarView;
    /**
     * In seconds; showOnWindow multiplies it by 1000.
     */
    private static final float DEFAULT_DURATION = 5;
    /**
     * The weak reference lets the activity be collected even while this bar sits in the static
     * mCurrentSnackBar.
     */
    private final WeakReference<Activity> mActivity;
    private Timer timer;
    private WindowManager wdm;
    public onToastClickedDelegate delegate;

    public interface onToastClickedDelegate {
        void onClicked();
    }

    private boolean mIsShowing = false;

    /**
     * The context must be an Activity; any other type throws ClassCastException at this cast.
     */
    private BCSnackBar(Context context) {
        mActivity = new WeakReference<>((Activity) context);
        mSnackBarView = new SnackBarView(context);
        mSnackBarView.buttonTv.setOnClickListener(v -> {
            Log.d(BCSnackBar.class.toString(), "onClick: ");
            // Cancelling first means the timer is stopped and mCurrentSnackBar no longer refers to
            // this bar when the delegate runs.
            this.cancel();
            if(delegate != null)
                delegate.onClicked();
        });
    }

    /**
     * Cancels only when the tracked bar was created for the given activity, so a bar belonging to
     * another activity is left alone.
     */
    public static void removeCurrentToast(Activity activity) {
        if (mCurrentSnackBar != null && mCurrentSnackBar.mActivity.get() == activity) {
            BCSnackBar.mCurrentSnackBar.cancel();
        }
    }

    public static void showSnackBarWithoutButton(Activity context,
                                                 int resId) {
        showSnackBarWithoutButton(context, DEFAULT_DURATION, resId);
    }

    public static void showSnackBarWithoutButton(Activity context,
                                                 float duration, int resId) {
        String text = Utility.getResString(resId);
        showSnackBarWithoutButton(context, duration, text);
    }

    public static void showSnackBarWithoutButton(Activity context,
                                                 float duration, String text) {
        showSnackBarWithoutButton(context, duration, text, -1);
    }

    /**
     * A leftImage of -1 hides the icon; nothing is shown when the activity is null or finishing.
     */
    public static void showSnackBarWithoutButton(Activity activity,
                                                 float duration, String text, int leftImage) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        Builder builder = new Builder(activity);

        builder.setDuration(duration).setMessageText(text).hideButton(
                true).setLeftImageRes(leftImage).show();
    }

    /**
     * Uses DEFAULT_DURATION and no left image.
     */
    public static void showSnackBarWithButton(Context context, int resId,int buttonResId, onToastClickedDelegate delegate){
        String text = Utility.getResString(resId);
        showSnackBarWithButton(context, DEFAULT_DURATION, text, delegate, buttonResId, -1);
    }

    public static void showSnackBarWithButton(Context context,
                                                 float duration, String text, onToastClickedDelegate delegate, int buttonResId, int leftImage) {
        // The cast to Activity runs before isFinishing, so a non-Activity context throws here.
        if(context == null || ((Activity )context).isFinishing()){
            return;
        }
        Builder builder = new Builder(context);
        builder.setDuration(duration).setMessageText(text).setLeftImageRes(leftImage).setDelegate(delegate).setButtonText(buttonResId).show();
    }

    /**
     * mIsShowing makes repeat calls from the timer, the button or removeLastSnackBar return early;
     * it stays true until the posted removal runs.
     */
    public void cancel() {
        if (!mIsShowing) {
            Log.d(BCSnackBar.class.toString(), "cancel: mIsShowing false");
            return;
        }
        // Cancelling a Timer from inside its own task is allowed and discards any later runs.
        timer.cancel();
        if (mCurrentSnackBar == this) mCurrentSnackBar = null;
        UIHandler.post(() -> {
            try {
                // A failed removal is printed, and the flag is still cleared so the bar counts as
                // gone.
                wdm.removeViewImmediate(mSnackBarView);
                mIsShowing = false;
            } catch (Exception e) {
                e.printStackTrace();
                mIsShowing = false;
            }
        });

    }


    /**
     * With BOTTOM gravity, y is the distance up from the bottom edge; nothing happens unless the
     * bar is showing.
     */
    public void updateLocation(int y) {
        if (wdm != null && mSnackBarView != null && mIsShowing) {
            WindowManager.LayoutParams para_p = (WindowManager.LayoutParams) mSnackBarView
                    .getLayoutParams();
            para_p.y = y;
            wdm.updateViewLayout(mSnackBarView, para_p);
        }
    }


    private static void removeLastSnackBar() {
        if (mCurrentSnackBar != null) {
            mCurrentSnackBar.cancel();
        }
    }

    private void showOnWindow(Context context, float duration) {

        // Same margin rule as Builder: dp_54 in landscape, dp_60 otherwise.
        int bottomMargin = (int) (Utility.getIsLandscape() ? Utility.getResDimention(R.dimen.dp_54) : Utility.getResDimention(R.dimen.dp_60));

        showOnWindow(context, duration, bottomMargin);

    }

    private void showOnWindow(Context context, float duration, int y) {
        Log.d(BCSnackBar.class.toString(), "showOnWindow: ");
        wdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.snack_bar_animate;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.setTitle("Toast");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the bar reach the windows behind it, while the
        // bar still gets its own touches.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // y is measured up from the bottom because of the gravity set above.
        params.y = y;

        wdm.addView(mSnackBarView, params);
        // The flag is set only after addView returns, so if adding throws, cancel does nothing.
        mIsShowing = true;

        // Dismiss the snack bar after the given duration in seconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; cancel hands the view removal to UIHandler. A
                // duration of 5 gives a 5000 ms delay.
                BCSnackBar.this.cancel();
            }
        }, (long) (duration * 1000));

    }


    public static class Builder {

        /**
         * Computed in pixels when the Builder is created, from the current orientation;
         * setBottomMargin replaces it.
         */
        int bottomMargin = (int) (Utility.getIsLandscape() ? Utility.getResDimention(R.dimen.dp_54) : Utility.getResDimention(R.dimen.dp_60));

        Context context;
        float duration = DEFAULT_DURATION;
        BCSnackBar snackBar;

        public Builder(Context context) {
            this.context = context;
            // The bar and its view are created up front, so each setter writes directly into that
            // view.
            snackBar = new BCSnackBar(context);

        }

        public Builder setDuration(float duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setDelegate(onToastClickedDelegate delegate){
            snackBar.delegate = delegate;
            return this;
        }

        public Builder setLeftImageRes(int resId) {
            if(resId != -1) {
                snackBar.mSnackBarView.leftImage.setImageResource(resId);
                snackBar.mSnackBarView.leftImage.setVisibility(View.VISIBLE);
            }else{
                snackBar.mSnackBarView.leftImage.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setMessageText(String text) {
            snackBar.mSnackBarView.messageTv.setText(text);
            return this;
        }

        public Builder setMessageText(int resId) {
            snackBar.mSnackBarView.messageTv.setText(resId);
            return this;
        }

        public Builder setButtonText(String text) {
            snackBar.mSnackBarView.buttonTv.setText(text);
            return this;
        }


        public Builder setButtonText(int resId) {
            snackBar.mSnackBarView.buttonTv.setText(resId);
            return this;
        }

        public Builder hideButton(boolean isHide) {
            snackBar.mSnackBarView.buttonTv.setVisibility(isHide ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Repeats the activity check, then cancels the old bar before recording and adding the new
         * one.
         */
        public void show() {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            removeLastSnackBar();
            mCurrentSnackBar = snackBar;
            snackBar.showOnWindow(context, duration, bottomMargin);
        }
    }
}
