package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * push config
 */
public class BC_PUSH_CONFIG extends Structure {
    /**
     * Five 4-byte ints, 20 bytes, in getFieldOrder order. A new field must be added both here and
     * in the list at its native position.
     */
    public static class ByValue extends BC_PUSH_CONFIG implements Structure.ByValue {
    }

    public static class ByReference extends BC_PUSH_CONFIG implements Structure.ByReference {
    }

    /**
     * push interval<br>
     */
    public int interval;
    /**
     * enable delay push<br>
     */
    public int delayEnable;
    public int delay;
    public int richNotificationEnable;
    public int consentAgreement;

    public BC_PUSH_CONFIG() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "interval",
                "delayEnable",
                "delay",
                "richNotificationEnable",
                "consentAgreement");
    }

    /**
     * @param interval push interval
     * @param delayEnable enable delay push
     * @param delay delay time
     * @param richNotificationEnable enable rich notification
     * @param consentAgreement consent agreement
     */
    public BC_PUSH_CONFIG(int interval, int delayEnable, int delay, int richNotificationEnable, int consentAgreement) {
        super();
        this.interval = interval;
        this.delayEnable = delayEnable;
        this.delay = delay;
        this.richNotificationEnable = richNotificationEnable;
        this.consentAgreement = consentAgreement;
    }

    /**
     * Fields keep defaults until read() copies them from peer. Edits reach native memory only
     * after write().
     */
    public BC_PUSH_CONFIG(Pointer peer) {
        super(peer);
    }

}
