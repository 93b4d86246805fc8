/*
 * Abstract base for the input-filtering text watchers. It holds the length cap that each subclass
 * enforces in afterTextChanged, and it declares the callback through which subclasses report
 * rejected or truncated input, alongside integer codes that name the filter kinds.
 */
package com.android.bc.component.TextWatcher;

import android.text.TextWatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseTextWatcher implements TextWatcher {

    public static final int NAME_FILTER = 1;
    public static final int NORMAL_CONTENT_FILTER = 2;
    public static final int NUMBER_FILTER = 3;
    public static final int PATH_FILTER = 4;
    public static final int PW_SINGLE_BYTE_FILTER = 5;

    public static final int NULL_FILTER = 6;

    public static final int COUNT_FILTER = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextWatcherType {
    }

    /**
     * The only constructor always overwrites this default with the caller's cap.
     */
    protected int mMaxLength = 32;

    public BaseTextWatcher(int maxLength) {
        this.mMaxLength = maxLength;
    }

    public abstract void onShowIllegalContent(boolean isShowToast, String message, boolean show);
}
