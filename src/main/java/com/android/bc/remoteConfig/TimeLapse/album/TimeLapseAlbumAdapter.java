/*
 * Binds time-lapse tasks to album grid cells, with one TimeLapseAlbumItemModel per cell that pairs
 * the task with edit-mode, downloading, file-info and fisheye flags. A full bind fills in the
 * name, the date or generating label, the duration, the delete button, the download overlay and a
 * Glide thumbnail loaded from a local file. A bind with a payload refreshes only the edit-mode
 * controls. Taps and window attach/detach events go out through TimeLapseAlbumItemHolderDelegate,
 * which receives either the tapped model or its task. The model list is held by reference, so
 * callers that replace or change it through setModel or getModels must then notify the adapter.
 */
package com.android.bc.remoteConfig.TimeLapse.album;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.player.TimeLapseVideoPlayerModel;
import com.android.bc.util.Utility;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimeLapseAlbumAdapter extends RecyclerView.Adapter<TimeLapseAlbumAdapter.TimeLapseAlbumItemHolder> {

    private static final String TAG = "TimeLapseAlbumAdapter";

    /**
     * Backing list, whose indexes match adapter positions. setModel replaces it whole, and the
     * delete methods remove from it in place.
     */
    private List<TimeLapseAlbumItemModel> mModels = new ArrayList();
    /**
     * May be null; every call to it below is guarded by a null check.
     */
    private TimeLapseAlbumItemHolderDelegate mDelegate;

    public TimeLapseAlbumAdapter(TimeLapseAlbumItemHolderDelegate delegate) {
        this.mDelegate = delegate;
    }

    @NonNull
    @Override
    public TimeLapseAlbumItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.time_lapse_album_item_layout, parent, false);
        return new TimeLapseAlbumItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapseAlbumItemHolder holder, int position) {
        String name = mModels.get(position).mData.getLocalizedNameFromProperty();
        boolean isVideo = mModels.get(position).mData.isVideoType();
        boolean isGenerating = mModels.get(position).mData.isGenerating();
        String date;
        // A task that is still generating shows a fixed label in the date field instead of its
        // start time.
        if (isGenerating) {
            date = Utility.getResString(com.mcu.bralerex.R.string.timelapse_scene_generating);
        } else {
            date = mModels.get(position).mData.getStartTimeFormProperty(true);
        }
        long duration = mModels.get(position).mData.getVideoDuration();
        String durationStr = "";
        // Duration is in seconds, and zero leaves the text empty. Visibility is decided
        // separately: the label shows only for 1 second or more, so zero and negative values both
        // hide it.
        if (duration != 0) {
            durationStr = Utility.getFileTimeStrFromSecond(duration);
        }
        if (1 <= duration) {
            holder.mDurationTv.setVisibility(View.VISIBLE);
        } else {
            holder.mDurationTv.setVisibility(View.GONE);
        }
        holder.mDurationTv.setText(durationStr);
        holder.mDateTv.setText(date);
        holder.mItemNameTv.setText(name);

        // The delete button appears only in edit mode and only for tasks that are not generating.
        // In edit mode a generating card is dimmed to 0.6 and made unclickable.
        holder.mDeleteButton.setVisibility(mModels.get(position).mIsEditMode && !isGenerating ? View.VISIBLE : View.GONE);
        if (mModels.get(position).mIsEditMode && isGenerating) {
            holder.mCardView.setAlpha(0.6f);
            holder.mCardView.setClickable(false);
        } else {
            holder.mCardView.setAlpha(1.0f);
            holder.mCardView.setClickable(true);
        }
        holder.mCardView.setAlpha(!mModels.get(position).mIsEditMode || !isGenerating ? 1.0f : 0.6f);
        // The duration row shows only for video tasks, independent of whether the duration label
        // itself is visible.
        holder.mDurationLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.mCardView.setOnClickListener(v -> {
            // The position is read at click time because the bind-time position can be stale after
            // removals. NO_POSITION means an update is pending, and the tap is dropped. Taps are
            // also ignored in edit mode, where only the delete button acts.
            int pos = holder.getAdapterPosition();
            if (mDelegate == null || pos == RecyclerView.NO_POSITION || mModels.get(pos).mIsEditMode) {
                return;
            }
            mDelegate.onItemClick(mModels.get(pos));
        });
        holder.mDeleteButton.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (mDelegate != null && pos != RecyclerView.NO_POSITION) {
                // Only the task is passed on. The row disappears only when deleteTaskData is later
                // called with a task of the same id.
                mDelegate.onDeleteClick(mModels.get(pos).getData());
            }
        });

        // The downloading flag is fixed when the model is built; nothing in this adapter changes
        // it afterwards.
        holder.mDownloadingLayout.setVisibility(mModels.get(position).mIsDownloading ? View.VISIBLE : View.GONE);
        TimelapseTask taskData = mModels.get(position).mData;
        // Scale type is set on every bind because a recycled view keeps the previous task's
        // setting.
        if (taskData.needFitXY()) {
            holder.mThumbnailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.mThumbnailImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        String imgPath = taskData.getThumbnailImagePath();
        // No image load starts when the path is null or empty; the image view is cleared instead.
        if (!TextUtils.isEmpty(imgPath)) {
            Log.d(TAG, position + " " + taskData.taskId() + " " + taskData.eTaskType() +
                             " " + "Glide --- " + imgPath);
            Glide.with(holder.mThumbnailImageView).load(new File(imgPath)).into(holder.mThumbnailImageView);
        } else {
            // Clearing cancels any load still running for the recycled view, so an older thumbnail
            // cannot land in this cell.
            Glide.with(holder.mThumbnailImageView).clear(holder.mThumbnailImageView);
            holder.mThumbnailImageView.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapseAlbumItemHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this falls back to a full bind. setEditMode sends payload 0, whose
        // value is never read; any non-empty payload list takes this light path, which redoes only
        // the edit-mode controls and leaves text and thumbnail as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        boolean isGenerating = mModels.get(position).mData.isGenerating();
        holder.mDeleteButton.setVisibility(mModels.get(position).mIsEditMode && !isGenerating ? View.VISIBLE : View.GONE);
        if (mModels.get(position).mIsEditMode && isGenerating) {
            holder.mCardView.setAlpha(0.6f);
            holder.mCardView.setClickable(false);
        } else {
            holder.mCardView.setAlpha(1.0f);
            holder.mCardView.setClickable(true);
        }
        holder.mCardView.setAlpha(!mModels.get(position).mIsEditMode || !isGenerating ? 1.0f : 0.6f);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimeLapseAlbumItemHolder holder) {
        // File info is requested only until notifyItemChanged(TimelapseTask) marks the model as
        // having it, so scrolling a loaded cell back into view asks no more.
        if (null != mDelegate && !mModels.get(holder.getAdapterPosition()).isIsHaveGetFileInfo()) {
            mDelegate.ViewAttached(mModels.get(holder.getAdapterPosition()).getData());
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimeLapseAlbumItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (0 > holder.getAdapterPosition()) { // 刷新时，会出现负数
            return;
        }
        if (null != mDelegate) {
            // Counterpart to the attach request: the hosting fragment answers it with
            // removeGetTimeLapseFileInfoCommand for this task.
            mDelegate.onViewDetached(mModels.get(holder.getAdapterPosition()).getData());
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Sets the flag on every model and notifies each row with payload 0, so rows rebind through
     * the payload overload. Example: with 3 items, rows 0, 1 and 2 each get one partial rebind.
     */
    public void setEditMode(boolean isEditMode) {
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).mIsEditMode = isEditMode;
            notifyItemChanged(i, 0);
        }
    }

    /**
     * Overload keyed by task id rather than position. It finds the first model whose task id
     * matches (TextUtils.equals, so two null ids also match), marks it as having file info and
     * fully rebinds that row so its thumbnail reloads. With no match it does nothing, which lets
     * one task be sent to several adapters.
     */
    public void notifyItemChanged(TimelapseTask model) {
        if (mModels == null || mModels.size() == 0) {
            return;
        }
        for (int i = 0; i < mModels.size(); i++) {
            TimeLapseAlbumItemModel itemModel = mModels.get(i);
            if (!TextUtils.equals(itemModel.getData().taskId(), model.taskId())) {
                continue;
            }
            itemModel.setIsHaveGetFileInfo(true);
            notifyItemChanged(i);
            return;
        }
    }

    /**
     * Removes only the first model with a matching task id and reports a one-item removal at that
     * index. With no match the list is untouched.
     */
    public void deleteTaskData(TimelapseTask taskData) {
        for (int i = 0; i < mModels.size(); i++) {
            if (TextUtils.equals(mModels.get(i).getData().taskId(), taskData.taskId())) {
                mModels.remove(i);
                notifyItemRangeRemoved(i, 1);
                return;
            }
        }
    }

    /**
     * Prunes models whose task reports isHaveDeleted. Each hit goes through deleteTaskData, so the
     * RecyclerView hears about every removal one by one.
     */
    public void deleteItemIfTaskHaveDeleted() {
        if (mModels == null || mModels.size() == 0) {
            return;
        }
        // walk backwards so removals don't skip the following item
        for (int i = mModels.size() - 1; i >= 0; i--) {
            if (mModels.get(i).getData().isHaveDeleted()) {
                deleteTaskData(mModels.get(i).getData());
            }
        }
    }

    public List<TimeLapseAlbumItemModel> getModels() {
        return mModels;
    }

    /**
     * Stores the caller's list itself and sends no notification, so the caller must follow with
     * notifyDataSetChanged, as the fragment does.
     */
    public void setModel(List<TimeLapseAlbumAdapter.TimeLapseAlbumItemModel> models) {
        this.mModels = models;
    }

    /**
     * Looks up the cell's child views once per holder, so binds reuse them without new searches.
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


    /**
     * Per-cell state wrapped around one task. setEditMode copies edit mode to every model. The
     * downloading flag is derived once, from the player's static fields: it is true only when
     * sLastProgress is strictly between 0 and 100 and sTaskID equals this task's id ignoring case.
     * Example: progress 40 for this id gives true; 0 or 100 gives false.
     */
    public static class TimeLapseAlbumItemModel {

        private TimelapseTask mData;
        private boolean mIsEditMode;
        private boolean mIsDownloading;

        /**
         * Becomes true once file info for this task has arrived; after that,
         * onViewAttachedToWindow stops requesting it.
         */
        private boolean mIsHaveGetFileInfo = false;

        /**
         * Set by the fragment from the device; this adapter never reads it.
         */
        private boolean isFishEye = false;

        public TimeLapseAlbumItemModel(TimelapseTask data, boolean isEditMode) {
            this.mData = data;
            this.mIsEditMode = isEditMode;
            this.mIsDownloading = TimeLapseVideoPlayerModel.sLastProgress > 0 && TimeLapseVideoPlayerModel.sLastProgress< 100 && TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(data.taskId());
        }

        public void setData(TimelapseTask data) {
            this.mData = data;
        }

        public TimelapseTask getData() {
            return this.mData;
        }

        public boolean isEditMode() {
            return this.mIsEditMode;
        }

        public void setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
        }

        public boolean isFishEye() {
            return isFishEye;
        }

        public void setFishEye(boolean fishEye) {
            isFishEye = fishEye;
        }

        public boolean isIsHaveGetFileInfo() {
            return mIsHaveGetFileInfo;
        }

        public void setIsHaveGetFileInfo(boolean isHaveGetFileInfo) {
            this.mIsHaveGetFileInfo = isHaveGetFileInfo;
        }
    }


    /**
     * Callbacks from cells to the host. onItemClick fires only outside edit mode, and
     * onDeleteClick fires from the delete button. ViewAttached and onViewDetached fire as cells
     * enter and leave the window, with the attach call made only while the model still lacks file
     * info.
     */
    public interface TimeLapseAlbumItemHolderDelegate {
        void onItemClick(TimeLapseAlbumItemModel model);

        void onDeleteClick(TimelapseTask data);

        void ViewAttached(TimelapseTask data);

        void onViewDetached(TimelapseTask data);
    }
}
