/*
 * Holds one list row's time range and sensitivity, which are fixed at construction, plus a
 * changeable enable flag; it inflates section_item and hands the view to SectionHolder.
 */
package com.android.bc.remoteConfig.detect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

class SectionItem implements Viewable, Comparable<SectionItem> {
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private int sensitivity;
    private byte priority;
    /**
     * Starts true; the fragment clears it on the default row when the sections cover the whole
     * day.
     */
    private boolean enable = true;

    public SectionItem(int startHour, int startMin, int endHour, int endMin, int sensitivity, byte priority) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        this.sensitivity = sensitivity;
        this.priority = priority;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isGridStyle) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        return new SectionHolder(itemView);
    }

    @Override
    public int layoutID() {
        return R.layout.section_item;
    }

    @Override
    public int compareTo(SectionItem o) {
        // Orders by priority, highest first: when an item with priority 5 is compared with one of
        // 3, the result is 3 - 5 = -2, so the 5 sorts ahead. The bytes subtract as ints, so this
        // cannot overflow.
        return o.priority - priority;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
