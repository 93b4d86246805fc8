/*
 * A string-keyed LruCache of bitmaps sized by getByteCount, so maxSize is a byte budget and least
 * recently used bitmaps are evicted beyond it.
 */
package com.bc.library.memorycache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap 内存缓存，容量按字节计算
 */
public class BitmapLruMemoryCache extends LruCache<String, Bitmap> {

    /**
     * @param maxSize 最大字节数
     */
    public BitmapLruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
