/*
 * Wraps a BC_TIME structure holding year, month, day, hour, minute and second, and converts it to
 * and from a Calendar, a by-value copy, another bean and formatted text. Months are stored
 * 1-based, so set(Calendar) adds one and getCalendar subtracts one. now() builds a zeroed bean and
 * fills it from the current local time.
 */
package com.android.bc.bean.pub;

import com.android.bc.jna.BC_TIME;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;
import java.util.Calendar;

public class BC_TIME_BEAN extends StructureBean<BC_TIME> implements Serializable {
    public BC_TIME_BEAN() {
        this(CmdDataCaster.zero(new BC_TIME()));
    }
    public BC_TIME_BEAN(BC_TIME origin) {
        super(origin);
    }

    /**
     * Copies the six fields into a new ByValue instance, so later changes to this bean do not
     * alter the returned value.
     */
    public BC_TIME.ByValue byValue() {
        BC_TIME.ByValue byValue = new BC_TIME.ByValue();
        byValue.iYear = this.origin.iYear;
        byValue.iMonth = this.origin.iMonth;
        byValue.iDay = this.origin.iDay;
        byValue.iHour = this.origin.iHour;
        byValue.iMinute = this.origin.iMinute;
        byValue.iSecond = this.origin.iSecond;
        return byValue;
    }

    public static BC_TIME_BEAN now() {
        BC_TIME_BEAN bean = new BC_TIME_BEAN();
        bean.set( Calendar.getInstance());
        return bean;
    }

    public void set(Calendar c) {
        this.origin.iYear = c.get(Calendar.YEAR );
        // Calendar months run 0 to 11 while stored months run 1 to 12, so MONTH 0 (January) is
        // stored as 1.
        this.origin.iMonth = c.get(Calendar.MONTH )+1;
        this.origin.iDay = c.get(Calendar.DAY_OF_MONTH);
        this.origin.iHour = c.get(Calendar.HOUR_OF_DAY);
        this.origin.iMinute = c.get(Calendar.MINUTE);
        this.origin.iSecond = c.get(Calendar.SECOND);
    }

    public void set(BC_TIME_BEAN time) {
        this.origin.iYear = time.origin.iYear;
        this.origin.iMonth = time.origin.iMonth;
        this.origin.iDay = time.origin.iDay;
        this.origin.iHour = time.origin.iHour;
        this.origin.iMinute = time.origin.iMinute;
        this.origin.iSecond = time.origin.iSecond;
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, this.origin.iYear);
        c.set(Calendar.MONTH, this.origin.iMonth-1);
        c.set(Calendar.DAY_OF_MONTH, this.origin.iDay);
        c.set(Calendar.HOUR_OF_DAY, this.origin.iHour);
        c.set(Calendar.MINUTE, this.origin.iMinute);
        c.set(Calendar.SECOND, this.origin.iSecond);
        // getInstance starts from the current instant, so this clears its leftover milliseconds
        // and equal fields give equal times.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    public String toString() {
        return String.format("%4d/%02d/%02d %02d:%02d:%02d",
                this.origin.iYear, this.origin.iMonth,this.origin.iDay, this.origin.iHour,this.origin.iMinute,this.origin.iSecond );
    }

}
