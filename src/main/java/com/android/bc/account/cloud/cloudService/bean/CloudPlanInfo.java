/*
 * Holds one plan as parsed from JSON. The fields that come from the response have getters only, so
 * after parsing only modelList and cloudPlanCategory can change, through their setters. Style,
 * Limitations and Cycle (with its Interval) mirror the plan's nested objects. Any object or field
 * absent from the JSON stays null, zero or false.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cloud plan as the products list ("plans") and GET /v2/cloud/plans/{id} ("plan") give it.
 * modelList and cloudPlanCategory are not in the JSON: callers fill them from the plan series.
 * deviceGroup and countryGroups are the fields of a plan series, read when a series is parsed
 * with this class.
 */
public class CloudPlanInfo {

    private String id;
    private String seriesKey;
    private String status;
    private Style style;
    private Limitations limitations;
    private Cycle cycle;
    private String deviceGroup;
    private List<String> countryGroups;

    /**
     * Both fields are filled by callers, not by parsing, so they stay null until a setter runs.
     */
    private ArrayList<String> modelList;
    private String cloudPlanCategory;

    public String getId() {
        return id;
    }

    public String getSeriesKey() {
        return seriesKey;
    }

    public String getStatus() {
        return status;
    }

    public Style getStyle() {
        return style;
    }

    public Limitations getLimitations() {
        return limitations;
    }

    public Cycle getCycle() {
        return cycle;
    }

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public List<String> getCountryGroups() {
        return countryGroups;
    }

    /**
     * Returns the stored list itself, so changes made by the caller reach this plan; only
     * setModelList copies.
     */
    public ArrayList<String> getModelList() {
        return modelList;
    }

    /**
     * The list is copied.
     */
    public void setModelList(List<String> modelList) {
        // A null argument sets the field to null, not to an empty list, so getModelList can return
        // null after this call.
        this.modelList = modelList == null ? null : new ArrayList<>(modelList);
    }

    public String getCloudPlanCategory() {
        return cloudPlanCategory;
    }

    public void setCloudPlanCategory(String cloudPlanCategory) {
        this.cloudPlanCategory = cloudPlanCategory;
    }

    public static class Style {

        /**
         * Held as a long, so values past the int range fit.
         */
        private long spaceCapacity;
        private int maxDeviceQuantity;
        private int videoLifetime;
        private boolean allowSpeedPlay;
        private boolean allowRichNotification;

        public long getSpaceCapacity() {
            return spaceCapacity;
        }

        public int getMaxDeviceQuantity() {
            return maxDeviceQuantity;
        }

        public int getVideoLifetime() {
            return videoLifetime;
        }

        public boolean isAllowSpeedPlay() {
            return allowSpeedPlay;
        }

        public boolean isAllowRichNotification() {
            return allowRichNotification;
        }
    }

    public static class Limitations {

        private int userMaxSubscribeTimes;

        public int getUserMaxSubscribeTimes() {
            return userMaxSubscribeTimes;
        }
    }

    public static class Cycle {

        /**
         * The price is kept as the text the server sends; it is not parsed to a number here.
         */
        private String salePrice;
        private Interval interval;

        public String getSalePrice() {
            return salePrice;
        }

        public Interval getInterval() {
            return interval;
        }

        public static class Interval {

            private String unit;

            public String getUnit() {
                return unit;
            }
        }
    }
}
