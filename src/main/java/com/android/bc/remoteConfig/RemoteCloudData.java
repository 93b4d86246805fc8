/*
 * Holds one cloud row's key, icon resource, title, subtitle and click listener, all set once in
 * the constructor and read through getters.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

class RemoteCloudData extends BaseAdapterItemData {
    /**
     * Stored as given; nothing here checks it for null or uniqueness.
     */
    private final String itemKey;

    private final int cloudIconRes;

    private final String title;

    private final String subtitle;

    public String getItemKey() {
        return itemKey;
    }

    public int getCloudIconRes() {
        return cloudIconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getListener() {
        return listener;
    }


    private final View.OnClickListener listener;
    public RemoteCloudData(String itemKey, int cloudIconRes, String title, String subtitle, View.OnClickListener listener) {
        this.itemKey = itemKey;
        this.cloudIconRes = cloudIconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
    }
}
