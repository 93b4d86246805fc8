/*
 * Holds the cloud-storage subscription as private fields with getters only, so values arrive
 * solely by reflection-based filling such as deserialisation. A field missing from the reply keeps
 * Java's default: null, false or 0. The nested beans follow the reply's nesting, with the current
 * billing period in cycle and the plan's limits, price and interval under plan.
 */
package com.android.bc.account.BasicPlan;

/**
 * The user's cloud-storage subscription (GET /shop/subscriptions/cloud_storage). plan is the
 * subscribed shop plan, in the same shape as the items of GET /v1.0/shop/plans/. Times are epoch
 * milliseconds.
 */
public class Subscription {

    private boolean isActive;
    private String status;
    /**
     * 0 when unset, so a zero time cannot be told apart from a missing one.
     */
    private long nextSwitchableAt;
    /**
     * Not the same type as the plan's cycle: this one is the billing period, while the plan's
     * holds its price and interval.
     */
    private CycleBean cycle;
    private PlanBean plan;

    public boolean getIsActive() {
        return isActive;
    }

    public String getStatus() {
        return status;
    }

    public long getNextSwitchableAt() {
        return nextSwitchableAt;
    }

    public CycleBean getCycle() {
        return cycle;
    }

    public PlanBean getPlan() {
        return plan;
    }

    /**
     * The current billing period.
     */
    public static class CycleBean {

        private long startedAt;
        private long endingAt;

        public long getStartedAt() {
            return startedAt;
        }

        public long getEndingAt() {
            return endingAt;
        }
    }

    public static class PlanBean {

        private String id;
        private String title;
        private String serialName;
        private boolean isDisable;
        private MetadataBean metadata;
        private PlanCycleBean cycle;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSerialName() {
            return serialName;
        }

        public boolean getIsDisable() {
            return isDisable;
        }

        public MetadataBean getMetadata() {
            return metadata;
        }

        public PlanCycleBean getCycle() {
            return cycle;
        }

        /**
         * storageCapacity is in bytes, videoLifeTime in days.
         */
        public static class MetadataBean {

            /**
             * A long, since sizes pass the int limit: 50 GiB is 53,687,091,200 bytes, far above
             * 2,147,483,647.
             */
            private long storageCapacity;
            private long deviceQuantity;
            private long videoLifeTime;

            public long getStorageCapacity() {
                return storageCapacity;
            }

            public long getDeviceQuantity() {
                return deviceQuantity;
            }

            public long getVideoLifeTime() {
                return videoLifeTime;
            }
        }

        public static class PlanCycleBean {

            /**
             * The only pricing shape here; a reply without standard leaves it null.
             */
            private StandardBean standard;

            public StandardBean getStandard() {
                return standard;
            }

            /**
             * One billing interval is frequency times unit (DAY, WEEK, MONTH or YEAR) and costs
             * salePrice.
             */
            public static class StandardBean {

                /**
                 * Kept as text, so it must be parsed before any arithmetic.
                 */
                private String salePrice;
                private IntervalBean interval;

                public String getSalePrice() {
                    return salePrice;
                }

                public IntervalBean getInterval() {
                    return interval;
                }

                public static class IntervalBean {

                    /**
                     * For example, unit MONTH with frequency 3 means one charge of salePrice every
                     * three months.
                     */
                    private String unit;
                    /**
                     * 0 when the field is missing, which gives an interval of no length.
                     */
                    private int frequency;

                    public String getUnit() {
                        return unit;
                    }

                    public int getFrequency() {
                        return frequency;
                    }
                }
            }
        }
    }
}
