/*
 * Holds pending commands in insertion order in a synchronized linked list; callers add a command,
 * read the head with next and remove it once finished.
 */
package com.android.bc.remoteConfig.Model;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommandQueue<T> {
    private List<T> mCommandList;

    public CommandQueue() {
        mCommandList = Collections.synchronizedList(new LinkedList<T>());
    }

    public synchronized void addCommand(T waitCommand) {
        mCommandList.add(waitCommand);
    }

    public synchronized void removeCommand(T finishedCommand) {
        mCommandList.remove(finishedCommand);
    }

    public synchronized boolean haveNext() {
        return (mCommandList.size() > 0);
    }

    /**
     * True only when exactly one command is queued, so a command just added to an empty queue
     * should be started.
     */
    public synchronized boolean isNeedToStart() {
        return (mCommandList.size() == 1);
    }

    /**
     * Peeks without removing; on an empty list get(0) throws, the exception is printed and null
     * returned.
     */
    public synchronized T next() {
        T command = null;
        try {
            command = mCommandList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return command;
    }
}
