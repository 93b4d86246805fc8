package com.android.bc.deviceList;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * You can define the data's type to avoid call the whole holder's rebind method
 */
public class Payload {
    /**
     * Tells the holder which part to refresh on a partial rebind; the default 0 is TITLE.
     */
    @ViewType
    private int viewType;
    public static final int TITLE = 0;
    public static final int CONNECT_STATUS = 1;
    public static final int SNAP = 2;
    public static final int PIR = 3;
    public static final int RF = 4;
    public static final int BATTERY = 5;
    public static final int BINDBASE = 6;
    public static final int CHANNEL_NAME = 7;
    public static final int CHANNEL_CONNECT_STATUS = 8;
    public static final int EXITDEVICE = 9;
    public static final int SPLASH = 10;
    public static final int ENCODE_RATIO = 11;

    /**
     * View type
     */
    @IntDef(value = {TITLE, CONNECT_STATUS, SNAP, PIR, RF, BATTERY,BINDBASE, CHANNEL_NAME, CHANNEL_CONNECT_STATUS,EXITDEVICE,SPLASH,ENCODE_RATIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    private boolean isNeedMarkExist = false;

    private int channelSortedIndex;

    /**
     * Channel information, -1 by default
     */
    private Long channelId = -1L;

    /**
     * Takes a plain int, so values outside ViewType are not rejected at runtime; the IntDef is
     * only checked at source level.
     */
    public void setViewType(int type) {
        viewType = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setChannelSortedIndex(int i) {
        channelSortedIndex = i;
    }

    public int getChannelSortedIndex() {
        return channelSortedIndex;
    }

    /**
     * Accepts null, which replaces the -1 default, so callers of getChannelId may receive null.
     */
    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelId() {
        return channelId;
    }

    // 对象池链表中的下一个对象
    private Payload next;

    private static final int MAX_POOL_SIZE = 50;
    private static Payload sPool;
    private static int sPoolSize = 0;
    private static final Object sPoolSync = new Object();

    /**
     * Takes the pool head if there is one, otherwise allocates a new payload.
     */
    public static Payload obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                Payload m = sPool;
                sPool = sPool.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new Payload();
    }

    /**
     * Resets the fields to their defaults and pushes this payload as the new head. When 50 are
     * already pooled, the payload is simply not kept.
     */
    public void recycleUnchecked() {
        viewType = TITLE;
        isNeedMarkExist = false;
        channelSortedIndex = 0;
        channelId = -1L;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
}
