/*
 * Models a selectable text row: its text, a checked flag, whether the pick control shows, an index
 * and a text color. The constructors differ only in which of index, checked and isSupportPick they
 * set; the unset ones keep 0, false and true. A screen flips checked through setChecked and reads
 * it back, with index telling rows apart.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteNormalHolder;
import com.android.bc.util.Utility;

public class RemoteNormalItem implements Viewable {

    private boolean bottomLineFill;
    private String text;
    private int index;
    //是否显示选择按钮
    private boolean isSupportPick = true;
    //选中状态
    private boolean checked;

    //文字颜色，随夜间模式而定
    private int textColor = Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333;

    public RemoteNormalItem(String text, boolean bottomLineFill) {
        this.text = text;
        this.bottomLineFill = bottomLineFill;
    }

    public RemoteNormalItem(String text, boolean bottomLineFill, boolean checked) {
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.checked = checked;
    }

    /**
     * Same as the three-argument form plus the index; isSupportPick stays true.
     */
    public RemoteNormalItem(String text, boolean bottomLineFill, boolean checked, int index) {
        this.index = index;
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.checked = checked;
    }

    /**
     * The only constructor that can hide the pick control. checked stays false here and must be
     * set through setChecked.
     */
    public RemoteNormalItem(int index, String text, boolean bottomLineFill, boolean isSupportPick) {
        this.index = index;
        this.text = text;
        this.bottomLineFill = bottomLineFill;
        this.isSupportPick = isSupportPick;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_normal_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RemoteNormalHolder(rootView);
    }

    public String getText() {
        return text;
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    public boolean isSupportPick() {
        return isSupportPick;
    }

    public void setSupportPick(boolean supportPick) {
        isSupportPick = supportPick;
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
}
