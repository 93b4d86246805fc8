/*
 * Pairs the survey and rating rule sets, parsed from the JSON keys survey and rating.
 */
package com.android.bc.global.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackConfig(
    @SerializedName("survey")
    val survey: ConditionInfo,
    @SerializedName("rating")
    val rating: ConditionInfo
)
