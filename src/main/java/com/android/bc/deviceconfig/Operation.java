/*
 * Holds one action requested on a device: the device, a channel index, an operation code and an
 * optional Viewable item. Codes run consecutively from 0 (OPERATION_PIR_OPEN_DEVICE) to 8
 * (OPERATION_ADD_CAMERA), and OPERATION_NONE is -1, outside the @IntDef set. Fields are set only
 * by the constructors and are read through getters.
 */
package com.android.bc.deviceconfig;

import androidx.annotation.IntDef;

import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Operation {
    private Device device;
    private int channelIndex;
    private int operation;
    @OperationInt
    public static final int OPERATION_PIR_OPEN_DEVICE = 0;
    /**
     * Each code is the previous one plus one, so inserting a constant renumbers every code after
     * it.
     */
    public static final int OPERATION_PIR_CLOSE_DEVICE = OPERATION_PIR_OPEN_DEVICE + 1;
    public static final int OPERATION_REVIEW_CHANNEL = OPERATION_PIR_CLOSE_DEVICE + 1;
    public static final int OPERATION_REVIEW_DEVICE = OPERATION_REVIEW_CHANNEL + 1;
    public static final int OPERATION_RF_HOME = OPERATION_REVIEW_DEVICE + 1;
    public static final int OPERATION_RF_OUT = OPERATION_RF_HOME + 1;
    public static final int OPERATION_RF_SLEEP = OPERATION_RF_OUT + 1;
    public static final int OPERATION_RF_ARM = OPERATION_RF_SLEEP + 1;
    public static final int OPERATION_ADD_CAMERA = OPERATION_RF_ARM + 1;
    public static final int OPERATION_NONE = -1;

    private Viewable item;

    @IntDef({OPERATION_PIR_OPEN_DEVICE,
            OPERATION_PIR_CLOSE_DEVICE,
            OPERATION_REVIEW_CHANNEL,
            OPERATION_REVIEW_DEVICE,
            OPERATION_RF_HOME,
            OPERATION_RF_OUT,
            OPERATION_RF_SLEEP,
            OPERATION_RF_ARM,
            OPERATION_ADD_CAMERA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationInt {
    }

    public Operation(Device device, int channelIndex, int operation) {
        this.device = device;
        this.channelIndex = channelIndex;
        this.operation = operation;
    }

    /**
     * The three-argument constructor leaves item null, so getItem callers must handle null.
     */
    public Operation(Device device, int channelIndex, int operation, Viewable item) {
        this.device = device;
        this.channelIndex = channelIndex;
        this.operation = operation;
        this.item = item;
    }

    @Override
    public String toString() {
        // Calls device.getDeviceName() directly, so a null device makes toString throw
        // NullPointerException.
        return "deviceName =" + device.getDeviceName() + "&channelIndex = " +
                channelIndex + "&operation" + operation;
    }

    public Device getDevice() {
        return device;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public int getOperation() {
        return operation;
    }

    public Viewable getItem() {
        return item;
    }
}
