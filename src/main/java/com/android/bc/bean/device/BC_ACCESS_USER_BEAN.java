/*
 * Exposes one access user's fields (notes, user id, login state, level, ability, valid hours,
 * phone model, channel ability) as getters and setters that read and write the wrapped
 * BC_ACCESS_USER directly. The string fields go through the inherited getString and setString.
 * getExpiredDate turns the stored hour count into a date string counted from the current time.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ACCESS_USER;
import com.bc.library.util.DateUtils;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;
import java.util.Date;

public class BC_ACCESS_USER_BEAN extends StructureBean<BC_ACCESS_USER> implements Serializable {

    public BC_ACCESS_USER_BEAN(BC_ACCESS_USER origin) {
        super(origin);
    }

    public BC_ACCESS_USER_BEAN() {
        super(CmdDataCaster.zero(new BC_ACCESS_USER()));
    }

    public String getCNotes() {
        return getString(origin.cNotes);
    }

    public void setCNotes(String name) {
        setString(origin.cNotes, name);
    }

    public String getUserId() {
        return getString(origin.userId);
    }

    public void setUserId(String userId) {
        setString(origin.userId, userId);
    }

    /**
     * Any non-zero iLoginState reads as logged in.
     */
    public boolean getLoginState() {
        return origin.iLoginState != 0;
    }

    public void setUserSetState(int iUserSetState) {
        origin.iUserSetState = iUserSetState;
    }

    public void setUserLevel(int iUserLevel) {
        origin.iUserLevel = iUserLevel;
    }

    public int getUserLevel() {
        return origin.iUserLevel;
    }

    public String getPhoneModel() {
        return getString(origin.cPhoneModel);
    }

    public void setAbility(int ability) {
        origin.uAbility = ability;
    }

    public int getAbility() {
        return origin.uAbility;
    }

    public void setValidHours(int ivalidHours) {
        origin.ivalidHours = ivalidHours;
    }

    public int getValidHours() {
        return origin.ivalidHours;
    }

    /**
     * Adds the valid hours to the current time. For example, 48 hours becomes 2.0 days and then
     * 172,800,000 ms past now, which is passed to DateUtils.getDateStr.
     */
    public String getExpiredDate() {
        int intervalTime = getValidHours();
        float intervalDays = intervalTime * 1.0f / 24;
        long millisecond = (long) (intervalDays * 24 * 60 * 60 * 1000);
        return DateUtils.getDateStr(new Date().getTime() + millisecond);
    }

    public long getChannelAbility() {
        return origin.ullChannelAbility;
    }

}
