/*
 * Backs a grid that always has six cells and previews up to six time-lapse files. setData keeps
 * the first six non-null file pairs, using each pair's thumbnail when it has one and otherwise its
 * original. An image is loaded when a holder attaches to the window: from the local cache file if
 * it exists, otherwise by adding a download command to the adapter's queue. Detaching a holder
 * removes its pending command. Cells with no file behind them show a default square picture.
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
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class TimeLapsePhotoAlbumItemImageAdapter extends
RecyclerView.Adapter<TimeLapsePhotoAlbumItemImageAdapter.ImageHolder> {

    private static final String TAG = TimeLapsePhotoAlbumItemImageAdapter.class.getSimpleName();

    public static class ImageHolder extends TimeLapseBaseImageHolder<ImageView> {
        public ImageHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.tp_photo_album_image_view);
        }
    }

    /**
     * Holds at most six entries and is refilled by setData; the attach and detach checks index
     * into it by adapter position.
     */
    private final ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN> mFileInfoList = new ArrayList<>();

    /**
     * This queue is owned by the adapter; commands are added on attach and removed on detach.
     */
    private final TimeLapsePictureDownLoadCommandQueue mDownLoadPictureQueue;

    public TimeLapsePhotoAlbumItemImageAdapter() {
        super();
        mDownLoadPictureQueue = new TimeLapsePictureDownLoadCommandQueue();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.tp_photo_album_item_image_layout,
                parent,
                false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Binding only records the position for the download command; the image is chosen in
        // onViewAttachedToWindow.
        holder.seq = position;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ImageHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Because getItemCount is fixed at six, a list with four files leaves positions 4 and 5
        // out of range, so they get the default picture.
        if (holder.getAdapterPosition() < 0 ||
                mFileInfoList.size() - 1 < holder.getAdapterPosition()) {
            holder.mImageView.setImageResource(
                    com.mcu.bralerex.R.drawable.timelapsealbum_defaultphoto_square);
            return;
        }

        String path = LocalFilesManager.getTimeLapsePictureCachePath(
                mFileInfoList.get(holder.getAdapterPosition()));

        if (TimeLapsePictureCacheHelper.isHaveCache(path)) {
            //有本地图片缓存，直接加载
            Log.d(TAG, "onBindViewHolder: glide path = " + path);
            // The source is already a local file, so Glide's own disk cache is skipped.
            Glide.with(holder.mImageView)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.mImageView);
        } else {
            //无本地图片缓存，需要下载缓存图片

            //加入下载图片队列
            TimeLapsePictureDownLoadCommand command =
                    new TimeLapsePictureDownLoadCommand(holder,
                            GlobalAppManager.getInstance().getEditChannel(),
                            holder.seq,
                            mFileInfoList.get(holder.getAdapterPosition()));
            // Adds a download command for this holder's file on the channel being edited.
            mDownLoadPictureQueue.addCommandToTheQueue(command);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ImageHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Out-of-range cells never queued a command, so there is nothing to remove for them.
        if (holder.getAdapterPosition() < 0
                || mFileInfoList.size() - 1
                < holder.getAdapterPosition()) {
            return;
        }
        // The pending download is found by its file info, so a cell scrolled away stops waiting
        // for its image.
        mDownLoadPictureQueue.removeCommand(mFileInfoList.get(holder.getAdapterPosition()));
    }

    public void setData(BC_TIMELAPSE_FILE_PAIR_BEAN[] data) {
        mFileInfoList.clear();
        if (data == null) {
            return;
        }
        //only load first six
        int loadTotalCount = 0;
        for (BC_TIMELAPSE_FILE_PAIR_BEAN item : data) {
            if (item == null) {
                continue;
            }

            // Null pairs are skipped before this check, so they do not count toward the six.
            if (loadTotalCount >= 6) {
                break;
            }
            mFileInfoList.add(item.hasThumbnail() ? item.thumbnail : item.original);
            loadTotalCount++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The grid is always six cells, whatever setData received; cells past the data are filled
        // with the default picture.
        return 6;
    }


}
