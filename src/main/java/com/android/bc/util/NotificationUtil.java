package com.android.bc.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.mcu.bralerex.R;

public class NotificationUtil {
    /**
     * Push sounds in the order of PushSoundFragment's list: classic, soft, loud, default.
     * SOUNDS_EXACT holds the name the push server stores and the notification channel id
     * (NotificationHelper); SOUNDS_ID holds the bundled sound of the first three.
     */
    public static final String[] SOUNDS_EXACT = {"classic", "slight", "violent", "system"};
    public static final int[] SOUNDS_ID = {R.raw.alarm_classic, R.raw.alarm_slight, R.raw.alarm_violent};

    /*
     * Permission check, notify the user to grant permissions and guide the user to
     * grant permissions.
     *
     * return Result of the detection and guidance.
     * true means you have the permission and can continue the task.
     * false means it is not authorized, and the process of granting authority is initiated at the same time.
     * You cannot continue the next task at this time,
     * which need to wait for the result feedback of the system or the user.
     */
    public static boolean checkPermissionAndGuideUser(Context context, Fragment fragment) {
        // A null context gives false with no dialog or request, so callers cannot tell it apart
        // from a pending grant.
        if (null == context) {
            BCLog.e("checkPermissionAndGuideUser, context is null");
            return false;
        }

        // Check whether you have permission.
        if (isNotificationEnabled(context)) {
            return true;
        }

        // Below Android 13 notifications need no runtime permission, so the only way to enable
        // them is the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // In android 13, user can grant notification permission through system dialog
            // (request code 5 is the notification permission)
            if (!PermissionUtil.checkPermission(context, 5)) {
                // Only when getPermissionHistory(5) is true is the system request shown; otherwise
                // this falls through to the settings dialog.
                if (PermissionUtil.getPermissionHistory(5)) {
                    // Permission is not granted yet, display notification permission application interface
                    PermissionUtil.requestPermission(fragment, 5, null);
                    return false;
                }
            }
        }

        // It must be guided to the settings
        makeGuideDialog(context);
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        if (null == context) {
            return false;
        }

        // Reflects the app-level notification switch, which on Android 13+ also stays off until
        // the runtime permission is granted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void makeGuideDialog(Context context) {
        new BCDialogBuilder(context)
                .setTitle(Utility.getResString(R.string.common_no_permission_dialog_title))
                .setMessage(Utility.getResString(R.string.common_no_remote_notification_permission_dialog_message))
                .setMovementMethod(LinkMovementMethod.getInstance())
                .setPositiveButton(R.string.common_view_settings, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        // Required because the context may not be an Activity, and starting an
                        // activity from a non-Activity context without this flag throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .create().show();
    }
}
