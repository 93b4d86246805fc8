/*
 * Holds a list of per-index video totals, each an index and its count.
 */
package com.android.bc.CloudStorage.bean;

import java.util.List;

public class DailyVideoNumBean {

    public List<DailyVideoNumItem> items;

    public static class DailyVideoNumItem {
        public int index;
        public int total;
    }
}
