/*
 * Gson-shaped usage summary: a row count and a list of Usage entries, each pairing a device uid
 * with its used space and video count.
 */
package com.android.bc.account.cloud.bean;

import java.util.List;

public class CloudDeviceUsage {

    private int totalRows;
    private List<Usage> items;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<Usage> getItems() {
        return items;
    }

    public void setItems(List<Usage> items) {
        this.items = items;
    }

    public static class Usage {

        private String uid;
        private long usedSpace;
        private int videoQty;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getUsedSpace() {
            return usedSpace;
        }

        /**
         * Takes an int and widens it into the long field, so through this setter usedSpace stays
         * within int range; Gson writes the field directly and is not bound by that.
         */
        public void setUsedSpace(int usedSpace) {
            this.usedSpace = usedSpace;
        }

        public int getVideoQty() {
            return videoQty;
        }

        public void setVideoQty(int videoQty) {
            this.videoQty = videoQty;
        }
    }
}
