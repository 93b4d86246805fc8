/*
 * Shows a short message panel by adding a view straight to the window manager. The panel is either
 * a plain message centred on screen, or a bar at the bottom for a successful or failed setting,
 * with an icon and a button. Each static show method builds a new instance and calls setMode to
 * inflate the layout and bind its views. It may then set the text, and showOnWindow adds the view
 * and starts a Timer that calls cancel after the given number of seconds. The newest instance is
 * kept in the static mToast so removeCurrentToast can take it down. setMode must run before
 * setMessageTv, setButtonListener or showOnWindow, because they use the views it creates.
 */
package com.android.bc.component;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

import java.util.Timer;
import java.util.TimerTask;

public class RemoteSettingToast{
    private Context mContext;
    private TextView messageTv;
    private TextView buttonTv;
    private ImageView leftImage;
    /**
     * Called after a button tap has hidden the panel; the failed-toast factories hide the button
     * when this is null.
     */
    public onToastClickedDeleta delegate;
    private LinearLayout background;
    private WindowManager wdm;
    /**
     * Most recently shown instance; each show call replaces it, and cancel clears it only while it
     * still points at the instance being removed.
     */
    private static RemoteSettingToast mToast;
    private LinearLayout button;
    private View containerView;
    private WindowManager.LayoutParams params;
    private Timer timer;
    /**
     * Display duration in seconds, turned into milliseconds when the timer is scheduled.
     */
    private double time;
    /**
     * Set by the first cancel run so that a later one, for example a button tap followed by the
     * timer, returns early instead of removing the view a second time.
     */
    private boolean removed;
    /**
     * Mode values for setMode; every value other than toastMode inflates the bar layout.
     */
    public static final int settingSuccessful = 0;
    public static final int settingfailed = 1;
    public static final int toastMode = 2;

    public RemoteSettingToast(Context context){
        this.mContext=context;
    }
    /**
     * Binds all five bar views and installs the default click listener, which hides the panel and
     * then notifies the delegate.
     */
    private void initSnackbarView(View view) {
        leftImage = view.findViewById(R.id.toast_left_image);
        messageTv = view.findViewById(R.id.toast_message_tv);
        buttonTv = view.findViewById(R.id.toast_right_text);
        background = view.findViewById(R.id.toast_background);
        button = view.findViewById(R.id.toast_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(getClass().toString(), "onClick: ");
                // Removal is queued before the delegate runs, so a retry started by the delegate
                // does not compete with the old panel's cleanup.
                cancel();
                if (delegate != null) {
                    delegate.onCliked();
                }
            }
        });
    }
    /**
     * Only the message text is bound here; the icon, button and background fields stay unset in
     * this mode, so setMessageTv is the only setter that works on it.
     */
    private void initToastView(View view) {
        messageTv = view.findViewById(R.id.toast_message_tv);
    }
    /**
     * Example: settingfailed inflates the bar layout, then sets the warning icon, the failed text,
     * the retry label and the failed background. A value outside 0 to 2 gets the bar layout with
     * no content set.
     */
    public void setMode(int model) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (model == toastMode) {
            containerView = layoutInflater.inflate(R.layout.bc_toast_view, null);
            initToastView(containerView);
        } else {
            containerView = layoutInflater.inflate(R.layout.bc_snackbar_view, null);
            initSnackbarView(containerView);
        }
        if (model == settingSuccessful) {
            leftImage.setBackgroundResource(R.drawable.app_succeed_35px);
            messageTv.setText(com.android.bc.R.string.common_setting_info_succeed);
            buttonTv.setText(R.string.common_dialog_done_button);
            background.setBackgroundResource(R.drawable.remote_config_toast_successful_background);
        } else if (model == settingfailed) {
            leftImage.setBackgroundResource(R.drawable.app_warning_35px);
            messageTv.setText(R.string.common_operate_failed);
            buttonTv.setText(R.string.common_dialog_retry_button);
            background.setBackgroundResource(R.drawable.remote_config_toast_failed_background);
        }
    }
    /**
     * Replaces the default listener set in initSnackbarView, so a tap no longer hides the panel or
     * calls the delegate unless the new listener does; it needs a bar mode.
     */
    public void setButtonListener(View.OnClickListener buttonListener) {
        button.setOnClickListener(buttonListener);
    }

    /**
     * Takes down the current panel immediately; it does nothing if none is registered.
     */
    public static void removeCurrentToast() {
        if (mToast != null) {
            mToast.cancelOnActivityDestroyed();
        }
    }

    /**
     * Resolves the resource id to a string and hands off to the String overload; a null context
     * shows nothing.
     */
    public static void showToast(Context context, float showtime, int messageID) {
        if (context != null) {
            showToast(context, showtime, Utility.getResString(messageID));
        }
    }

    /**
     * Plain panel centred vertically, with showOnWindow adding horizontal centring.
     */
    public static void showToast(Context context, float showtime, String message) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(toastMode);
            mToast.setMessageTv(message);
            mToast.showOnWindow(context, showtime, Gravity.CENTER_VERTICAL);

        }
    }

    /**
     * Keeps the default success text that setMode puts in place.
     */
    public static void showSuccessfulToast(Context context, float time) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(settingSuccessful);
            mToast.showOnWindow(context, time, Gravity.BOTTOM);
        }
    }

    public static void showSuccessfulToast(Context context, float time, int messageID) {
        if (context != null) {
            showSuccessfulToast(context, time, Utility.getResString(messageID));
        }
    }

    public static void showSuccessfulToast(Context context, float time, String message) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(settingSuccessful);
            mToast.setMessageTv(message);
            mToast.showOnWindow(context, time, Gravity.BOTTOM);
        }
    }

    public static void showFailedToast(Context context, onToastClickedDeleta delea, float time) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(settingfailed);
            mToast.delegate = delea;
            // A null delegate hides the retry button, so the bar becomes message-only.
            if (delea == null) {
                mToast.button.setVisibility(View.GONE);
            } else {
                mToast.button.setVisibility(View.VISIBLE);
            }
            mToast.showOnWindow(context, time, Gravity.BOTTOM);
        }
    }

    public static void showFailedToast(Context context, onToastClickedDeleta delea, float time, int messageId) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(settingfailed);
            mToast.delegate = delea;
            if (delea == null) {
                mToast.button.setVisibility(View.GONE);
            } else {
                mToast.button.setVisibility(View.VISIBLE);
            }
            // Overrides the default failed text that setMode set.
            mToast.messageTv.setText(messageId);
            mToast.showOnWindow(context, time, Gravity.BOTTOM);
        }
    }

    public static void showFailedToast(Context context, onToastClickedDeleta delea, float time, String message) {
        if (context != null) {
            mToast = new RemoteSettingToast(context);
            mToast.setMode(settingfailed);
            mToast.delegate = delea;
            if (delea == null) {
                mToast.button.setVisibility(View.GONE);
            } else {
                mToast.button.setVisibility(View.VISIBLE);
            }
            mToast.messageTv.setText(message);
            mToast.showOnWindow(context, time, Gravity.BOTTOM);
        }
    }



    /**
     * Removes the view at once on the calling thread instead of posting it, and clears the static
     * reference without checking which instance it holds.
     */
    public void cancelOnActivityDestroyed() {
        wdm.removeView(containerView);
        timer.cancel();
        mToast = null;
    }

    public void cancel() {
        // The Timer fires on its own background thread, so the view removal is posted to the UI
        // handler.
        UIHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (removed) {
                    return;
                }
                removed = true;
                wdm.removeView(containerView);
                timer.cancel();
                // Leaves the static reference alone if a newer panel has already replaced this
                // one.
                if (mToast == RemoteSettingToast.this) {
                    mToast = null;
                }
            }
        });
    }

    private void setMessageTv(int id) {
        messageTv.setText(id);
    }
    private void setMessageTv(String s) {
        messageTv.setText(s);
    }

    /**
     * Sets up a wrap-content translucent window. gravity is BOTTOM for bars and CENTER_VERTICAL
     * for plain panels, and it is always combined with horizontal centring.
     */
    private void showOnWindow(Context context, float time, int gravity) {
        wdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.calendar_animate_dialog;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.setTitle("Toast");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it, and
        // FLAG_KEEP_SCREEN_ON keeps the screen awake while the panel shows.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        if (gravity == Gravity.BOTTOM) {
            // Bottom bars are lifted by dp_35 from the bottom edge.
            params.y = (int) Utility.getResDimention(R.dimen.dp_35);
            params.windowAnimations = R.style.calendar_animate_dialog;
        }
        this.time=time;
        wdm.addView(containerView, params);
        // The delay is the seconds value times 1000, truncated: for example 2.5 seconds becomes
        // 2500 ms before cancel runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                RemoteSettingToast.this.cancel();
            }
        },(long)(this.time*1000));

        Log.d(ContentValues.TAG, "showOnWindow: ");

    }


    /**
     * Callback for the bar button, invoked after the panel has been asked to hide.
     */
    public interface onToastClickedDeleta {
        void onCliked();
    }
}
