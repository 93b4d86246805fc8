/*
 * Resolves a string resource through the context returned by ContextUtils.get().
 */
package com.bc.library.util;

import androidx.annotation.StringRes;

/**
 * 字符串资源
 */
public class StringUtils {

    private StringUtils() {
    }

    public static String getString(@StringRes int resId) {
        return ContextUtils.get().getString(resId);
    }
}
