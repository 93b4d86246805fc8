/*
 * Maps the full floodlight configuration for one channel as a single native struct, with plain int
 * settings interleaved with embedded sub-structures for brightness, sensitivity, schedules,
 * multi-mode brightness, the alarm period, the AI table, duration ranges and the alarm-light
 * state. Each nested struct is laid inline by value, so the total size and every later offset
 * depend on the sizes of those types. Only an empty constructor and a pointer view are offered, so
 * callers fill the fields directly and then write or read through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FLOODLIGHT_TASK extends Structure {

    //! 1: 通道号：枪机填0。NVR或者鱼眼模式对应通道号
    public int iChannel;
    //! 2: 0:Disable | 1:Enable
    public int iBvalid;
    //! 3: 1:[必备字段] 灯光状态 | 1:On | 2:Off
    public int iLastValid;
    //! 4: 1: 自动开灯(黑夜)
    public int iAutoBright;
    //! 5: 灯光亮度
    public BC_LINEAR_VALUE bright;
    //! 6: 是否跟随预览, 0-不跟随, 1-跟随, 密码防护: 开启 自动开灯, iAutoBright = 1 时 生效
    public int iAutoByPreview;
    //! 7: 自动关灯时长 秒
    public int iDuration;
    //! 8: 夜间联动开始时间 时
    public int iStartHour;
    //! 9: 夜间联动开始时间 分
    public int iStartMin;
    //! 10: 夜间联动结束时间 时
    public int iEndHour;
    //! 11: 夜间联动结束时间 分
    public int iEndMin;
    //! 12: enum BC_FLOODLIGHT_DETECT_TYPE 安防侦测类型
    public int iDetectType;
    //! 13: 布防灵敏度
    public BC_LIGHT_SENS_THRESHOLD lightSensThreshold;
    //! 14: 灯光定时任务
    public BC_FLOODLIGHT_SCHEDULE_LIST scheduleList;
    //! 15: 灯光多模式
    public BC_LIGHT_MULTI_BRIGHTNESS multiBrightness;
    //! 16: 灯光-警戒时段
    public BC_TIME_PERIOD lightAlarmSchedule;
    //! 17: 灯光色温
    public int iColorTemperature;
    //! 18: 二阶安防项表格接口
    public BC_SMARTAI_TABLE table;
    //! 19: 闪烁模式(表外) 闪烁时长范围
    public BC_DURATION_LIST durationList;
    //! 20: 声光报警亮度照明灯[0-10]
    public int soundLightAlarmBrightness;
    //! 21: 声光警报Flicker Duration
    public int soundLightFlickerDuration;
    //! 22: 报警灯 State
    public alarmLightState_struct alarmLightState;
    //! 23: [非必备字段] 闪烁模式(表外) 持续时长范围
    public BC_DURATION_LIST flickerDurationList;

    public BC_FLOODLIGHT_TASK() {}

    protected List<?> getFieldOrder() {
        // All 23 names must match the public fields exactly, and JNA reports a mismatch when it
        // lays the struct out. This list, not the declaration order, sets the offsets; for
        // example, scheduleList follows lightSensThreshold.
        return Arrays.asList("iChannel", "iBvalid", "iLastValid", "iAutoBright", "bright", "iAutoByPreview", "iDuration", "iStartHour", "iStartMin", "iEndHour", "iEndMin", "iDetectType", "lightSensThreshold", "scheduleList", "multiBrightness", "lightAlarmSchedule", "iColorTemperature", "table", "durationList", "soundLightAlarmBrightness", "soundLightFlickerDuration", "alarmLightState", "flickerDurationList"
        );
    }

    /**
     * Reuses the native memory at the pointer without loading any values; read() must be called
     * before the fields are relied on.
     */
    public BC_FLOODLIGHT_TASK(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FLOODLIGHT_TASK implements Structure.ByReference {}
    public static class ByValue extends BC_FLOODLIGHT_TASK implements Structure.ByValue {}

    @SuppressWarnings({"CanBeFinal", "unused"})
    public static class alarmLightState_struct extends Structure {
        public int enabled;
        public int mode;

        public alarmLightState_struct() {}

        protected List<?> getFieldOrder() {
            return Arrays.asList("enabled", "mode");
        }

        // Stores both ints as given with no range check.
        public alarmLightState_struct(int enabled, int mode) {
            this.enabled = enabled;
            this.mode = mode;
        }

        public alarmLightState_struct(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends alarmLightState_struct implements Structure.ByReference {}
        public static class ByValue extends alarmLightState_struct implements Structure.ByValue {}
    }
}
