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
    B16(13),
    IPC(14),
    DOORBELL(15),
    FISH_EYE(16),
    REPEATER(17),
    HUNT(18);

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

    public boolean getIsHuntSeries() {
        return HUNT == this;
    }

    public boolean getIsHomeHub() {
        return HUB == this;
    }

    public boolean getIsDoorbellType() {
        return DOORBELL == this;
    }

    public boolean getIsFishEyeType() {
        return FISH_EYE == this;
    }

    public boolean getIsPlugType() {
        return RLA_P01 == this;
    }

    public boolean getIsFloodLightType() {
        return LIGHT == this;
    }

    public boolean getIsRepeaterType() {
        return REPEATER == this;
    }

    /**
     * A single camera: every type but the base, the hub, the NVR, the light, the plug, the repeater and the
     * unknown one.
     */
    public boolean getIsIPCType() {
        return UNKNOWN != this && BASE != this && HUB != this && NVR != this && LIGHT != this && RLA_P01 != this
                && REPEATER != this;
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
