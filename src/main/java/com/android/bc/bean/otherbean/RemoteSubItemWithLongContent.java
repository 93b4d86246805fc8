/*
 * Describes a settings row meant for longer right-hand content. It is always inflated from
 * remote_sub_item_with_long_content and wrapped in RemoteSubHolderWithLongContent. Unlike
 * RemoteSubItem, it keeps its own bottom line flag and adds red dot and copyable flags, but has no
 * click listener, no rounded background and no layout switch. Tag and title are fixed; right text,
 * left drawable, bottom line and red dot can change after construction.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSubHolderWithLongContent;

public class RemoteSubItemWithLongContent implements Viewable {

    private boolean bottomLineFill;
    private final String tag;
    private final String title;
    private String rightText;
    private String explain;
    /**
     * Stays -1 unless the int constructor or setTextLeftDrawable supplies a value.
     */
    private int textLeftDrawable = -1;
    /**
     * There is no setter here, so this is fixed by whichever constructor was chosen.
     */
    private boolean hideNext;
    /**
     * No constructor takes this; it is false until setShowRedDot is called.
     */
    private boolean showRedDot;
    //是否可被复制
    private boolean copy;

    public RemoteSubItemWithLongContent(boolean bottomLineFill, String tag, String title, String rightText) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
    }

    public RemoteSubItemWithLongContent(boolean bottomLineFill, String tag, String title, String rightText, int textLeftDrawable) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.textLeftDrawable = textLeftDrawable;
    }

    public RemoteSubItemWithLongContent(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
    }

    /**
     * The only constructor that sets copy. There is no setter, so rows built any other way report
     * isCopy() as false.
     */
    public RemoteSubItemWithLongContent(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext, boolean copy) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
        this.copy = copy;
    }

    /**
     * The only way to set explain, since it has no setter. No constructor takes both explain and
     * copy, so a row cannot have both.
     */
    public RemoteSubItemWithLongContent(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext, String explain) {
        this.bottomLineFill = bottomLineFill;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
        this.explain = explain;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_sub_item_with_long_content;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RemoteSubHolderWithLongContent(rootView);
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getExplain() {
        return explain;
    }

    public int getTextLeftDrawable() {
        return textLeftDrawable;
    }

    public void setTextLeftDrawable(int textLeftDrawable) {
        this.textLeftDrawable = textLeftDrawable;
    }

    public boolean isHideNext() {
        return hideNext;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public boolean isCopy() {
        return copy;
    }
}
