/*
 * Supplies the viewer pager with one page per file entry. Each page loads the file with Glide into
 * a zoomable PhotoView and shows a play button for entries whose type is not 1. Views removed in
 * destroyItem are queued and reused by instantiateItem, and taps are forwarded to a delegate that
 * is held only weakly.
 */
package com.android.bc.album;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.bc.R;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.album.photoview.PhotoView;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class PictureViewerViewPagerAdapter extends PagerAdapter {
    private ArrayList<FileInfoBean> mFileInfoBeanList;
    /**
     * Held weakly, so the adapter does not keep the delegate reachable; once it is collected, taps
     * do nothing.
     */
    private WeakReference<ViewPagerAdapterDelegate> mWeakDelegate;
    private LinkedList<View> mImageViewCache = new LinkedList<>();

    public PictureViewerViewPagerAdapter(ArrayList<FileInfoBean> fileInfoBeanList, ViewPagerAdapterDelegate delegate) {
        mFileInfoBeanList = fileInfoBeanList;
        mWeakDelegate = new WeakReference<>(delegate);
    }

    @Override
    public int getCount() {
        // Reads the list size on each call, so changes to the list are seen after
        // notifyDataSetChanged.
        return mFileInfoBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FileInfoBean fileInfoBean = mFileInfoBeanList.get(position);
        // The delegate is resolved once per page build and captured by that page's listeners.
        final ViewPagerAdapterDelegate delegate = mWeakDelegate.get();
        View itemView;
        ImageViewHolder holder;
        // A fresh view is inflated only when the cache is empty. The holder is stored as the
        // view's tag so a reused view skips its lookups.
        if (mImageViewCache.size() == 0) {
            itemView = View.inflate(container.getContext(), R.layout.picture_viewer_adater_item_layout, null);
            holder = new ImageViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = mImageViewCache.removeFirst();
            holder = (ImageViewHolder) itemView.getTag();
        }
        Glide.with(container).load(fileInfoBean.getPath()).placeholder(com.mcu.bralerex.R.color.black).into(holder.mPhotoView);
        if (1 == fileInfoBean.getType()) {
            holder.mPlayButton.setVisibility(View.GONE);
        } else {
            holder.mPlayButton.setVisibility(View.VISIBLE);
            // On a reused view this replaces the previous page's listener; for images the button
            // is hidden, so a stale listener cannot fire.
            holder.mPlayButton.setOnClickListener(clickedView -> {
                if (delegate != null) {
                    delegate.goToVideoPlayerFragment(position);
                }
            });
        }
        holder.mPhotoView.setOnClickListener(clickedView -> {
            if (delegate != null) {
                delegate.onPhotoViewClicked(position);
            }
        });
        container.addView(itemView);
        Log.d(this.getClass().toString(), "instantiateItem: position" + position);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Removed views go to the cache for the next instantiateItem.
        mImageViewCache.add(itemView);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //Let instantiateItem called each time data is notified
        return POSITION_NONE;
    }

    private static class ImageViewHolder {
        private PhotoView mPhotoView;
        private ImageView mPlayButton;

        private ImageViewHolder(View view) {
            mPhotoView = view.findViewById(R.id.picture_viewer_photo_view);
            mPlayButton = view.findViewById(R.id.video_viewer_play_button);
            // Allows zooming up to six times.
            mPhotoView.setMaximumScale(6);
        }
    }

    public interface ViewPagerAdapterDelegate {
        void goToVideoPlayerFragment(int position);

        void onPhotoViewClicked(int position);
    }
}
