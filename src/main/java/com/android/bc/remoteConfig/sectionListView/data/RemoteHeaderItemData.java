/*
 * Holds the text and an optional height for a section header row. Both can be replaced after
 * construction.
 */
package com.android.bc.remoteConfig.sectionListView.data;

/**
 * Remote Header Item Data.
 */
public class RemoteHeaderItemData extends BaseAdapterItemData
{
    private String mHeaderString;
    private float mHeaderHeight;

    /**
     * Leaves the height at 0.0f, the default for an unset float field.
     */
    public RemoteHeaderItemData(String headerString)
    {
        super();
        this.mHeaderString = headerString;
    }

    public RemoteHeaderItemData(String headerString, float headerHeight)
    {
        super();
        this.mHeaderString = headerString;
        this.mHeaderHeight = headerHeight;
    }

    public float getHeaderHeight()
    {
        return mHeaderHeight;
    }

    public String getHeaderString()
    {
        return mHeaderString;
    }

    /**
     * The int argument is widened to the float field, so setHeaderHeight(40) makes getHeaderHeight
     * return 40.0f.
     */
    public void setHeaderHeight(int headerHeight)
    {
        this.mHeaderHeight = headerHeight;
    }

    public void setHeaderString(String headerString)
    {
        this.mHeaderString = headerString;
    }
}
