/*
 * Model for a single line of text in a list, inflated from one_line_holder into a
 * OneLineTextHolder. The three constructors cover plain text, text with a size, and text with a
 * link string and click listener. Gravity, size and listener can be changed afterwards, but text
 * and textLink cannot.
 */
package com.android.bc.deviceList.bean;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.OneLineTextHolder;

public class OneLineTextItem implements Viewable {

    private String text;
    /**
     * Bottom gravity unless setGravity is called, since no constructor changes it.
     */
    private int gravity = Gravity.BOTTOM;
    /**
     * Stays 0 unless the second constructor or setSize sets it.
     */
    private float size;
    private String textLink;
    private View.OnClickListener listener;

    public OneLineTextItem(String text) {
        this.text = text;
    }

    public OneLineTextItem(String text, float size) {
        this.text = text;
        this.size = size;
    }

    /**
     * Only this constructor sets textLink, and it leaves size at 0.
     */
    public OneLineTextItem(String text, String textLink, View.OnClickListener listener) {
        this.text = text;
        this.textLink = textLink;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new OneLineTextHolder(view);
    }

    public String getText() {
        return text;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public int layoutID() {
        return R.layout.one_line_holder;
    }

    public String getTextLink() {
        return textLink;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
