/*
 * Holds P2P debug data for a device, filled by native-style callbacks and read back through
 * getters. Version and detail arrive as UTF-8 bytes; log lines arrive one per call and are
 * accumulated in a list.
 */
package com.android.bc.deviceconfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class P2PDebugInfo {
    private String mVersion = "";
    private int mV6Check = 0;
    private ArrayList<String> mLogs = new ArrayList<>();
    private String mSongP2pDetail = "";

    public void getP2pDebugCallback(byte[] version, int isSupport) {
        try {
            // If decoding throws, the previous version string is kept while the check flag is
            // still updated.
            mVersion = new String(version, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mV6Check = isSupport;
    }

    /**
     * An entry with totalItem 0 clears earlier lines before being added, so it starts a fresh log
     * batch.
     */
    public void getP2PLogsCallback(String logs, int totalItem) {
        if (totalItem == 0) {
            mLogs.clear();
        }
        mLogs.add(logs);
    }

    public void getP2pDetailCallback(byte[] detail) {
        try {
            mSongP2pDetail = new String(detail, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public int getV6Check() {
        return mV6Check;
    }

    public void setV6Check(int mV6Check) {
        this.mV6Check = mV6Check;
    }

    public String getSongP2pDetail() {
        return mSongP2pDetail;
    }

    /**
     * Returns the live list, so later callbacks change what the caller holds.
     */
    public ArrayList<String> getLogs() {
        return mLogs;
    }
}
