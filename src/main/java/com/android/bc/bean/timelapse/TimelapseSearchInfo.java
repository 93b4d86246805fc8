/*
 * Holds a one-day time window and a search handle for a JPEG search, and builds the string key
 * that Timelapse uses to store results for each day. setSearchCalendar sets the window to 00:00:00
 * through 23:59:59 of the given day. getSearchKey(Calendar) builds a key in the same form for any
 * day without changing state. Both key methods format their two BC_TIME_BEAN values the same way,
 * so they produce equal strings for the same day.
 */
package com.android.bc.bean.timelapse;

import android.util.Log;

import com.android.bc.bean.pub.BC_TIME_BEAN;

import java.util.Calendar;

public class TimelapseSearchInfo {
    private static final String TAG = "TimelapseSearchInfo";
    
    /**
     * Static, so it is shared by every instance; updateSearchSeq pre-increments it, so the first
     * sequence handed out is 2.
     */
    private static int searchSeqSeed = 1;
    private int searchSeq = -1;
    private int searchHandle = -1;

    private final BC_TIME_BEAN start = new BC_TIME_BEAN();
    private final BC_TIME_BEAN end = new BC_TIME_BEAN();

    public void setSearchCalendar(Calendar calendar){
        if(calendar == null){
            return;
        }

        // Works on clones so the caller's calendar keeps its time of day.
        Calendar startCalendar =(Calendar) calendar.clone();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        start.set(startCalendar);

        Calendar endCalendar = (Calendar) calendar.clone();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        end.set(endCalendar);

        Log.d(TAG, "set search calendar - " + start.toString() + " - " + end.toString());
    }

    public String getSearchKey(){
        // Before setSearchCalendar is called, the key reflects whatever the two beans hold by
        // default.
        return String.format("%s - %s", start.toString(), end.toString());
    }

    public String getSearchKey(Calendar calendar){
        String string = "";

        // A null calendar yields an empty string with no date range built.
        if(calendar == null){
            return string;
        }

        Calendar startCalendar =(Calendar) calendar.clone();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        Calendar endCalendar = (Calendar) calendar.clone();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        BC_TIME_BEAN startT = new BC_TIME_BEAN();
        BC_TIME_BEAN endT = new BC_TIME_BEAN();
        startT.set(startCalendar);
        endT.set(endCalendar);
        return String.format("%s - %s", startT.toString(), endT.toString());
    }

    public BC_TIME_BEAN getEnd() {
        return end;
    }

    public int getSearchHandle() {
        return searchHandle;
    }

    public int getSearchSeq() {
        return searchSeq;
    }

    public BC_TIME_BEAN getStart() {
        return start;
    }

    public void setSearchHandle(int searchHandle) {
        this.searchHandle = searchHandle;
    }

    public void updateSearchSeq(){
        searchSeq = ++searchSeqSeed;
    }
}
