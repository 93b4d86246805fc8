/*
 * Wraps a BC_UDID structure holding an identifier, encryption state, signal reading and protocol,
 * and maps signal readings to Wi-Fi icons. getSignalStrengthIcon first buckets a signal value with
 * getSignalMode, then picks a drawable from the Wi-Fi 6 or the regular icon set; isWifi6Protocol
 * supplies the flag that chooses between them.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_UDID;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_UDID_BEAN extends StructureBean<BC_UDID> {
    /**
     * Levels returned by getSignalMode, best first; SIGNAL_BADLY is never produced by it but still
     * maps to the weakest icon.
     */
    public static final int SIGNAL_REALLY_GOOD = 0;
    public static final int SIGNAL_GOOD = 1;
    public static final int SIGNAL_NORMAL = 2;
    public static final int SIGNAL_BAD = 3;
    public static final int SIGNAL_BADLY = 4;

    public BC_UDID_BEAN() {
        this(CmdDataCaster.zero(new BC_UDID()));
    }

    public BC_UDID_BEAN(BC_UDID origin) {
        super(origin);
    }

    public String udid() {
        return getString(origin.udid);
    }

    public void udid(String udid) {
        setString(origin.udid, udid);
    }

    /**
     * iEncrypt of -1 means encryption is not supported; 1 means encrypted and any other value
     * means not encrypted.
     */
    public boolean iSupportEncrypt() {
        return origin.iEncrypt != -1;
    }

    public boolean iEncrypt() {
        return origin.iEncrypt == 1;
    }

    public int getSignal() {
        return origin.iSignal;
    }

    public int getProtocol() {
        return origin.protocol;
    }

    /**
     * Treats protocol value 3 as Wi-Fi 6; getProtocol returns the raw value.
     */
    public boolean isWifi6Protocol(){
        return origin.protocol == 3;
    }

    /**
     * Writes only 1 or 0, so it cannot mark encryption as unsupported.
     */
    public void iEncrypt(boolean encrypt) {
        if (encrypt) {
            origin.iEncrypt = 1;
        } else {
            origin.iEncrypt = 0;
        }
    }

    /**
     * Both branches use icon 4 for the best level down to icon 1, which also covers SIGNAL_BAD,
     * SIGNAL_BADLY and any other level.
     */
    public static int getSignalStrengthIcon(int signal, boolean isWifi6) {

        int level = getSignalMode(signal);

        if (isWifi6){
            switch (level) {
                case SIGNAL_REALLY_GOOD:
                    return R.drawable.setting_netword_wifi6icon_4;

                case SIGNAL_GOOD:
                    return R.drawable.setting_netword_wifi6icon_3;

                case SIGNAL_NORMAL:
                    return R.drawable.setting_netword_wifi6icon_2;

                case SIGNAL_BAD:
                case SIGNAL_BADLY:
                default:
                    return R.drawable.setting_netword_wifi6icon_1;
            }
        } else {
            switch (level) {
                case SIGNAL_REALLY_GOOD:
                    return R.drawable.setting_netword_wifiicon_4;

                case SIGNAL_GOOD:
                    return R.drawable.setting_netword_wifiicon_3;

                case SIGNAL_NORMAL:
                    return R.drawable.setting_netword_wifiicon_2;

                case SIGNAL_BAD:
                case SIGNAL_BADLY:
                default:
                    return R.drawable.setting_netword_wifiicon_1;
            }
        }
    }

    /**
     * Thresholds are checked from the weakest up with strict less-than: -75 gives SIGNAL_BAD, -70
     * and -55 give SIGNAL_NORMAL, -50 and -45 give SIGNAL_GOOD, and -40 or higher gives
     * SIGNAL_REALLY_GOOD.
     */
    public static int getSignalMode(int signal) {
        if (signal < -70) {
            return SIGNAL_BAD;

        } else if (signal < -50) {
            return SIGNAL_NORMAL;

        } else if (signal < -40) {
            return SIGNAL_GOOD;

        } else {
            return SIGNAL_REALLY_GOOD;
        }
    }
}
