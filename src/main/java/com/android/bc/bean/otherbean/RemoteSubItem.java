/*
 * Describes a settings row with a title, right-hand text, an optional left drawable, an optional
 * explanation and a next arrow that can be hidden. The bottom line flag is stored through the
 * inherited setBottomLineFill from SortedItem. layoutID picks one of two layouts from
 * explainIsTooLong, and obtainViewHolder inflates it, may swap in a rounded background and wraps
 * it in RemoteSubHolder. Tag and title are fixed once built, most other fields have setters, and
 * clone lets a caller copy an item.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSubHolder;

public class RemoteSubItem extends SortedItem implements Viewable,Cloneable {

    private final String tag;
    private final String title;
    /**
     * No constructor sets this; it stays null until setOnClickListener is called.
     */
    private View.OnClickListener onClickListener;
    private String rightText;
    /**
     * -1 is what every constructor except the int drawable one leaves here.
     */
    private int textLeftDrawable = -1;
    private boolean hideNext;
    private boolean isShowAuthTip = false;
    /**
     * Read only in obtainViewHolder, so it must be set before the holder is created; changing it
     * later does not affect a view that is already inflated.
     */
    private boolean roundShape = false;
    private String explain;
    /**
     * Only the seven-argument constructor can set this, and it alone decides which layout layoutID
     * returns.
     */
    private boolean explainIsTooLong;

    public RemoteSubItem(boolean bottomLineFill, String tag, String title, String rightText) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
    }

    /**
     * The only constructor that sets isShowAuthTip. There is no setter, so every other item keeps
     * false.
     */
    public RemoteSubItem(boolean isShowAuthTip,boolean bottomLineFill, String tag, String title, String rightText) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.isShowAuthTip = isShowAuthTip;
    }

    public RemoteSubItem(boolean bottomLineFill, String tag, String title, String rightText, int textLeftDrawable) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.textLeftDrawable = textLeftDrawable;
    }

    public RemoteSubItem(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
    }

    public RemoteSubItem(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext, String explain) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
        this.explain = explain;
    }

    public RemoteSubItem(boolean bottomLineFill, String tag, String title, String rightText, boolean hideNext, String explain, boolean explainIsTooLong) {
        this.setBottomLineFill(bottomLineFill);
        this.tag = tag;
        this.title = title;
        this.rightText = rightText;
        this.hideNext = hideNext;
        this.explain = explain;
        this.explainIsTooLong = explainIsTooLong;
    }

    @Override
    public int layoutID() {
        // Example: the seven-argument constructor with explainIsTooLong true yields
        // remote_sub_item_with_long_explain, and every other constructor yields remote_sub_item.
        if (explainIsTooLong) {
            return R.layout.remote_sub_item_with_long_explain;
        } else {
            return R.layout.remote_sub_item;
        }
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        // Only true changes the background; false keeps whatever the inflated layout defines.
        if (roundShape) {
            rootView.setBackgroundResource(R.drawable.common_remote_item_round_bg);
        }
        return new RemoteSubHolder(rootView);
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

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isHideNext() {
        return hideNext;
    }

    public void setHideNext(boolean hideNext) {
        this.hideNext = hideNext;
    }

    public int getTextLeftDrawable() {
        return textLeftDrawable;
    }

    public void setTextLeftDrawable(int textLeftDrawable) {
        this.textLeftDrawable = textLeftDrawable;
    }

    public boolean isShowAuthTip() {
        return isShowAuthTip;
    }

    public void setRoundShape(boolean roundShape) {
        this.roundShape = roundShape;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * Returns this so the call can be chained straight onto the constructor.
     */
    public RemoteSubItem setExplain(String explain) {
        this.explain = explain;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out onClickListener and roundShape, and starts with whatever super.toString()
        // produces.
        return super.toString() + "RemoteSubItem{" +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", rightText='" + rightText + '\'' +
                ", textLeftDrawable=" + textLeftDrawable +
                ", hideNext=" + hideNext +
                ", isShowAuthTip=" + isShowAuthTip +
                ", explain='" + explain + '\'' +
                ", explainIsTooLong=" + explainIsTooLong +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
