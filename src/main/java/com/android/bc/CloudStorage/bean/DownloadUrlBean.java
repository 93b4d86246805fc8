/*
 * Holds a media file's download address together with how long that address stays valid.
 */
package com.android.bc.CloudStorage.bean;

public class DownloadUrlBean {

    /**
     * 媒体文件的下载地址
     */
    public String url;

    /**
     * 下载链接的有效时长
     */
    public long ttl;
}
