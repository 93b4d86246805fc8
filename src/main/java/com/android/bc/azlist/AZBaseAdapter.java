package com.android.bc.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a letter-sorted list: holds the rows and answers which sort letter a row has and
 * where a letter's first row is, for AZTitleDecoration and AZSideBarView.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList)
    {
        // A null list is shown as an empty one.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * The position of the first row whose sort letter is letter, or -1 when there is none.
     */
    public int getSortLettersFirstPosition(String letter)
    {
        if (letter == null)
        {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++)
        {
            if (letter.equals(mDataList.get(i).getSortLetters()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * The sort letter of the row at position, or null outside the list.
     */
    public String getSortLetters(int position)
    {
        if (position < 0 || position >= mDataList.size())
        {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }
}
