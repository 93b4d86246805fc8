/*
 * Models a plain text row with a check state, an index, a bottom-line flag, a text color and a
 * pick-support flag, and inflates remote_normal_item into a RemoteNormalHolder. Each of the four
 * constructors fills a different subset of the fields; the rest keep their field defaults.
 */
package com.android.bc.deviceList.bean;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteNormalHolder;
import com.android.bc.util.Utility;

public class RemoteNormalItem implements Viewable {
    private String text;
    private boolean bottomLineFill;
    private boolean checked;
    private int index;
    /**
     * Chosen once, when the item is created, from Utility.getIsNightMode(): light gray
     * RGB(225,225,225) in night mode, dark gray RGB(51,51,51) otherwise. A later mode switch does
     * not change existing items unless setTextColor is called.
     */
    private int textColor = Utility.getIsNightMode() ? Color.rgb(225, 225, 225) : Color.rgb(51, 51, 51);
    /**
     * Only the index-first constructor can turn pick support off; the other three leave it true.
     */
    private boolean isSupportPick = true;

    /**
     * index stays 0 and checked stays false here, so several items built this way all report index
     * 0.
     */
    public RemoteNormalItem(String text, boolean bottomLineFill) {
        this.text = text;
        this.bottomLineFill = bottomLineFill;
    }

    public RemoteNormalItem(int index, String text, boolean bottomLineFill, boolean isSupportPick) {
        this.index = index;
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.isSupportPick = isSupportPick;
    }


    /**
     * Sets the initial check state but leaves the index at 0; the four-argument overload below
     * also sets the index.
     */
    public RemoteNormalItem(String text, boolean bottomLineFill, boolean checked) {
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.checked = checked;
    }

    public RemoteNormalItem(String text, boolean bottomLineFill, boolean checked, int index) {
        this.index = index;
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.checked = checked;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_normal_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated with attachToRoot false; a null view yields a null holder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RemoteNormalHolder(view);
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIndex() {
        return index;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isSupportPick() {
        return isSupportPick;
    }

    public void setSupportPick(boolean supportPick) {
        isSupportPick = supportPick;
    }

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }
}
