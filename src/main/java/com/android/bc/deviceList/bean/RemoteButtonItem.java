/*
 * Describes a colored button row: its text, a tag that identifies it, the text color, gravity, a
 * bold flag and a notFill flag. It inflates red_button into a RedButtonHolder. Apart from the
 * final text, all of these can be changed after construction.
 */
package com.android.bc.deviceList.bean;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RedButtonHolder;

public class RemoteButtonItem implements Viewable{

    private final String mText;
    /**
     * The field defaults are center gravity, an RGB(255,94,98) color and bold text. Every
     * constructor replaces the color and turns bold off, so bold text only comes back through
     * setTextIsBold(true).
     */
    private int gravity = Gravity.CENTER;
    private int color = Color.rgb(255,94,98);
    private boolean isBold = true;
    private String tag;
    private boolean notFill;

    /**
     * The tag is copied from the text. Two buttons with the same text therefore share a tag unless
     * the tag-first constructor or setTag is used.
     */
    public RemoteButtonItem(String text, int color){
        mText = text;
        isBold = false;
        this.tag = text;
        this.color = color;
    }
    public RemoteButtonItem(String tag, String text, int color){
        mText = text;
        isBold = false;
        this.tag = tag;
        this.color = color;
    }

    /**
     * Only this constructor sets notFill. The other two leave it false.
     */
    public RemoteButtonItem(String text, int color, boolean notFill){
        mText = text;
        isBold = false;
        this.tag = text;
        this.color = color;
        this.notFill = notFill;
    }

    @Override
    public int layoutID() {
        return R.layout.red_button;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated with attachToRoot false; a null view gives a null holder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RedButtonHolder(view);
    }

    public String getText() {
        return mText;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTextIsBold(boolean textIsBold) {
        this.isBold = textIsBold;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isNotFill() {
        return notFill;
    }
}
