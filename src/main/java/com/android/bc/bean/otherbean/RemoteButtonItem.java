/*
 * Describes a single text button row with its label, tag, color, weight, padding and gravity,
 * built into a RedButtonHolder from the red_button layout. A holder reads the getters, and the
 * setters let a screen change color, weight, padding, gravity or tag after the item is built.
 */
package com.android.bc.bean.otherbean;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RedButtonHolder;

public class RemoteButtonItem implements Viewable {
    private String tag;
    private boolean isBold;
    private final String mText;
    /**
     * Each of the three constructors assigns color, so this initial value is always replaced
     * before it can be read.
     */
    private int color = Color.rgb(255, 94, 98);
    private boolean paddingStart;
    private boolean notFill;
    /**
     * Stays Gravity.CENTER unless setGravity is called; getGravity returns whatever int was
     * stored, unchecked.
     */
    private int gravity = Gravity.CENTER;

    /**
     * The tag falls back to the display text, so two buttons with the same label share a tag.
     * notFill can be set only here; the other two constructors leave it false.
     */
    public RemoteButtonItem(String text, int color, boolean notFill) {
        this.tag = text;
        this.notFill = notFill;
        isBold = false;
        mText = text;
        this.color = color;
    }

    /**
     * Keeps tag and text apart, so the tag can stay fixed while the shown label varies.
     */
    public RemoteButtonItem(String tag, String text, int color) {
        this.tag = tag;
        isBold = false;
        mText = text;
        this.color = color;
    }

    public RemoteButtonItem(String text, int color) {
        this.tag = text;
        isBold = false;
        mText = text;
        this.color = color;
    }

    @Override
    public int layoutID() {
        return R.layout.red_button;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RedButtonHolder(rootView);
    }

    public String getTag() {
        return tag;
    }

    public boolean isBold() {
        return isBold;
    }

    public String getText() {
        return mText;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTextIsBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public boolean isNotFill() {
        return notFill;
    }
    public boolean isPaddingStart() {
        return paddingStart;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
