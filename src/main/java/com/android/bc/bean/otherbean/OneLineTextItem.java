/*
 * Describes a single line of text for a RecyclerView row and creates a OneLineTextHolder from the
 * one_line_holder layout. The line can optionally carry link text and a click listener, a text
 * size and a gravity. Each constructor sets a different subset of these, and the rest keep their
 * defaults.
 */
package com.android.bc.bean.otherbean;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.OneLineTextHolder;

public class OneLineTextItem implements Viewable {
    private String text;
    private String textLink;
    private View.OnClickListener listener;
    /**
     * Stays 0 unless the size constructor or setSize provides a value.
     */
    private float size;
    /**
     * Every constructor leaves this at Gravity.BOTTOM. setGravity takes Gravity constants, which
     * can be combined with bitwise or.
     */
    private int gravity = Gravity.BOTTOM;

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new OneLineTextHolder(itemView);
        }
        return holder;
    }

    public OneLineTextItem(String text) {
        this.text = text;
    }

    /**
     * The only constructor that sets textLink and listener; the other two leave both null, though
     * setListener can add a listener later.
     */
    public OneLineTextItem(String text, String textLink, View.OnClickListener listener) {
        this.text = text;
        this.textLink = textLink;
        this.listener = listener;
    }

    public OneLineTextItem(String text, float size) {
        this.text = text;
        this.size = size;
    }

    public String getText() {
        return text;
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

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int layoutID() {
        return R.layout.one_line_holder;
    }
}
