/*
 * Keeps one shared instance that lays a cover view over each registered container while the device
 * is on cellular data and the stored remind preference is on. Three lists hold, at the same index,
 * a container, its inflated cover and its listener. GlobalApplication reports network changes and
 * moves to background or foreground, and these add or remove the covers, with `onRemind` or
 * `onDismiss` sent to the matching listener. Pressing the cover's button hides every cover until
 * the network changes or the app has stayed in background for ten minutes.
 */
package com.android.bc.global;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.ArrayList;

/**
 * Banner that shows when cellular data is used.
 */
public class CellularDataReminder implements NetworkChangeReceiver.NetworkObserver, IBackgroundListener {

    /**
     * `volatile` lets the unlocked first check in `getInstance` see an instance published by
     * another thread.
     */
    private static volatile CellularDataReminder instance = null;

    /**
     * The three lists run in parallel: index i in each refers to the same registration, so every
     * add and remove must touch all three at the same index.
     */
    private ArrayList<ViewGroup> mParents = new ArrayList<>();
    private ArrayList<View> mReminders = new ArrayList<>();
    private ArrayList<ReminderListener> mListeners = new ArrayList<>();
    /**
     * Stands in when a caller registers without a listener, so callbacks can be invoked with no
     * null checks.
     */
    private ReminderListener mNullListener;

    /**
     * Set by `userStop`; cleared by any network change or by the delayed reset runnable. While it
     * is true, `shouldRemindCellularData` returns false.
     */
    private boolean mIsUserStoped;
    private Handler mUIHandler;
    private Runnable mResetReminderRunnable;

    /**
     * Create CellularDataReminder instance.
     */
    private CellularDataReminder() {

    }

    /**
     * Runs once, under the lock in `getInstance`. It subscribes this instance to network and
     * background events and creates the handler on the main looper used for the delayed reset.
     */
    private void init() {
        mUIHandler = new Handler(Looper.getMainLooper());
        GlobalApplication.getInstance().addNetworkObserver(this);
        GlobalApplication.getInstance().addBackgroundListener(this);

        mNullListener = new ReminderListener() {
            @Override
            public void onBlankClicked() {

            }

            @Override
            public void onStartClicked() {

            }

            @Override
            public void onRemind() {

            }

            @Override
            public void onDismiss() {

            }
        };
    }

    /**
     * Get the singleton CellularDataReminder instance.
     *
     * @return The singleton instance.
     */
    public static CellularDataReminder getInstance() {
        if (null == instance) {
            synchronized (CellularDataReminder.class) {
                if (null == instance) {
                    instance = new CellularDataReminder();
                    instance.init();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for a null parent. Registering a parent again returns true without
     * inflating a new cover or replacing the listener. The cover is shown at once only if
     * reminding applies now; otherwise it stays detached until `restart`.
     */
    public boolean registerView(ViewGroup parent, ReminderListener listener) {
        if (null == parent) {
            return false;
        }

        if (mParents.contains(parent)) {
            return true;
        }

        if (null == listener) {
            listener = mNullListener;
        }

        // Inflated without attaching, so whether it is shown is decided separately below.
        View reminder = LayoutInflater.from(parent.getContext()).inflate(R.layout.cellular_data_cover, parent, false);
        ReminderListener finalListener = listener;
        // A tap on the cover outside its button reaches `onBlankClicked`.
        reminder.setOnClickListener((View view) -> finalListener.onBlankClicked());
        if (shouldRemindCellularData()) {
            listener.onRemind();
            parent.addView(reminder);
        }

        mParents.add(parent);
        mReminders.add(reminder);
        mListeners.add(listener);

        View btn = reminder.findViewById(R.id.cellular_data_cover_btn);
        if (null != btn) {
            // The button hides the covers on every registered parent, not just this one, then
            // notifies only this parent's listener.
            btn.setOnClickListener(v -> {
                userStop();
                finalListener.onStartClicked();
            });
        }
        return true;
    }

    /**
     * Does nothing for null or unknown parents. Otherwise it removes the cover if it is attached
     * to this parent, then drops the entry from all three lists at the same index.
     */
    public void unregisterView(ViewGroup parent) {
        if (null == parent) {
            return;
        }

        int index = mParents.indexOf(parent);
        if (-1 == index) {
            return;
        }
        View reminder = mReminders.get(index);
        ReminderListener listener = mListeners.get(index);
        ViewParent vParent = reminder.getParent();
        // The cover may be detached, because it was never shown or was already hidden; `onDismiss`
        // fires only when a cover is actually removed.
        if (parent == vParent) {
            parent.removeView(reminder);
            listener.onDismiss();
        }
        mParents.remove(index);
        mReminders.remove(index);
        mListeners.remove(index);
    }

    /**
     * Does the same as `unregisterView` for every entry, then empties all three lists.
     */
    public void unregisterAllViews() {
        int num = mParents.size();
        for (int i = 0; i < num; ++i) {
            ViewGroup parent = mParents.get(i);
            View reminder = mReminders.get(i);
            ReminderListener listener = mListeners.get(i);
            ViewParent vParent = reminder.getParent();
            if (parent == vParent) {
                parent.removeView(reminder);
                listener.onDismiss();
            }
        }
        mParents.clear();
        mListeners.clear();
        mReminders.clear();
    }

    public void userStop() {
        mIsUserStoped = true;
        stop();
    }

    /**
     * Only detaches the covers; the registrations and the user-stop flag are kept, so `restart`
     * can show the same views again.
     */
    private void stop() {
        int num = mParents.size();
        for (int i = 0; i < num; ++i) {
            ViewGroup parent = mParents.get(i);
            View reminder = mReminders.get(i);
            ReminderListener listener = mListeners.get(i);
            ViewParent vParent = reminder.getParent();
            if (parent == vParent) {
                parent.removeView(reminder);
                listener.onDismiss();
            }
        }
    }

    /**
     * The condition is checked once for all entries; when it is false, nothing is shown.
     */
    private void restart() {
        if (!shouldRemindCellularData()) {
            return;
        }
        int num = mParents.size();
        for (int i = 0; i < num; ++i) {
            ViewGroup parent = mParents.get(i);
            View reminder = mReminders.get(i);
            ReminderListener listener = mListeners.get(i);
            // A reminder that is already shown must not be added again
            if (null == reminder.getParent()) {
                parent.addView(reminder);
                listener.onRemind();
            }
        }
    }

    public boolean shouldRemindCellularData() {
        Context context = GlobalApplication.getInstance().getApplicationContext();
        // All three conditions must hold: the network type is cellular, the stored preference is
        // on (it counts as true when never saved), and the user has not pressed stop.
        return BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == Utility.getNetworkType() && (boolean) Utility.getShareFileData(context, "SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK", Boolean.valueOf(true))
                && !mIsUserStoped;
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
        // Any network change clears a user stop, so the next switch to cellular shows the covers
        // again.
        mIsUserStoped = false;
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == type) {
            restart();
        } else {
            stop();
        }
    }

    @Override
    public void onApplicationGotoBackgroud() {
        if (null == mResetReminderRunnable) {
            mResetReminderRunnable = () -> mIsUserStoped = false;
        }
        // 600000 ms is ten minutes. Each move to background posts the same runnable again.
        mUIHandler.postDelayed(mResetReminderRunnable, 600000L);
    }

    @Override
    public void onApplicationGotoForegroud() {
        // Returning before ten minutes cancels every pending post of the runnable, so a user stop
        // survives short trips to background and `restart` then shows nothing.
        mUIHandler.removeCallbacks(mResetReminderRunnable);
        BC_NET_TYPE type = Utility.getNetworkType();
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == type) {
            restart();
        }
    }

    /**
     * `onRemind` and `onDismiss` mark the cover being added and removed; the two click callbacks
     * come from the cover and its button.
     */
    public interface ReminderListener {
        void onBlankClicked();
        void onStartClicked();
        void onRemind();
        void onDismiss();
    }
}
