/*
 * Marker interface that extends the raw ModelLoader and adds no methods.
 */
package com.android.bc.global.cache.model;

public interface ObjLoader<D> extends ModelLoader {
}
