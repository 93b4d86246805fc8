/*
 * Wraps smart tracking's left and right limits, each an integer position plus an image name. The
 * has-limit checks treat any negative value as no limit set, so -1 means unset while 0 counts as a
 * limit.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_SMART_TRACK_LIMIT;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_SMART_TRACK_LIMIT_BEAN extends StructureBean<BC_SMART_TRACK_LIMIT> {

    public BC_SMART_TRACK_LIMIT_BEAN() {
        this(CmdDataCaster.zero(new BC_SMART_TRACK_LIMIT()));
    }

    public BC_SMART_TRACK_LIMIT_BEAN(BC_SMART_TRACK_LIMIT origin) {
        super(origin);
    }

    public boolean hasLeftLimit() {
        // Returns true for zero or above: -1 gives false and 0 gives true.
        return origin.left.iLimit >= 0;
    }

    public int leftLimit() {
        return origin.left.iLimit;
    }

    public void leftLimit(int iLimit) {
        // The value is stored unchecked, so writing a negative number makes hasLeftLimit report no
        // limit.
        origin.left.iLimit = iLimit;
    }

    public String leftImageName() {
        return getString(origin.left.cImageName);
    }

    public void leftImageName(String cImageName) {
        setString(origin.left.cImageName, cImageName);
    }

    public boolean hasRightLimit() {
        return origin.right.iLimit >= 0;
    }

    public int rightLimit() {
        return origin.right.iLimit;
    }

    public void rightLimit(int iLimit) {
        // The same rule as the left side applies: a negative value makes hasRightLimit return
        // false.
        origin.right.iLimit = iLimit;
    }

    public String rightImageName() {
        return getString(origin.right.cImageName);
    }

    public void rightImageName(String cImageName) {
        setString(origin.right.cImageName, cImageName);
    }
}
