/*
 * Holds a list of items, each pairing an int index with an int total.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.List;

public class DailyVideoNumBean {

    public List<DailyVideoNumItem> items;

    public static class DailyVideoNumItem {
        public int index;
        public int total;
    }
}
