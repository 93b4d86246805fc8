/*
 * Binds a vertical list of day cards for a time-lapse task, one card per calendar day, each
 * holding a three-column grid of that day's JPEG file pairs. setData builds one model per day and
 * redraws. Attach and detach events go out through the delegate, so the owner can start or drop a
 * per-day file lookup. notifyItem marks a day as looked up and rebinds its card. Reading
 * getFileList again then shows the files now held by the task.
 */
package com.android.bc.remoteConfig.TimeLapse.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.TimeLapsePhotoAlbumItemImageAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every entry point that takes a position first checks it against mModelList. Callers may pass
 * stale or out-of-range indexes, and those are ignored.
 */
public class TimeLapsePhotoAlbumAdapter extends RecyclerView.Adapter<TimeLapsePhotoAlbumAdapter.TimeLapsePhotoAlbumHolder> {

    /**
     * Holds one entry per day, in the order task.getCalendars() returns them. setData replaces the
     * whole list, so positions handed out earlier can point at a different day afterwards.
     */
    private final ArrayList<TimeLapsePhotoAlbumAdapterModel> mModelList;
    private TimeLapsePhotoAlbumAdapterDelegate mDelegate;

    public TimeLapsePhotoAlbumAdapter() {
        mModelList = new ArrayList<>();
    }

    @NonNull
    @Override
    public TimeLapsePhotoAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_lapse_photo_album_item, parent, false);
        TimeLapsePhotoAlbumHolder holder = new TimeLapsePhotoAlbumHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TimeLapsePhotoAlbumHolder holder, int position) {
        // Accepts only 0 to size-1. For example, with 3 days, position 3 fails because 3+1 > 3,
        // and -1 fails the first test.
        if (!(position >= 0 && (position + 1) <= mModelList.size())) {
            // position越界保护
            return;
        }
        // Formats the day in the device's default locale in SHORT date style. Only the date part
        // of the Calendar is shown.
        holder.mDateTv.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(mModelList.get(position).mCalender.getTime()));
        holder.mAdapter.setData(mModelList.get(position).getFileList());
        // Reads the position again at click time rather than capturing it, because the row may
        // have moved since binding. RecyclerView.NO_POSITION (-1) fails the bounds check, so
        // clicks during a layout change are dropped.
        holder.itemView.setOnClickListener(v -> {
            if (mDelegate != null
                    && holder.getAdapterPosition() >= 0 && (holder.getAdapterPosition() + 1) <= mModelList.size()) {
                mDelegate.onItemClick(mModelList.get(holder.getAdapterPosition()).mCalender);
            }
        });

        // Forward touches on the inner grid to the card so it receives the click
        holder.mRecyclerView.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
    }

    /**
     * Clears the list and adds one model per day that the task reports, all sharing the same task,
     * then redraws everything. Every day starts unflagged, so each card asks for a lookup again
     * when it attaches.
     */
    public void setData(TimelapseTask task) {
        mModelList.clear();
        java.util.List<Calendar> calendars = task.getCalendars();
        for (Calendar calendar : calendars) {
            mModelList.add(new TimeLapsePhotoAlbumAdapterModel(task, calendar));
        }
        notifyDataSetChanged();
    }

    /**
     * Lookups are driven by attachment, not by binding. Only days whose flag is still false ask
     * the delegate, so a day already filled by notifyItem is not queued again when scrolled back
     * into view.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull TimeLapsePhotoAlbumHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (!(position >= 0 && (position + 1) <= mModelList.size())) {
            // position越界保护
            return;
        }

        if (mDelegate != null && !mModelList.get(position).isHaveSearchFileInfo) {
            mDelegate.onItemBound(mModelList.get(position).mCalender, position);
        }
    }

    /**
     * Reports the hidden day so the owner can drop any lookup for it that has not started yet.
     * This is sent whether or not the day was already flagged.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull TimeLapsePhotoAlbumHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        if (!(position >= 0 && (position + 1) <= mModelList.size())) {
            // position越界保护
            return;
        }

        if (mDelegate != null) {
            mDelegate.onItemHided(mModelList.get(position).mCalender);
        }

    }

    /**
     * Called once a day's lookup succeeds. It sets the flag before notifyItemChanged, so the
     * rebind reads fresh files from the task and later attaches skip the lookup.
     */
    public void notifyItem(Integer seq) {
        if (!(seq >= 0 && (seq + 1) <= mModelList.size())) {
            // position越界保护
            return;
        }
        mModelList.get(seq).isHaveSearchFileInfo = true;
        notifyItemChanged(seq);
    }

    /**
     * Builds its inner grid adapter once per holder. Recycled holders keep it, and
     * onBindViewHolder only swaps its data.
     */
    public static class TimeLapsePhotoAlbumHolder extends RecyclerView.ViewHolder {

        private TextView mDateTv;
        private final RecyclerView mRecyclerView;

        private final View mContainer;
        private TimeLapsePhotoAlbumItemImageAdapter mAdapter;

        public TimeLapsePhotoAlbumHolder(@NonNull View itemView) {
            super(itemView);
            mDateTv = itemView.findViewById(R.id.time_lapse_photo_album_date_tv);
            mRecyclerView = itemView.findViewById(R.id.time_lapse_photo_album_recyeler_view);
            mContainer = itemView.findViewById(R.id.time_lapse_photo_album_card_item);

            mAdapter = new TimeLapsePhotoAlbumItemImageAdapter();
            mRecyclerView.setAdapter(mAdapter);
            // Lays out three thumbnails per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }

    /**
     * Pairs the shared task with one day. It also carries the looked-up flag that the adapter
     * checks before asking for more file info.
     */
    public static class TimeLapsePhotoAlbumAdapterModel {
        TimelapseTask mTimelapseTask;

        Calendar mCalender;
        /**
         * Stays false until notifyItem reports a finished lookup. It is reset only by setData
         * rebuilding the models.
         */
        boolean isHaveSearchFileInfo = false;

        public TimeLapsePhotoAlbumAdapterModel(TimelapseTask timelapseTask, Calendar calendar) {
            mTimelapseTask = timelapseTask;
            mCalender = calendar;
        }

        /**
         * Asks the task for the JPEG pairs on this day. If the task or the day is null it returns
         * an empty array, so the inner grid shows nothing instead of failing.
         */
        public BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList() {
            if (mTimelapseTask != null && mCalender != null) {
                return mTimelapseTask.getJPEGFileInfoList(mCalender);
            }
            return new BC_TIMELAPSE_FILE_PAIR_BEAN[0];
        }
    }

    public void setDelegate(TimeLapsePhotoAlbumAdapterDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Implemented by the owning fragment. It gets the day and position on attach, the day on
     * detach, and the day on click.
     */
    interface TimeLapsePhotoAlbumAdapterDelegate {
        void onItemBound(Calendar calendar, int position);

        void onItemHided(Calendar calendar);

        void onItemClick(Calendar calendar);
    }
}
