/*
 * Builds small animated GIF previews from decoded YUV frames and serves them to image views,
 * caching each GIF by file name in a memory LRU and, on request, in a disk LRU cache. A single
 * shared instance comes from the holder class. The disk cache is opened lazily by initDiskLruCache
 * on the first disk save or read, and opened again after close(). setGifToImageView reads the
 * memory cache first, then the disk cache on the cover thread; if both miss, it queues a command
 * on the file info.
 */
package com.android.bc.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.jakewharton.disklrucache.DiskLruCache;
import com.android.bc.global.cache.disklrucache.Util;
import com.bc.library.BCLog;
import com.bumptech.glide.Glide;
import com.mcu.bralerex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PlaybackGifCacheHelper {
    /**
     * Byte limit passed to DiskLruCache.open as the total size allowed for all entries on disk.
     */
    private static final int MAX_SIZE = 1024 * 1024 * 100; // 100M
    private DiskLruCache mDiskLruCache;

    /**
     * sizeOf is not overridden, so the limit of 40 counts entries rather than bytes: up to 40 GIFs
     * are kept whatever their size.
     */
    private final LruCache<String, byte[]> mMemoryLruCache = new LruCache<>(40);

    public static PlaybackGifCacheHelper getInstance() {
        return PlaybackGifCacheHelperHolder.helper;
    }

    /**
     * Synchronized so that concurrent savers and readers open the cache once. It returns early
     * while the cache is open. The app version is passed so that DiskLruCache discards entries
     * written under another version, and there is one value per key. A folder that can't be
     * created becomes a plain Exception, which callers treat as "no disk cache".
     */
    private synchronized void initDiskLruCache() throws Exception {
        if (!(mDiskLruCache == null || mDiskLruCache.isClosed())) {
            return;
        }
        final String cacheFolder = LocalFilesManager.getInstance().getPlaybackPreviewGifCacheFolder();
        final File previewGifCacheFolder = new File(cacheFolder);
        if (!previewGifCacheFolder.exists()) {
            if (!previewGifCacheFolder.mkdirs()) {
                throw new Exception();
            }
        }

        mDiskLruCache = DiskLruCache.open(previewGifCacheFolder,
                Util.getAppVersion(GlobalApplication.getInstance()), 1, MAX_SIZE);
    }

    /**
     * @param fileName     fileName
     * @param yuvFrameList YuvFrameList
     * @param inCache      isCache or not
     */
    public void getAndSaveGifBytesFormYuvList(String fileName, List<YUVFrameData> yuvFrameList, boolean inCache) {
        Log.d(TAG, "getGifBytesFormYuvList: fileName = " + fileName);
        // An empty or null list leaves both caches untouched, so nothing is stored for this name.
        if (yuvFrameList == null || yuvFrameList.size() == 0) {
            return;
        }

        final YUVFrameData data = yuvFrameList.get(0);
        final int toHeight = (int) Utility.getResDimention(R.dimen.dp_64);
        // Keeps the first frame's aspect ratio at the target height, multiplying before the
        // integer divide: for a 1920x1080 frame and a 64 px height, toWidth is 64*1920/1080 = 113.
        final int toWidth = toHeight * data.getWidth() / data.getHeight();
        final ByteArrayOutputStream gifOutputStream = new ByteArrayOutputStream();
        final AnimatedGifEncoder mGifEncoder = new AnimatedGifEncoder();
        mGifEncoder.start(gifOutputStream);
        mGifEncoder.setRepeat(0);
        mGifEncoder.setDelay(1000);
        // Drains the caller's list, so it is empty on return. A frame whose bitmap conversion
        // throws is logged and skipped, so the GIF can have fewer frames than the list held.
        while (!yuvFrameList.isEmpty()) {
            final YUVFrameData yuvData = yuvFrameList.get(0);
            yuvFrameList.remove(0);
            try {
                final Bitmap rgb565Bitmap = yuvData.getRgb565Bitmap(toWidth, toHeight);
                mGifEncoder.addFrame(rgb565Bitmap);
            } catch (Exception e) {
                BCLog.e(TAG, "getGifBytesFormYuvList: error " + e.getMessage());
            }
        }
        mGifEncoder.finish();

        // The memory cache is always updated. Only the disk write depends on inCache.
        mMemoryLruCache.put(fileName, gifOutputStream.toByteArray());

        if (inCache) {
            saveInCache(fileName, gifOutputStream);
        }
    }

    /**
     * Failures are only printed, so a GIF that isn't saved is built again later. DiskLruCache.edit
     * returns null while another edit of the same key is open, and the write is then skipped. The
     * entry is committed only if every byte was copied; otherwise it is aborted so that no partial
     * GIF is readable.
     */
    private void saveInCache(String fileName, ByteArrayOutputStream outputStream) {
        Log.d(TAG, "saveInCache: ");
        try {
            initDiskLruCache();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        final OutputStream dcos;
        try {
            if (mDiskLruCache.isClosed()) {
                return;
            }

            final DiskLruCache.Editor editor = mDiskLruCache.edit(fileName);
            if (editor != null) {
                dcos = editor.newOutputStream(0);

                if (writeDataToOutPutStream(outputStream, dcos)) {
                    editor.commit();
                } else {
                    editor.abort();
                }

                mDiskLruCache.flush();
                dcos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on a miss or on any failure. A disk hit is copied in 1 KB chunks into a byte
     * array and put into the memory cache, so the next lookup is served from memory.
     */
    private byte[] getFromCache(String fileName, boolean inCache) {
        byte[] gifByteArray = mMemoryLruCache.get(fileName);
        if (gifByteArray == null && inCache) {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DiskLruCache.Snapshot snapShot = null;

            try {
                initDiskLruCache();
                snapShot = mDiskLruCache.get(fileName);
                Log.d(TAG, "getFromCache: fileName = " + fileName + " isSnapshot null " + (snapShot == null));
                if (snapShot != null) {
                    InputStream is = snapShot.getInputStream(0);
                    // get bytes
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                    is.close();
                    gifByteArray = outputStream.toByteArray();
                    mMemoryLruCache.put(fileName, gifByteArray);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return gifByteArray;
    }

    /**
     * LruCache.get also marks the entry as recently used, so this check delays its eviction.
     */
    public boolean isHaveMemoryCache(String fileName) {
        final byte[] gifByteArray = mMemoryLruCache.get(fileName);
        BCLog.d(TAG, "isHaveMemoryCache " + fileName + " " + (gifByteArray != null));
        return gifByteArray != null;
    }

    /**
     * Looks for the "<key>.0" file that DiskLruCache writes for value index 0, without opening the
     * cache or touching the journal.
     */
    public boolean isHaveDiskCache(String fileName) {
        final String cacheFolder = LocalFilesManager.getInstance().getPlaybackPreviewGifCacheFolder();
        final File file = new File(cacheFolder, fileName + ".0");
        final boolean exists = file.exists();
        BCLog.d(TAG, "isHaveDiskCache " + fileName + " " + exists);
        return exists;
    }

    /**
     * Reports failure as false instead of throwing, so saveInCache can abort the edit.
     */
    private static boolean writeDataToOutPutStream(ByteArrayOutputStream byteArrayOutputStream,
                                                   OutputStream outputStream) {
        try {
            byteArrayOutputStream.writeTo(outputStream);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty cached array counts as a miss. On a miss the placeholder is chosen by isSquare
     * first, then by isLandscape. The GIF then replaces it once the cover thread finds cached
     * bytes; otherwise info.addCommandToTheQueue() is called.
     */
    public void setGifToImageView(final RemoteFileInfo info, final ImageView view, final boolean inCache,
                                  final Boolean isSquare, final Boolean isLandscape) {
        if (info == null) {
            return;
        }

        byte[] gifByteArray = mMemoryLruCache.get(info.getCacheFileName());
        if (gifByteArray == null || gifByteArray.length == 0) {
            int defaultImageResId;
            if (isSquare) {
                defaultImageResId = R.drawable.playback_placeholder_pic_1_1;
            } else {
                if (isLandscape) {
                    defaultImageResId = R.drawable.playback_placeholder_pic_16_9_l;
                } else {
                    defaultImageResId = R.drawable.playback_placeholder_pic_16_9_s;
                }
            }
            Glide.with(GlobalApplication.getInstance())
                    .load(defaultImageResId)
                    .into(view);
            PlaybackCoverHelper.getInstance().runOnCoverThread(() -> {
                try {
                    byte[] cacheBytes = getFromCache(info.getCacheFileName(), inCache);
                    if (cacheBytes == null || cacheBytes.length == 0) {
                        info.addCommandToTheQueue();
                        Log.d(TAG, "setGifToImageView: " + info.getFileName());
                    } else {
                        // Glide's into() must run on the main thread, so the load started from the
                        // cover thread is posted to the view.
                        view.post(() -> {
                            Glide.with(GlobalApplication.getInstance()).asGif().
                                    load(cacheBytes).fitCenter().into(view);
                            Log.d(TAG, "run: set image from cache " + info.getFileName());
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            Glide.with(GlobalApplication.getInstance())
                    .asGif().load(gifByteArray)
                    .fitCenter() // scale to be as big as possible within view bounds (no crop)
                    .into(view);
        }
    }

    /**
     * Memory entries are always evicted. It returns false if the disk cache was never opened or
     * its close failed. A closed cache is opened again by the next disk save or read.
     */
    public boolean close() {
        mMemoryLruCache.evictAll();
        if (mDiskLruCache == null) {
            return false;
        }
        try {
            mDiskLruCache.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Class initialization creates the instance on the first getInstance call, which the JVM runs
     * once even across threads.
     */
    public static final class PlaybackGifCacheHelperHolder {
        private static final PlaybackGifCacheHelper helper = new PlaybackGifCacheHelper();
    }

    private static final String TAG = "PlaybackGifCacheHelper";
}
