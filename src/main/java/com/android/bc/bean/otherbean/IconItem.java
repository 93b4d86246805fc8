/*
 * Describes a row with a title, up to three icon resource ids and a bottom-line flag, and inflates
 * icon_item into an IconItemHolder for a RecyclerView. Values come in through one of two
 * constructors, and setters can change most of them later.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.IconItemHolder;

public class IconItem implements Viewable {
    private String tag;
    private String title;
    /**
     * The icon fields hold resource ids. Any icon a constructor does not set stays 0; for example,
     * frequencyIconRes stays 0 under the first constructor.
     */
    private int endIconRes;
    private int rightIconRes;
    private int frequencyIconRes;
    private boolean bottomLineFill;

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new IconItemHolder(itemView);
        }
        return holder;
    }

    @Override
    public int layoutID() {
        return R.layout.icon_item;
    }

    /**
     * Takes the right icon before the end icon. The other constructor takes them in the opposite
     * order, so check the argument order when switching overloads.
     */
    public IconItem(String aTag, String aTitle, int aRightIconRes, int aEndIconRes, boolean aBottomLineFill) {
        tag = aTag;
        title = aTitle;
        endIconRes = aEndIconRes;
        rightIconRes = aRightIconRes;
        bottomLineFill = aBottomLineFill;

    }

    /**
     * Also sets the frequency icon. bottomLineFill starts false here and can be changed afterwards
     * through setBottomLineFill.
     */
    public IconItem(String aTag, String aTitle, int aEndIconRes, int aRightIconRes, int aFrequencyIconRes, boolean unusedFlag) {
        tag = aTag;
        title = aTitle;
        endIconRes = aEndIconRes;
        rightIconRes = aRightIconRes;
        frequencyIconRes = aFrequencyIconRes;
        bottomLineFill = false;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public int getEndIconRes() {
        return endIconRes;
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public void setRightIconRes(int aRes) {
        this.rightIconRes = aRes;
    }

    public int getFrequencyIconRes() {
        return frequencyIconRes;
    }

    public void setFrequencyIconRes(int res) {
        this.frequencyIconRes = res;
    }
}
