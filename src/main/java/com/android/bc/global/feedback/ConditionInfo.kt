/*
 * Holds the rules for one feedback prompt, parsed from JSON by the Gson field names, and picks out
 * the policy keys that match the user's country.
 */
package com.android.bc.global.feedback

import com.android.bc.util.Utility
import com.google.gson.annotations.SerializedName

data class ConditionInfo(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("add_devices_duration")
    val addDevicesDuration: Long,
    @SerializedName("preview_time")
    val previewTime: Long,
    @SerializedName("preview_times")
    val previewTimes: Int,
    @SerializedName("expiration_time")
    val expireTime: Long,
    @SerializedName("is_associate_survey_score")
    val isAssociateSurveyScore: Boolean,
    @SerializedName("score_line")
    val scoreLine: Float,

    @SerializedName("policies")
    val policies: List<Policies>
) {
    /**
     * Recomputed on each read. With policies in regions US, DE and US and the country US, it
     * returns the two US keys in list order. A null or unmatched country gives an empty list.
     */
    val currentCountryKey get() = Utility.getUserCountry().let { userCountry -> policies.filter { it.region == userCountry }.map { it.key } }
}
