/*
 * A period with start and end times, a sensitivity and a priority that serves as a list item. It
 * inflates its row and hands the row to SectionHolder. Items sort by descending priority. Only the
 * enable flag can change after construction.
 */
package com.android.bc.remoteConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

class SectionItem implements Viewable, Comparable<SectionItem> {
    private int sensitivity;
    private byte priority;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    /**
     * New items start enabled, and SectionHolder dims the text of rows whose flag is false.
     */
    private boolean enable = true;

    /**
     * A negative startHour makes SectionHolder show the catch-all "other periods" label instead of
     * the times.
     */
    public SectionItem(int startHour, int startMin, int endHour, int endMin, int sensitivity, byte priority) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        this.sensitivity = sensitivity;
        this.priority = priority;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean recyclable) {
        // Passing the parent with attach set to false supplies layout parameters only. The list
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutID(),
                parent, false);
        if (itemView == null) {
            return null;
        }
        return new SectionHolder(itemView);

    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getStartHour() {
        return startHour;
    }

    @Override
    public int layoutID() {
        return R.layout.section_item;
    }

    @Override
    public int compareTo(SectionItem another) {
        // This sorts higher priority first. For example, with this item at 3 and another at 1, the
        // result is 1 - 3 = -2, so this item comes earlier. Subtracting two bytes cannot overflow
        // an int.
        return another.priority - priority;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
