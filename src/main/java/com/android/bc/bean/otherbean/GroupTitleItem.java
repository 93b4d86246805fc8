package com.android.bc.bean.otherbean;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.GroupItemHolder;

/**
 * Section title row. The tag is what a click reports; with the one-argument constructor the
 * title text is also the tag. showRefresh adds the refresh control, which makes the row
 * clickable.
 */
public class GroupTitleItem extends SortedItem implements Viewable, Cloneable {
    private String tag;
    private String text;
    private boolean isRefresh;
    private View.OnClickListener onClickListener;
    /**
     * Gravity.BOTTOM (the default) is not applied by GroupItemHolder; any other value set through
     * setGravity is.
     */
    private int gravity = Gravity.BOTTOM;

    public GroupTitleItem(String text) {
        this(text, text);
    }

    public GroupTitleItem(String tag, String text) {
        this.tag = tag;
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new GroupItemHolder(view);
    }

    @Override
    public int layoutID() {
        return R.layout.remote_group_holder;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public void showRefresh() {
        isRefresh = true;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
