/*
 * Blank row inflated from blank_item and bound by BlankItemHolder, with an optional click
 * listener. It extends SortedItem and implements Cloneable. It overrides clone as public, so code
 * outside the class hierarchy can copy it; the copy comes from the superclass clone.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.BlankItemHolder;

public class BlankItem extends SortedItem implements Viewable,Cloneable
{
    /**
     * Null until setOnClickListener is called; this class only stores it and hands it out through
     * getOnClickListener.
     */
    private View.OnClickListener onClickListener;

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        return new BlankItemHolder(view);
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener()
    {
        return onClickListener;
    }

    @Override
    public int layoutID()
    {
        return R.layout.blank_item;
    }
}
