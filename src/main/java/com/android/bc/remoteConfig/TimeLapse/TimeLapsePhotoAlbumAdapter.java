/*
 * Shows one card per day of a time-lapse photo task. Each card has the date in short local format
 * above a nested three-column grid of that day's files. setData rebuilds one row model per
 * CalenderInfo of the task. When a day's card appears, the delegate is asked to search that day's
 * files; the delegate later calls notifyItem with the position, which marks the day as searched
 * and rebinds it. Taps anywhere on the card, including on the nested grid, are reported with the
 * day's CalenderInfo.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * @brief  Adapter for {@link  TimeLapsePhotoAlbumFragment}
 * */
public class TimeLapsePhotoAlbumAdapter extends RecyclerView.Adapter<TimeLapsePhotoAlbumAdapter.TimeLapsePhotoAlbumHolder> {
    /**
     * One entry per day, in the order given by the task's CalenderInfo list.
     */
    private ArrayList<TimeLapsePhotoAlbumAdapterModel> mModelList = new ArrayList<>();

    //region click callback
    private TimeLapsePhotoAlbumAdapterDelegate mDelegate;

    public void setDelegate(TimeLapsePhotoAlbumAdapterDelegate delegate) {
        mDelegate = delegate;
    }
    //endregion click callback

    @NonNull
    @Override
    public TimeLapsePhotoAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_lapse_photo_album_item, parent, false);
        TimeLapsePhotoAlbumHolder timeLapsePhotoAlbumHolder = new TimeLapsePhotoAlbumHolder(inflate);
        return timeLapsePhotoAlbumHolder;
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapsePhotoAlbumHolder holder, int position) {
        // date
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.SHORT);
        // Formats with the default locale's short date style, so the day shows as a short numeric
        // date.
        String format = dateInstance.format(mModelList.get(position).mCalenderInfo.getDate().getTime());
        holder.mDateTv.setText(format);

        // file list of the day
        holder.mAdapter.setData(mModelList.get(position).mCalenderInfo.getFileInfoList());

        // The position is read at tap time so the row reports the day it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onItemClick(mModelList.get(holder.getAdapterPosition()).mCalenderInfo);
            }
        });
        // Touches on the nested grid are passed to the card's own touch handling, so tapping a
        // thumbnail triggers the card click above.
        holder.mRecyclerView.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
    }

    /**
     * Replaces every row with one per CalenderInfo and redraws the whole list.
     */
    public void setData(TimeLapseTaskData data) {
        mModelList.clear();
        for (TimeLapseTaskData.CalenderInfo calenderInfo : data.getCalenderInfoList()) {
            mModelList.add(new TimeLapsePhotoAlbumAdapterModel(calenderInfo));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimeLapsePhotoAlbumHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        if (mDelegate != null) {
            // A search is requested only for days not yet searched. The position is passed so the
            // delegate can later call notifyItem with it.
            if (!mModelList.get(holder.getAdapterPosition()).isHaveSearchFileInfo) {
                mDelegate.onItemBound(mModelList.get(holder.getAdapterPosition()).mCalenderInfo.getDate(), holder.getAdapterPosition());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimeLapsePhotoAlbumHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        if (mDelegate != null) {
            // Reports the hidden day by its date, so the delegate can drop a search that is still
            // pending.
            mDelegate.onItemHided(mModelList.get(holder.getAdapterPosition()).mCalenderInfo.getDate());
        }
    }

    /**
     * Each holder owns its own nested adapter and three-column grid, created once and reused
     * whenever the holder is rebound to another day.
     */
    public static class TimeLapsePhotoAlbumHolder extends RecyclerView.ViewHolder {

        private TextView mDateTv;
        private final RecyclerView mRecyclerView;
        private TimeLapsePhotoAlbumItemImageAdapter mAdapter;
        private final View mContainer;

        public TimeLapsePhotoAlbumHolder(@NonNull View itemView) {
            super(itemView);

            mDateTv = itemView.findViewById(R.id.time_lapse_photo_album_date_tv);
            mRecyclerView = itemView.findViewById(R.id.time_lapse_photo_album_recyeler_view);
            mContainer = itemView.findViewById(R.id.time_lapse_photo_album_card_item);
            mAdapter = new TimeLapsePhotoAlbumItemImageAdapter();
            mRecyclerView.setAdapter(mAdapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);

        }
    }


    //the calender info is the data model for TimeLapsePhotoAlbumHolder
    public static class TimeLapsePhotoAlbumAdapterModel {
        /**
         * The day's date and file list, read on every bind.
         */
        TimeLapseTaskData.CalenderInfo mCalenderInfo;
        /**
         * Set by notifyItem; once true, reattaching the row sends no new search.
         */
        boolean isHaveSearchFileInfo = false;
        public TimeLapsePhotoAlbumAdapterModel(TimeLapseTaskData.CalenderInfo calenderInfo) {
            mCalenderInfo = calenderInfo;
        }
    }

    /**
     * Marks the day at this position as searched and rebinds it, which redraws its date and file
     * grid.
     */
    public void notifyItem(Integer position) {
        mModelList.get(position).isHaveSearchFileInfo = true;
        notifyItemChanged(position);
    }

    /**
     * onItemBound asks for a day's file search, onItemHided reports a day leaving the window, and
     * onItemClick reports a tapped day.
     */
    interface TimeLapsePhotoAlbumAdapterDelegate {
        void onItemBound(Calendar calendar, int adapterPosition);
        void onItemHided(Calendar calendar);
        void onItemClick(TimeLapseTaskData.CalenderInfo calenderInfo);
    }

}
