/*
 * Keeps per-command outcome tallies in memory. putHistory records each result code against a
 * command, counting code 0 as a success and any other code as a failure, and the three query
 * methods read that record back. A command that was never recorded answers false to every query.
 */
package com.android.bc.bean;

import android.util.Log;

import java.util.HashMap;

public class CmdHistory implements ICmdHistory {
    private static final String TAG = CmdHistory.class.getSimpleName();
    /**
     * Keyed by command code. Each command gets at most one Entry, which all later results for it
     * update.
     */
    private final HashMap<Integer, Entry> mCmdHistory = new HashMap<>();

    public CmdHistory() {

    }

    /**
     * Creates the entry on first use, so repeated calls for the same cmd accumulate. For example,
     * codes 0, 5, 0 leave succeedCount 2, failedCount 1 and lastCode 0.
     */
    public void putHistory(int cmd, int lastCode) {
        Entry entry = mCmdHistory.get(cmd);
        if (entry == null) {
            entry = new Entry();
            mCmdHistory.put(cmd, entry);
        }

        if (lastCode == 0) {
            ++entry.succeedCount;
        }
        else {
            ++entry.failedCount;
        }

        // Overwritten on every call, success or not; getIsLastSucceed reads only this value.
        entry.lastCode = lastCode;
    }

    @Override
    public boolean getHasSucceedHistory(int cmd) {
        Entry entry = mCmdHistory.get(cmd);
        if (entry == null) {
            Log.d(TAG, "cmd: " + cmd + " has no success history.");
            return false;
        } else {
            return entry.succeedCount > 0;
        }
    }

    @Override
    public boolean getHasFailedHistory(int cmd) {
        Entry entry = mCmdHistory.get(cmd);
        if (entry == null) {
            Log.d(TAG, "cmd: " + cmd + " has no fail history.");
            return false;
        } else {
            Log.d(TAG, "cmd: " + cmd + " last fail history: " + entry);
            return entry.failedCount > 0;
        }
    }

    @Override
    public boolean getIsLastSucceed(int cmd) {
        Entry entry = mCmdHistory.get(cmd);
        if (entry == null) {
            Log.d(TAG, "cmd: " + cmd + " has no history.");
            // A cmd with no record reads as not last-succeeded, the same answer as one whose last
            // code was non-zero.
            return false;
        } else {
            Log.d(TAG, "cmd: " + cmd + " last history: " + entry);
            return entry.lastCode == 0;
        }
    }

    private static class Entry {
        public int succeedCount = 0;
        public int failedCount = 0;
        public int lastCode = 0;

        @Override
        public String toString() {
            return "Entry{" +
                    "succeedCount=" + succeedCount +
                    ", failedCount=" + failedCount +
                    ", lastCode=" + lastCode +
                    '}';
        }
    }
}
