/*
 * Mirrors a native chime silent-mode record through JNA. It holds a device id, how long sound
 * stays muted, when muting began, how much time is left, and which alarm kinds are muted. The
 * ByReference and ByValue subclasses let the same record be passed as a pointer or as an inline
 * copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHIME_SILENT_MODE_CFG extends Structure {

    public int iDeviceId;        /* 设备id业,常写 0*/
    public int iDuration;            /* 静音模式时长 ,单位:分钟; -1: 一直静音,不会恢复;-2:立即停止静音, 立马恢复*/
    public int iStartTime;   /* 此值为设置时设备的当前时间, 
								  算剩余时间时,需要用: 剩余时间 = 此值 + iDuration;
								   单位 :秒*/
    public int iRemainTime ;        /*  剩余时间; 单位:秒; -1: 一直静音,不会恢复 */
    /**
     * Example: 5 (binary 101) sets bit0 and bit2, so those two alarm kinds are muted and the rest
     * still sound.
     */
    public int silentAlarmTypes;        /* bit0: 门铃大门有人报警静音(0:不静音,1 :静音)
									     bit1:有人出现报警静音(0:不静音,1 :静音)
									     bit2:运动监测报警静音(0:不静音,1 :静音)
									    bit3:手动按门铃报警静音(0:不静音,1 :静音)
									    bit4:分贝报警静音(0:不静音,1 :静音)
									     bit5:tamper报警静音(0:不静音,1 :静音)*/
    
    

    protected List<String> getFieldOrder(){
      // This list, not the Java declaration order, sets the native layout, so silentAlarmTypes
      // sits second, right after iDeviceId.
      return Arrays.asList("iDeviceId","silentAlarmTypes","iDuration","iStartTime", "iRemainTime");
    }

     /**
      * Takes its arguments in native layout order.
      */
     public BC_CHIME_SILENT_MODE_CFG(int iDeviceId, int silentAlarmTypes, int iDuration, int iStartTime, int iRemainTime) {
      super();
      this.iDeviceId = iDeviceId;
      this.silentAlarmTypes = silentAlarmTypes;
      this.iDuration = iDuration;
      this.iStartTime = iStartTime;
      this.iRemainTime = iRemainTime;
   }

    public BC_CHIME_SILENT_MODE_CFG() {
        super();
    }

    public static class ByReference extends BC_CHIME_SILENT_MODE_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_CHIME_SILENT_MODE_CFG implements Structure.ByValue {
    }

    public BC_CHIME_SILENT_MODE_CFG(Pointer pointer) {
        super(pointer);
    }
}
