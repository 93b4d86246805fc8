package com.android.bc.account.cloud.cloudService.bean;

/**
 * The key a recording is encrypted with: the CMK it belongs to, the device's public key (Base64)
 * and the PBKDF2 iteration count used to derive the customer key.
 */
public class EncryptKey {

    private String cmkId;
    private String devicePublicKey;
    private int iterations;

    public String getCmkId() {
        return cmkId;
    }

    public String getDevicePublicKey() {
        return devicePublicKey;
    }

    public int getIterations() {
        return iterations;
    }
}
