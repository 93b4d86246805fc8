/*
 * Checks whether the store lists a newer app version and, if so, lets the UI offer an upgrade
 * dialog. The task scrapes the listed version on a background thread, stores it in the static
 * mNewVersionName and, in onPostExecute, tells the global application whether settings should flag
 * a new version. showWhetherUpdateAppDialog reads that static name, so it only sees a real value
 * after a check has finished. Shared preferences limit reminders to one per version name per day.
 */
package com.android.bc.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.global.GlobalApplication;

import java.util.Calendar;

import org.jsoup.Jsoup;

public class VersionChecker extends AsyncTask<String, String, Boolean> {
    private static final String TAG = "VersionChecker";

    /**
     * Preference key holding the epoch milliseconds of the last upgrade reminder.
     */
    public static final String HAS_NEW_VERSION_LAST_REMIND_TIME = "HAS_NEW_VERSION_LAST_REMIND_TIME";
    public static final String NEW_VERSION_NAME = "NEW_VERSION_NAME";

    private Context mContext;
    private int mTimeOut;
    /**
     * Empty until a check succeeds; set only by isNeedUpdate and compared with the saved name
     * before reminding.
     */
    public static String mNewVersionName = "";

    public VersionChecker(Context context, int timeout) {
        mContext = context;
        mTimeOut = timeout;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only a positive comparison result means an update; zero and the -2 failure code give
        // false.
        return isNeedUpdate(mContext, mTimeOut) > 0;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            GlobalApplication.getInstance().setIsShowHasNewVersionInSettings(true);
            Log.d(TAG, "(onPostExecute) --- test notify need update");
        } else {
            GlobalApplication.getInstance().setIsShowHasNewVersionInSettings(false);
        }

    }

    public static void showWhetherUpdateAppDialog(BaseActivity context) {
        SharedPreferences sharedPreferences = Utility.getBCSharedPreferences(context);
        long lastRemindTime = sharedPreferences.getLong(HAS_NEW_VERSION_LAST_REMIND_TIME, 0);
        String spNewVersionName = sharedPreferences.getString(NEW_VERSION_NAME, "");

        Log.d(TAG, "(onPostExecute) ---lastRemindTime = " + lastRemindTime + "; spNewVersionName = " + spNewVersionName);

        Calendar c = Calendar.getInstance();
        // Moves the calendar to 00:00:00 today, so any reminder stamped after midnight counts as
        // today's. For example, a saved name equal to the current name with a reminder at 09:00
        // today suppresses the dialog, while a reminder yesterday or a different name shows it
        // again.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DATE), 00, 00, 00);
        boolean shouldNotRemind = (spNewVersionName != null) && (VersionChecker.mNewVersionName != null) &&
                (spNewVersionName.equals(VersionChecker.mNewVersionName)) &&
                (lastRemindTime > c.getTimeInMillis());
        if (!shouldNotRemind) {
            showUpgradeDialog(context);
            sharedPreferences = Utility.getBCSharedPreferences(context);
            SharedPreferences.Editor localEditor = sharedPreferences.edit();
            // Records this reminder so further calls on the same day with the same version stay
            // silent.
            localEditor.putLong(HAS_NEW_VERSION_LAST_REMIND_TIME, Calendar.getInstance().getTimeInMillis());
            localEditor.putString(NEW_VERSION_NAME, VersionChecker.mNewVersionName);
            localEditor.commit();
        }
    }

    public static void showUpgradeDialog(Context context) {
        new BCDialogBuilder(context)
                .setTitle(R.string.common_new_version_available)
                .setMessage(R.string.update_app_dialog_message)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    if (!goToGooglePlay(context)) {
                        Utility.showErrorTag(TAG, "(onClick) --- go to google play failed");
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show();
    }

    /**
     * Scrapes the version text from the store page and compares it with a fixed version string,
     * returning the comparison result. Any exception, including a timeout or a null from first()
     * when the element is missing, returns -2 and leaves mNewVersionName unchanged.
     */
    public static int isNeedUpdate(Context context, int timeout) {
        try {
            //获取谷歌市场中的线上版本
            String newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + "com.mcu.bralerex" + "&hl=en")
                    .timeout(timeout)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)").first()
                    .ownText();
            Log.d(TAG, "  " + newVersion);

            //比较线上版本与当前版本
            int ret = Utility.compareVersionName(newVersion, "4.35.1.0");
            mNewVersionName = newVersion;
            return ret;
        } catch (Exception e) {
            Log.d(TAG, "(isNeedUpdate) --- time out");
            return -2;
        }
    }

    /**
     * Returns false only for a null context; otherwise it returns true once an activity has been
     * started.
     */
    public static Boolean goToGooglePlay(Context context) {
        if (context == null) {
            Log.e(TAG, "(goToGooglePlay) --- context is null");
            return false;
        }

        String str = context.getPackageName();
        try {
            // Tries the market scheme first; when no activity handles it, the catch opens the same
            // listing over https.
            Intent localIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + str));
            context.startActivity(localIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent localIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + str));
            context.startActivity(localIntent);
        }
        return true;
    }
}
