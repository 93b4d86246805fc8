/*
 * Shows dialogs saying media, location or camera permission is missing, and offers a way into
 * system settings to grant it. Each show method returns at once for a null context. Otherwise it
 * builds a BCDialogBuilder dialog with a shared title and runs the caller's optional callback on
 * either button. The positive button also hands off to toPermissionSetting. That method tries this
 * app's details page through toApplicationInfo and, if the launch throws, falls back to the
 * general settings screen through toSystemConfig.
 */
package com.bc.library.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.method.LinkMovementMethod

import com.bc.library.R
import com.bc.library.component.BCDialogBuilder

object PermissionsDialogUtil {

    @JvmStatic
    fun showGuideToMediaPermissionDialog(
        context: Context?,
        onDenied: (() -> Unit)? = null,
        onNavigateToSetting: (() -> Unit)? = null,
    ) {
        context ?: return
        BCDialogBuilder(context)
            .setTitle(context.getString(R.string.common_no_permission_dialog_title))
            .setMessage(context.getString(R.string.common_no_album_permission_dialog_message))
            .setMovementMethod(LinkMovementMethod.getInstance())
            .setPositiveButton(R.string.common_view_settings) { _, _ ->
                onNavigateToSetting?.invoke()
                // The callback runs before navigation starts. The context must be an Activity
                // here, since any other Context fails this cast inside the click handler.
                toPermissionSetting(context as Activity)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button) { _, _ ->
                onDenied?.invoke()
            }
            .create().show()
    }

    @JvmStatic
    fun showGuideToLocationPermissionDialog(
        context: Context?,
        appName: String,
        onDenied: (() -> Unit)? = null,
        onNavigateToSetting: (() -> Unit)? = null,
    ) {
        context ?: return
        BCDialogBuilder(context)
            .setTitle(context.getString(R.string.common_no_permission_dialog_title))
            .setMessage(
                String.format(
                    context.getString(R.string.common_gps_privacy_request_tip),
                    appName,
                )
            )
            .setMovementMethod(LinkMovementMethod.getInstance())
            .setPositiveButton(R.string.common_view_settings) { _, _ ->
                onNavigateToSetting?.invoke()
                toPermissionSetting(context as Activity)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button) { _, _ ->
                onDenied?.invoke()
            }
            .create().show()
    }

    @JvmStatic
    fun showGuideToCameraPermissionDialog(
        context: Context?,
        onDenied: (() -> Unit)?,
        onNavigateToSetting: (() -> Unit)?,
    ) {
        context ?: return
        BCDialogBuilder(context)
            .setTitle(context.getString(R.string.common_no_permission_dialog_title))
            .setMessage(context.getString(R.string.common_no_camera_permission_dialog_message))
            .setMovementMethod(LinkMovementMethod.getInstance())
            .setPositiveButton(R.string.common_view_settings) { _, _ ->
                onNavigateToSetting?.invoke()
                toPermissionSetting(context as Activity)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button) { _, _ ->
                onDenied?.invoke()
            }
            .create().show()
    }

    @JvmStatic
    fun toPermissionSetting(context: Context?) {
        context ?: return
        // If launching the app-details page throws, for example when nothing handles that action,
        // the user is still sent to the general settings screen.
        try {
            toApplicationInfo(context)
        } catch (e: Exception) {
            e.printStackTrace()
            toSystemConfig(context)
        }
    }

    @JvmStatic
    fun toApplicationInfo(context: Context?) {
        context ?: return
        val localIntent = Intent()
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even when the context is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI built from this app's package name tells settings which app's
        // details page to open.
        localIntent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(localIntent)
    }

    @JvmStatic
    fun toSystemConfig(context: Context?) {
        context ?: return
        try {
            // This is the last fallback, so an exception is only logged and the call returns
            // without opening any screen.
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
