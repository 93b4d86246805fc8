package com.bc.library.util

import android.content.Context
import androidx.activity.ComponentActivity

internal class ActivityPermissionsRequest(val activity: ComponentActivity, permissions: Array<String>, callback: PermissionsCallback) : PermissionsRequest(permissions, callback) {
    /**
     * The activity itself, so a request made from an activity always has a context.
     */
    override val context: Context?
        get() = activity
}
