/*
 * Contract for list items: each supplies a layout resource id and creates its own RecyclerView
 * view holder.
 */
package com.android.bc.deviceList.bean;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface Viewable {
    int layoutID();
    RecyclerView.ViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept);
}
