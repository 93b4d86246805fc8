/*
 * Unpacks ChannelSnapObservable broadcasts and calls snapFileChanged with the observed channel
 * when the Bundle carries SNAP_FILE_CHANGE. Notifications from other observables, or with a null
 * channel, payload or key, are dropped.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;

public abstract class ChannelSnapObserver implements IChannelSnapObserver
{
    @Override
    public void update(Observable observable, Object data)
    {
        if (!(observable instanceof ChannelSnapObservable))
        {
            return;
        }
        
        ChannelSnapObservable s = (ChannelSnapObservable) observable;
        if (null == s)
        {
            return;
        }
        
        Channel channel = s.getChannel();
        if (null == channel)
        {
            return;
        }
        
        // A non-null payload of another type throws ClassCastException here.
        Bundle bundle = (Bundle) data;
        if (bundle == null)
        {
            return;
        }

        String key = bundle.getString(ChannelSnapObservable.SNAP_CHANGE_KEY);
        if (key == null)
        {
            return;
        }
        
        // Any other key is ignored without logging.
        if (ChannelSnapObservable.SNAP_FILE_CHANGE.equals(key))
        {
            snapFileChanged(channel);
        }
    }
}
