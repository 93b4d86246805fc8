/*
 * Holds the saved contract state per country: the agreed user policy edition, the agreed privacy
 * policy edition, and whether the user agreed.
 */
package com.android.bc.component.privacy

import com.google.gson.annotations.SerializedName

data class ContractAgreeInfo(
    @SerializedName("user_policy_editions")
    val userPolicyEditions: MutableMap<String, String> = mutableMapOf(),

    @SerializedName("privacy_policy_editions")
    val privacyEditions: MutableMap<String, String> = mutableMapOf(),

    @SerializedName("location_agree")
    val locationAgree: MutableMap<String, Boolean> = mutableMapOf(),
)
