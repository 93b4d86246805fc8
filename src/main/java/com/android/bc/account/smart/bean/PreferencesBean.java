/*
 * Plain holder for a nested preference tree. PreferencesBean holds a SmartHomeBean, which holds an
 * AlexaBean and a GoogleBean, each with privacyPolicy and userPolicy strings. Fields change only
 * through setters and nothing checks them, so any level can be null and readers must test each
 * step, for example getSmartHome() before getAlexa().
 */
package com.android.bc.account.smart.bean;

public class PreferencesBean {

    private SmartHomeBean smartHome;

    public SmartHomeBean getSmartHome() {
        return smartHome;
    }

    public void setSmartHome(SmartHomeBean smartHome) {
        this.smartHome = smartHome;
    }

    /**
     * A static nested class, so it can be created without an outer PreferencesBean instance.
     */
    public static class SmartHomeBean {
        private AlexaBean alexa;
        private GoogleBean google;

        public AlexaBean getAlexa() {
            return alexa;
        }

        public GoogleBean getGoogle() {
            return google;
        }

        public void setAlexa(AlexaBean alexa) {
            this.alexa = alexa;
        }

        public void setGoogle(GoogleBean google) {
            this.google = google;
        }

        /**
         * AlexaBean and GoogleBean have the same shape but remain separate types.
         */
        public static class AlexaBean {
            private String privacyPolicy;
            private String userPolicy;

            public String getPrivacyPolicy() {
                return privacyPolicy;
            }

            public String getUserPolicy() {
                return userPolicy;
            }

            public void setPrivacyPolicy(String privacyPolicy) {
                this.privacyPolicy = privacyPolicy;
            }

            public void setUserPolicy(String userPolicy) {
                this.userPolicy = userPolicy;
            }
        }

        public static class GoogleBean {
            private String privacyPolicy;
            private String userPolicy;

            public String getPrivacyPolicy() {
                return privacyPolicy;
            }

            public String getUserPolicy() {
                return userPolicy;
            }

            public void setPrivacyPolicy(String privacyPolicy) {
                this.privacyPolicy = privacyPolicy;
            }

            public void setUserPolicy(String userPolicy) {
                this.userPolicy = userPolicy;
            }
        }
    }
}
