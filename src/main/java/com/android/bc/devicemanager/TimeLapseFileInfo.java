/*
 * Holds the details of one remote time lapse file: its start and end calendars, two size integers,
 * an identity and a filename. The constructor sets every field once, and getters read them back,
 * with no setters. The calendars are stored and returned by reference, so changes made to a
 * returned calendar show up in this object.
 */
package com.android.bc.devicemanager;

import java.util.Calendar;

/**
 * The array info of receive the remote time lapse files
 *
 */
public class TimeLapseFileInfo {

    private Calendar startTime;
    private Calendar endTime;
    /**
     * The two size values are kept exactly as passed; nothing here combines them or checks their
     * range.
     */
    private int uiFilesizeL;
    private int uiFilesizeH;
    private String identity;
    private String filename;

    public TimeLapseFileInfo(Calendar startTime, Calendar endTime, int uiFilesizeL,
                             int uiFilesizeH, String identity, String filename) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.uiFilesizeL = uiFilesizeL;
        this.uiFilesizeH = uiFilesizeH;
        this.identity = identity;
        this.filename = filename;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public String getFilename() {
        return filename;
    }

    public String getIdentity() {
        return identity;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public int getUiFilesizeH() {
        return uiFilesizeH;
    }

    public int getUiFilesizeL() {
        return uiFilesizeL;
    }

}
