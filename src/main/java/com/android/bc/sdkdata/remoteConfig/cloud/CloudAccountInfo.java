/*
 * Carries one public binding flag, false by default, with no logic of its own.
 */
package com.android.bc.sdkdata.remoteConfig.cloud;

public class CloudAccountInfo {
    public boolean isBinded;

    public CloudAccountInfo() {
    }
}
