package com.android.bc.account.cloud.cloudService.bean;

/**
 * Result of a rename. Unlike CloudVideoInfo, createdAt is a primitive long here and reads 0 when
 * absent.
 */
public class RenameVideoResultBean {

    public long id;
    public String uid;
    public String title; // file name
    public String coverUrl;
    public int size; // file size
    public long createdAt; // birth time
    public long duration;
    public long expiredAt; // expired time
}
