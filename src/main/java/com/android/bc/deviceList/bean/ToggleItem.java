/*
 * Describes one row with an on/off switch: a tag, title, toggled state, optional explanation and
 * disabled, processing and beta flags, with the bottom-line setting kept by SortedItem.
 * obtainViewHolder inflates the toggle layout into a ToggleItemHolder typed as
 * RemoteViewHolder<ToggleItem>. Items sort by their tag read as an integer. toString and clone
 * build on the SortedItem versions.
 */
package com.android.bc.deviceList.bean;

import com.android.bc.bean.otherbean.SortedItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;
import com.android.bc.deviceList.viewholder.ToggleItemHolder;

public class ToggleItem extends SortedItem implements Viewable, Comparable<ToggleItem> {

    private String title;
    private boolean isToggled;
    private String explain;
    private String tag;
    private boolean disabled;
    private boolean isProcessing;
    private boolean isBeta;

    public ToggleItem() {
    }

    /**
     * Each overload sets tag, title and toggled state and passes withBottomLine to the inherited
     * setBottomLineFill; the remaining fields keep their defaults unless that overload sets them.
     */
    public ToggleItem(String tag, String title, boolean isToggled, boolean withBottomLine, String explain) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(withBottomLine);
        this.explain = explain;
    }

    /**
     * Chosen over the explain overload when the last argument is a boolean; explain stays null
     * here.
     */
    public ToggleItem(String tag, String title, boolean isToggled, boolean withBottomLine, boolean isProcessing) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(withBottomLine);
        this.isProcessing = isProcessing;
    }

    public ToggleItem(String tag, String title, boolean isToggled, boolean withBottomLine, boolean isProcessing, String explain) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(withBottomLine);
        this.isProcessing = isProcessing;
        this.explain = explain;
    }

    public ToggleItem(String tag, String title, boolean isToggled, boolean withBottomLine) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(withBottomLine);
    }

    /**
     * Takes isBeta first because an isBeta-last signature would have the same parameter types as
     * the isProcessing overload.
     */
    public ToggleItem(boolean isBeta, String tag, String title, boolean isToggled, boolean withBottomLine) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(withBottomLine);
        this.isBeta = isBeta;
    }

    @Override
    public int layoutID() {
        return R.layout.toggle_item;
    }

    @Override
    public RemoteViewHolder<ToggleItem> obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        RemoteViewHolder<ToggleItem> viewHolder = null;
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        viewHolder = new ToggleItemHolder(itemView);
        return viewHolder;
    }

    /**
     * Used to set the toggle button selection status
     *
     * @param isToggled isToggled
     */
    public void setIsToggled(boolean isToggled) {
        this.isToggled = isToggled;
    }

    /**
     * Used to get the toggle button selection status
     *
     * @return isToggled
     */
    public boolean isToggled() {
        return isToggled;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * disabled starts false and is set only here, since no constructor takes it.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        this.isProcessing = processing;
    }

    @Override
    public int compareTo(ToggleItem another) {
        try {
            // Items are ordered by their integer tag. Items whose tag is missing or not an integer
            // sort before integer tags and equal to each other.
            int current = Integer.valueOf(getTag());
            int anotherInt = Integer.valueOf(another.getTag());
            // For tags "3" and "10" this returns 3 - 10 = -7, so "3" sorts first.
            return current - anotherInt;
        } catch (Exception e) {
            // Reached when either tag fails to parse; for a non-integer tag compared with "5" this
            // is compare(false, true) = -1.
            return Boolean.compare(isIntTag(getTag()), isIntTag(another.getTag()));
        }
    }

    /**
     * Returns false for null as well as for non-numeric text, because both make Integer.valueOf
     * throw.
     */
    private static boolean isIntTag(String tag) {
        try {
            Integer.valueOf(tag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getExplain() {
        return explain;
    }

    public boolean isBeta() {
        return isBeta;
    }

    public void setBeta(boolean isBeta) {
        this.isBeta = isBeta;
    }

    @Override
    public String toString() {
        // Prefixes the superclass string, then lists all seven fields this class declares.
        return super.toString() + "ToggleItem{" +
                "title='" + title + '\'' +
                ", isToggled=" + isToggled +
                ", explain='" + explain + '\'' +
                ", tag='" + tag + '\'' +
                ", disabled=" + disabled +
                ", isProcessing=" + isProcessing +
                ", isBeta=" + isBeta +
                '}';
    }

    /**
     * Returns what the superclass clone gives, declared public here so callers can clone items
     * directly.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
