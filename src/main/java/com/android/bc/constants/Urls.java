/*
 * Holds help-page addresses for cellular, wired and WLAN connections and for their combinations.
 * Each constant is picked once, when OfflineHelp is first loaded, by the AppClient check: the web
 * address when the check returns true, the other literal otherwise. Later changes in that check's
 * result are not seen.
 */
package com.android.bc.constants;

import com.android.bc.info.AppClient;

public class Urls {

    public static class OfflineHelp {
        public static final String CELLULAR = AppClient.getIsBralerexClient()
                ? "https://m.vendor.example/app-connection/cellular"
                : "";

        public static final String WIRED = AppClient.getIsBralerexClient()
                ? "https://m.vendor.example/app-connection/wired"
                : "";

        public static final String WLAN = AppClient.getIsBralerexClient()
                ? "https://m.vendor.example/app-connection/wlan"
                : "";

        public static final String CELLULAR_WIRED = AppClient.getIsBralerexClient()
                ? "https://m.vendor.example/app-connection/cellular-wired"
                : "";

        public static final String WLAN_WIRED = AppClient.getIsBralerexClient()
                ? "https://m.vendor.example/app-connection/wlan-wired"
                : "";
    }
}
