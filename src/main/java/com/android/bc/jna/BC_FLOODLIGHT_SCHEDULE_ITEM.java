/*
 * Maps one floodlight schedule entry: validity, action and weekday-bitmask ints, an embedded
 * BC_TIME, a timestamp, and an operation code and index for internal messages.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_SCHEDULE_ITEM extends Structure {

    //! 1:[必备字段]时间表是否启用
    public int iValid;
    //! 2:[必备字段]1: 定时开关灯 | 2: 联动自动开关灯
    public int iAction;
    //! 3:定时作用时间 最多设置7天（需一天对应一位） 0: 禁用; 1: 使用
    //! bit 1 : 周一bit 2 : 周二bit 3 : 周三bit 4 : 周四bit 5 : 周五bit6 : 周六bit 7 : 周日
    public int dayMap;
    //! 4: 时间(Smarthome)
    public BC_TIME time;
    //! 5: iTime为当前时区时间戳
    public int iTimeStamp;
    //! 6: 内部通信使用, 操作码
    public int op;
    //! 7: 内部通信使用, 索引号
    public int iIndex;

    public BC_FLOODLIGHT_SCHEDULE_ITEM() {}

    protected List<?> getFieldOrder() {
        // BC_TIME sits inline between dayMap and iTimeStamp, so its size shifts the offsets of the
        // last three ints, and reordering this list changes the native layout.
        return Arrays.asList("iValid", "iAction", "dayMap", "time", "iTimeStamp", "op", "iIndex");
    }

    /**
     * Keeps a reference to the caller's BC_TIME object rather than a copy.
     */
    public BC_FLOODLIGHT_SCHEDULE_ITEM(int iValid, int iAction, int dayMap, BC_TIME time, int iTimeStamp, int op, int iIndex) {
        this.iValid = iValid;
        this.iAction = iAction;
        this.dayMap = dayMap;
        this.time = time;
        this.iTimeStamp = iTimeStamp;
        this.op = op;
        this.iIndex = iIndex;
    }

    public BC_FLOODLIGHT_SCHEDULE_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_SCHEDULE_ITEM implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_SCHEDULE_ITEM implements Structure.ByValue {}
}
