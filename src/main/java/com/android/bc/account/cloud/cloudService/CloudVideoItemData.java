/*
 * Holds the details of one cloud video record as public fields, including its file name, URL, key
 * values, size, device name, expiry time, pin-code mode and cmkId. Only dateText is private, and
 * the constructor leaves it null, so callers must fill it through setDateText.
 */
package com.android.bc.account.cloud.cloudService;

public class CloudVideoItemData {
    public String fileName;
    public String url;
    public String customerKey;

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    private String dateText;
    public String customerKeyMD5;
    public int size;
    public String deviceName;
    public long expireTime;
    public int oldPinCodeMode;
    public String cmkId;

    /**
     * Sets every field except dateText; values are stored as given, with no checks.
     */
    public CloudVideoItemData(String fileName, String url, String customerKey, String customerKeyMD5,
                       int size, String deviceName, long expireTime, int oldPinCodeMode,
                       String cmkId){
        this.fileName = fileName;
        this.url = url;
        this.customerKey = customerKey;
        this.customerKeyMD5 = customerKeyMD5;
        this.size = size;
        this.deviceName = deviceName;
        this.expireTime = expireTime;
        this.oldPinCodeMode = oldPinCodeMode;
        this.cmkId = cmkId;
    }
}
