/*
 * Holds the data for one settings-style row with a title, right-hand text and optional extras, and
 * supplies the layout and view holder that display it. Each constructor overload fills the same
 * four base fields and then a different extra: a left drawable id, the hide flag, the hide flag
 * plus an explanation, or the hide flag plus the copy flag. Fields the chosen overload does not
 * set keep their defaults until a setter changes them. The holder built by obtainViewHolder is a
 * RemoteSubHolderWithLongContent on the inflated long-content layout.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSubHolderWithLongContent;

public class RemoteSubItemWithLongContent implements Viewable {

    private boolean bottomLineFill;
    /**
     * tag and title are final and have no setters, so both stay fixed at their constructor values.
     */
    private final String tag;
    private final String title;
    /**
     * Resource id of the drawable left of the title; it stays -1 unless the int overload or
     * setTextLeftDrawable supplies one.
     */
    private int textLeftDrawable = -1;
    private String rightText;
    private boolean hideNext;
    private String explain;
    private boolean copy;
    /**
     * Starts false in every constructor and changes only through setShowRedDot.
     */
    private boolean showRedDot;

    public RemoteSubItemWithLongContent(boolean withBottomLine, String tag, String title, String rightText) {
        this.bottomLineFill = withBottomLine;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
    }

    public RemoteSubItemWithLongContent(boolean withBottomLine, String tag, String title, String rightText, int textLeftDrawable) {
        this.bottomLineFill = withBottomLine;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.textLeftDrawable = textLeftDrawable;
    }

    /**
     * The systemFlag argument is stored in hideNext, so isHideNext is what reports it.
     */
    public RemoteSubItemWithLongContent(boolean withBottomLine, String tag, String title, String rightText, boolean systemFlag) {
        this.bottomLineFill = withBottomLine;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = systemFlag;
    }

    public RemoteSubItemWithLongContent(boolean withBottomLine, String tag, String title, String rightText, boolean systemFlag, String explain) {
        this.bottomLineFill = withBottomLine;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = systemFlag;
        this.explain = explain;
    }

    /**
     * Differs from the explain overload only in the type of its last argument, so passing a
     * boolean selects this one and leaves explain null.
     */
    public RemoteSubItemWithLongContent(boolean withBottomLine, String tag, String title, String rightText, boolean systemFlag, boolean copy) {
        this.bottomLineFill = withBottomLine;
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = systemFlag;
        this.copy = copy;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_sub_item_with_long_content;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        RemoteSubHolderWithLongContent viewHolder = null;
        // Inflates with the parent so the row gets matching layout parameters, but with
        // attachToRoot false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        viewHolder = new RemoteSubHolderWithLongContent(itemView);
        return viewHolder;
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

    /**
     * Sets the text shown on the right side.
     *
     * @param rightText the rightText
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getTextLeftDrawable() {
        return textLeftDrawable;
    }

    /**
     * Sets the textViewDrawableLeft.
     *
     * @param textLeftDrawable the resource id of Drawable placed to the left of the text title in the TextView
     */
    public void setTextLeftDrawable(int textLeftDrawable) {
        this.textLeftDrawable = textLeftDrawable;
    }

    public boolean isHideNext() {
        return hideNext;
    }

    public String getExplain() {
        return explain;
    }

    public boolean isCopy() {
        return copy;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
