/*
 * Shows time-lapse tasks as a grid of cards and passes user and scroll events to a delegate. Each
 * row is a TimeLapseAlbumItemModel that wraps one TimeLapseTaskData with per-row flags for edit
 * mode, downloading state and whether file info has been fetched. A full bind fills the texts,
 * edit-mode state and thumbnail. A bind with a payload, as sent by setEditMode, refreshes only the
 * edit-mode state. Attaching a row asks the delegate for file info until
 * notifyItemChanged(TimeLapseTaskData) marks that row as fetched, and detaching a row tells the
 * delegate. Rows are matched to tasks by id in the update and delete helpers.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.Model.TimeLapseVideoPlayerModel;
import com.android.bc.util.Utility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @brief Adapter for {@link TimeLapseAlbumFragment}
 * */
public class TimeLapseAlbumAdapter extends RecyclerView.Adapter<TimeLapseAlbumAdapter.TimeLapseAlbumItemHolder> {

    // the duration text is shown only from this value on
    private static final long TIME_LAPSE_DURATION_LEAST_VALUE = 1L;

    private TimeLapseAlbumItemHolderDelegate mDelegate;
    private ArrayList<TimeLapseAlbumItemModel> mModels = new ArrayList<>();

    /**
     * The delegate may be null; every callback below checks it before use.
     */
    public TimeLapseAlbumAdapter(TimeLapseAlbumItemHolderDelegate delegate){
        mDelegate = delegate;
    }
    @NonNull
    @Override
    public TimeLapseAlbumItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_lapse_album_item_layout, parent, false);
        return new TimeLapseAlbumItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapseAlbumItemHolder holder, int position) {
        //region get date info
        String name = mModels.get(position).mData.getNameFormProperty();
        boolean isVideoType = mModels.get(position).mData.isVideoType();
        boolean isGenerating = mModels.get(position).mData.isGenerating();
        // While a task is generating, the date line shows the generating string instead of the
        // start time.
        String dateStr = isGenerating ? Utility.getResString(R.string.timelapse_scene_generating) : mModels.get(position).mData.getStartTimeFormProperty(true);
        long videoMillsTimes =  mModels.get(position).mData.getVideoDuration();
        // A duration of 0 gives an empty string, so no text is formatted for items without a
        // duration.
        String videoDurationStr = (videoMillsTimes == 0) ? "" :  Utility.getFileTimeStrFromSecond(videoMillsTimes);
        //endregion get date info

        //region set duration tv
        if (TIME_LAPSE_DURATION_LEAST_VALUE <= videoMillsTimes) {
            holder.mDurationTv.setVisibility(View.VISIBLE);
        } else {
            holder.mDurationTv.setVisibility(View.GONE);
        }
        holder.mDurationTv.setText(videoDurationStr);
        holder.mDateTv.setText(dateStr);
        holder.mItemNameTv.setText(name);
        //endregion set duration tv

        //region edit mode
        holder.mDeleteButton.setVisibility(mModels.get(position).mIsEditMode && !isGenerating ? View.VISIBLE : View.GONE);
        // In edit mode, a generating card is dimmed to 0.6 and stops taking clicks, so it can
        // neither be opened nor deleted.
        if (mModels.get(position).mIsEditMode && isGenerating) {
            holder.mCardView.setAlpha(0.6f);
            holder.mCardView.setClickable(false);
        } else {
            holder.mCardView.setAlpha(1.0f);
            holder.mCardView.setClickable(true);
        }
        holder.mCardView.setAlpha(mModels.get(position).mIsEditMode && isGenerating ? 0.6f : 1.0f);
        //endregion edit mode

        //region set duration layout
        holder.mDurationLayout.setVisibility(isVideoType ? View.VISIBLE : View.GONE);
        //endregion set duration layout

        //region title card click
        holder.mCardView.setOnClickListener(v -> {
            // The position is read when the click happens, not captured at bind time, because rows
            // can shift after removals. NO_POSITION means the holder no longer belongs to a row.
            if (mDelegate != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // In edit mode a card tap does nothing; only the delete button acts.
                if (!mModels.get(holder.getAdapterPosition()).mIsEditMode) {
                    mDelegate.onItemClick(mModels.get(holder.getAdapterPosition()));
                }
            }
        });
        //endregion title card click

        //region delete button click
        holder.mDeleteButton.setOnClickListener(v -> {
            if (mDelegate != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The delegate receives the task data rather than the row model, so the fragment
                // can confirm and delete by task.
                mDelegate.onDeleteClick(mModels.get(holder.getAdapterPosition()).getData());
            }
        });
        //endregion delete button click

        holder.mDownloadingLayout.setVisibility(mModels.get(position).mIsDownloading ?  View.VISIBLE : View.GONE);
        // Video items draw their cover from YUV data scaled to the image view's size. Other items
        // load the thumbnail file through Glide. The view is cleared first so a recycled row does
        // not keep the previous item's thumbnail.
        Glide.with(holder.mThumbnailImageView).clear(holder.mThumbnailImageView);
        holder.mThumbnailImageView.setImageDrawable(null);
        if (mModels.get(position).getData().isVideoType()) {
            if (mModels.get(position).mData.getVideoCoverYUV() != null) {
                TimeLapseAlbumItemModel coverModel = mModels.get(position);
                // The new thread only posts a runnable, so reading the view's size and converting
                // the cover both run later on the main thread through the view's message queue.
                Thread thread = new Thread(() -> holder.mThumbnailImageView.post(() -> {
                    // Skip if the holder has since been rebound to another item or removed.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition < 0 || currentPosition >= mModels.size() || mModels.get(currentPosition) != coverModel) {
                        return;
                    }
                    // The cover is converted at the image view's current width and height, so the
                    // bitmap matches the size the view has when the runnable runs.
                    Bitmap bitmap = coverModel
                            .mData.getVideoCoverYUV().getRgb565Bitmap(
                                    holder.mThumbnailImageView.getWidth(), holder.mThumbnailImageView.getHeight());
                    Glide.with(holder.mThumbnailImageView).load(bitmap).into(holder.mThumbnailImageView);
                }));
                thread.start();
            }
        } else {
            // When the thumbnail path is empty, the view stays cleared and shows no image.
            if (!TextUtils.isEmpty(mModels.get(position).mData.getThumbnailImagePath())) {
                Glide.with(holder.mThumbnailImageView).load(new File(mModels.get(position).mData.getThumbnailImagePath())).into(holder.mThumbnailImageView);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapseAlbumItemHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full update, so the full bind runs instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
            return;
        }
        // A payload bind, such as the one sent by setEditMode, updates only the delete button and
        // the dimmed or clickable state, and leaves texts and thumbnails untouched.
        int delIconVisibility = View.GONE;
        boolean isGeneration = mModels.get(position).mData.isGenerating();
        if (mModels.get(position).mIsEditMode && !isGeneration){
            delIconVisibility = View.VISIBLE;
        }
        holder.mDeleteButton.setVisibility(delIconVisibility);
        if (mModels.get(position).mIsEditMode && isGeneration) {
            holder.mCardView.setAlpha(0.6f);
            holder.mCardView.setClickable(false);
        } else {
            holder.mCardView.setAlpha(1.0f);
            holder.mCardView.setClickable(true);
        }
        holder.mCardView.setAlpha(mModels.get(position).mIsEditMode && isGeneration ? 0.6f : 1.0f);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimeLapseAlbumItemHolder holder) {
        if (mDelegate != null) {
            // File info is requested only for rows not yet marked as fetched. Once
            // notifyItemChanged(TimeLapseTaskData) sets the flag, reattaching the row sends no new
            // request.
            if (!mModels.get(holder.getAdapterPosition()).isHaveGetFileInfo) {
                mDelegate.ViewAttached(mModels.get(holder.getAdapterPosition()).getData());
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimeLapseAlbumItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A holder whose row has been removed has no position, so there is no model to report.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        if (mDelegate != null) {
            mDelegate.onViewDetached(mModels.get(holder.getAdapterPosition()).getData());
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Stores the given list itself and sends no notification, so callers must notify afterwards;
     * the fragment calls notifyDataSetChanged.
     */
    public void setModel(ArrayList<TimeLapseAlbumItemModel> models) {
        this.mModels = models;
    }

    /**
     * Returns the adapter's live list, so changes made through it affect the rows directly.
     */
    public ArrayList<TimeLapseAlbumItemModel> getModels() {
        return mModels;
    }

    /**
     * Holds per-row view state around one task. The edit-mode flag is changed by setEditMode, and
     * the file-info flag is set once the task's info arrives.
     */
    public static class TimeLapseAlbumItemModel {
        private boolean isHaveGetFileInfo = false;
        private TimeLapseTaskData mData;
        private boolean mIsEditMode;
        private boolean mIsDownloading;
        public TimeLapseAlbumItemModel(TimeLapseTaskData data, boolean isEditMode) {
            mData = data;
            mIsEditMode = isEditMode;
            // A row starts as downloading only if the shared player progress is strictly between 0
            // and 100 and the shared task id matches this task's id, ignoring case. For example,
            // progress 42 with a matching id gives true, and 100 gives false. The value is fixed
            // when the model is built.
            mIsDownloading = (TimeLapseVideoPlayerModel.sLastProgress > 0 && TimeLapseVideoPlayerModel.sLastProgress < 100) && TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(data.getId());
        }

        public boolean isIsHaveGetFileInfo() {
            return isHaveGetFileInfo;
        }

        public void setIsHaveGetFileInfo(boolean isHaveGetFileInfo) {
            this.isHaveGetFileInfo = isHaveGetFileInfo;
        }

        public boolean isEditMode() {
            return mIsEditMode;
        }

        public void setIsEditMode(boolean editMode) {
            mIsEditMode = editMode;
        }

        public TimeLapseTaskData getData() {
            return mData;
        }

        public void setData(TimeLapseTaskData data) {
            mData = data;
        }
    }

    /**
     * Looks up the row's views once per inflated layout; bindings reuse them whenever the holder
     * is recycled.
     */
    public static class TimeLapseAlbumItemHolder extends RecyclerView.ViewHolder {

        private final ImageView mThumbnailImageView;
        private final View mDownloadingLayout;
        private final TextView mDateTv;
        private final View mCardView;
        private final TextView mDurationTv;
        private final View mDurationLayout;
        private final View mDeleteButton;
        private final TextView mItemNameTv;

        public TimeLapseAlbumItemHolder(@NonNull View itemView) {
            super(itemView);
            mThumbnailImageView = itemView.findViewById(R.id.thumbnail_image_view);
            mDownloadingLayout = itemView.findViewById(R.id.download_layout);
            mDateTv = itemView.findViewById(R.id.date_text_view);
            mCardView = itemView.findViewById(R.id.time_lapse_album_item_card_view);
            mDurationTv = itemView.findViewById(R.id.time_lapse_duration_tv);
            mDurationLayout = itemView.findViewById(R.id.time_lapse_duration_layout);
            mDeleteButton = itemView.findViewById(R.id.time_lapse_album_item_delete_button);
            mItemNameTv = itemView.findViewById(R.id.time_lapse_album_item_name_tv);
        }
    }

    public void setEditMode(boolean isEditMode) {
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).mIsEditMode = isEditMode;
            // Payload 0 makes the list call the three-argument onBindViewHolder, so only the
            // edit-mode state is redrawn on each row.
            notifyItemChanged(i, 0);
        }
    }

    /**
     * Finds the first row whose task id equals data's id, marks its file info as fetched and fully
     * rebinds it. Stops at that match; nothing happens for a null or empty list.
     */
    public void notifyItemChanged(TimeLapseTaskData data) {
        if (mModels != null && mModels.size() != 0) {
            for (int i = 0; i < mModels.size(); i++) {
                TimeLapseAlbumItemModel model = mModels.get(i);
                TimeLapseTaskData taskData = model.getData();
                if (TextUtils.equals(taskData.getId(), data.getId())) {
                    model.setIsHaveGetFileInfo(true);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Removes only the first row with the same task id and reports a one-item removal at that
     * index, so later rows shift down by one.
     */
    public void deleteTaskData(TimeLapseTaskData taskData) {
        for (int i = 0; i < mModels.size(); i++) {
            if (TextUtils.equals(mModels.get(i).getData().getId(), taskData.getId())) {
                mModels.remove(i);
                notifyItemRangeRemoved(i, 1);
                break;
            }
        }
    }

    /**
     * Removes every row whose task is flagged as deleted, scanning the list front to back.
     */
    public void deleteItemIfTaskHaveDeleted() {
        if (mModels != null && mModels.size() != 0) {
            for (int i = 0; i < mModels.size(); i++) {
                if (mModels.get(i).getData().isHaveDeleted()) {
                    deleteTaskData(mModels.get(i).getData());
                    // the next item has moved to this index
                    i--;
                }
            }
        }
    }
    /**
     * Called by the adapter: onItemClick for taps outside edit mode, onDeleteClick from the delete
     * button, ViewAttached when a row without fetched file info appears, and onViewDetached when a
     * row leaves the window.
     */
    public interface TimeLapseAlbumItemHolderDelegate {
        void onItemClick(TimeLapseAlbumItemModel model);
        void onDeleteClick(TimeLapseTaskData taskData);
        void ViewAttached(TimeLapseTaskData taskData);
        void onViewDetached(TimeLapseTaskData taskData);
    }
}
