/*
 * Permission request tied to a fragment; its context is read from the fragment on every access.
 */
package com.bc.library.util

import android.content.Context
import androidx.fragment.app.Fragment

internal class FragmentPermissionsRequest(val fragment: Fragment, permissions: Array<String>, callback: PermissionsCallback) : PermissionsRequest(permissions, callback) {
    override val context: Context?
        get() = fragment.context
}
