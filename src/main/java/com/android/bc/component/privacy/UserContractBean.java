package com.android.bc.component.privacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /v2/user/contracts/editions: one item per requested contract (user_policy,
 * privacy_policy, app_user_experience_program) with its current edition.
 */
public class UserContractBean {

    @SerializedName("items")
    private List<UserContract> items = new ArrayList<>();

    public List<UserContract> getItems() {
        return items;
    }

    /**
     * One contract. actions lists what the contract covers (for example
     * "device.enabled_smarthome"); agreed_actions lists those the user has agreed to at the
     * current edition, as posted by PostUserContractRequest.
     */
    public static class UserContract {
        @SerializedName("key")
        private String key;

        @SerializedName("edition")
        private String edition;

        @SerializedName("actions")
        private String[] actions = new String[0];

        @SerializedName("agreed_actions")
        private String[] agreedActions = new String[0];

        /**
         * Texts of the current edition in the user's language; updateLog says what changed and may
         * be absent.
         */
        @SerializedName("i18n_text")
        private I18nText i18nText = new I18nText();

        public String getKey() {
            return key;
        }

        public String getEdition() {
            return edition;
        }

        public String[] getActions() {
            return actions;
        }

        public I18nText getI18nText() {
            return i18nText;
        }

        /**
         * True when the user has not agreed to this edition for the action yet: never agreed, or
         * agreed to an older edition.
         */
        public boolean isActionUpdate(String action) {
            if (agreedActions == null) {
                return true;
            }
            for (String agreed : agreedActions) {
                if (agreed != null && agreed.equals(action)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class I18nText {
        @SerializedName("update_log")
        private String updateLog;

        public String getUpdateLog() {
            return updateLog;
        }
    }
}
