/*
 * RecyclerView adapter for playback file rows. In list mode it inflates a row layout with a cover;
 * otherwise it uses the base adapter's holders. After each full bind it looks ahead up to
 * mPreloadCount rows and queues loading for remote files whose cover is not cached in memory or on
 * disk, unless the scrolling flag is set.
 */
package com.android.bc.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.PlaybackFileListModeWithCoverHolder;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.bc.library.BCLog;

import java.util.List;

public class PlaybackFileTableAdapter extends BCRecyclerAdapter {
    private static final String TAG = "PlaybackFileTableAdapter";
    /**
     * Fixed at construction; decides whether onCreateViewHolder uses the cover layout.
     */
    private boolean mIsListMode;
    /**
     * 0 by default, which disables look-ahead until setPreloadCount is called.
     */
    private int mPreloadCount = 0;
    private boolean mIsScrolling = false;

    private IFileAdapterDelegate mDelegate;

    public PlaybackFileTableAdapter(List dataSet, boolean isListMode) {
        super(dataSet);
        this.mIsListMode = isListMode;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mIsListMode) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.playback_file_with_cover_list_mode_layout, parent, false);
            return new PlaybackFileListModeWithCoverHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // While the scrolling flag is set, only the bound row is drawn and no look-ahead loads are
        // queued.
        if (mIsScrolling) {
           return;
        }

        // For example, position 10 with a count of 3 checks rows 11, 12 and 13, skipping rows past
        // the end and rows that are not remote files.
        int loadCount = mPreloadCount;
        for (int i = 1; i <= loadCount; i++) {
            int preloadPosition = position + i;
            if (preloadPosition <= 0 ||
                    preloadPosition >= mData.size() ||
                    !(mData.get(preloadPosition) instanceof RemoteFileInfo)) {
                continue;
            }

            RemoteFileInfo info = (RemoteFileInfo) mData.get(preloadPosition);

            boolean haveFileOnMemory = PlaybackGifCacheHelper.getInstance()
                    .isHaveMemoryCache(info.getCacheFileName());
            boolean haveFileOnDisk = false;
            // On a memory hit, an encrypted file still marked Loading is switched to
            // KeyMatchOrNoKey and nothing is queued. On a miss, a load is queued only if the disk
            // cache also lacks the file.
            if (haveFileOnMemory) {
                if (info.getIsEncrypted() && info.getEncryptState() == RemoteFileEncryptState.Loading) {
                    info.setEncryptState(RemoteFileEncryptState.KeyMatchOrNoKey);
                    haveFileOnDisk = false;
                }
            } else {
                haveFileOnDisk = PlaybackGifCacheHelper.getInstance()
                        .isHaveDiskCache(info.getCacheFileName());
                if (!haveFileOnDisk) {
                    info.addCommandToTheQueue();
                }
            }

            BCLog.d(TAG, "onViewAttachedToWindow " + info.getFileName() + " had memory cache " + haveFileOnMemory +
                    " had disk cache " + haveFileOnDisk);
        }
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the full bind, including look-ahead, runs. Otherwise only the first
        // payload is used, typed as Payload when it is one.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else if (payloads.get(0) instanceof Payload) {
            holder.bindViewData(mData.get(position), (Payload) payloads.get(0));
        } else {
            holder.bindViewData(mData.get(position), payloads.get(0));
        }
    }

    public IFileAdapterDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(IFileAdapterDelegate delegate) {
        // A null delegate is ignored, so once set the delegate cannot be cleared.
        if (delegate == null) {
            return;
        }
        this.mDelegate = delegate;
    }

    public void setIsScrolling(boolean isScrolling) {
        this.mIsScrolling = isScrolling;
    }

    public void setPreloadCount(int preloadCount) {
        this.mPreloadCount = preloadCount;
    }
}
