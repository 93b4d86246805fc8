package com.bc.library.util;

import java.util.Locale;

/**
 * 容量显示
 */
public class CapacityUtil {

    private CapacityUtil() {
    }

    /**
     * Bytes in the largest unit that keeps the value at least 1, with two decimals, e.g.
     * "1.50 GB".
     */
    public static String convertCapacity(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + " " + units[0];
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
