/*
 * Holds text as either a string resource id or a literal string. Callers turn it into a
 * displayable String through toString(context), which uses the context only for the resource case.
 */
package com.bc.library.util

import android.content.Context
import androidx.annotation.StringRes

sealed class Text {

    data class StringResText(@StringRes val id: Int) : Text()

    data class StringText(val text: String) : Text()

    fun toString(context: Context): String {
        return when (this) {
            is StringResText -> {
                context.getString(this.id)
            }
            is StringText -> {
                this.text
            }
        }
    }

    @Deprecated(
        "If you want to get string of text value, please use `toString(context)` instead.",
        ReplaceWith("toString(context)")
    )
    /**
     * The plain toString is deprecated so callers use the context version, which resolves resource
     * ids.
     */
    override fun toString(): String {
        return super.toString()
    }
}
