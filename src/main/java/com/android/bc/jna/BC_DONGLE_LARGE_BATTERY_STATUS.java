package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_LARGE_BATTERY_STATUS { unsigned int uDeviceId; // device id,in [0-15] int
 * iVoltage; int iCurrent; int iFcc; // full capcity int iRc; // remain capcity int iCycle; int
 * iSoc; // soc [0,100] int iCts1; // t[C] int iCts2; // t[C] int iCts3; // t[C] int iCts4; // t[C]
 * mb_temp_state_e eTempState; int iGts5; int iNtc; int iLowPowerState; mb_adapter_status_e
 * eAdapterStatus; mb_charging_status_e eChargingStatus; int iBpLightStat; // 0 OFF, 1 ON };
 */
public class BC_DONGLE_LARGE_BATTERY_STATUS extends Structure {
    // device id,in [0-15]
    public int uDeviceId;
    /**
     * Every field, including the enum-typed ones, maps to a 4-byte int, so the struct is 18 x 4 =
     * 72 bytes with no padding.
     */
    public int iVoltage;
    public int iCurrent;
    // full capcity
    public int iFcc;
    // remain capcity
    public int iRc;
    public int iCycle;
    // soc [0,100]
    public int iSoc;
    // t[C]
    public int iCts1;
    // t[C]
    public int iCts2;
    // t[C]
    public int iCts3;
    // t[C]
    public int iCts4;
    public int eTempState;
    public int iGts5;
    public int iNtc;
    public int iLowPowerState;
    public int eAdapterStatus;
    public int eChargingStatus;
    // 0 OFF, 1 ON
    public int iBpLightStat;

    /** Default constructor */
    public BC_DONGLE_LARGE_BATTERY_STATUS() {
        super();
    }

    /**
     * Only this form fills the struct from native data, and only after read(); there is no value
     * constructor.
     */
    public BC_DONGLE_LARGE_BATTERY_STATUS(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_LARGE_BATTERY_STATUS
            implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_LARGE_BATTERY_STATUS
            implements Structure.ByValue {

    }

    /**
     * Order must follow the native declaration exactly, because moving one name shifts every later
     * offset.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "uDeviceId", "iVoltage", "iCurrent", "iFcc", "iRc",
                "iCycle", "iSoc", "iCts1", "iCts2", "iCts3", "iCts4", "eTempState", "iGts5", "iNtc",
                "iLowPowerState", "eAdapterStatus", "eChargingStatus", "iBpLightStat" });
    }
}
