/*
 * Broadcasts preview events for one Channel to java.util.Observer instances. Each notifier puts an
 * event name in a new Bundle under PREVIEW_CHANGE_KEY, marks the observable changed and calls
 * notifyObservers, so observers run on the calling thread. Observers then take the channel from
 * getChannel() rather than from the payload.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;

import java.util.Observable;

public class ChannelPreviewObservable extends Observable
{
    /**
     * Bundle key whose string value names the event; the other constants are the values observers
     * compare against.
     */
    public static final String PREVIEW_CHANGE_KEY                = "PREVIEW_CHANGE_KEY";
    public static final String PREVIEW_ALARM_REPORT_CHANGE       = "PREVIEW_ALARM_REPORT_CHANGE";
    public static final String PREVIEW_FLOODLIGHT_REPORT_CHANGE  = "PREVIEW_FLOODLIGHT_REPORT_CHANGE";
    public static final String PREVIEW_IMAGE_STATUS_CHANGE       = "PREVIEW_IMAGE_STATUS_CHANGE";
    public static final String PREVIEW_VIDEO_DATA_CHANGE         = "PREVIEW_VIDEO_DATA_CHANGE";
    public static final String PREVIEW_AUDIO_DATA_CHANGE         = "PREVIEW_AUDIO_DATA_CHANGE";
    public static final String PREVIEW_STATUS_CHANGE             = "PREVIEW_STATUS_CHANGE";
    public static final String PREVIEW_STREAM_TYPE_CHANGE        = "PREVIEW_STREAM_TYPE_CHANGE";
    public static final String PREVIEW_RECORD_STATE_CHANGE       = "PREVIEW_RECORD_STATE_CHANGE";
    
    
    private Channel mChannel;

    public ChannelPreviewObservable(Channel channel)
    {
        mChannel = channel;
    }

    void previewAlarmReportChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PREVIEW_CHANGE_KEY, PREVIEW_ALARM_REPORT_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }
    
    void previewFloodlightStateChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PREVIEW_CHANGE_KEY, PREVIEW_FLOODLIGHT_REPORT_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }
    
    void previewImageStatusChanged()
    {
        Bundle bundle = new Bundle();
        bundle.putString(PREVIEW_CHANGE_KEY, PREVIEW_IMAGE_STATUS_CHANGE);
        setChanged();
        notifyObservers(bundle);
    }
    
    /**
     * Sends any event name, such as PREVIEW_VIDEO_DATA_CHANGE, that has no dedicated notifier
     * here.
     */
    void previewChanged(String key)
    {
        Bundle bundle = new Bundle();
        bundle.putString(PREVIEW_CHANGE_KEY, key);
        setChanged();
        notifyObservers(bundle);
    }
    
    public Channel getChannel()
    {
        return this.mChannel;
    }

    /**
     * Always reports a pending change, whatever setChanged or clearChanged did; the notifiers
     * still call setChanged before notifyObservers.
     */
    @Override
    public boolean hasChanged()
    {
        return true;
    }
}
