/*
 * Holds the start and duration strings for one playback-file row and inflates the playback_file
 * layout into a PlaybackFileHolder. It also keeps a static pool of reusable instances. Callers
 * take an item from obtain(), set both times with the setters, and hand the item back with
 * recycleUnchecked() when done. The pool is a singly linked list threaded through the next field,
 * and every pool read or write happens under the sPoolSync lock.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.PlaybackFileHolder;

public class PlaybackFileItem implements Viewable {

    private String startTime; //开始时间
    private String duringTime; //持续时间

    public PlaybackFileItem(String start, String during) {
        startTime = start;
        duringTime = during;
    }

    @Override
    public int layoutID() {
        return R.layout.playback_file;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // The parent is passed only so the inflater can build layout parameters; with attachToRoot
        // false, the RecyclerView attaches the view itself later.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new PlaybackFileHolder(view);
    }

    public View.OnClickListener getListener(){
        return null;
    }


    public String getStartTime() {
        return startTime;
    }

    public String getDuringTime() {
        return duringTime;
    }


    // 对象池链表中的下一个对象
    private PlaybackFileItem next;


    private static final int MAX_POOL_SIZE = 50;
    private static PlaybackFileItem sPool;
    private static int sPoolSize = 0;
    private static final Object sPoolSync = new Object();

    /**
     * Pops the head of the pool under the lock and unlinks it. An empty pool falls through to a
     * new item with empty strings. A reused item still holds the times it had when recycled, so
     * set both before showing it.
     */
    public static PlaybackFileItem obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                PlaybackFileItem m = sPool;
                sPool = sPool.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new PlaybackFileItem("", "");
    }

    public void recycleUnchecked() {
        synchronized (sPoolSync) {
            // Pushes this item onto the head of the list. Once 50 items are pooled, further items
            // are not linked in and are left to garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }
}
