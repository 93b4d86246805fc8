/*
 * Declares what each list row model supplies: its layout id and a view holder created for a
 * parent.
 */
package com.android.bc.bean.otherbean;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 暴露到外边的view接口
 */

public interface Viewable extends com.android.bc.deviceList.bean.Viewable {
    int layoutID();

    RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode);
}
