/*
 * Wraps a BC_IOT_ACTION struct as a serializable bean whose accessors read and write that struct's
 * fields: channel bits, device name and UID strings, device and alarm types, nested content, a
 * time table and a set state. String fields go through the inherited getString and setString.
 * ByteUtil converts the time table between int and long arrays. The SET_STATE constants are int
 * codes that can be passed to setState.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_IOT_ACTION;
import com.android.bc.util.ByteUtil;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.Serializable;

public class BC_IOT_ACTION_BEAN extends StructureBean<BC_IOT_ACTION> implements Serializable {
    public static final int SET_STATE_ADD = 1;
    public static final int SET_STATE_DELETE = 2;
    public static final int SET_STATE_MODIFY = 3;

    public BC_IOT_ACTION_BEAN() {
        this(CmdDataCaster.zero(new BC_IOT_ACTION()));
    }

    public BC_IOT_ACTION_BEAN(BC_IOT_ACTION t) {
        super(t);
    }

    public int getIdentify() {
        return this.origin.identify;
    }

    public long getChnBits() {
        return this.origin.chnBits;
    }

    public void setChnBits(long chnBits) {
        this.origin.chnBits = chnBits;
    }

    public String getDeviceName() {
        return getString(this.origin.cDevName);
    }

    public void setDeviceName(String devName) {
        setString(this.origin.cDevName, devName);
    }

    public String getUid() {
        return getString(this.origin.cUID);
    }

    public void setUid(String uid) {
        setString(this.origin.cUID, uid);
    }

    public int getDeviceType() {
        return this.origin.eDevType;
    }

    public void setDeviceType(int deviceType) {
        this.origin.eDevType = deviceType;
    }

    public long getAlarmTypes() {
        // The int field is widened to long on return, while the setter takes an int.
        return this.origin.iAlarmInTypes;
    }

    public void setAlarmTypes(int alarmTypes) {
        this.origin.iAlarmInTypes = alarmTypes;
    }

    public BC_IOT_CONTENT_BEAN getIotContent() {
        // Each call returns a new wrapper around the nested content struct.
        return new BC_IOT_CONTENT_BEAN(this.origin.content);
    }

    public void setIotContent(BC_IOT_CONTENT_BEAN content) {
        // Puts the given bean's struct into this struct's content field; a null bean throws
        // NullPointerException.
        this.origin.content = content.origin;
    }

    public long[] getTimeTable() {
        return ByteUtil.INSTANCE.convertIntArrayToLongArray(this.origin.iTimeTable);
    }

    public void setTimeTable(long[] timeTable) {
        // Replaces the whole iTimeTable array with the converted one rather than copying into the
        // existing array.
        this.origin.iTimeTable = ByteUtil.INSTANCE.convertLongArrayToIntArray(timeTable);
    }

    public void setState(int state) {
        this.origin.iSetState = state;
    }
}
