package com.android.bc.deviceList;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports that a holder gained or lost focus, together with a title string.
 */
public interface OnFocusChangeListener {
    void onFocusChange(RecyclerView.ViewHolder holder, String title, boolean focus);
}
