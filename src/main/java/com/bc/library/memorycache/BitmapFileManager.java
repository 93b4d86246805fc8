/*
 * Loads images by file path through one process-wide instance, using a BitmapLruMemoryCache only
 * once setCache has supplied one. get decodes a file and caches the bitmap under its path.
 * getWithCrop reuses get for the full image and caches the centred crop under the path plus
 * "#crop#" plus the size. That key layout lets remove drop a path and every crop of it by prefix.
 * With no cache set, every call decodes again and remove and clear do nothing.
 */
package com.bc.library.memorycache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * 按文件路径读取图片，读过的保存在内存缓存里。Without a cache set, every call decodes the file.
 */
public class BitmapFileManager {

    /**
     * Separates the path from the crop size in cache keys; remove relies on path + this marker to
     * find every crop of one path.
     */
    private static final String CROP_KEY = "#crop#";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BitmapFileManager sInstance;

    /**
     * Null until setCache is called; getCached, putCached, remove and clear all check it first.
     */
    private BitmapLruMemoryCache mCache;

    private BitmapFileManager() {
    }

    public static BitmapFileManager getInstance() {
        if (null == sInstance) {
            synchronized (BitmapFileManager.class) {
                if (null == sInstance) {
                    sInstance = new BitmapFileManager();
                }
            }
        }
        return sInstance;
    }

    public void setCache(BitmapLruMemoryCache cache) {
        mCache = cache;
    }

    /**
     * 读取图片，文件不存在或解码失败时返回 null
     */
    public Bitmap get(String path) {
        if (TextUtils.isEmpty(path)) return null;
        Bitmap bitmap = getCached(path);
        if (null != bitmap) return bitmap;
        File file = new File(path);
        // A missing file returns null without touching the cache. A failed decode also yields
        // null, which putCached skips, so the next call tries the file again.
        if (!file.exists()) return null;
        bitmap = BitmapFactory.decodeFile(path);
        putCached(path, bitmap);
        return bitmap;
    }

    /**
     * 读取图片并从中心裁剪出 width x height 的部分；裁剪尺寸超出图片时不超过图片大小
     */
    public Bitmap getWithCrop(String path, int width, int height) {
        if (TextUtils.isEmpty(path) || width <= 0 || height <= 0) return null;
        // For example "/a/b.jpg#crop#100x50"; the size is part of the key, so each requested crop
        // size is cached separately.
        String key = path + CROP_KEY + width + "x" + height;
        Bitmap cropped = getCached(key);
        if (null != cropped) return cropped;
        Bitmap source = get(path);
        if (null == source) return null;
        // The crop is clamped to the source and centred. A 200x100 source asked for 300x50 gives
        // cropWidth 200, cropHeight 50, x 0 and y 25.
        int cropWidth = Math.min(width, source.getWidth());
        int cropHeight = Math.min(height, source.getHeight());
        int x = (source.getWidth() - cropWidth) / 2;
        int y = (source.getHeight() - cropHeight) / 2;
        cropped = Bitmap.createBitmap(source, x, y, cropWidth, cropHeight);
        putCached(key, cropped);
        return cropped;
    }

    /**
     * 删除 path 的缓存（包括其裁剪图），下次读取时重新解码文件
     */
    public void remove(String path) {
        if (null == mCache || TextUtils.isEmpty(path)) return;
        mCache.remove(path);
        // LruCache.snapshot returns a copy, so entries can be removed from the cache while looping
        // over it.
        for (String key : mCache.snapshot().keySet()) {
            if (key.startsWith(path + CROP_KEY)) {
                mCache.remove(key);
            }
        }
    }

    public void clear() {
        if (null != mCache) {
            mCache.evictAll();
        }
    }

    private Bitmap getCached(String key) {
        return null == mCache ? null : mCache.get(key);
    }

    private void putCached(String key, Bitmap bitmap) {
        if (null != mCache && null != bitmap) {
            mCache.put(key, bitmap);
        }
    }
}
