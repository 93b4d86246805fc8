/*
 * Holds a single auto-upgrade on/off flag, false until set, as a serializable object that can be
 * copied with clone.
 */
package com.android.bc.sdkdata.remoteConfig.UpgradeInfo;

import com.android.bc.sdkdata.BCCmpSerializableObject;

public class AutoUpgradeInfo extends BCCmpSerializableObject implements Cloneable {
    private boolean mIsAutoUpgrade = false;

    public AutoUpgradeInfo() {
    }

    public boolean getIsAutoUpgrade() {
        return mIsAutoUpgrade;
    }

    public void setIsAutoUpgrade(boolean mIsAutoUpgrade) {
        this.mIsAutoUpgrade = mIsAutoUpgrade;
    }

    /**
     * The only field is a primitive boolean, so changing the copy's flag leaves this object
     * untouched.
     */
    @Override
    public Object clone() {
        AutoUpgradeInfo o = null;
        try {
            o = (AutoUpgradeInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
