/*
 * Keeps the state of one alarm file search: its status, the remote files found so far, an
 * SD-record flag and a sequence number.
 */
package com.android.bc.devicemanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmFilesSearchInfo {
    public enum SEARCH_STATUS {
        NO_FILE,
        SEARCHING,
        FAILED,
        SUCCEED
    }
    /**
     * Static, so all instances draw sequence numbers from one counter and refreshes on different
     * instances get different numbers.
     */
    private static int mAlarmSearchSequenceSeed = 0;


    private int mAlarmSearchSequence = 0;
    /**
     * Synchronized so that files can be added and cleared from different threads; getFiles hands
     * out a copy instead of this list.
     */
    private List<RemoteFileInfo> mRemoteAlarmFiles = Collections.synchronizedList(new ArrayList<RemoteFileInfo>());

    public int refreshAlarmSearchSequence() {
        // Wraps at Integer.MAX_VALUE: after 2147483646 the next value is 0, so the number never
        // turns negative.
        mAlarmSearchSequenceSeed=(mAlarmSearchSequenceSeed + 1) % Integer.MAX_VALUE;
        mAlarmSearchSequence = mAlarmSearchSequenceSeed;
        return mAlarmSearchSequenceSeed;
    }

    public int getAlarmSearchSequence() {
        return mAlarmSearchSequence;
    }

    private SEARCH_STATUS mStatus = SEARCH_STATUS.NO_FILE;
    public void setStatus(SEARCH_STATUS status) {
        mStatus = status;
    }

    public SEARCH_STATUS getStatus() {
        return mStatus;
    }

    public List<RemoteFileInfo> getFiles() {
        if (mRemoteAlarmFiles == null) {
            return new ArrayList<RemoteFileInfo>();
        }

        return new ArrayList<RemoteFileInfo>(mRemoteAlarmFiles);
    }
    public void addRemoteAlarmFile(RemoteFileInfo remoteFileInfo) {
        mRemoteAlarmFiles.add(remoteFileInfo);
    }

    public void clear() {
        mRemoteAlarmFiles.clear();
    }

    private boolean isSdRecord = false;

    public boolean isSdRecord() {
        return isSdRecord;
    }

    public void setSdRecord(boolean sdRecord) {
        isSdRecord = sdRecord;
    }
}
