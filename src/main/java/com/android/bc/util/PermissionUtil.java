/*
 * Maps small integer request codes to Android runtime permissions and drives the request flow for
 * them. A request first checks the current grant state. If the permission is missing, the first
 * attempt for a code shows the system prompt and records in shared file data that it was asked;
 * later attempts show an app dialog that leads to the app's settings page. Results reach callers
 * through PermissionGrant: at once when already granted, from requestPermissionsResult after the
 * system prompt, or from dialog buttons. Every code indexes requestPermissions, so valid codes run
 * from zero to its length minus one.
 */
package com.android.bc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.bc.info.AppClient;
import com.bc.library.component.BCDialogBuilder;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * Each code is both the index into requestPermissions and the request code handed to the
     * system, so the values must stay dense from zero and in the same order as the table rows.
     */
    public static final int CODE_RECORD_AUDIO = 0;
    public static final int CODE_CAMERA = 1;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 2;
    public static final int CODE_ACCESS_LOCATION = 3;
    public static final int CODE_ACCESS_FINE_LOCATION = 4;
    public static final int CODE_NOTIFICATION = 5;

    private static final String PERMISSION_RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;
    private static final String PERMISSION_CAMERA = android.Manifest.permission.CAMERA;
    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_ACCESS_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PERMISSION_NOTIFICATION = android.Manifest.permission.POST_NOTIFICATIONS;

    /**
     * One row per request code, and each row holds a single permission; requestPermissionsResult
     * treats a one-element result array as the whole answer for a row.
     */
    private static final String[][] requestPermissions = new String[][]{
            {PERMISSION_RECORD_AUDIO},
            {PERMISSION_CAMERA},
            {PERMISSION_WRITE_EXTERNAL_STORAGE},
            {PERMISSION_ACCESS_LOCATION},
            {PERMISSION_ACCESS_FINE_LOCATION},
            {PERMISSION_NOTIFICATION},
    };

    /**
     * Callback for request outcomes. isNeverAsked is true when the user presses cancel in a guide
     * dialog. It is false for a system-prompt denial and when the settings button is pressed in
     * the camera and location dialogs.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
        void onPermissionDenied(int requestCode, boolean isNeverAsked);
    }

    /**
     * Returns whether the permission is held right now, not the outcome of any prompt it starts;
     * when a prompt or dialog is shown, the answer arrives later through grant. A null activity or
     * an out-of-range code returns false with no callback.
     */
    public static boolean requestPermission(Activity activity, int requestCode, PermissionGrant grant) {

        if (null == activity) {
            return false;
        }

        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            Log.w(TAG, "requestPermission illegal requestCode:" + requestCode);
            return false;
        }

        String[] mPermission = requestPermissions[requestCode];
        // For storage on Android 12 and above, checkPermission reports true, so this path calls
        // onPermissionGranted immediately without prompting.
        boolean isPermissionGranted = checkPermission(activity, requestCode);

        try {
            if (!isPermissionGranted ) {
                Log.i(TAG, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
                //true if this is the first time permissions
                boolean isFirstRequestPermission = getPermissionHistory(requestCode);
                // History flips after the first system prompt. For example, a camera request
                // denied once shows the camera guide dialog on the next call instead of the system
                // prompt.
                if (isFirstRequestPermission) {
                    ActivityCompat.requestPermissions(activity, mPermission, requestCode);
                    setPermissionHistory(requestCode);
                } else {
                    makeGuideDialog(activity, requestCode, grant);
                }
            } else {
                Log.d(TAG, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
                if (null != grant) {
                    grant.onPermissionGranted(requestCode);
                }
            }
        }catch (Exception e){
            // Any failure while prompting, showing the dialog or running the callback is
            // swallowed, and the state checked beforehand is returned.
            return isPermissionGranted;
        }

        return isPermissionGranted;
    }

    /**
     * Same flow as the Activity overload, but the system prompt is issued through the fragment, so
     * the result is delivered to the fragment's onRequestPermissionsResult. The guide dialog and
     * settings screen still use the hosting activity, and a fragment with no activity returns
     * false.
     */
    public static boolean requestPermission(Fragment fragment, int requestCode, PermissionGrant grant) {
        if (null == fragment) {
            return false;
        }
        Activity activity = fragment.getActivity();
        if (null == activity) {
            return false;
        }

        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            Log.w(TAG, "requestPermission illegal requestCode:" + requestCode);
            return false;
        }

        boolean isPermissionGranted = false;
        String[] mPermission = requestPermissions[requestCode];
        isPermissionGranted = checkPermission(activity, requestCode);

        try {
            if (!isPermissionGranted ) {
                Log.d(TAG, "PERMISSION_NOT_GRANTED---requestPermission=" + mPermission);
                //true if this is the first time permissions
                boolean isFirstRequestPermission = getPermissionHistory(requestCode);
                if (isFirstRequestPermission) {
                    fragment.requestPermissions(mPermission, requestCode);
                    setPermissionHistory(requestCode);
                } else {
                    makeGuideDialog(activity, requestCode, grant);
                }
            } else {
                Log.d(TAG, "PERMISSION_GRANTED---requestPermission=" + mPermission);
                if (null != grant) {
                    grant.onPermissionGranted(requestCode);
                }
            }
        }catch (Exception e){
            return isPermissionGranted;
        }

        return isPermissionGranted;
    }


    /**
     * Reports granted only if every permission in the row is held; one missing permission makes
     * the result false. Storage counts as granted on Android 12 and above whatever the system
     * answers. Out-of-range codes and runtime exceptions from the check give false.
     */
    public static boolean checkPermission(Context context, int requestCode) {
        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            Log.w(TAG, "checkPermission illegal requestCode:" + requestCode);
            return false;
        }
        boolean isPermissionGranted = false;
        String[] mPermission = requestPermissions[requestCode];

        try {
            boolean isAllPermissionGranted = true;
            for (String s : mPermission) {
                int selfPermission = ActivityCompat.checkSelfPermission(context, s);
                if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false;
                }
            }

            isPermissionGranted = isAllPermissionGranted;

            // On Android 12 (S) and above the storage permission is treated as granted
            if (CODE_WRITE_EXTERNAL_STORAGE == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isPermissionGranted = true;
            }
        } catch (RuntimeException ex) {
            Log.e(TAG, "RuntimeException:" + ex.getMessage());
            return false;
        }
        return isPermissionGranted;
    }

    /**
     * Callback-free variant: it checks, then prompts or shows the guide dialog with a null grant,
     * and returns the state found before prompting. Unlike requestPermission, it repeats the grant
     * loop inline and skips prompting for storage on Android 12 and above. Any exception returns
     * false.
     */
    public static boolean checkAndRequestPermission(Activity activity, int requestCode) {
        if (null == activity) {
            return false;
        }

        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            return false;
        }
        String[] mPermission = requestPermissions[requestCode];
        boolean isPermissionGranted = false;

        try {
            boolean isAllPermissionGranted = true;
            for (String s : mPermission) {
                int selfPermission = ActivityCompat.checkSelfPermission(activity, s);
                if (PackageManager.PERMISSION_GRANTED != selfPermission) {
                    isAllPermissionGranted = false;
                }
            }

            isPermissionGranted = isAllPermissionGranted;

            // Example: a storage request on Android 13 with the permission not held skips this
            // block, and the check below then returns true.
            if (!isAllPermissionGranted
                    && !(CODE_WRITE_EXTERNAL_STORAGE == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                //true if this is the first time permissions
                boolean isFirstRequestPermission = getPermissionHistory(requestCode);
                if (isFirstRequestPermission) {
                    ActivityCompat.requestPermissions(activity, mPermission, requestCode);
                    setPermissionHistory(requestCode);
                } else {
                    makeGuideDialog(activity, requestCode, null);
                }
            }
        }catch (Exception e){
            return false;
        }

        // On Android 12 (S) and above the storage permission is treated as granted
        if (CODE_WRITE_EXTERNAL_STORAGE == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isPermissionGranted = true;
        }

        return isPermissionGranted;
    }

    /**
     * Meant to be called from onRequestPermissionsResult with the same arguments. It reports
     * granted only when exactly one result is present and it is PERMISSION_GRANTED. An empty
     * array, as when the prompt is interrupted, reports a denial with isNeverAsked false.
     * Exceptions are swallowed, so in that case no callback fires.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode,
                                                String[] permissions, int[] grantResults, PermissionGrant grant) {
        if (null == activity) {
            return;
        }
        try {
            //请求权限结果
            Log.d(TAG, "requestPermissionsResult r--equestCode:" + requestCode);
            if (requestCode < 0 || requestCode >= requestPermissions.length) {
                Log.w(TAG, "requestPermissionsResult illegal requestCode:" + requestCode);
                return;
            }
            Log.i(TAG, "onRequestPermissionsResult requestCode:" + requestCode
                    + ",permissions:" + permissions.toString()
                    + ",grantResults:" + grantResults.toString()
                    + ",length:" + grantResults.length);
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "onRequestPermissionsResult PERMISSION_GRANTED");
                //用户同意权限,执行我们的操作
                if (null != grant) {
                    //将用户同意的结果返回
                    grant.onPermissionGranted(requestCode);
                }
            } else {
                Log.i(TAG, "onRequestPermissionsResult PERMISSION NOT GRANTED");
                if (null != grant) {
                    grant.onPermissionDenied(requestCode, false);
                }
            }
        }catch (Exception ex){

        }
    }

    /**
     * 打开设置权限
     */
    public static void toPermissionSetting(Activity activity) {
        // Opens the app's details page first. If starting it throws, it falls back to the general
        // settings screen, whose own failure is only printed.
        try {
            toApplicationInfo(activity);
        } catch (Exception e) {
            e.printStackTrace();
            toSystemConfig(activity);
        }
    }

    /**
     * 应用信息界面
     */
    public static void toApplicationInfo(Activity activity) {
        // The package-scheme URI names this app, so settings opens its own details page. NEW_TASK
        // lets the screen start as a separate task. Exceptions from startActivity propagate to the
        // caller.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);

    }

    /**
     * 系统设置界面
     */
    public static void toSystemConfig(Activity activity) {
        try {
            Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores false under the per-code key so getPermissionHistory reports the first request as
     * used. Codes without a case store nothing.
     */
    private static void setPermissionHistory(int requestCode) {
        switch (requestCode) {
            case CODE_RECORD_AUDIO:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST", false);
                break;
            case CODE_CAMERA:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST", false);
                break;
            case CODE_WRITE_EXTERNAL_STORAGE:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST", false);
                break;
            case CODE_ACCESS_LOCATION:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST", false);
                break;
            case CODE_ACCESS_FINE_LOCATION:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION", false);
                break;
            case CODE_NOTIFICATION:
                Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_PERMISSION_NOTIFICATION", false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true while the system prompt has not yet been issued for the code, since each key
     * defaults to true until setPermissionHistory writes false. Codes outside the switch always
     * return true.
     */
    public static boolean getPermissionHistory(int requestCode) {
        boolean isFirstRequestPermission = true;
        switch (requestCode) {
            case CODE_RECORD_AUDIO:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST", true);
                break;
            case CODE_CAMERA:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST", true);
                break;
            case CODE_WRITE_EXTERNAL_STORAGE:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST", true);
                break;
            case CODE_ACCESS_LOCATION:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST", true);
                break;
            case CODE_ACCESS_FINE_LOCATION:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION", true);
                break;
            case CODE_NOTIFICATION:
                isFirstRequestPermission = (boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                        "SHARE_FILE_KEY_PERMISSION_NOTIFICATION", true);
                break;
            default:
                break;
        }
        return isFirstRequestPermission;
    }

    /**
     * Only the storage, camera and fine-location codes have a guide dialog. For the other codes
     * nothing is shown and grant is never called.
     */
    private static void makeGuideDialog(Context context, int permissionId, PermissionGrant grant) {

        if (permissionId == CODE_WRITE_EXTERNAL_STORAGE) {
            showStorageDialog(context, permissionId, grant);
        }

        if (permissionId == CODE_CAMERA) {
            showCameraDialog(context, permissionId, grant);
        }

        if (permissionId == CODE_ACCESS_FINE_LOCATION) {
            showFineLocationDialog(context, permissionId, grant);
        }

    }

    /**
     * Cancel reports a denial with isNeverAsked true. The settings button opens the app settings
     * without notifying grant. The context must be an Activity because the settings button casts
     * it.
     */
    public static void showStorageDialog(Context context, int permissionId, PermissionGrant grant) {
        BCDialog.Builder builder = new BCDialog.Builder(context, Utility.getResString(R.string.common_no_permission_dialog_title));
        builder.setContent(Utility.getResString(R.string.common_no_album_permission_dialog_message))
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_dialog_cancel_button), false,Utility.getResColor(R.color.b_6),
                        dialog -> {
                            if (null != grant) {
                                grant.onPermissionDenied(permissionId, true);
                            }
                            dialog.dismiss();
                            return null;
                        }))
                .addButton(new BCDialog.ButtonEntry(Utility.getResString(R.string.common_view_settings), true,Utility.getResColor(R.color.b_6),
                        dialog -> {
                            PermissionUtil.toPermissionSetting((Activity) context);
                            dialog.dismiss();
                            return null;
                        }));

        BCDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Both buttons report a denial: the settings button with isNeverAsked false before opening
     * settings, and cancel with true. As with the storage dialog, the context must be an Activity
     * for the settings cast.
     */
    public static void showCameraDialog(Context context, int permissionId, PermissionGrant grant) {
        BCDialogBuilder builder = new BCDialogBuilder(context);
        builder.setTitle(Utility.getResString(R.string.common_no_permission_dialog_title))
                .setMessage(Utility.getResString(R.string.common_no_camera_permission_dialog_message))
                .setMovementMethod(LinkMovementMethod.getInstance())
                .setPositiveButton(R.string.common_view_settings, (dialog, which) -> {
                    if (null != grant) {
                        grant.onPermissionDenied(permissionId, false);
                    }
                    PermissionUtil.toPermissionSetting((Activity) context);
                }).setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
            if (null != grant) {
                grant.onPermissionDenied(permissionId, true);
            }
        });

        builder.create().show();
    }

    /**
     * Buttons behave as in the camera dialog.
     */
    public static void showFineLocationDialog(Context context, int permissionId, PermissionGrant grant) {
        BCDialogBuilder builder = new BCDialogBuilder(context);
        // The message template takes the app name as its only format argument.
        builder.setTitle(Utility.getResString(R.string.common_no_permission_dialog_title))
                .setMessage(String.format(Utility.getResString(R.string.common_gps_privacy_request_tip), AppClient.getAppName()))
                .setMovementMethod(LinkMovementMethod.getInstance())
                .setPositiveButton(R.string.common_view_settings, (dialog, which) -> {
                    if (null != grant) {
                        grant.onPermissionDenied(permissionId, false);
                    }
                    PermissionUtil.toPermissionSetting((Activity) context);
                }).setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
            if (null != grant) {
                grant.onPermissionDenied(permissionId, true);
            }
        });

        builder.create().show();
    }
}
