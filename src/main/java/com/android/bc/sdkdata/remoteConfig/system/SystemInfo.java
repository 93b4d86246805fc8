/*
 * Carries descriptive text about a device: name, model, build, hardware, config and firmware
 * versions, details, a serial number and two further version strings. Each field has a plain
 * setter and getter, and clone yields a field-by-field copy. Every field except the serial number
 * starts as an empty string, so those getters return "" rather than null until they are set.
 */
package com.android.bc.sdkdata.remoteConfig.system;

public class SystemInfo implements Cloneable{

    private String mDeviceName = "";
    private String mModel = "";
    private String mBuildNo = "";
    private String mHwNo = "";
    private String mCfgVer = "";
    private String mFwVer = "";
    private String mDetails = "";
    /**
     * Has no initializer, unlike the other fields, so getSerialNo returns null until setSerialNo
     * is called.
     */
    private String mSerialNo;
    private String mCC3200Ver = "";
    private String mCSpVer = "";

    /**
     * Object.clone copies the String references, and because String is immutable, changing the
     * copy through its setters leaves this object untouched. On CloneNotSupportedException the
     * trace is printed and null is returned.
     */
    public Object clone() {
        SystemInfo o = null;
        try {
            o = (SystemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public String getModel() {
        return mModel;
    }

    public void setBuildNo(String buildNo) {
        this.mBuildNo = buildNo;
    }

    public String getBuildNo() {
        return mBuildNo;
    }

    public void setHwNo(String hwNo) {
        this.mHwNo = hwNo;
    }

    public String getHwNo() {
        return mHwNo;
    }

    public void setCfgVer(String cfgVer) {
        this.mCfgVer = cfgVer;
    }

    public String getCfgVer() {
        return mCfgVer;
    }

    public void setFwVer(String fwVer) {
        this.mFwVer = fwVer;
    }

    public String getFwVer() {
        return mFwVer;
    }

    public void setDetails(String details) {
        this.mDetails = details;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    public void setSerialNo(String serialNo) {
        this.mSerialNo = serialNo;
    }

    public String getCC3200Ver() {
        return mCC3200Ver;
    }

    public void setCC3200Ver(String CC3200Ver) {
        this.mCC3200Ver = CC3200Ver;
    }

    public String getCSpVer() {
        return mCSpVer;
    }

    public void setCSpVer(String cSpVer) {
        this.mCSpVer = cSpVer;
    }

    /**
     * Includes only the first seven fields; the serial number and the two trailing version strings
     * are not printed.
     */
    @Override
    public String toString() {
        return "mDeviceName: " + mDeviceName + " mModel: " + mModel + " mBuildNo " + mBuildNo +
                " mHwNo " + mHwNo + " mCfgVer " + mCfgVer + " mFwVer " + mFwVer + " mDetails " + mDetails;
    }
}
