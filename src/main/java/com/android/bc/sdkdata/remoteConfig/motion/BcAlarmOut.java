/*
 * Holds one alarm-out item as an integer type plus an on/off flag, with a clone. Both fields are
 * primitives, so the field-by-field copy from super.clone already leaves the copy independent of
 * the source.
 */
package com.android.bc.sdkdata.remoteConfig.motion;

import com.android.bc.sdkdata.BCCmpSerializableObject;

/**
 * Records the type and check state of the alarm out item
 */
public class BcAlarmOut extends BCCmpSerializableObject implements Cloneable {
    private int iType;
    private boolean bAlarmOut;

    public BcAlarmOut(int iType, boolean bAlarmOut) {

        this.iType = iType;
        this.bAlarmOut = bAlarmOut;
    }

    public BcAlarmOut() {
    }

    @Override
    public Object clone() {

        BcAlarmOut o = null;

        try {

            // Nothing here needs a deeper copy, because no field refers to a shared object.
            o = (BcAlarmOut) super.clone();
        } catch (CloneNotSupportedException e) {

            e.printStackTrace();
        }

        return o;
    }

    public int getiType() {
        return this.iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public boolean isbAlarmOut() {
        return this.bAlarmOut;
    }

    public void setbAlarmOut(boolean state) {
        this.bAlarmOut = state;
    }


}
