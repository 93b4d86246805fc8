/*
 * Receives ChannelPreviewObservable broadcasts and turns the event name in the Bundle into a typed
 * callback carrying the observed channel. Every callback except previewAlarmReportChanged has an
 * empty body here, so a subclass overrides only the events it cares about. update drops a
 * notification silently when the source is another observable, the channel is null, or the payload
 * or its key is missing.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;
import android.util.Log;

import java.util.Observable;

public abstract class ChannelPreviewObserver implements IChannelPreviewObserver
{   
    private static final String TAG = "ChannelPreviewObserver";

    /**
     * Empty default, so an event a subclass does not override is simply ignored.
     */
    @Override
    public void previewFloodlightReportChanged(Channel channel)
    {       
    }
    
    @Override
    public void previewImageStatusChanged(Channel channel)
    {        
    }
    
    public void previewVideoDataChanged(Channel channel)
    {
    }

    public void previewAudioDataChanged(Channel channel)
    {
    }

    public void previewStatusChanged(Channel channel)
    {
    }

    public void previewStreamTypeChanged(Channel channel)
    {
    }

    public void previewRecordStateChanged(Channel channel)
    {
    }
    
    @Override
    public void update(Observable observable, Object data)
    {
        if (!(observable instanceof ChannelPreviewObservable))
        {
            return;
        }
        
        // The channel comes from the observable, so one observer registered on several observables
        // can tell them apart.
        ChannelPreviewObservable s = (ChannelPreviewObservable) observable;
        Channel channel = s.getChannel();
        if (null == channel)
        {
            return;
        }
        
        // A non-null payload that is not a Bundle throws ClassCastException here instead of being
        // skipped.
        Bundle bundle = (Bundle) data;
        if (bundle == null)
        {
            return;
        }

        String key = bundle.getString(ChannelPreviewObservable.PREVIEW_CHANGE_KEY);
        if (key == null)
        {
            return;
        }
        
        // Keys are compared by value, so any string equal to one of the constants matches, not
        // only the constant itself.
        if (ChannelPreviewObservable.PREVIEW_ALARM_REPORT_CHANGE.equals(key))
        {
            previewAlarmReportChanged(channel);
        }
        else if(ChannelPreviewObservable.PREVIEW_FLOODLIGHT_REPORT_CHANGE.equals(key))
        {
            previewFloodlightReportChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_IMAGE_STATUS_CHANGE.equals(key)) 
        {
            previewImageStatusChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_VIDEO_DATA_CHANGE.equals(key))
        {
            previewVideoDataChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_AUDIO_DATA_CHANGE.equals(key))
        {
            previewAudioDataChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_STATUS_CHANGE.equals(key))
        {
            previewStatusChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_STREAM_TYPE_CHANGE.equals(key))
        {
            previewStreamTypeChanged(channel);
        }
        else if (ChannelPreviewObservable.PREVIEW_RECORD_STATE_CHANGE.equals(key))
        {
            previewRecordStateChanged(channel);
        }
        else
        {
            // An unknown event name is only logged; no callback runs.
            Log.e(TAG, "(update) --- error key value");
        }
    }
}
