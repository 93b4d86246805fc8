/*
 * Contract for a keyed cache that returns stored objects or lists by class, saves or removes
 * entries, handles images and clears everything.
 */
package com.android.bc.global.cache.model;

import java.util.List;

public interface ModelLoader<D> {
    <D> D getObjCache(String key, Class<D> type);

    <D> List<D> getCacheList(String key, Class<D> type);

    boolean saveCache(String key, D value);

    boolean remove(String key);

    <D> D getImage(String key);

    void saveImage(String key);

    void clear();
}
