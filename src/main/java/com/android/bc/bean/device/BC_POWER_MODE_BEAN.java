/*
 * Wraps a power-mode structure with get and set pairs for the mode, five percentage values and the
 * video frame rate. The supported frame rates are also offered as a list. Each accessor reads or
 * writes the wrapped origin directly.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_POWER_MODE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

/**
 * A bean for {@link com.android.bc.jna.BC_POWER_MODE}
 */
public class BC_POWER_MODE_BEAN extends StructureBean<BC_POWER_MODE> {
    public BC_POWER_MODE_BEAN(BC_POWER_MODE origin) {
        super(origin);
    }

    /**
     * Unlike the other constructor, this one passes a structure that has gone through
     * CmdDataCaster.zero.
     */
    public BC_POWER_MODE_BEAN() {
        super(CmdDataCaster.zero(new BC_POWER_MODE()));
    }

    public int getMode() {
        return origin.mode;
    }

    public void setMode(int mode) {
        origin.mode = mode;
    }

    public int getLowPercent() {
        return origin.lowPercent;
    }

    public void setLowPercent(int low) {
        origin.lowPercent = low;
    }

    public int getHighPercent() {
        return origin.highPercent;
    }

    public void setHighPercent(int high) {
        origin.highPercent = high;
    }

    public int getMinPercent() {
        return origin.minPercent;
    }

    public void setMinPercent(int min) {
        origin.minPercent = min;
    }

    public int getMaxPercent() {
        return origin.maxPercent;
    }

    public void setMaxPercent(int max) {
        origin.maxPercent = max;
    }

    public int getLowDefPercent() {
        return origin.lowDefPercent;
    }

    public void setLowDefPercent(int lowDef) {
        origin.lowDefPercent = lowDef;
    }

    public int getVideoFPS() {
        return origin.videoFps;
    }

    public void setVideoFPS(int FPS) {
        origin.videoFps = FPS;
    }

    /**
     * A new list is built on every call, so editing it leaves the structure unchanged.
     */
    public ArrayList<Integer> getVideoFpsList() {
        ArrayList<Integer> list = new ArrayList<>();
        // iSize gives the count of valid entries, but the loop also stops at iFpsList's length.
        // For example, iSize 5 with a three-element array yields 3 rates, and an iSize of 0 or
        // less yields an empty list.
        int size = origin.videoFpsList.iSize;
        for (int i = 0; i < size; i++) {
            if (i >= origin.videoFpsList.iFpsList.length) {
                break;
            }
            list.add(origin.videoFpsList.iFpsList[i]);
        }
        return list;
    }
}
