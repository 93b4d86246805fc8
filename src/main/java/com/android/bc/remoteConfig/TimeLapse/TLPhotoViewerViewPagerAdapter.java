/*
 * Supplies the pages of a full-screen time-lapse photo pager, one photo per page. Page views are
 * inflated once and then reused from a pool that destroyItem fills. instantiateItem binds each
 * view to the file at the mirrored index. It loads a cached picture from disk, queues a download
 * when there is no cached file, or asks the shared search queue for more files when no entry
 * exists yet. A finished search calls notifyDataSetChanged, and because getItemPosition returns
 * POSITION_NONE, every live page is then rebuilt against the updated file list.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class TLPhotoViewerViewPagerAdapter extends PagerAdapter
{
    public interface IDataProvider
    {
        BC_TIMELAPSE_FILE_PAIR_BEAN[] getFiles();
    }

    public interface ViewPagerAdapterDelegate
    {
        void onPhotoViewClicked(int i);
    }

    /**
     * Held weakly so the adapter does not keep the delegate alive; it is read once per page when
     * that page is instantiated.
     */
    private WeakReference<ViewPagerAdapterDelegate> mWeakDelegate = null;
    private IDataProvider mProvider = null;
    /**
     * Views released by destroyItem wait here and are taken from the front before any new layout
     * is inflated.
     */
    private LinkedList<View> mImageViewCache = new LinkedList<View>();
    /**
     * Each adapter owns its own download queue, while the search queue is passed in and may be
     * shared.
     */
    private TimeLapsePictureDownLoadCommandQueue mDownloadQueue = null;
    private TimeLapsePhotoSearchQueue mSearchFileQueue = null;

    TLPhotoViewerViewPagerAdapter(IDataProvider provider, ViewPagerAdapterDelegate delegate, TimeLapsePhotoSearchQueue searchQueue)
    {
        super();

        mProvider = provider;
        mWeakDelegate = new WeakReference<ViewPagerAdapterDelegate>(delegate);
        mSearchFileQueue = searchQueue;
        mDownloadQueue = new TimeLapsePictureDownLoadCommandQueue();
    }

    @Override
    public int getCount()
    {
        // Asked fresh on every call, so the page count follows the provider's current array; a
        // null array means zero pages.
        BC_TIMELAPSE_FILE_PAIR_BEAN[] files = mProvider.getFiles();
        return files == null ? 0 : files.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        final ViewPagerAdapterDelegate delegate = mWeakDelegate.get();

        View convertView = null;
        ImageViewHolder holder = null;
        if (mImageViewCache.size() == 0)
        {
            convertView = View.inflate(container.getContext(),R.layout.picture_viewer_adater_item_layout,null);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            convertView = mImageViewCache.removeFirst();
            holder = (ImageViewHolder)convertView.getTag();
        }

        // The page position is stored on the holder and passed to the download command along with
        // the holder.
        holder.seq = position;

        // Files are shown newest first, so the page index is mirrored
        BC_TIMELAPSE_FILE_PAIR_BEAN[] files = mProvider.getFiles();
        int count = files == null ? 0 : files.length;
        BC_TIMELAPSE_FILE_PAIR_BEAN file = null;
        // Example: with 10 files, position 0 maps to index 9 and position 9 to index 0, so the
        // last array entry is the first page.
        if (files != null && count - 1 - position >= 0 && count - 1 - position < files.length)
        {
            file = files[count - 1 - position];
        }

        // A recycled view may still show an earlier photo, so it is cleared until this page's
        // picture is drawn.
        Glide.with(holder.getImageView()).clear(holder.getImageView());
        holder.getImageView().setImageDrawable(null);

        if (file == null)
        {
            // Start search
            int p = count - 1 - position - 15;
            // The search starts 15 entries before the wanted index, clamped at 0; with no files
            // and position 3, p is -1-3-15 = -19, so the search starts from 0.
            int startFrom = Math.max(p, 0);

            mSearchFileQueue.addCommand(startFrom, new M2PCallback<Object>()
            {
                @Override
                public void onSuccess(Object o)
                {
                    // Because getItemPosition returns POSITION_NONE, this rebuilds every visible
                    // page, including the one that triggered the search.
                    TLPhotoViewerViewPagerAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int i)
                {

                }

                @Override
                public void onTimeout(int i)
                {

                }
            });

        }
        else
        {
            BC_TIMELAPSE_FILE_INFO_BEAN item = null;
            // The thumbnail is preferred; the original is used only when the pair has no
            // thumbnail.
            if (file.hasThumbnail())
            {
                item = file.thumbnail;
            }
            else
            {
                item = file.original;
            }

            String cachePath = LocalFilesManager.getTimeLapsePictureCachePath(item);
            boolean isHaveCache = TimeLapsePictureCacheHelper.isHaveCache(cachePath);
            if (isHaveCache)
            {
                // The picture is already a local file, so Glide is told not to keep its own disk
                // copy.
                Glide.
                        with(holder.getImageView()).
                        load(new File(cachePath)).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        into(holder.getImageView());
            }
            else
            {
                // Send download commmand
                TimeLapsePictureDownLoadCommand command = new TimeLapsePictureDownLoadCommand(holder, GlobalAppManager.getInstance().getEditChannel(), holder.seq, item);
                mDownloadQueue.addCommandToTheQueue(command);
            }

            holder.getImageView().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The delegate was taken from the weak reference when the page was built and
                    // may be null if it was already collected.
                    if (delegate != null)
                    {
                        delegate.onPhotoViewClicked(position);
                    }
                }
            });
        }

        container.addView(convertView);
        Log.d(getClass().toString(), "instantiateItem: position" + position);
        return convertView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        View convertView = (View) object;
        container.removeView(convertView);
        // The removed view goes back into the pool for the next instantiateItem call.
        mImageViewCache.add(convertView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Forces the pager to destroy and re-instantiate every page on each notifyDataSetChanged
        // instead of keeping existing views.
        return POSITION_NONE;
    }

    private static class ImageViewHolder extends TimeLapseBaseImageHolder<PhotoView>
    {
        private ImageViewHolder(View itemView)
        {
            super(itemView);

            // The shared item layout also has a play button, which is hidden here because this
            // pager shows photos only.
            mImageView = itemView.findViewById(R.id.picture_viewer_photo_view);
            itemView.findViewById(R.id.video_viewer_play_button).setVisibility(View.GONE);

            // Allows pinch zoom up to six times the fitted size.
            mImageView.setMaximumScale(6);
        }
    }
}
