package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.IconItemHolder;

/**
 * <p> implements {@link Viewable} to create the {@link RecyclerView.ViewHolder}
 * for {@link RecyclerView.Adapter} to use.
 * </p>
 */
public class IconItem implements Viewable {
    /**
     * Icon fields hold resource ids, and 0 means none was given.
     */
    private String tag;
    private String title;
    private int endIconRes;
    private int rightIconRes;
    private int leftIconRes;
    private int frequencyIconRes;
    private boolean bottomLineFill;

    /**
     * @param tag     Item's tag.
     * @param title   Item's title.
     * @param leftIconRes  Item's left icon resource id.
     * @param rightIconRes  Item's right icon resource id.
     * @param endIconRes Item's end icon resource id.
     * @param bottomLineFill  Item's bottom line fill style.
     */
    public IconItem(String tag, String title, int leftIconRes, int rightIconRes, int endIconRes, boolean bottomLineFill) {
        // This constructor never sets a frequency icon, so it stays 0 until setFrequencyIconRes is
        // called.
        this.tag = tag;
        this.title = title;
        this.leftIconRes = leftIconRes;
        this.endIconRes = endIconRes;
        this.rightIconRes = rightIconRes;
        this.frequencyIconRes = frequencyIconRes;
        this.bottomLineFill = bottomLineFill;
    }

    /**
     * IconItem with a frequency icon; the bottom line is never filled.
     * @param tag
     * @param title
     * @param leftIconRes
     * @param endIconRes
     * @param rightIconRes
     * @param frequencyIconRes
     * @param clearSpace
     */
    public IconItem(String tag, String title, int leftIconRes, int endIconRes, int rightIconRes,
                    int frequencyIconRes, boolean clearSpace) {
        // Here endIconRes comes before rightIconRes, the reverse of the first constructor.
        // Switching constructors means swapping those two arguments.
        this.tag = tag;
        this.title = title;
        this.leftIconRes = leftIconRes;
        this.endIconRes = endIconRes;
        this.rightIconRes = rightIconRes;
        this.frequencyIconRes = frequencyIconRes;
        this.bottomLineFill = false;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new IconItemHolder(view);
    }

    public String getTitle() { return title;}

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getEndIconRes() {
        return endIconRes;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public int getLeftIconRes() { return leftIconRes;}

    public void setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
    }

    @Override
    public int layoutID() {
        return R.layout.icon_item;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBottomLineFill() {
        return this.bottomLineFill;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public int getFrequencyIconRes() {
        return frequencyIconRes;
    }

    public void setFrequencyIconRes(int frequencyIconRes) {
        this.frequencyIconRes = frequencyIconRes;
    }
}
