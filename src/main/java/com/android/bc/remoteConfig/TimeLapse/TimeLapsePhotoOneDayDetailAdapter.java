/*
 * Lists one day's JPEG files from a time-lapse task, where the day is chosen by a Calendar.
 * Positions are reversed, so adapter position 0 shows the day's last file. The item count and each
 * cell's file are looked up from the task on every call instead of being copied into a list.
 * Binding first shows a default picture, then loads the cached file or queues a download.
 * Detaching a holder drops its pending command, and clicks pass the current adapter position to
 * the delegate.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Calendar;

public class TimeLapsePhotoOneDayDetailAdapter
        extends RecyclerView.Adapter<TimeLapsePhotoOneDayDetailAdapter.TimeLapsePhotoOneDayDetailAdapterHolder> {

    private static final String TAG = TimeLapsePhotoOneDayDetailAdapter.class.getSimpleName();

    public static class TimeLapsePhotoOneDayDetailAdapterHolder extends TimeLapseBaseImageHolder<ImageView> {

        public TimeLapsePhotoOneDayDetailAdapterHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.time_lapse_photo_one_day_detail_image_view);
        }
    }

    /**
     * Queue owned by the adapter; commands are added on bind, removed on detach, and emptied by
     * clearDownloadQueue.
     */
    private final TimeLapsePictureDownLoadCommandQueue mCommandQueue;
    private final TimeLapsePhotoOneDayDetailAdapterDelegate mDelegate;

    /**
     * The task and day set together by setData; while either is null the list is empty.
     */
    private TimelapseTask mTimelapseTask;
    private Calendar mCalender;

    /**
     * Receives the adapter position of a tapped image, which counts from the top of the reversed
     * list.
     */
    public interface TimeLapsePhotoOneDayDetailAdapterDelegate {
        void onItemClick(int position);
    }

    public TimeLapsePhotoOneDayDetailAdapter(TimeLapsePhotoOneDayDetailAdapterDelegate
                                                     delegate) {
        super();
        mDelegate = delegate;
        mCommandQueue = new TimeLapsePictureDownLoadCommandQueue();
    }

    @NonNull
    @Override
    public TimeLapsePhotoOneDayDetailAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                        R.layout.time_lapse_photo_one_day_detail_item_layout,
                parent,
                false);
        return new TimeLapsePhotoOneDayDetailAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLapsePhotoOneDayDetailAdapterHolder holder, int position) {
        //set default
        Log.d(TAG, "onBindViewHolder: abc postion = " + position);
        // The default picture is drawn first, so a recycled holder does not keep its previous
        // image while the download for its new file is pending.
        Glide.with(holder.mImageView)
                .load(com.mcu.bralerex.R.drawable.timelapsealbum_defaultphoto_square)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.mImageView);

        //set seq
        holder.seq = position;

        // The position is read when the tap happens, so the delegate gets the holder's current
        // place, not the one it was bound at.
        holder.mImageView.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onItemClick(holder.getAdapterPosition());
            }
        });

        // A holder with no adapter position (negative) keeps the default picture and queues
        // nothing.
        if (holder.getAdapterPosition() < 0) {
            return;
        }

        // Maps the reversed position back to the file's index in the day's list and returns that
        // file's thumbnail or original.
        BC_TIMELAPSE_FILE_INFO_BEAN fileInfo = getFileInfo(holder.getAdapterPosition());
        if (fileInfo == null) {
            return;
        }

        String path = LocalFilesManager.getTimeLapsePictureCachePath(fileInfo);
        if (TimeLapsePictureCacheHelper.isHaveCache(path)) {
            //有本地图片缓存，直接加载
            Log.d(TAG, "onBindViewHolder: Glide index = " + position);
            Glide.with(holder.mImageView)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.mImageView);
        } else {
            //无本地图片缓存，需要下载缓存图片
            Log.d(TAG, "onBindViewHolder: command index = " + position);
            //加入下载图片队列
            TimeLapsePictureDownLoadCommand command =
                    new TimeLapsePictureDownLoadCommand(holder,
                            GlobalAppManager.getInstance().getEditChannel(),
                            holder.seq,
                            fileInfo);
            mCommandQueue.addCommandToTheQueue(command);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimeLapsePhotoOneDayDetailAdapterHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimeLapsePhotoOneDayDetailAdapterHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Positions outside the list give null here, so those holders have no command to remove.
        BC_TIMELAPSE_FILE_INFO_BEAN fileInfo = getFileInfo(holder.getAdapterPosition());
        if (fileInfo == null) {
            return;
        }
        mCommandQueue.removeCommand(fileInfo);
    }

    @Override
    public int getItemCount() {
        // Both the task and the day must be set before the day's JPEG list can be asked for.
        if (mTimelapseTask == null || mCalender == null) {
            return 0;
        }
        //从底部排，列表要倒过来
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileList = mTimelapseTask.getJPEGFileInfoList(mCalender);
        if (fileList == null) {
            return 0;
        }
        return fileList.length;
    }

    /**
     * Drops every queued download at once, unlike detaching, which removes one.
     */
    public void clearDownloadQueue() {
        mCommandQueue.clearTheQueue();
    }

    /**
     * Reverses the order: with 10 files, position 0 maps to index 9 and position 9 maps to index
     * 0.
     */
    private int getModelIndex(int position) {
        return getItemCount() - 1 - position;
    }

    private BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList() {
        if (mTimelapseTask == null || mCalender == null) {
            return null;
        }
        return mTimelapseTask.getJPEGFileInfoList(mCalender);
    }

    private BC_TIMELAPSE_FILE_INFO_BEAN getFileInfo(int position) {
        int modelPosition = getModelIndex(position);

        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileList = getFileList();

        // Indexes outside the list, or a list that is not available, give null so callers skip the
        // cell.
        if (fileList == null || modelPosition < 0 || modelPosition >= fileList.length) {
            return null;
        }
        BC_TIMELAPSE_FILE_PAIR_BEAN info = fileList[modelPosition];
        if (info == null) {
            return null;
        }
        // A pair's thumbnail is preferred when it has one; otherwise the full original file is
        // shown.
        return info.hasThumbnail() ? info.thumbnail : info.original;
    }

    /**
     * Replacing the task or the day redraws every cell, because the list is recomputed from them
     * on each call.
     */
    public void setData(TimelapseTask timelapseTask, Calendar calender) {
        mTimelapseTask = timelapseTask;
        mCalender = calender;
        notifyDataSetChanged();
    }
}
