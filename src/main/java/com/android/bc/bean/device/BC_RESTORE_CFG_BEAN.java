/*
 * Wraps a BC_RESTORE_CFG structure and exposes each of its eight integer flags as a getter/setter
 * pair of booleans. Both read and write the wrapped structure's field directly. Nothing is cached,
 * so a getter reflects the last setter call or whatever the structure held when it was wrapped.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_RESTORE_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * Setters change origin in place, so whoever later uses that structure sees the new flag values
 * without any extra step here.
 */
public class BC_RESTORE_CFG_BEAN extends StructureBean<BC_RESTORE_CFG> {

    public BC_RESTORE_CFG_BEAN(BC_RESTORE_CFG origin) {
        super(origin);
    }

    public BC_RESTORE_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_RESTORE_CFG()));
    }

    /**
     * Any nonzero value reads as true, not just 1, while every setter in this class stores only 1
     * or 0.
     */
    public boolean bDisplay() {
        return origin.bDisplay != 0;
    }

    public void bDisplay(boolean display) {
        if (display)
            origin.bDisplay = 1;
        else
            origin.bDisplay = 0;
    }


    public boolean bRecording() {
        return origin.bRecording != 0;
    }

    public void bRecording(boolean recording) {
        if (recording)
            origin.bRecording = 1;
        else
            origin.bRecording = 0;
    }


    public boolean bNetwork() {
        return origin.bNetwork != 0;
    }

    public void bNetwork(boolean network) {
        if (network)
            origin.bNetwork = 1;
        else
            origin.bNetwork = 0;
    }

    public boolean bAlarm() {
        return origin.bAlarm != 0;
    }

    public void bAlarm(boolean alarm) {
        if (alarm)
            origin.bAlarm = 1;
        else
            origin.bAlarm = 0;
    }

    public boolean bDevice() {
        return origin.bDevice != 0;
    }

    public void bDevice(boolean device) {
        if (device)
            origin.bDevice = 1;
        else
            origin.bDevice = 0;
    }

    public boolean bSystem() {
        return origin.bSystem != 0;
    }

    public void bSystem(boolean system) {
        if (system)
            origin.bSystem = 1;
        else
            origin.bSystem = 0;
    }

    public boolean bIPC() {
        return origin.bIPC != 0;
    }

    public void bIPC(boolean IPC) {
        if (IPC)
            origin.bIPC = 1;
        else
            origin.bIPC = 0;
    }

    public boolean bWifi() {
        return origin.bWifi != 0;
    }

    public void bWifi(boolean wifi) {
        if (wifi)
            origin.bWifi = 1;
        else
            origin.bWifi = 0;
    }
}
