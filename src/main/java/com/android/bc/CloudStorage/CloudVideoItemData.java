/*
 * Plain holder for one cloud video row: file name, snapshot URL, size in bytes, device name and
 * expiry in epoch milliseconds, plus an optional date label.
 */
package com.android.bc.CloudStorage;

public class CloudVideoItemData {

	public String fileName;
	public String url; // snapshot image url
    public int size;
    public String deviceName;
    public long expireTime;
    private String dateText;

    public void setDateText(String text){
        dateText = text;
    }

    /**
     * A non-empty value makes this item the adapter's whole-day header row.
     */
    public String getDataText(){
        return dateText;
    }

    public CloudVideoItemData(String name, String url1, int size, String deviceName, long expire) {
        fileName = name;
        url = url1;
        this.size = size;
        this.deviceName = deviceName;
        expireTime = expire;
    }
}
