/*
 * Gson mapping for a grouped country list: a group keyed by a string holds countries, each with
 * locale defaults, a SIM card region and a status. Every field is nullable and defaults to null,
 * so a field missing from the JSON stays null.
 */
package com.bc.library.bean.cloud

import com.google.gson.annotations.SerializedName

data class CountryGroup(
    @SerializedName("countries")
    var countries: List<Country>? = null,
    @SerializedName("key")
    var key: String? = null
) {
    data class Country(
        @SerializedName("datetimeFormat")
        var datetimeFormat: String? = null,
        @SerializedName("defaultLanguage")
        var defaultLanguage: DefaultLanguage? = null,
        @SerializedName("defaultTimezone")
        var defaultTimezone: String? = null,
        @SerializedName("displayName")
        var displayName: String? = null,
        @SerializedName("key")
        var key: String? = null,
        @SerializedName("simCardRegion")
        var simCardRegion: SimCardRegion? = null,
        @SerializedName("status")
        var status: String? = null
    ) {
        data class DefaultLanguage(
            @SerializedName("displayName")
            var displayName: String? = null,
            @SerializedName("key")
            var key: String? = null
        )

        data class SimCardRegion(
            @SerializedName("sierra")
            var sierra: String? = null,
            @SerializedName("telenor")
            var telenor: String? = null
        )
    }
}
