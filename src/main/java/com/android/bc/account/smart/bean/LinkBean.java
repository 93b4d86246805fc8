/*
 * Plain holder for two URL strings and an expiry value, with a getter and setter per field and no
 * checks; expiredAt is 0 and the strings are null until set.
 */
package com.android.bc.account.smart.bean;

public class LinkBean {

    private String alexaAppUrl;

    private long expiredAt;

    private String lwaFallbackUrl;

    public String getAlexaAppUrl() {
        return alexaAppUrl;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getLwaFallbackUrl() {
        return lwaFallbackUrl;
    }

    public void setAlexaAppUrl(String alexaAppUrl) {
        this.alexaAppUrl = alexaAppUrl;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setLwaFallbackUrl(String lwaFallbackUrl) {
        this.lwaFallbackUrl = lwaFallbackUrl;
    }
}
