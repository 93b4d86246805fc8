/*
 * Wraps a native Wi-Fi configuration structure holding SSID and key strings, mode, signal,
 * protocol, encryption, country code and a frequency policy. It also holds a list of entries kept
 * as BC_UDID records with a separate count. Getters and setters act on origin directly, and
 * getUDID and getUDIDList wrap list entries in new beans. putSelectedSSIDToFirst reorders that
 * array in place so the entry matching the current SSID comes first, and getFreqPolicyStringRes
 * maps the policy to a display string resource.
 */
package com.android.bc.bean.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.android.bc.jna.BC_UDID;
import com.android.bc.jna.BC_WIFI_CFG;
import com.mcu.bralerex.R;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_WIFI_CFG_BEAN extends StructureBean<BC_WIFI_CFG> {

    /**
     * The SSID that isNVRDefaultAp compares the current SSID against.
     */
    public static final String WIFI_NVR_DEFAULT_AP = "WIFI_NVR_AP";

    /**
     * Values for freqPolicy. getFreqPolicyStringRes only tells apart the strict values 3 and 4;
     * every other value, including 1 and 2, shows as automatic.
     */
    public static final int WIFI_FREQ_POLICY_NONE = 0;
    public static final int WIFI_FREQ_POLICY_5G_PREF = 1;
    public static final int WIFI_FREQ_POLICY_2_4G_PREF = 2;
    public static final int WIFI_FREQ_POLICY_5G = 3;
    public static final int WIFI_FREQ_POLICY_2_4G = 4;

    public BC_WIFI_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_WIFI_CFG()));
    }

    public BC_WIFI_CFG_BEAN(BC_WIFI_CFG wifiCfg) {
        super(wifiCfg);
    }

    public String essid() {
        return getString(origin.essid);
    }

    public void essid(String essid) {
        setString(origin.essid, essid);
    }

    public String key() {
        return getString(origin.key);
    }

    public void key(String wifiPwdStr) {
        setString(origin.key, wifiPwdStr);
    }

    /**
     * password is only an alias for key; both pairs read and write the same array.
     */
    public String password() {
        return key();
    }

    public void password(String password) {
        key(password);
    }

    public BC_UDID_BEAN getUDID(int index) {
        // Checks the stored count, not the array length, and returns null for any index outside 0
        // to count-1.
        if (index < 0 || index >= origin.udidList.size) {
            return null;
        }
        return new BC_UDID_BEAN(origin.udidList.udids[index]);
    }

    public ArrayList<BC_UDID_BEAN> getUDIDList() {
        ArrayList<BC_UDID_BEAN> udidList = new ArrayList<>();
        // Bounded by both the stored count and the array length, so a count larger than the array
        // cannot run past its end. A count of 0 or less gives an empty list.
        for (int i = 0; i < Math.min(origin.udidList.size, origin.udidList.udids.length); i++) {
            udidList.add(new BC_UDID_BEAN(origin.udidList.udids[i]));
        }
        return udidList;
    }

    public String getModeString() {
        // Only mode 1 reads as AP; every other value, including 0, reads as Station.
        if (1 == origin.mode) {
            return "AP";
        } else {
            return "Station";
        }
    }

    /**
     * Finds the first entry whose udid equals the current SSID. It returns false when the SSID is
     * empty or nothing matches, and true otherwise. Example: entries [A, B, C] with SSID C give
     * pos 2. The arraycopy moves A and B to slots 1 and 2, then C goes to slot 0, giving [C, A, B]
     * with the others' order kept.
     */
    public boolean putSelectedSSIDToFirst() {
        int pos = -1;
        if (!TextUtils.isEmpty(essid()) && origin.udidList.size != 0) {
            for (int i = 0; i < origin.udidList.size; i++) {
                BC_UDID_BEAN udid = getUDID(i);
                if (udid != null) {
                    if (essid().equals(udid.udid())) {
                        pos = i;
                        break;
                    }
                }
            }
        }

        if (pos == -1) {
            return false;
        }

        if (pos == 0) {
            return true;
        }

        // Saves the match first, because the shift below overwrites its slot.
        BC_UDID temp = origin.udidList.udids[pos];
        // System.arraycopy copies overlapping ranges as if through a temporary buffer, so shifting
        // slots 0 to pos-1 right by one keeps every element.
        System.arraycopy(origin.udidList.udids, 0, origin.udidList.udids, 1, pos);
        origin.udidList.udids[0] = temp;
        return true;
    }

    public boolean isNVRDefaultAp() {
        return WIFI_NVR_DEFAULT_AP.equals(essid());
    }

    public void setCountryCode(String countryCode) {
        // Copies the UTF-8 bytes into the fixed-size array, cut to leave a terminating zero. A null
        // argument leaves the array unchanged.
        setString(origin.countryCode, countryCode);
    }

    public String getCountryCode() {
        return getString(origin.countryCode);
    }

    public boolean isSupportWifiSignal() {
        // A signal of 0 is read as the device not reporting a signal.
        return origin.signal != 0;
    }

    public int getWifiSignal() {
        return origin.signal;
    }

    public int getWifiProtocol() {
        return origin.protocol;
    }

    public boolean isWifi6Protocol() {
        return origin.protocol == 3;
    }

    public int getWifiType() {
        return origin.eType;
    }

    public boolean getIsEncrypt() {
        // Only encryption type 1 counts as encrypted.
        return origin.enccrypttype == 1;
    }

    public int getFreqPolicy() {
        return origin.freqPolicy;
    }

    public void setFreqPolicy(int freqPolicy) {
        origin.freqPolicy = freqPolicy;
    }

    public @StringRes
    int getFreqPolicyStringRes() {
        switch (origin.freqPolicy) {
            case WIFI_FREQ_POLICY_2_4G:
                return R.string.common_only_2_4g_wifi;
            case WIFI_FREQ_POLICY_5G:
                return R.string.common_only_5g_wifi;
            default:
                return R.string.common_view_auto;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The key is masked: an empty key prints as empty, and any other key prints as six
        // asterisks, so its length is not shown.
        return " mMode: " + origin.mode
                + " mSSid: " + essid()
                + " mChannelIndex: " + origin.channel
                + " mEncryptType: " + origin.enccrypttype
                + " mAuthmod: " + origin.authmod
                + " mPassword: " + (TextUtils.isEmpty(key()) ? "" : "******");
    }
}
