package com.android.bc.devicemanager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The search info of time lapse files information, i.e. the start and end calendar, if there
 * is any remote files and the search status, etc.
 *
 */
public class TimeLapseSearchInfo {

    /**
     * Sequence number of the time lapse files search
     */
    private static int mSearchSequence = 0;

    /**
     * Search the time lapse files status
     */
    private PlaybackSearchInfo.SEARCH_STATUS mStatus = PlaybackSearchInfo.SEARCH_STATUS.NO_FILE;

    /**
     * Search the time lapse files remote files information
     */
    private List<TimeLapseFileInfo> mRemoteFiles = Collections.synchronizedList(
            new ArrayList<TimeLapseFileInfo>());

    /**
     * Search the time lapse files start calendar
     */
    private Calendar mStartCalendar = Calendar.getInstance();

    /**
     * Search the time lapse files end calendar
     */
    private Calendar mEndCalendar = Calendar.getInstance();

    /**
     * The search status for time lapse files
     */
    public enum SEARCH_STATUS{
        NO_FILE,
        SEARCHING,
        FAILED,
        SUCCEED
    }

    /**
     * The sequence is static, so one value is shared by every instance rather than held per
     * search.
     */
    public static int getSearchSequence() {
        return mSearchSequence;
    }

    public static void setSearchSequence(int searchSequence) {
        mSearchSequence = searchSequence;
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }

    /**
     * Returns the live list, so changes the caller makes to it change this search info directly.
     */
    public List<TimeLapseFileInfo> getRemoteFiles() {
        return mRemoteFiles;
    }

    /**
     * Until set, both calendars hold the time this object was created.
     */
    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public PlaybackSearchInfo.SEARCH_STATUS getStatus() {
        return mStatus;
    }

    public void setEndCalendar(Calendar endCalendar) {
        mEndCalendar = endCalendar;
    }

    /**
     * Replaces the default synchronized list with the one given, so later access is synchronized
     * only if the list given is.
     */
    public void setRemoteFiles(List<TimeLapseFileInfo> remoteFiles) {
        mRemoteFiles = remoteFiles;
    }

    public void setStartCalendar(Calendar startCalendar) {
        mStartCalendar = startCalendar;
    }

    public void setStatus(PlaybackSearchInfo.SEARCH_STATUS status) {
        mStatus = status;
    }

}
