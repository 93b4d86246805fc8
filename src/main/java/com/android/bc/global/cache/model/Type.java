package com.android.bc.global.cache.model;

/**
 * save type.
 */
public enum Type {
    /**
     * normal obj.
     */
    NORMAL,
    /**
     * image.
     */
    IMAGE
}
