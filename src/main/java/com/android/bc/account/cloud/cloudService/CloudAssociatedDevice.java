package com.android.bc.account.cloud.cloudService;

import java.util.List;

/**
 * The account's device associations with cloud subscriptions, as GET /v2/cloud/subscriptions/devices
 * answers them. status is "associated" or "unassociated"; plan and subscription are ids.
 */
public class CloudAssociatedDevice {

    private List<Device> items;

    public List<Device> getItems() {
        return items;
    }

    public void setItems(List<Device> items) {
        this.items = items;
    }

    public static class Device {

        private String uid;
        private String title;
        private String status;
        private String plan;
        private String subscription;
        private int videoRetentionDays;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getPlan() {
            return plan;
        }

        public String getSubscription() {
            return subscription;
        }

        public int getVideoRetentionDays() {
            return videoRetentionDays;
        }
    }
}
