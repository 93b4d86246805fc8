/*
 * Holds a usage result: a total row count and a list of Usage entries, each giving a device uid,
 * used space and video quantity, all set and read through plain accessors.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.List;

public class CloudDeviceUsage {

    /**
     * Set separately from items; nothing here keeps it equal to items.size().
     */
    private int totalRows;
    /**
     * Null until setItems runs; the getter returns the stored list itself.
     */
    private List<Usage> items;

    public List<Usage> getItems() {
        return items;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setItems(List<Usage> items) {
        this.items = items;
    }

    public void setTotalRows(int total_rows) {
        this.totalRows = total_rows;
    }

    public static class Usage {

        private String uid;
        private long usedSpace;
        private int videoQty;

        public String getUid() {
            return uid;
        }

        public long getUsedSpace() {
            return usedSpace;
        }

        public int getVideoQty() {
            return videoQty;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsedSpace(int used_space) {
            this.usedSpace = used_space;
        }

        public void setVideoQty(int video_qty) {
            this.videoQty = video_qty;
        }

    }
}
