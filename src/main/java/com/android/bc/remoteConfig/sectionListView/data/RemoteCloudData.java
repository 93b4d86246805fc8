/*
 * Carries the display values for one cloud row: a key for the item, an icon resource, a title, a
 * subtitle and a click listener.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

public class RemoteCloudData extends BaseAdapterItemData
{
    /**
     * Every field is final and set once in the constructor, and there are no setters, so changing
     * a row means building a new instance.
     */
    private final String title;
    private final String subtitle;
    private final int cloudIconRes;
    private final android.view.View.OnClickListener listener;
    private final String itemKey;

    public RemoteCloudData(String itemKey, int cloudIconRes, String title, String subtitle, OnClickListener listener)
    {
        super();
        this.itemKey = itemKey;
        this.cloudIconRes = cloudIconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    public int getCloudIconRes()
    {
        return cloudIconRes;
    }

    public String getItemKey()
    {
        return itemKey;
    }

    public OnClickListener getListener()
    {
        return listener;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }
}
