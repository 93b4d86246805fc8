/*
 * Extension helpers let a Fragment or ComponentActivity request permissions with lambdas instead
 * of a PermissionsCallback object. Each helper wraps its lambdas in an anonymous callback and
 * passes it to PermissionUtil.requestPermissions, so it follows the same path through null
 * context, granted, and queued requests. onDenied defaults to doing nothing.
 */
package com.bc.library.util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

private const val MAX_CHANNEL_CAPACITY = 32

fun Fragment.withPermission(
    permission: String,
    onDenied: () -> Unit = {},
    onGranted: () -> Unit
) {
    PermissionUtil.requestPermissions(this, arrayOf(permission), object : PermissionsCallback {
        override fun onGranted() {
            onGranted()
        }

        // The single-permission form drops the denied set, so its lambda takes no arguments.
        override fun onDenied(permissions: Set<String>) {
            onDenied()
        }
    })
}

/**
 * onAllGranted is mapped to onGranted, and the denied set is passed on unchanged.
 */
fun Fragment.withPermissions(
    permissions: Array<String>,
    onDenied: (Set<String>) -> Unit = {},
    onAllGranted: () -> Unit
) {
    PermissionUtil.requestPermissions(this, permissions, object : PermissionsCallback {
        override fun onGranted() {
            onAllGranted()
        }

        override fun onDenied(permissions: Set<String>) {
            onDenied(permissions)
        }
    })
}

/**
 * This mirrors the Fragment version for activities.
 */
fun ComponentActivity.withPermission(
    permission: String,
    onDenied: () -> Unit = {},
    onGranted: () -> Unit
) {
    PermissionUtil.requestPermissions(this, arrayOf(permission), object : PermissionsCallback {
        override fun onGranted() {
            onGranted()
        }

        override fun onDenied(permissions: Set<String>) {
            onDenied()
        }
    })
}

/**
 * The activity form of the multi-permission helper passes the denied set to onDenied.
 */
fun ComponentActivity.withPermissions(
    permissions: Array<String>,
    onDenied: (Set<String>) -> Unit = {},
    onAllGranted: () -> Unit
) {
    PermissionUtil.requestPermissions(this, permissions, object : PermissionsCallback {
        override fun onGranted() {
            onAllGranted()
        }

        override fun onDenied(permissions: Set<String>) {
            onDenied(permissions)
        }
    })

}
