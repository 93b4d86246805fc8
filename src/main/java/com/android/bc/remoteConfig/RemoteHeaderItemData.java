/*
 * Holds the text and height for a header row in the section list adapter.
 */
package com.android.bc.remoteConfig;

import com.android.bc.remoteConfig.sectionListView.data.BaseAdapterItemData;

public class RemoteHeaderItemData extends BaseAdapterItemData {

    private String mHeaderString;
    private float mHeaderHeight;

    /**
     * This constructor leaves mHeaderHeight at 0f.
     */
    public RemoteHeaderItemData(String headerText) {
        this.mHeaderString = headerText;
    }

    public RemoteHeaderItemData(String headerText, float headerHeight) {
        this.mHeaderString = headerText;
        this.mHeaderHeight = headerHeight;
    }

    public String getHeaderString() {
        return mHeaderString;
    }

    public void setHeaderString(String headerString) {
        this.mHeaderString = headerString;
    }

    public float getHeaderHeight() {
        return mHeaderHeight;
    }

    /**
     * Takes an int that is widened to float, so a fractional height can be set only through the
     * constructor.
     */
    public void setHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }
}
