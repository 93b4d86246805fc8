/*
 * Gson target for the list response: red-dot flag plus audio items.
 */
package com.android.bc.remoteConfig.doorbell.helper

data class JsonData(val redDot: Boolean, val items: List<NetAudioInfo>) {
}
