/*
 * Models one on/off row in a settings-style list: a tag, a title, an optional explanation and the
 * toggled, disabled, processing and beta flags, inflated into a ToggleItemHolder. Every
 * constructor except the empty one sets SortedItem's bottom-line-fill flag, and the sort index
 * stays 0 until setSortIndex is called. Items order by their tags read as integers, so sorting
 * puts numeric tags in numeric order after any non-numeric ones.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.deviceList.viewholder.RemoteViewHolder;
import com.android.bc.deviceList.viewholder.ToggleItemHolder;
import com.mcu.bralerex.R;

public class ToggleItem extends SortedItem implements Viewable, Comparable<ToggleItem> {
    private String title;
    private boolean isToggled;
    private String explain;
    private String tag;
    /**
     * No constructor sets this; it stays false until setDisabled is called.
     */
    private boolean disabled;
    private boolean isProcessing;
    /**
     * Only the two constructors that take isBeta first set it; the others leave it false until
     * setBeta is called.
     */
    private boolean isBeta;

    /**
     * Leaves tag and title null, so compareTo then sorts this item before items with integer tags.
     */
    public ToggleItem() {

    }

    public ToggleItem(boolean isBeta, String tag, String title, boolean isToggled, boolean bottomLineFill) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
        this.isBeta = isBeta;
    }

    public ToggleItem(boolean isBeta, String tag, String title, boolean isToggled, boolean bottomLineFill, String explain) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
        this.isBeta = isBeta;
        this.explain = explain;
    }


    public ToggleItem(String tag, String title, boolean isToggled, boolean bottomLineFill) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
    }

    public ToggleItem(String tag, String title, boolean isToggled, boolean bottomLineFill, String explain) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
        this.explain = explain;
    }

    public ToggleItem(String tag, String title, boolean isToggled, boolean bottomLineFill, boolean isProcessing) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
        this.isProcessing = isProcessing;

    }

    public ToggleItem(String tag, String title, boolean isToggled, boolean bottomLineFill, boolean isProcessing, String explain) {
        this.tag = tag;
        this.title = title;
        this.isToggled = isToggled;
        setBottomLineFill(bottomLineFill);
        this.isProcessing = isProcessing;
        this.explain = explain;
    }

    @Override
    public int layoutID() {
        return R.layout.toggle_item;
    }

    /**
     * The return type narrows Viewable's RecyclerView.ViewHolder as a covariant override, so code
     * holding a ToggleItem gets a RemoteViewHolder<ToggleItem> without a cast.
     */
    @Override
    public RemoteViewHolder<ToggleItem> obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        RemoteViewHolder<ToggleItem> viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        } else {
            viewHolder = new ToggleItemHolder(view);
        }
        return viewHolder;
    }

    public String getTitle() {
        return title;
    }


    public boolean isToggled() {
        return isToggled;
    }

    public void setIsToggled(boolean Toggled) {
        this.isToggled = Toggled;
    }

    public String getExplain() {
        return explain;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The argument, whatever its name, is stored as the tag, which compareTo then parses.
     */
    public void setTag(String title) {
        this.tag = title;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    /**
     * Orders by tags read as integers. Tags "3" and "10" give 3 - 10 = -7, so "3" sorts first. If
     * either tag is null or not an integer, such items sort before integer tags and equal to each other.
     */
    @Override
    public int compareTo(@NonNull ToggleItem other) {
        int thisValue;
        int o2;
        try {
            // Integer.valueOf throws NumberFormatException for null or non-numeric text, which
            // sends both tags to the catch below even if only one of them fails.
            thisValue = Integer.valueOf(this.getTag());
            o2 = Integer.valueOf(other.getTag());
            return thisValue - o2;
        } catch (Exception e) {
            // For example, tag "a" against "5" gives Boolean.compare(false, true) = -1, so "a"
            // sorts first; "a" against "b" gives 0.
            return Boolean.compare(isIntTag(this.getTag()), isIntTag(other.getTag()));
        }
    }

    /**
     * Uses the same parse as compareTo, so a tag counts as an integer exactly when compareTo's
     * first branch accepts it: a leading plus sign passes, but spaces or decimals do not.
     */
    private static boolean isIntTag(String tag) {
        try {
            Integer.valueOf(tag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBeta() {
        return isBeta;
    }

    public void setBeta(boolean beta) {
        isBeta = beta;
    }

    @NonNull
    @Override
    public String toString() {
        // Starts with SortedItem's text, the bare sort index, with no separator, so index 2 gives
        // "2ToggleItem{title=...".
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

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
