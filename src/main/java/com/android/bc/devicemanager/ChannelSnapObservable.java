/*
 * Notifies observers that a channel's snapshot file changed: snapFileChanged sends
 * SNAP_FILE_CHANGE under SNAP_CHANGE_KEY in a Bundle, observers read the channel from
 * getChannel(), and hasChanged always returns true.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;

public class ChannelSnapObservable extends Observable
{
    private Channel mChannel;

    public static final String SNAP_CHANGE_KEY  = "SNAP_CHANGE_KEY";
    public static final String SNAP_FILE_CHANGE = "SNAP_FILE_CHANGE";

    public ChannelSnapObservable(Channel channel)
    {
        mChannel = channel;
    }

    public void snapFileChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(SNAP_CHANGE_KEY, SNAP_FILE_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }

    public Channel getChannel()
    {
        return mChannel;
    }

    @Override
    public boolean hasChanged()
    {
        return true;
    }
}
