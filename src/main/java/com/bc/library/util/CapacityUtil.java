package com.bc.library.util;

import java.util.Locale;

/**
 * 容量显示
 */
public class CapacityUtil {

    private CapacityUtil() {
    }

    /**
     * Megabytes (a disk's capacity in GB times 1024) in the largest unit that keeps the value at
     * least 1, with two decimals, e.g. "1.50 GB".
     */
    public static String convertCapacity(long megabytes) {
        String[] units = {"MB", "GB", "TB"};
        double value = megabytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return megabytes + " " + units[0];
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
