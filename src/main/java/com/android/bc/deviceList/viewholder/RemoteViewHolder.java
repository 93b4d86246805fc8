/*
 * Gives every remote settings row holder a single bind method and three listener slots that an
 * adapter fills before binding. Subclasses read these fields when they bind or when a click
 * happens, and a slot left unset stays null, so each use must check it first.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.common.listener.OnItemClickListener;
import com.android.bc.deviceList.OnFocusChangeListener;
import com.android.bc.deviceList.OnItemEventListener;

public abstract class RemoteViewHolder<T> extends RecyclerView.ViewHolder
{
    /**
     * Tag-based event listener, called with the item's tag or index as a string.
     */
    protected OnItemEventListener mListener;

    /**
     * Click listener that receives a sort index; RemoteSubHolder calls it before mListener.
     */
    protected OnItemClickListener mListenerDiff;

    /**
     * Focus listener stored here for subclasses to use.
     */
    protected OnFocusChangeListener mFocusChangeListener;

    /**
     * Called each time the holder shows an item; since views are recycled, an implementation must
     * set or reset every view it changes.
     */
    public abstract void bindViewData(T data);

    public RemoteViewHolder(@NonNull View itemView)
    {
        super(itemView);
    }

    public void setOnItemEventListener(OnItemEventListener listener)
    {
        this.mListener = listener;
    }

    public void setOnItemListener(OnItemClickListener listener)
    {
        this.mListenerDiff = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener)
    {
        this.mFocusChangeListener = listener;
    }

}
