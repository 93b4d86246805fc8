package com.bralerex.devices.bean.sdk.api;

import android.text.TextUtils;

/**
 * Product type of a device that speaks the song P2P protocol. The type name is what the device
 * record stores (DBDevice.deviceUidType) and what the device profile reports as its type; the value
 * is what the battery-camera pages pass in their bundles.
 */
public enum BC_SONG_P2P_TYPE_E {
    UNKNOWN(0),
    BASE(1),
    HUB(2),
    NVR(3),
    LIGHT(4),
    RLA_P01(5),
    BATTERY_CARD(6),
    KEEN(7),
    GO(8),
    ARGUS_2(9),
    ARGUS_PRO(10),
    GO_PT(11),
    KEEN_2(12),
    B16(13);

    private final int mValue;

    BC_SONG_P2P_TYPE_E(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public String getUidTypeName() {
        return name();
    }

    /**
     * An unmatched value gives UNKNOWN.
     */
    public static BC_SONG_P2P_TYPE_E getEnumByValue(int value) {
        for (BC_SONG_P2P_TYPE_E type : BC_SONG_P2P_TYPE_E.values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * The stored type name, matched ignoring case; an empty or unmatched name gives UNKNOWN.
     */
    public static BC_SONG_P2P_TYPE_E getEnumByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }
        for (BC_SONG_P2P_TYPE_E type : BC_SONG_P2P_TYPE_E.values()) {
            if (type.getUidTypeName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * The type reported by the device profile.
     */
    public static BC_SONG_P2P_TYPE_E initEnumByName(String profileType) {
        return getEnumByName(profileType);
    }

    public boolean getIsGoSeries() {
        return GO == this || GO_PT == this;
    }

    public boolean getIsArgusSeries() {
        return ARGUS_2 == this || ARGUS_PRO == this;
    }

    /**
     * None of the types listed here is of the hunt series.
     */
    public boolean getIsHuntSeries() {
        return false;
    }

    public boolean getIsHomeHub() {
        return HUB == this;
    }

    /**
     * None of the types listed here is a doorbell.
     */
    public boolean getIsDoorbellType() {
        return false;
    }

    /**
     * None of the types listed here is a fisheye camera.
     */
    public boolean getIsFishEyeType() {
        return false;
    }

    /**
     * None of the types listed here is a smart plug.
     */
    public boolean getIsPlugType() {
        return false;
    }

    public boolean getIsFloodLightType() {
        return LIGHT == this;
    }

    /**
     * None of the types listed here is a repeater.
     */
    public boolean getIsRepeaterType() {
        return false;
    }

    /**
     * A single camera: every type but the base, the hub, the NVR and the unknown one.
     */
    public boolean getIsIPCType() {
        return UNKNOWN != this && BASE != this && HUB != this && NVR != this;
    }

    public boolean getIsBatteryType() {
        return getSupportCloud();
    }

    /**
     * The battery cameras of the song P2P line.
     */
    public boolean getSupportCloud() {
        switch (this) {
            case BATTERY_CARD:
            case KEEN:
            case GO:
            case ARGUS_2:
            case ARGUS_PRO:
            case GO_PT:
            case KEEN_2:
            case B16:
                return true;
            default:
                return false;
        }
    }
}
