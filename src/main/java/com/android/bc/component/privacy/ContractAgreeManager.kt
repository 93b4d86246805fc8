/*
 * Tracks, for each user country, which contract editions were seen and whether the user agreed.
 * All methods share one lazily loaded ContractAgreeInfo and write it back to key-value storage.
 * checkVersionUpdate compares server editions with the saved ones, clears agreement when a policy
 * changed, and keeps the latest user experience edition and text in memory. Those in-memory values
 * start empty, so the experience checks only give useful results after checkVersionUpdate has run.
 */
package com.android.bc.component.privacy

import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.isNull
import com.bc.library.extension.put
import com.google.gson.Gson
import com.bralerex.event.BCEvent

object ContractAgreeManager {

    private const val TAG = "ContractAgreeManager"

    /**
     * Loaded once, on first access. Gson yields null for an empty string, so on the first run the
     * state is seeded and stored at once. The seed maps the current country to the older
     * SHARE_FILE_KEY_IS_AGREE_STATEMENT flag and has no editions.
     */
    private val agreeInfo by lazy {
        val jsonInfo = Global.kv.getString(ContractConstants.SP_KEY_USER_CONTRACT_AGREE_INFO, "")
        var info = Gson().fromJson(jsonInfo, ContractAgreeInfo::class.java)
        if (isNull(info)) {
            mutableMapOf(
                Utility.getUserCountry() to Global.kv
                    .getBoolean("SHARE_FILE_KEY_IS_AGREE_STATEMENT", false)
            ).apply {
                info = ContractAgreeInfo(
                    mutableMapOf(),
                    mutableMapOf(),
                    this
                )
            }
            Global.kv.put(ContractConstants.SP_KEY_USER_CONTRACT_AGREE_INFO, info)
        }
        info
    }

    /**
     * Set only by checkVersionUpdate and not persisted here; UserExperienceDialog reads
     * latestExperienceText.
     */
    var latestExperienceEdition = ""
    var latestExperienceText = ""

    /**
     * Builds one query string per contract and appends the saved edition for the current country
     * when there is one. For example, with user policy edition 3 saved it returns user_policy=3,
     * privacy_policy, app_user_experience_program. The experience entry never gets an edition.
     */
    fun getCurrentContractParams(): Array<String> {
        val userCountry = Utility.getUserCountry()
        val args = mutableListOf(
            StringBuilder(ContractConstants.KEY_USER_POLICY),
            StringBuilder(ContractConstants.KEY_PRIVACY_POLICY),
            StringBuilder(ContractConstants.KEY_USER_EXPERIENCE)
        ).apply {
            if (agreeInfo.userPolicyEditions.containsKey(userCountry)) {
                this[0].append("=${agreeInfo.userPolicyEditions[userCountry]}")
            }
            if (agreeInfo.privacyEditions.containsKey(userCountry)) {
                this[1].append("=${agreeInfo.privacyEditions[userCountry]}")
            }
        }.map {
            it.toString()
        }
        return args.toTypedArray()
    }

    fun checkAgree(): Boolean {
        val localCountry = Utility.getUserCountry()
        BCLog.i(TAG, "local :$localCountry")
        // A country with no entry counts as not agreed.
        return agreeInfo.locationAgree[localCountry] ?: false
    }

    /**
     * Also true after any earlier agree call, even if the country changed or a policy update
     * cleared its flag.
     */
    fun agreedBefore(): Boolean =
        checkAgree() || Global.kv.getBoolean(ContractConstants.SP_KEY_USER_CONTRACT_HAS_AGREED_INFO, false)


    fun agree(){
        val userCountry = Utility.getUserCountry()
        agreeInfo.locationAgree[userCountry] = true
        Global.kv.put(ContractConstants.SP_KEY_USER_CONTRACT_AGREE_INFO, agreeInfo)
        Global.kv.put(ContractConstants.SP_KEY_USER_CONTRACT_HAS_AGREED_INFO,true)
    }

    fun checkNeedUpdateUserExperience(): Boolean {
        val savedVersion = Global.kv.getString(ContractConstants.KEY_USER_EXPERIENCE, "")
        // Returns false when no latest edition has been supplied yet or no edition was ever saved.
        // Otherwise any difference, such as saved 1 against latest 2, asks for an update.
        if (latestExperienceEdition.isEmpty() || (savedVersion?.isEmpty() == true)) {
            BCLog.d(TAG, "checkNeedUpdateUserExperience: edition is empty")
            return false
        }
        BCLog.d(
            TAG,
            "checkNeedUpdateUserExperience, current: $savedVersion latest: $latestExperienceEdition"
        )
        return savedVersion != latestExperienceEdition
    }

    /**
     * Writes an empty string if called before checkVersionUpdate has set the latest edition.
     */
    fun updateUserExperienceVersion() {
        BCLog.d(TAG, "updateUserExperienceVersion $latestExperienceEdition")
        Global.kv.putString(ContractConstants.KEY_USER_EXPERIENCE, latestExperienceEdition)
    }

    fun checkVersionUpdate(bean: UserContractBean) {
        val userCountry = Utility.getUserCountry()
        // Read once before the loop, so every comparison below uses the state from before this
        // call.
        val savedUserPolicyVersion = agreeInfo.userPolicyEditions[userCountry]
        val savedPrivacyPolicyVersion = agreeInfo.privacyEditions[userCountry]
        val savedUserExperienceVersion =
            Global.kv.getString(ContractConstants.KEY_USER_EXPERIENCE, "")
        for (contract in bean.items) {
            /*
                if the version changed, reset the agree info so the user
                has to agree to the updated content again;
                an agreement is kept only when no edition was saved before
             */
            if (contract.key == ContractConstants.KEY_USER_POLICY &&
                contract.edition != savedUserPolicyVersion
            ) {
                agreeInfo.userPolicyEditions[userCountry] = contract.edition
                // Example: with no saved edition, agreed true and server edition 2, agreement
                // stays true; with saved 1 against server 2, it becomes false.
                agreeInfo.locationAgree[userCountry] =
                    (agreeInfo.locationAgree[userCountry] == true) &&
                    isNull(savedUserPolicyVersion)
            }

            if (contract.key == ContractConstants.KEY_PRIVACY_POLICY &&
                contract.edition != savedPrivacyPolicyVersion
            ) {
                agreeInfo.privacyEditions[userCountry] = contract.edition
                agreeInfo.locationAgree[userCountry] =
                    (agreeInfo.locationAgree[userCountry] == true) &&
                    isNull(savedPrivacyPolicyVersion)
            }
            if (contract.key == ContractConstants.KEY_USER_EXPERIENCE) {
                contract.edition?.run {
                    latestExperienceEdition = this
                    /*
                        if the user joined the improvement program
                        but has no saved edition yet, save the latest one
                     */
                    val isAgree = Utility.getShareFileData(
                        GlobalApplication.getInstance().applicationContext,
                        "SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT", false) as Boolean
                    // Saves the edition only the first time and only for a user already in the
                    // program, so checkNeedUpdateUserExperience reports no change right away.
                    if (isAgree && savedUserExperienceVersion?.isEmpty() == true) {
                        Global.kv.putString(
                            ContractConstants.KEY_USER_EXPERIENCE,
                            contract.edition
                        )
                    }
                    BCEvent.openEvent(isAgree)
                }

                contract.i18nText.updateLog?.run {
                    latestExperienceText = this
                    BCLog.d(TAG, "latestExperienceText: $latestExperienceText")
                }
            }
        }
        // Persists the state even when no item matched.
        Global.kv.put(ContractConstants.SP_KEY_USER_CONTRACT_AGREE_INFO, agreeInfo)
    }

}
