/*
 * Holds the values for one battery row: a name, an icon resource, description text, the resource
 * for the plug shown while charging, a charge percentage, a charging flag and a click listener.
 * All fields are public and read directly.
 */
package com.android.bc.remoteConfig.sectionListView.data;

import android.view.View.OnClickListener;

public class BatteryItemData extends BaseAdapterItemData
{
    public String itemName;
    public int leftImgRes;
    public String descText;
    public int pluginTypeInChargingRes;
    public int percent;
    public boolean isCharging;
    public OnClickListener onClickListener;

    /**
     * Each argument is stored exactly as given, so a percent outside 0 to 100 is kept as passed.
     */
    public BatteryItemData(String itemName, int leftImgRes, String descText, int pluginTypeInChargingRes, int percent, boolean isCharging, OnClickListener onClickListener)
    {
        super();
        this.percent = percent;
        this.leftImgRes = leftImgRes;
        this.itemName = itemName;
        this.descText = descText;
        this.onClickListener = onClickListener;
        this.pluginTypeInChargingRes = pluginTypeInChargingRes;
        this.isCharging = isCharging;
    }
}
