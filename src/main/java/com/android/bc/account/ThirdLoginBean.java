package com.android.bc.account;

/**
 * One third-party sign-in system the server offers (GET /v1.0/oauth2/third-systems/), e.g. key
 * "google" or "facebook".
 */
public class ThirdLoginBean {

    private String key;

    public String getKey() {
        return key;
    }
}
