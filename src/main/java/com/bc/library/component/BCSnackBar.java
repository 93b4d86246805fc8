/*
 * Shows a short message bar, optionally with a left image and an action button, as a view added
 * directly to the activity's window near the bottom. Builder creates the BCSnackBar and its view
 * at once and configures them; show() then cancels the previous bar, records the new one in the
 * static mCurrentSnackBar and adds the view. A Timer closes it after the duration in seconds, and
 * cancel() removes the view on the UI thread through UIHandler. Contexts passed in are cast to
 * Activity, so they must be activities.
 */
package com.bc.library.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bc.library.BCLog;
import com.bc.library.R;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BCSnackBar {

    private Timer timer;
    private final SnackBarView mSnackBarView;
    private boolean mIsShowing = false;
    private WindowManager wdm;
    /**
     * Only one bar is tracked at a time; Builder.show() replaces it, and cancel() clears it only
     * if it still points to that instance.
     */
    private static BCSnackBar mCurrentSnackBar;
    /**
     * Held weakly so a bar kept in the static field does not keep its activity alive; used only to
     * match the owner in removeCurrentToast.
     */
    private final WeakReference<Activity> mActivity;

    /**
     * Seconds; showOnWindow multiplies by 1000, so the default closes after 5000 ms.
     */
    private static final float DEFAULT_DURATION = 5;
    private static final String TAG = "BCSnackBar";

    public interface onToastClickedDelegate {
        void onClicked();
    }

    public onToastClickedDelegate delegate;

    private BCSnackBar(Context context) {
        mActivity = new WeakReference<>((Activity) context);
        mSnackBarView = new SnackBarView(context);
        mSnackBarView.buttonTv.setOnClickListener(v -> {
            BCLog.d(getClass().toString(), "onClick: ");
            // The bar closes before the delegate runs, so the delegate can show a new bar without
            // that one being removed.
            cancel();
            if (delegate != null) {
                delegate.onClicked();
            }
        });
    }

    public static void removeCurrentToast(Activity activity) {
        // Compares by identity; once the activity is collected get() returns null and nothing
        // matches.
        if (mCurrentSnackBar != null && mCurrentSnackBar.mActivity.get() == activity) {
            mCurrentSnackBar.cancel();
        }
    }

    public static void showSnackBarWithoutButton(Activity activity, int textId) {
        showSnackBarWithoutButton(activity, DEFAULT_DURATION, textId);
    }

    public static void showSnackBarWithoutButton(Activity activity, float duration, int textId) {
        showSnackBarWithoutButton(activity, duration, activity.getString(textId));
    }

    public static void showSnackBarWithoutButton(Activity activity, float duration, String text) {
        showSnackBarWithoutButton(activity, duration, text, -1);
    }

    public static void showSnackBarWithoutButton(Activity activity, float duration, String text, int imageRes) {
        if (activity != null && !activity.isFinishing()) {
           // -1 for the image hides the left image; a null or finishing activity shows nothing.
           new Builder(activity).setDuration(duration).setMessageText(text).hideButton(true).setLeftImageRes(imageRes).show();
        }
    }

    public static void showSnackBarWithButton(Context context, int textId, int buttonTextId, onToastClickedDelegate delegate) {
        showSnackBarWithButton(context, DEFAULT_DURATION, context.getString(textId), delegate, buttonTextId, -1);
    }

    public static void showSnackBarWithButton(Context context, float duration, String text, onToastClickedDelegate delegate, int buttonTextId, int imageRes) {
        if (context != null && !((Activity) context).isFinishing()) {
            new Builder(context).setDuration(duration).setMessageText(text).setLeftImageRes(imageRes).setDelegate(delegate).setButtonText(buttonTextId).show();
        }
    }

    /**
     * Called from the button, the timer thread or a newer bar; it returns early unless the bar is
     * showing.
     */
    public void cancel() {
        if (!mIsShowing) {
            BCLog.d(TAG, "cancel: mIsShowing false");
            return;
        }
        BCLog.d(TAG, "cancel snackBar");
        timer.cancel();
        if (mCurrentSnackBar == this) mCurrentSnackBar = null;
        // Removal is posted because the timer calls cancel() on its own thread; mIsShowing is
        // cleared inside the post even if removal throws.
        UIHandler.post(() -> {
            try {
                wdm.removeViewImmediate(mSnackBarView);
                mIsShowing = false;
            } catch (Exception e) {
                e.printStackTrace();
                mIsShowing = false;
            }
        });
    }

    public void updateLocation(int height){
        // Moves a showing bar; with bottom gravity, y is the distance from the bottom edge.
        // Nothing happens before show() or after cancel().
        if(wdm != null && mSnackBarView != null && mIsShowing){
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mSnackBarView.getLayoutParams();
            lp.y = height;
            wdm.updateViewLayout(mSnackBarView, lp);
        }
    }

    private static void removeLastSnackBar() {
        if (mCurrentSnackBar != null) {
            mCurrentSnackBar.cancel();
        }
    }

    private void showOnWindow(Context context, float duration, int bottomMargin) {
        BCLog.d(TAG, "showOnWindow: " + mSnackBarView.messageTv.getText().toString());
        wdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.snack_bar_animate;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.setTitle("Toast");
        // NOT_TOUCH_MODAL lets touches outside the bar reach the activity beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = bottomMargin;
        wdm.addView(mSnackBarView, params);
        mIsShowing = true;
        // The timer fires once; for duration 2.5 the delay is (long) 2500.0 = 2500 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BCSnackBar.this.cancel();
            }
        }, (long) (duration * 1000));
    }

    public static class Builder {
        BCSnackBar snackBar;
        float duration = DEFAULT_DURATION;
        int bottomMargin;
        final Context context;

        public Builder(Context context) {
            this.context = context;
            boolean isLand = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Default bottom offset uses one dimension in landscape and another in portrait;
            // setBottomMargin overrides it.
            this.bottomMargin = (int) context.getResources().getDimension(isLand ? R.dimen.dp_54 : R.dimen.dp_60);
            snackBar = new BCSnackBar(context);
        }

        public Builder setDelegate(onToastClickedDelegate delegate){
            snackBar.delegate = delegate;
            return this;
        }

        public Builder setLeftImageRes(int imageRes) {
            // -1 removes the image entirely (GONE) instead of leaving an empty slot.
            if (imageRes != -1) {
                snackBar.mSnackBarView.leftImage.setImageResource(imageRes);
                snackBar.mSnackBarView.leftImage.setVisibility(View.VISIBLE);
            } else {
                snackBar.mSnackBarView.leftImage.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setMessageText(String messageText) {
            snackBar.mSnackBarView.messageTv.setText(messageText);
            return this;
        }

        public Builder setMessageText(int stringId) {
            snackBar.mSnackBarView.messageTv.setText(stringId);
            return this;
        }

        public Builder setButtonText(String text) {
            snackBar.mSnackBarView.buttonTv.setText(text);
            return this;
        }

        public Builder setButtonText(int stringId) {
            snackBar.mSnackBarView.buttonTv.setText(stringId);
            return this;
        }

        public Builder hideButton(boolean hide) {
            snackBar.mSnackBarView.buttonTv.setVisibility(hide ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setDuration(float duration) {
            this.duration = duration;
            return this;
        }

        public void show() {
            // Nothing is shown, and the previous bar stays, if the activity is already finishing.
            if (!((Activity) context).isFinishing()) {
                removeLastSnackBar();
                mCurrentSnackBar = snackBar;
                snackBar.showOnWindow(context, duration, bottomMargin);
            }
        }
    }
}
