/*
 * Spacer row that inflates the same blank_item1 layout as BlankItem1 but binds it with
 * BlankItemHolder2, and carries no data of its own.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.BlankItemHolder2;

public class BlankItem2 implements Viewable
{
    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        return new BlankItemHolder2(view);
    }

    @Override
    public int layoutID()
    {
        return R.layout.blank_item1;
    }
}
