/*
 * Thread-safe FIFO of commands. A caller adds a command and checks isNeedToStart to see whether it
 * is now the only entry and processing must begin. It reads the head with next, then removes it
 * with removeCommand, and uses haveNext to see whether more remain. Every method locks on the
 * queue itself.
 */
package com.android.bc.remoteConfig.TimeLapse;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommandQueue<T> {

    private List<T> mCommandList;

    public CommandQueue() {
        mCommandList = Collections.synchronizedList(new LinkedList<T>());
    }

    public synchronized void addCommand(T command) {
        mCommandList.add(command);
    }

    /**
     * Removes the first element equal to command; if none matches, nothing changes.
     */
    public synchronized void removeCommand(T command) {
        mCommandList.remove(command);
    }

    public synchronized boolean haveNext() {
        return mCommandList.size() > 0;
    }

    /**
     * True only at size 1, e.g. adding to an empty queue gives size 1 and the caller starts; a
     * second add gives size 2 and returns false.
     */
    public synchronized boolean isNeedToStart() {
        // if this is the first command we should start immediately
        return 1 == mCommandList.size();
    }

    /**
     * Peeks without removing; on an empty list get(0) throws, which is caught, so null is
     * returned.
     */
    public synchronized T next() {
        try {
            return mCommandList.get(0);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public synchronized void clear() {
        mCommandList.clear();
    }
}
