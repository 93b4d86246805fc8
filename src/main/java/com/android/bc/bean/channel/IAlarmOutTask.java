/*
 * Models an alarm output task whose schedule is a 168-slot table, seven days of 24 hourly slots at
 * index day * 24 + hour, where each slot is a bitmask of alarm input types. Implementors supply
 * the raw table, a per-slot setter, an enable flag, an xml version and a mask of supported types,
 * and the default methods read and rewrite the schedule only through getTimeTable and
 * setTimeTable. Every default that reads the table, except convertData, returns an empty list,
 * false or zero, or does nothing, when the table is null or not exactly 168 long.
 */
package com.android.bc.bean.channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface IAlarmOutTask extends Serializable {
    void setTimeTable(long value, int index);

    long[] getTimeTable();

    void setIsEnable(boolean isEnable);

    boolean getIsEnable();

    int getXmlVer();

    default int getInvalid() {
        return -1;
    }

    long getSupportAlarmInTypes();

    /**
     * Returns one day's 24 slots, each ANDed with alarm_type; day 2 reads indexes 48 to 71. A day
     * outside 0 to 6 gives an empty list.
     */
    default List<Long> getDayTimetableByAlarmInType(long alarm_type, int day) {
        List<Long> result = new ArrayList<>();
        long[] time_table = getTimeTable();
        if (time_table == null || time_table.length != 168) {
            return result;
        }
        if (day < 0 || day >= 7) {
            return result;
        }
        for (int i = 0; i < 24; i++) {
            result.add(Long.valueOf(alarm_type & time_table[(24 * day) + i]));
        }
        return result;
    }

    /**
     * A slot holding 0b101 masked with alarm_type 0b100 adds 4 to the list; one masked with 0b010
     * adds 0.
     */
    default List<Long> getTimetableByAlarmInType(long alarm_type) {
        ArrayList<Long> resTable = new ArrayList<>();
        long[] time_table = getTimeTable();
        if (time_table == null || time_table.length != 168) {
            return resTable;
        }
        for (int i = 0; i < 168; i++) {
            resTable.add(Long.valueOf(alarm_type & time_table[i]));
        }
        return resTable;
    }

    /**
     * Only bits 0 to 31 of alarm_types are considered, and neither day is range-checked. For each
     * chosen bit, every hour of dstDay gets that bit set or cleared to match srcDay, while its
     * other type bits are left unchanged.
     */
    default void copyDayForAlarmInTypes(long alarm_types, int srcDay, int dstDay) {
        long[] time_table = getTimeTable();
        if (time_table == null || time_table.length != 168) {
            return;
        }
        for (int bit_count = 0; bit_count < 32; bit_count++) {
            long type_bit = 1L << bit_count;
            if ((alarm_types & ((long) type_bit)) != 0) {
                for (int i = 0; i < 24; i++) {
                    if (0 != (time_table[(srcDay * 24) + i] & ((long) type_bit))) {
                        setTimeTable(time_table[(dstDay * 24) + i] | ((long) type_bit), (dstDay * 24) + i);
                    } else {
                        // type_bit ^ -1 is the bitwise complement, so the AND clears just this one
                        // bit.
                        setTimeTable(time_table[(dstDay * 24) + i] & ((long) (type_bit ^ -1)), (dstDay * 24) + i);
                    }
                }
            }
        }
    }

    /**
     * Unlike copyDayForAlarmInTypes, this overwrites whole slots, so every type bit of dstDay is
     * replaced.
     */
    default void copyTimeTable(int srcDay, int dstDay) {
        long[] time_table = getTimeTable();
        if (time_table == null || time_table.length != 168) {
            return;
        }
        if (srcDay < 0 || srcDay >= 7 || dstDay < 0 || dstDay >= 7) {
            return;
        }
        for (int i = 0; i < 24; i++) {
            setTimeTable(time_table[(srcDay * 24) + i], (dstDay * 24) + i);
        }
    }

    /**
     * Testing each of the 64 bits on its own gives the OR of all 168 slots, or 0 for an unusable
     * table.
     */
    default long getEnableAlarmInTypes() {
        long res = 0;
        for (int bit_count = 0; bit_count < 64; bit_count++) {
            long type_bit = 1L << bit_count;
            if (haveAlarmInTypeEnable(type_bit)) {
                res |= type_bit;
            }
        }
        return res;
    }

    /**
     * A mask with several bits matches as soon as any slot shares any one of them.
     */
    default boolean haveAlarmInTypeEnable(long alarm_type) {
        long[] time_table = getTimeTable();
        if (time_table == null || time_table.length != 168) {
            return false;
        }
        for (int i = 0; i < 168; i++) {
            if ((time_table[i] & alarm_type) != 0) {
                return true;
            }
        }
        return false;
    }

    default boolean getSupportAlarmInType(long alarm_type) {
        return (getSupportAlarmInTypes() & alarm_type) != 0;
    }

    default boolean getSupportAIAlarmInType() {
        return (getSupportAlarmInTypes() & 0x1fffcbe0000L) != 0;
    }

    /**
     * Keeps bit 16 of each slot; if any other bit is set, those bits are replaced by
     * alarm_type_bit without bit 16, otherwise they become 0. Value 0x10003 with alarm_type_bit
     * 0x4 becomes 0x10004. The table needs at least 168 entries, since there is no length check.
     */
    default void convertData(long alarm_type_bit) {
        for (int i = 0; i < 168; i++) {
            long value = getTimeTable()[i];
            long after_convert = value & 65536;
            if ((value & -65537) != 0) {
                after_convert |= alarm_type_bit & -65537;
            }
            setTimeTable(after_convert, i);
        }
    }

    /**
     * Any nonzero xml version counts as new; only 0 is old.
     */
    default boolean isNewVersion() {
        return getXmlVer() != 0;
    }
}
