/*
 * Holds a device ID and a channel ID with a flag that marks whether they are selected.
 */
package com.android.bc.player;

public class SelBean {
    int deviceID, channelID;
    boolean selected;

    public SelBean(int deviceID, int channelID, boolean selected) {
        this.deviceID = deviceID;
        this.channelID = channelID;
        this.selected = selected;
    }
}
