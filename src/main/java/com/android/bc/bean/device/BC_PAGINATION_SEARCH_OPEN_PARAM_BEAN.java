/*
 * Builds the parameters for opening a paged search: channel, sort order, file type, a pair of
 * event-type bitmasks and a time range. The event queries test the two masks against two fixed bit
 * tables. The time setters snap dates to day boundaries and, when the order is descending, store
 * start and end swapped, so callers always deal in chronological start and end. Three flags kept
 * outside the structure record what was set; reset clears them and clone carries them over.
 */
package com.android.bc.bean.device;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_PAGINATION_SEARCH_ALARM_TYPE;
import com.android.bc.jna.BC_PAGINATION_SEARCH_OPEN_PARAM;
import com.android.bc.jna.BC_PAGINATION_SEARCH_TIME;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Calendar;

/**
 * The bean of {@link BC_PAGINATION_SEARCH_OPEN_PARAM}
 */
public class BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN extends StructureBean<BC_PAGINATION_SEARCH_OPEN_PARAM> {
    /**
     * These are nine animal sub-type bits, 0x2 through 0x100 plus 0x1, whose union is 0x1FF. They
     * are tested against alarmType.animalTypes.
     */
    private final int[] animalTypes = new int[]{2, 4, 8, 16, 32, 64, 128, 256, 1};
    /**
     * These are four category bits in alarmInTypes, at bit positions 17, 19, 20 and 21, with a
     * combined mask of 0x3A0000. Indexes 0 to 3 are used by isHumanSelected, isCarSelected,
     * isAnimalSelected and isOtherSelected.
     */
    private final long[] alarmTypes = new long[]{0x00020000L, 0x00080000L, 0x00100000L, 0x00200000L}; //human, car, animal, other
    /**
     * The three flags live only in this Java object and not in the native structure. That is why
     * clone copies them by hand.
     */
    private boolean hasSetStartTime = false;
    private boolean hasSetEndTime = false;
    private boolean hasSetEventType = false;

    public BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN() {
        this(CmdDataCaster.zero(new BC_PAGINATION_SEARCH_OPEN_PARAM()));
    }

    public BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN(BC_PAGINATION_SEARCH_OPEN_PARAM origin) {
        super(origin);
    }

    public int getChannel() {
        return origin.channel;
    }

    public void setChannel(int channel) {
        origin.channel = channel;
    }

    /**
     * Only sortOrder 1 counts as descending. Every other value is treated as ascending by the time
     * getters and setters.
     */
    public boolean isDescOrder() {
        return origin.sortOrder == 1;
    }

    public int getSortOrder() {
        return origin.sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        origin.sortOrder = sortOrder;
    }

    public int getFileType() {
        return origin.fileType;
    }

    public void setFileType(int fileType) {
        origin.fileType = fileType;
    }

    public BC_PAGINATION_SEARCH_ALARM_TYPE getAlarmType() {
        return origin.alarmType;
    }

    public long getAlarmInTypes() {
        return origin.alarmType.alarmInTypes;
    }

    public long getAnimalTypes() {
        return origin.alarmType.animalTypes;
    }

    /**
     * animalTypes is cast to int, so bits above 31 are dropped; for example 0x100000001L is stored
     * as 1. The flag is set even when both masks are 0, but hasSetEventType() then still returns
     * false.
     */
    public void setAlarmType(long alarmInTypes, long animalTypes) {
        origin.alarmType.alarmInTypes = alarmInTypes;
        origin.alarmType.animalTypes = (int) animalTypes;

        hasSetEventType = true;
    }

    public BC_PAGINATION_SEARCH_TIME getTime() {
        return origin.time;
    }

    public boolean isHumanSelected() {
        return (getAlarmInTypes() & alarmTypes[0]) != 0L;
    }

    public boolean isCarSelected() {
        return (getAlarmInTypes() & alarmTypes[1]) != 0L;
    }

    /**
     * The result is true if the animal category bit is set or if any animal sub-type bit is set. A
     * mask holding only 0x8 in animalTypes therefore counts as animal selected.
     */
    public boolean isAnimalSelected() {
        return (getAlarmInTypes() & alarmTypes[2]) != 0L ||
                hasAnimalSelected();
    }

    public boolean isOtherSelected() {
        return (getAlarmInTypes() & alarmTypes[3]) != 0L;
    }

    public boolean hasAnimalSelected() {
        for (int animal : animalTypes) {
            if ((getAnimalTypes() & animal) != 0)
                return true;
        }
        return false;
    }

    /**
     * This returns false as soon as a table bit is both absent from the stored masks and present
     * in the matching want mask. Want bits outside the two tables are ignored. Example: stored
     * alarmInTypes 0x20000 with want 0xA0000 fails because 0x80000 is wanted but not stored.
     */
    public boolean isAllTypeSelected(long alarmTypeWant, long animalTypeWant) {
        for (long type : alarmTypes) {
            if ((getAlarmInTypes() & type) == 0L) {
                if ((type & alarmTypeWant) != 0L) {
                    return false;
                }
            }
        }

        for (int type : animalTypes) {
            if ((getAnimalTypes() & type) == 0) {
                if ((type & animalTypeWant) != 0L) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Only table bits are checked, and bits outside them are ignored. The 0x7FFFFFFF masks written
     * by reset contain every table bit, so after reset this method returns false.
     */
    public boolean isAllTypeUnSelected() {
        for (long type : alarmTypes) {
            if ((getAlarmInTypes() & type) != 0) {
                return false;
            }
        }

        for (int type : animalTypes) {
            if ((getAnimalTypes() & type) != 0) {
                return false;
            }
        }

        return true;
    }

    public long getAllUnselectedAlarmType() {
        // Clearing the four table bits from the largest positive long gives 0x7FFFFFFFFFC5FFFF.
        long type = 0x7FFFFFFFFFFFFFFFL;
        for (long all : alarmTypes) {
            type &= (~all);
        }
        return type;
    }

    public long getAllUnselectedAnimalType() {
        // Clearing 0x1FF from 0x7FFFFFFF gives 0x7FFFFE00, which is returned widened to long.
        int type = 0x7FFFFFFF;
        for (int all : animalTypes) {
            type &= (~all);
        }
        return type;
    }

    /**
     * This needs a setAlarmType call since construction or the last reset, and at least one table
     * bit still set in either mask.
     */
    public boolean hasSetEventType() {
        return hasSetEventType && !isAllTypeUnSelected();
    }

    /**
     * In descending order the structure holds the range swapped, so the caller's start is read
     * from time.end. getEndTime mirrors this.
     */
    public Calendar getStartTime() {
        if (isDescOrder())
            return new BC_TIME_BEAN(origin.time.end).getCalendar();
        else
            return new BC_TIME_BEAN(origin.time.start).getCalendar();
    }

    public Calendar getEndTime() {
        if (isDescOrder())
            return new BC_TIME_BEAN(origin.time.start).getCalendar();
        else
            return new BC_TIME_BEAN(origin.time.end).getCalendar();
    }

    /**
     * The caller's Calendar is changed in place to 00:00:00; milliseconds are left alone.
     * setEndTime works the same way with 23:59:59. Example: 14:30 on a given day becomes 23:59:59
     * on that day.
     */
    public void setStartTime(Calendar time) {
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        if (isDescOrder())
            setEndTimeActual(time);
        else
            setStartTimeActual(time);
        hasSetStartTime = true;
        // Both range setters write validParam 3, while reset writes 1.
        origin.time.validParam = 0x00000003;
    }

    public void setEndTime(Calendar time) {
        time.set(Calendar.HOUR_OF_DAY, 23);
        time.set(Calendar.MINUTE, 59);
        time.set(Calendar.SECOND, 59);
        if (isDescOrder())
            setStartTimeActual(time);
        else
            setEndTimeActual(time);
        hasSetEndTime = true;
        origin.time.validParam = 0x00000003;
    }

    private void setStartTimeActual(Calendar time) {
        // Each call builds a new BC_TIME_BEAN and assigns its origin structure to the range field,
        // replacing whatever was there before.
        BC_TIME_BEAN timeBean = new BC_TIME_BEAN();
        timeBean.set(time);
        origin.time.start = timeBean.origin;
    }

    private void setEndTimeActual(Calendar time) {
        BC_TIME_BEAN timeBean = new BC_TIME_BEAN();
        timeBean.set(time);
        origin.time.end = timeBean.origin;
    }

    /**
     * Both masks are set to 0x7FFFFFFF and both ends to the current time. sortOrder becomes 1,
     * which is descending, and fileType becomes 0.
     */
    public void reset() {
        setAlarmType(0x7FFFFFFF, 0x7FFFFFFF);
        origin.time.start = BC_TIME_BEAN.now().origin;
        origin.time.end = BC_TIME_BEAN.now().origin;
        origin.time.validParam = 0x00000001;

        // The flag clearing must come after setAlarmType, because that call sets hasSetEventType
        // to true.
        hasSetEndTime = false;
        hasSetStartTime = false;
        hasSetEventType = false;

        setSortOrder(0x00000001);
        setFileType(0);
    }

    @Override
    public BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN clone() {
        // After the superclass clone, the three Java-side flags are applied to the copy
        // explicitly.
        BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN bean = (BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN) super.clone();
        bean.setTimeSetFlag(hasSetStartTime, hasSetEndTime);
        bean.setEventTypeFlag(hasSetEventType);
        return bean;
    }

    private void setEventTypeFlag(boolean hasSetEventType) {
        this.hasSetEventType = hasSetEventType;
    }

    private void setTimeSetFlag(boolean hasSetStartTime, boolean hasSetEndTime) {
        this.hasSetEndTime = hasSetEndTime;
        this.hasSetStartTime = hasSetStartTime;
    }

    public boolean hasSetEndTime() {
        return hasSetEndTime;
    }

    public boolean hasSetStartTime() {
        return hasSetStartTime;
    }
}
