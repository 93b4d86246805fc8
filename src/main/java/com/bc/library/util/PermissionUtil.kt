/*
 * Checks runtime permissions and requests the missing ones, reporting the outcome through a
 * PermissionsCallback. The public activity and fragment overloads pass their target as Any to a
 * private dispatcher, which wraps it in an activity or fragment PermissionsRequest. The
 * request-based method drops a request whose context is null. If every permission is already held,
 * it calls onGranted on the main scope; otherwise it hands the request to a channel wrapper built
 * on that same MainScope. The write-storage helper skips the request on Android Q and later, and
 * the read-media helpers choose permission sets by SDK level.
 */
package com.bc.library.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 권한 요청 유틸
 */
object PermissionUtil {

    /**
     * This scope is shared by the immediate onGranted calls and the request channel; nothing here
     * cancels it, so it lasts as long as the object.
     */
    private val mainScope = MainScope()

    /**
     * Only requests that still need a system prompt reach this wrapper, which runs on mainScope.
     */
    private val requestPermissionChannel = PermissionRequestChannelWrapper(mainScope)

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean {
        // Only PERMISSION_GRANTED counts, so any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // The loop stops at the first missing permission, and an empty array gives true, so an
        // empty request goes straight to onGranted.
        for (permission in permissions) {
            if (!checkPermission(context, permission))
                return false
        }
        return true
    }

    @JvmStatic
    fun requestPermission(activity: ComponentActivity, permission: String, callback: PermissionsCallback) {
        requestPermissions(activity, arrayOf(permission), callback)
    }

    @JvmStatic
    fun requestPermission(fragment: Fragment, permission: String, callback: PermissionsCallback) {
        requestPermissions(fragment, arrayOf(permission), callback)
    }

    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, permissions: Array<String>, callback: PermissionsCallback) {
        // The cast to Any selects the private dispatcher instead of calling this public overload
        // again.
        requestPermissions(activity as Any, permissions, callback)
    }

    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, callback: PermissionsCallback) {
        requestPermissions(fragment as Any, permissions, callback)
    }

    @JvmStatic
    private fun requestPermissions(any: Any, permissions: Array<String>, callback: PermissionsCallback) {
        when (any) {
            is ComponentActivity -> {
                requestPermissions(ActivityPermissionsRequest(any, permissions, callback))
            }
            is Fragment -> {
                requestPermissions(FragmentPermissionsRequest(any, permissions, callback))
            }
            else -> {
                // The public overloads pass only activities and fragments, so they never reach
                // this branch.
                throw IllegalArgumentException("Request permission context must be ComponentActivity or Fragment")
            }
        }
    }

    /**
     * When the request has no context, the method returns without calling either onGranted or
     * onDenied.
     */
    @JvmStatic
    private fun requestPermissions(request: PermissionsRequest) {
        // Avoid requesting permissions when there is no active activity or fragment.

        val context = request.context ?: return

        if (checkPermissions(context, request.permissions)) {
            // Main.immediate runs onGranted inline when the caller is already on the main thread,
            // so the callback can finish before requestPermissions returns.
            mainScope.launch(Dispatchers.Main.immediate) {
                request.callback.onGranted()
            }
        } else {
            // The permissions are checked as one group, so a single missing permission sends the
            // whole array to the channel.
            requestPermissionChannel.sendPermissionsRequest(request)
        }
    }

    /**
     * MediaStore 의 상태에 관계없이 write 권한 요청
     * Android Q 이상에서는 바로 callback 호출
     */
    @JvmStatic
    fun requestWriteMediaStoragePermissions(activity: ComponentActivity, callback: PermissionsCallback) {
        requestWriteMediaStoragePermissions(activity as Any, callback)
    }

    @JvmStatic
    fun requestWriteMediaStoragePermissions(fragment: Fragment, callback: PermissionsCallback) {
        requestWriteMediaStoragePermissions(fragment as Any, callback)
    }

    @JvmStatic
    private fun requestWriteMediaStoragePermissions(any: Any, callback: PermissionsCallback) {
        // On API 29 and later no permission is asked for, and onGranted is always called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainScope.launch(Dispatchers.Main.immediate) {
                callback.onGranted()
            }
        } else {
            requestPermissions(
                any,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                callback
            )
        }
    }

    @JvmStatic
    fun checkReadMediaPermission(activity: ComponentActivity?): Boolean {
        // A null activity gives false.
        if (activity == null) {
            return false
        }

        // On API 33 and later, holding either the image or the video permission is enough.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }

        // On API 34 and later, a grant of only READ_MEDIA_VISUAL_USER_SELECTED also gives true.
        return if (Build.VERSION.SDK_INT >= 34) {
            (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        } else {
            // On API 33 this line is reached only when both media permissions are missing.
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The result arrives through the launcher's own callback, not PermissionsCallback, and current
     * grants are not checked first.
     */
    @JvmStatic
    fun requestReadMediaPermission(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        if (Build.VERSION.SDK_INT >= 34) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            )
        } else if (Build.VERSION.SDK_INT == 33) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        } else {
            // Below API 33, only legacy storage read is requested.
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }
}
