/*
 * Parsed subscription list. Each Subscription holds one subscription's ids, title, status and time
 * points, with getters only, so the values are fixed once parsed.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.List;

/**
 * The account's cloud subscriptions, as GET /v2/cloud/subscriptions answers them. Times are epoch
 * milliseconds; status is e.g. "active".
 */
public class CloudSubscription {

    /**
     * Stays null when the response has no items, so it can be null as well as empty.
     */
    private List<Subscription> items;

    public List<Subscription> getItems() {
        return items;
    }

    public static class Subscription {

        private String id;
        private String plan;
        private String title;
        private String status;
        /**
         * Zero when the field is absent, since a long defaults to zero.
         */
        private long startedAt;
        private long endingAt;
        private long nextSwitchableAt;

        public String getId() {
            return id;
        }

        public String getPlan() {
            return plan;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public long getStartedAt() {
            return startedAt;
        }

        public long getEndingAt() {
            return endingAt;
        }

        public long getNextSwitchableAt() {
            return nextSwitchableAt;
        }
    }
}
