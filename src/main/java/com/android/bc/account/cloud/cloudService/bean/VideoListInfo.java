/*
 * Holds a video list result: a row total, CloudVideoInfo items and EncryptKey values keyed by
 * string.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.HashMap;
import java.util.List;

public class VideoListInfo {
    public long totalRows;
    public List<CloudVideoInfo> items;
    public HashMap<String, EncryptKey> encryptKeys;
}
