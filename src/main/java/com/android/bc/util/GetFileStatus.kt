/*
 * A sealed set of download states: fractional progress, final path, or error.
 */
package com.android.bc.util

sealed interface GetFileStatus {
    data class Downloading(val progress: Float): GetFileStatus
    data class Success(val path: String): GetFileStatus
    data class Failure(val exc: Throwable): GetFileStatus
}
