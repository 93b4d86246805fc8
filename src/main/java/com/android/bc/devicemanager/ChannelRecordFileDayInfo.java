/*
 * Describes one day of recordings on a channel: a start Calendar, an end Calendar and a list of
 * integer record file type codes. The constructor fills all three, so a new object has no null
 * fields. clone() makes its own copy of each, so the copy and the original can change
 * independently.
 */
package com.android.bc.devicemanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

public class ChannelRecordFileDayInfo implements Cloneable {
    private static final String TAG = "ChannelRecordFileDayInfo";
    private Calendar startTime;
    private Calendar endTime;
    private ArrayList<Integer> recordFileTypes;


    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    /**
     * Both calendars start at the time of construction and the list starts empty, until the
     * setters replace them.
     */
    public ChannelRecordFileDayInfo() {
        this.startTime = Calendar.getInstance();
        this.endTime = Calendar.getInstance();
        this.recordFileTypes = new ArrayList<Integer>();
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object.
     */
    public ArrayList<Integer> getRecordFileTypes() {

        Log.d(TAG, "(getRecordFileTypes) --- size:" + recordFileTypes.size());
        return recordFileTypes;
    }

    public void setRecordFileTypes(ArrayList<Integer> recordFileTypes) {

        // The size is read before the assignment, so passing null throws NullPointerException and
        // keeps the old list.
        Log.d(TAG, "(setRecordFileTypes) --- size:" + recordFileTypes.size());
        this.recordFileTypes = recordFileTypes;
    }

    /**
     * Makes new Calendar and list objects for the copy; the Integer elements are shared, which is
     * harmless because Integer is immutable. Any exception is printed, and the copy built up to
     * that point is returned.
     */
    @Override
    public Object clone() {
        ChannelRecordFileDayInfo channelRecordFileDayInfo = null;
        try {
            channelRecordFileDayInfo = (ChannelRecordFileDayInfo) super.clone();
            if (channelRecordFileDayInfo == null) {
                Log.e(TAG, "(clone) --- channelRecordFileDayInfo is null");
                return channelRecordFileDayInfo;
            }
            if (endTime != null) {
                channelRecordFileDayInfo.setEndTime((Calendar) endTime.clone());
            }
            if (startTime != null) {
                channelRecordFileDayInfo.setStartTime((Calendar) startTime.clone());
            }

            if (recordFileTypes != null) {
                ArrayList<Integer> recordFileTypes = new ArrayList<Integer>();
                for (int i = 0; i < this.recordFileTypes.size(); i++) {
                    recordFileTypes.add(i, this.recordFileTypes.get(i));
                }
                channelRecordFileDayInfo.setRecordFileTypes(recordFileTypes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelRecordFileDayInfo;
    }
}
