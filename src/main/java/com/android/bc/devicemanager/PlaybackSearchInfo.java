/*
 * Holds the state of one playback file search: its status, time range, stream type, SD flag, and
 * the remote files found, kept deduplicated by name and sorted. Sequence numbers come from a
 * static seed shared by all instances. Plain sequences run from 0 to 1023 and append sequences add
 * 1024, which getIsAppendSequence uses to tell them apart.
 */
package com.android.bc.devicemanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PlaybackSearchInfo implements Cloneable, Serializable {

    @Override
    public Object clone() {
        PlaybackSearchInfo o = null;
        try {
            o = (PlaybackSearchInfo)super.clone();
            o.mStartCalendar = (Calendar) this.mStartCalendar.clone();
            o.mEndCalendar = (Calendar) this.mEndCalendar.clone();
            o.mRemoteFiles = Collections.synchronizedList(new ArrayList<RemoteFileInfo>());
            o.mRemoteFiles.addAll(mRemoteFiles);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    private static final String TAG = "PlaybackFilesSearchInfo";

    public enum SEARCH_STATUS { // 查询状态
        NO_FILE,        // 没有文件
        SEARCHING,      // 正在查询
        FAILED,         // 查询失败
        HALF,           // 查询部分成功
        SUCCEED,        // 查询成功
        CACHE           // 使用了之前查询的缓存结果
    }

    /**
     * This is static, so consecutive searches on any instance get different numbers until the
     * value wraps at 1024.
     */
    private static int mSearchSequenceSeed; // 用于SDK来区别各个查询命令
    private SEARCH_STATUS mStatus = SEARCH_STATUS.NO_FILE;    // 状态
    private int mSearchSequence = 0;    // 查询序列号(0~1023)，用于SDK来区别各个查询命令(每次查询要变化)
    private int mStreamType;
    private Calendar mStartCalendar;    // SDK中查询命令的开始时间
    private Calendar mEndCalendar;      // 结束时间
    private List<RemoteFileInfo> mRemoteFiles = Collections
            .synchronizedList(new ArrayList<RemoteFileInfo>());

    private boolean isSdRecord = false;

    // 构造
    public PlaybackSearchInfo() {
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = Calendar.getInstance();
    }

    /**
     * 是否是SD录像
     */
    public boolean isSdRecord() {
        return isSdRecord;
    }

    public void setSdRecord(boolean sdRecord) {
        isSdRecord = sdRecord;
    }

    public void addRemoteFile(RemoteFileInfo file) {
        // A file whose name matches one already held is ignored. Otherwise it is added and the
        // whole list is re-sorted by RemoteFileInfo's natural order.
        for (RemoteFileInfo existedFile : mRemoteFiles) {
            if (existedFile.getFileName().equals(file.getFileName())) {
                // 找到同一文件，直接返回
                return;
            }
        }
        mRemoteFiles.add(file);
        Collections.sort(mRemoteFiles);
    }

    public List<RemoteFileInfo> getRemoteFiles() { // 提供本列表的副本
        // Callers get a copy, so changes to the returned list do not affect this search.
        List<RemoteFileInfo> copiedList = new ArrayList<RemoteFileInfo>(mRemoteFiles);
        return copiedList;
    }

    public int getFilesNumber() {
        return mRemoteFiles.size();
    }

    public boolean isAllAlarmFile() {
        // Returns true for an empty list, and false as soon as any file's type contains the 65536
        // flag.
        List<RemoteFileInfo> list = new ArrayList<>(mRemoteFiles);
        for (RemoteFileInfo f : list) {
            if (f.fileTypeIsContain(65536L)) {
                return false;
            }
        }

        return true;
    }

    public void refreshSearchSequence() {
        // The seed wraps modulo 1024, so after 1023 the next value is 0.
        mSearchSequenceSeed = (mSearchSequenceSeed + 1) % (1024);
        mSearchSequence = mSearchSequenceSeed;
    }

    /**
     * 返回该文件适用追加时间的查询序号
     */
    public int getSearchAppendSequence() {
        refreshSearchSequence();
        // This advances the shared seed, so each call also changes getSearchSequence. For example,
        // with the seed at 5 it sets the sequence to 6 and returns 1030, and
        // getIsAppendSequence(1030) is true.
        return mSearchSequence + 1024;
    }

    public void setStatus(SEARCH_STATUS status) {
        this.mStatus = status;
    }

    public void setStartCalendar(Calendar mStartCalendar) {
        // Only the time is copied into the held Calendar, so the caller's object is not kept. The
        // getters, however, return the held instances themselves.
        this.mStartCalendar.setTime(mStartCalendar.getTime());
    }

    public void setEndCalendar(Calendar mEndCalendar) {
        this.mEndCalendar.setTime(mEndCalendar.getTime());
    }

    public boolean isSearching(){
        return SEARCH_STATUS.SEARCHING == mStatus;
    }

    // 根据搜索序号判断是否为追加时间格式
    public static boolean getIsAppendSequence(int sequence) {
        if (sequence >= 1024) {
            return true;
        } else {
            return false;
        }
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }

    public int getSearchSequence() {
        return mSearchSequence;
    }

    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public SEARCH_STATUS getStatus() {
        return mStatus;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setStreamType(int mStreamType) {
        this.mStreamType = mStreamType;
    }
}
