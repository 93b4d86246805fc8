/*
 * Holds one cruise point: a preset's id and name with a speed and a time value.
 */
package com.android.bc.component.Cruise;

public class CruiseItemData {

    public int presetId;
    public String presetName;
    public int speed;
    public int time;

    public CruiseItemData(int presetId,String presetName,int speed,int time){
        this.presetId = presetId;
        this.presetName = presetName;
        this.speed = speed;
        this.time = time;
    }
}
