/*
 * Shows country entries as RecyclerView rows and tracks one selected row. The constructor stores
 * the index of the entry whose code matches the given country in a static field that every
 * instance shares. Binding shows the mark only on that row. A click reports the row's value and
 * code to the callback, moves the selection there and redraws every row.
 */
package com.android.bc.azlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.bc.library.BCLog;

import java.util.List;

/**
 * Country list data adapter
 *
 */
public class ItemAdapter extends AZBaseAdapter<String, ItemAdapter.ItemHolder>
{
    /**
     * Index of the selected row, or -1 for none; a null list makes the constructor return before
     * this is reset.
     */
    public static int sSelPos = -1;
    private Callback callback;

    interface Callback
    {
        void onCountrySelect(String displayName, String countryCode);
    }

    ItemAdapter(List<AZItemEntity<String>> list, Callback callback, String selCountry)
    {
        super(list);
        this.callback = callback;

        if(list == null)
        {
            BCLog.e("ItemAdapter, list is null");
            return;
        }
        sSelPos = -1;
        for(int i = 0; i < list.size();i ++)
        {
            // Every entry's code must be non-null, and the first match wins: codes [US, IN, IN]
            // with "IN" give 1.
            if(list.get(i).getCode().equals(selCountry))
            {
                sSelPos = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i)
    {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position)
    {
        holder.mTextName.setText(mDataList.get(position).getValue());
        holder.mImSel.setVisibility(sSelPos == position? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view ->
        {
            if (callback != null)
            {
                callback.onCountrySelect(mDataList.get(position).getValue(), mDataList.get(position).getCode());
                // The selection only moves when a callback is set; rebinding every row hides the
                // mark on the old row.
                sSelPos = position;
                notifyDataSetChanged();
            }
        });
    }
    
    static class ItemHolder extends RecyclerView.ViewHolder
    {
        View mImSel;
        TextView mTextName;

        ItemHolder(View itemView)
        {
            super(itemView);
            this.mTextName = itemView.findViewById(R.id.text_item_name);
            this.mImSel = itemView.findViewById(R.id.im_sel);
        }
    }
}
