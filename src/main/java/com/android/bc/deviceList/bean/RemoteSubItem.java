/*
 * Describes a settings row with a fixed tag and title, a changeable right-side text, an optional
 * left drawable, a hideNext flag, copy and beta flags, an explanation text and a click listener.
 * explainIsTooLong chooses between two layouts, and both are bound by RemoteSubHolder. Every
 * constructor sends its first boolean-named argument to the inherited setBottomLineFill, so the
 * SortedItem base class holds the bottom-line flag. clone() hands copying to the superclass.
 */
package com.android.bc.deviceList.bean;

import com.android.bc.bean.otherbean.SortedItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSubHolder;

public class RemoteSubItem extends SortedItem implements Viewable, Cloneable {

    private final String tag;
    private final String title;
    private String rightText;
    /**
     * Stays -1 unless the int constructor or setTextLeftDrawable supplies a value.
     */
    private int textLeftDrawable = -1;

    private boolean hideNext;
    private boolean copy;

    private View.OnClickListener onClickListener;

    private boolean beta = false;

    private String explain;

    private boolean explainIsTooLong;

    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText) {

        // The mIsShowLeftImage argument only reaches setBottomLineFill, so it controls the
        // inherited bottom-line flag and nothing about images.
        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
    }

    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText, int mTextLeftDrawable) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.textLeftDrawable = mTextLeftDrawable;
    }

    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText, boolean hideNext) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.hideNext = hideNext;
    }

    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText, boolean hideNext, String explain) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.hideNext = hideNext;
        this.explain = explain;
    }

    /**
     * This is the only constructor that sets explainIsTooLong, and no setter changes it later, so
     * it alone decides which layout the item reports.
     */
    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText, boolean hideNext, String explain, boolean explainIsTooLong) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.hideNext = hideNext;
        this.explain = explain;
        this.explainIsTooLong = explainIsTooLong;
    }


    /**
     * The booleans are hideNext then copy. The five-argument boolean overload above sets hideNext
     * only, leaving copy false.
     */
    public RemoteSubItem(boolean mIsShowLeftImage, String tag, String title, String mRightText, boolean hideNext, boolean copy) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.hideNext = hideNext;
        this.copy = copy;
    }

    /**
     * beta comes first here, ahead of the bottom-line flag. That separates this overload from the
     * four-argument one, which leaves beta false.
     */
    public RemoteSubItem(boolean beta, boolean mIsShowLeftImage, String tag, String title, String mRightText) {

        setBottomLineFill(mIsShowLeftImage);
        this.tag = tag;
        this.title = title;
        this.rightText = mRightText;
        this.beta = beta;
    }

    @Override
    public int layoutID() {
        // For example, explainIsTooLong true gives remote_sub_item_with_long_explain, and the
        // default false gives remote_sub_item.
        return explainIsTooLong ? R.layout.remote_sub_item_with_long_explain : R.layout.remote_sub_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated without attaching to root; a null view returns null.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RemoteSubHolder(view);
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

    public int getTextLeftDrawable() {
        return textLeftDrawable;
    }

    public void setTextLeftDrawable(int mTextLeftDrawable) {
        this.textLeftDrawable = mTextLeftDrawable;
    }

    public boolean isHideNext() {
        return hideNext;
    }

    public void setHideNext(boolean hideNext) {
        this.hideNext = hideNext;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * Returns this so the call can be chained right after a constructor.
     */
    public RemoteSubItem setExplain(String explain) {
        this.explain = explain;
        return this;
    }

    public boolean isCopy() {
        return copy;
    }

    public boolean isBeta() {
        return beta;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public String toString() {
        // Appends the superclass text, then every field of this class except onClickListener.
        return super.toString()
                + "RemoteSubItem{" +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", rightText='" + rightText + '\'' +
                ", textLeftDrawable=" + textLeftDrawable +
                ", hideNext=" + hideNext +
                ", copy=" + copy +
                ", beta=" + beta +
                ", explain='" + explain + '\'' +
                ", explainIsTooLong=" + explainIsTooLong +
                '}';
    }

    /**
     * Delegates entirely to super.clone() and adds no deep copying of this class's fields, so the
     * copy refers to the same listener and strings.
     */
    @Override public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
