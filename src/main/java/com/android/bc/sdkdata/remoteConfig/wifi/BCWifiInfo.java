/*
 * Represents a device's wireless configuration: mode, selected network name, channel, encryption
 * and authentication codes, password, and a list of scanned networks as BCUdid entries with a
 * separately stored count. clone deep-copies that list by cloning each entry.
 * putSelectedSSIDToFirst reorders the list so the entry named like the configured network comes
 * first. equals compares two configurations by network name and password only.
 */
package com.android.bc.sdkdata.remoteConfig.wifi;

import android.text.TextUtils;

import com.android.bc.util.Utility;

import java.util.ArrayList;

public class BCWifiInfo implements Cloneable {

    /**
     * -1 marks the int fields as unset; getModeString reports "Station" for it.
     */
    private int mMode = -1;

    private String mSSid = "";
    private int mChannelIndex = -1;
    private int mEncryptType = -1;
    private int mAuthmod = -1;

    private String mPassword = "";

    private ArrayList<BCUdid> mUdidList = new ArrayList<>();
    /**
     * Set by callers and never derived from mUdidList, so it can differ from the list's real size.
     */
    private int mListSize = 0;

    /**
     * Object.clone would share the list reference, so it is replaced with a new list of cloned
     * entries. Without this, adding to or editing entries in the copy would change this object.
     * Each entry is cloned, so the list must hold no null entries.
     */
    public Object clone() {
        BCWifiInfo bCWifiInfo = null;
        try {
            bCWifiInfo = (BCWifiInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        ArrayList<BCUdid> bcUdidList = new ArrayList<>();

        for (int i = 0; i < this.getUdidList().size(); i++) {
            BCUdid bcUdid = (BCUdid) this.getUdidList().get(i).clone();
            bcUdidList.add(bcUdid);
        }

        bCWifiInfo.setUdidList(bcUdidList);

        return bCWifiInfo;
    }

    public final static String WIFI_NVR_DEFAULT_AP = "WIFI_NVR_AP";
    public final static String MSG_VALUE_KEY_SSID_KEY = "MSG_VALUE_KEY_SSID_KEY";
    public final static String MSG_VALUE_KEY_PASSWORD_KEY = "MSG_VALUE_KEY_PASSWORD_KEY";

    /**
     * True only for an exact match with the constant; calling equals on the constant keeps a null
     * mSSid from throwing.
     */
    public boolean isNVRDefaultAp() {
        return WIFI_NVR_DEFAULT_AP.equals(mSSid);
    }

    /**
     * Stores the list by reference and takes the count as given, without checking it against the
     * list.
     */
    public BCWifiInfo(int mode, String sSid, int channelIndex, int encryptType, int mAuthmod, String password,
                      ArrayList<BCUdid> bcUdidList, int bcUdidListSize) {
        this.mMode = mode;
        this.mSSid = sSid;
        this.mChannelIndex = channelIndex;
        this.mEncryptType = encryptType;
        this.mAuthmod = mAuthmod;
        this.mPassword = password;
        this.mUdidList = bcUdidList;
        this.mListSize = bcUdidListSize;
    }

    public BCWifiInfo() {
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * 0 gives "Station" and 1 gives "AP"; any other value, including the -1 default, also gives
     * "Station".
     */
    public String getModeString() {
        if (0 == mMode) {
            return "Station";
        } else if (1 == mMode) {
            return "AP";
        }

        return "Station";
    }

    public int getMode() {
        return mMode;
    }

    public void setChannelIndex(int channelIndex) {
        this.mChannelIndex = channelIndex;
    }

    public int getChannelIndex() {
        return mChannelIndex;
    }

    public void setEncryptType(int encryptType) {
        this.mEncryptType = encryptType;
    }

    public int getEncryptType() {
        return mEncryptType;
    }

    public void setUdidList(ArrayList<BCUdid> udidList) {
        this.mUdidList = udidList;
    }

    public ArrayList<BCUdid> getUdidList() {
        return mUdidList;
    }

    public void setAuthmod(int mode) {
        this.mAuthmod = mode;
    }

    public int getAuthmod() {
        return mAuthmod;
    }

    public void setListSize(int size) {
        mListSize = size;
    }

    public int getListSize() {
        return mListSize;
    }

    public void setSSid(String fw) {
        this.mSSid = fw;
    }

    public String getSSid() {
        return mSSid;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * 把选中的wifi放到列表的第一位置
     */
    public boolean putSelectedSSIDToFirst() {
        // Finds the first non-null entry whose udid equals mSSid. If mSSid is empty or
        // Utility.isEmpty reports the list empty, the search is skipped, tempBcUdid stays null and
        // the method returns false.
        BCUdid tempBcUdid = null;
        if (!TextUtils.isEmpty(mSSid) && !Utility.isEmpty(mUdidList)) {
            for (int i = 0; i < mUdidList.size(); i++) {
                BCUdid bcUdid = mUdidList.get(i);
                if (null != bcUdid) {
                    if (mSSid.equals(bcUdid.getUdid())) {
                        tempBcUdid = mUdidList.get(i);
                        break;
                    }
                }
            }
        }

        if (null == tempBcUdid) {
            return false;
        } else {
            // BCUdid does not override equals, so remove deletes this exact instance before it is
            // reinserted at index 0. For example, [A, B, C] with B matching becomes [B, A, C].
            mUdidList.remove(tempBcUdid);
            mUdidList.add(0, tempBcUdid);
            return true;
        }
    }

    /**
     * Password and SSID strings decide equality; mode, channel, encryption codes and the scan list
     * are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        BCWifiInfo bCWifiInfo = (BCWifiInfo) obj;
        if (bCWifiInfo.getPassword().equals(this.getPassword())) {
            if (bCWifiInfo.getSSid().equals(this.getSSid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "mMode: " + mMode + " mSSid: " + mSSid + " mChannelIndex "
                + mChannelIndex + " mEncryptType " + mEncryptType +
                " mAuthmod " + mAuthmod + " mPassword " + mPassword;
    }
}
