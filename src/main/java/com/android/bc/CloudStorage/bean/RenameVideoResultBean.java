/*
 * Holds one video's metadata: id, uid, title, size, cover URL, creation and expiry times, and
 * duration.
 */
package com.android.bc.CloudStorage.bean;

public class RenameVideoResultBean {
    public long createdAt;
    public long expiredAt;
    public String coverUrl;
    public String uid;
    public String title;
    public long duration;
    public long id;
    public int size;
}
