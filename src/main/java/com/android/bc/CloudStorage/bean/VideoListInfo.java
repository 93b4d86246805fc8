/*
 * Holds one page of CloudVideoInfo items plus a totalRows count.
 */
package com.android.bc.CloudStorage.bean;

import java.util.List;

public class VideoListInfo {

    public List<CloudVideoInfo> items;
    public long totalRows;

    public VideoListInfo() {}
}
