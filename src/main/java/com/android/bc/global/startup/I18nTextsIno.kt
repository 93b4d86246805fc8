/*
 * Holds a raw bubble JSON string; getBubbleInfo parses it into a JsonObject, yielding null when
 * the string is null, unparsable or not an object.
 */
package com.android.bc.global.startup

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class I18nTextsIno(
    @SerializedName("bubble{}")
    val bubble: String?,
) : Parcelable {

    fun getBubbleInfo(): JsonObject? = runCatching {
        JsonParser.parseString(bubble!!)?.asJsonObject
    }.getOrNull()

}
