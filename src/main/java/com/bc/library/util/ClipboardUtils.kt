/*
 * Wraps the system clipboard for plain-text copy, clear and read, using the context returned by
 * ContextUtils.get().
 */
package com.bc.library.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object ClipboardUtils {

    /**
     * Resolved lazily on first use. The safe cast leaves this null if the service is not a
     * ClipboardManager; then the methods below do nothing and getCopiedText returns an empty
     * string.
     */
    private val clipboardManager: ClipboardManager? by lazy {
        ContextUtils.get().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as? ClipboardManager
    }

    fun copyText(text: String?) {
        val data = ClipData.newPlainText("text", text)
        clipboardManager?.setPrimaryClip(data)
    }

    fun clearCopiedText() {
        // clearPrimaryClip exists only from API 28 (P); older versions overwrite the clip with an
        // empty plain-text item instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager?.clearPrimaryClip()
        } else {
            clipboardManager?.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    null
                )
            )
        }
    }

    fun getCopiedText(): String? {
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip()) {
            val primaryClip = clipboardManager?.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                // Only the first item is read, and a null text on that item gives a null result.
                return primaryClip.getItemAt(0).text?.toString()
            }
        }
        // Reached when there is no manager or no clip, so callers get an empty string rather than
        // null.
        return ""
    }
}
