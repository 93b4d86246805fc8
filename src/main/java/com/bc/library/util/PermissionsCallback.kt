/*
 * Receives a request's outcome: either onGranted, or onDenied with a set of permission names.
 */
package com.bc.library.util

interface PermissionsCallback {
    fun onGranted()
    fun onDenied(permissions: Set<String>)
}
