/*
 * Holds a list of channel content info and produces clones whose list is new, with each element
 * replaced by the result of its own clone().
 */
package com.android.bc.sdkdata.device;

import java.util.ArrayList;

public class ChannelContentInfoTable implements Cloneable {
    private static final String TAG = "ChannelContentInfoTable";

    private ArrayList<ChannelContentInfo> mChannelContentInfoTable;

    {
        mChannelContentInfoTable = new ArrayList<ChannelContentInfo>();
    }

    @Override
    public Object clone() {
        ChannelContentInfoTable channelContentInfoTable = null;
        try {
            // super.clone copies only the list reference, so a new list is built and set on the
            // clone; if cloning throws, null is returned.
            channelContentInfoTable = (ChannelContentInfoTable) super.clone();
            ArrayList<ChannelContentInfo> channelContentInfoArrayList = new ArrayList<ChannelContentInfo>();
            for (int i = 0; i < mChannelContentInfoTable.size(); i++) {
                channelContentInfoArrayList.add((ChannelContentInfo) mChannelContentInfoTable.get(i).clone());
            }
            channelContentInfoTable.setChannelContentInfoTable(channelContentInfoArrayList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return channelContentInfoTable;
    }

    /**
     * Returns the live list, so changes made through it affect this table.
     */
    public ArrayList<ChannelContentInfo> getChannelContentInfoTable() {
        return mChannelContentInfoTable;
    }

    public void setChannelContentInfoTable(ArrayList<ChannelContentInfo> mChannelContentInfoTable) {
        this.mChannelContentInfoTable = mChannelContentInfoTable;
    }
}
