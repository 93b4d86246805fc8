/*
 * Shows permission-guide dialogs for camera, location and media, and opens system settings when
 * the user picks the settings button. Each dialog function returns at once on a null context and
 * runs the caller's optional callback before any settings navigation. toPermissionSetting tries
 * this app's details screen and, if starting it throws, falls back to the general settings screen,
 * whose own failure is only printed. Camera and media use BCDialog and dismiss it before the
 * callback; location uses BCDialogBuilder with appName formatted into a message whose links are
 * clickable.
 */
package com.bralerex.design.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.method.LinkMovementMethod
import com.bc.library.component.BCDialogBuilder
import com.bralerex.design.component.dialog.BCDialog
import kotlin.jvm.JvmStatic

object PermissionsDialogUtil {
    /**
     * 跳转到系统的权限设置
     */
    @JvmStatic
    fun toPermissionSetting(context: Context?) {
        context ?: return
        try {
            // If starting the app details screen throws, for example because no activity handles
            // it, the general settings screen is opened instead.
            toApplicationInfo(context)
        } catch (e: Exception) {
            e.printStackTrace()
            toSystemConfig(context)
        }
    }

    @JvmStatic
    fun toApplicationInfo(context: Context?) {
        context ?: return
        val intent = Intent()
        // The new-task flag lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package URI names this app, so settings opens its own details page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toSystemConfig(context: Context?) {
        context ?: return
        try {
            // Failures here are only printed; there is no further fallback.
            val intent = Intent(Settings.ACTION_SETTINGS)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun showGuideToCameraPermissionDialog(
        context: Context?,
        onDenied: (() -> Unit)?,
        onNavigateToSetting: (() -> Unit)?,
    ) {
        context ?: return
        // Title and body come from string resources; an outside touch cannot close the dialog, so
        // the user must pick one of the two buttons.
        BCDialog.Builder(context, context.getString(com.bc.resources.R.string.common_camera_access_dialog_title))
            .setContent(context.getString(com.bc.resources.R.string.common_camera_access_dialog_des))
            .setCanceledOnTouchOutside(false)
            .addButton {
                setText(context.getString(com.bc.resources.R.string.common_dialog_cancel_button))
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    // Runs after the dialog is dismissed; a null callback is skipped.
                    onDenied?.invoke()
                }
            }.addButton {
                setText(context.getString(com.bc.resources.R.string.common_go_setting))
                setBold(true)
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onNavigateToSetting?.invoke()
                    // The caller's callback runs before settings opens. Any Context works here.
                    toPermissionSetting(context)
                }
            }
            .build().show()
    }

    /**
     * Both callbacks default to null, so callers may omit them.
     */
    @JvmStatic
    fun showGuideToLocationPermissionDialog(
        context: Context?,
        appName: String,
        onDenied: (() -> Unit)? = null,
        onNavigateToSetting: (() -> Unit)? = null,
    ) {
        context ?: return
        BCDialogBuilder(context)
            .setTitle(context.getString(com.bc.resources.R.string.common_no_permission_dialog_title))
            .setMessage(
                String.format(
                    context.getString(com.bc.resources.R.string.common_gps_privacy_request_tip),
                    appName
                )
            )
            .setMovementMethod(LinkMovementMethod.getInstance())
            .setPositiveButton(com.bc.resources.R.string.common_go_setting) { _, _ ->
                onNavigateToSetting?.invoke()
                // Settings opens after onNavigateToSetting returns, so the callback cannot stop
                // the navigation.
                toPermissionSetting(context)
            }.setNegativeButton(com.bc.resources.R.string.common_dialog_cancel_button) { _, _ ->
                onDenied?.invoke()
            }.create().show()
    }

    /**
     * Same two-button flow as the camera dialog, but the title and description strings each take a
     * formatted argument.
     */
    @JvmStatic
    fun showGuideToMediaPermissionDialog(
        context: Context?,
        onDenied: (() -> Unit)? = null,
        onNavigateToSetting: (() -> Unit)? = null,
    ) {
        context ?: return
        // The same literal fills the placeholder in both the title and the description.
        BCDialog.Builder(
            context,
            context.getString(
                com.bc.resources.R.string.common_albums_access_dialog_title,
                "Acme"
            )
        )
            .setContent(
                context.getString(
                    com.bc.resources.R.string.common_albums_access_dialog_des,
                    "Acme"
                )
            )
            .setCanceledOnTouchOutside(false)
            .addButton {
                setText(context.getString(com.bc.resources.R.string.common_dialog_cancel_button))
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onDenied?.invoke()
                }
            }.addButton {
                setText(context.getString(com.bc.resources.R.string.common_go_setting))
                setBold(true)
                setOnClickListener { dialog ->
                    dialog.dismiss()
                    onNavigateToSetting?.invoke()
                    // The callback runs first, then settings opens.
                    toPermissionSetting(context)
                }
            }
            .build().show()
    }
}
