/*
 * Carries permissions and a callback; each subclass supplies a context, which may be null.
 */
package com.bc.library.util

import android.content.Context

sealed class PermissionsRequest(val permissions: Array<String>, val callback:  PermissionsCallback) {
    abstract val context: Context?
}
