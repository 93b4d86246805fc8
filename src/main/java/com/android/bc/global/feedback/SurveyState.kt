/*
 * Holds the single boolean result field parsed from a JSON response.
 */
package com.android.bc.global.feedback

import com.google.gson.annotations.SerializedName

data class SurveyState(
    @SerializedName("result")
    val result: Boolean
)
