/*
 * Base view holder that stores an image view of a chosen type, filled in by subclasses, and a
 * sequence number recording the position it was last bound to.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class TimeLapseBaseImageHolder <T extends ImageView> extends RecyclerView.ViewHolder
{
    protected T mImageView;

    /**
     * Volatile, so a thread other than the one that bound the holder sees the latest position.
     */
    protected volatile int seq = 0;
    public TimeLapseBaseImageHolder(View itemView)
    {
        super(itemView);
    }

    public T getImageView()
    {
        return mImageView;
    }

    public int getSeq()
    {
        return seq;
    }
}
