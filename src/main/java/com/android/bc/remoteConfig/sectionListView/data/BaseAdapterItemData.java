package com.android.bc.remoteConfig.sectionListView.data;

/**
 * Common supertype of the row data kept by RemoteSectionListViewAdapter; the adapter tells the rows
 * apart by their subclass.
 */
public class BaseAdapterItemData
{
}
