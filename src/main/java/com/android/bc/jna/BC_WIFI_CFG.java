package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Only the default and pointer constructors exist. Set fields directly, and keep each array at its
 * declared length.
 */
public class BC_WIFI_CFG extends Structure {

    public int mode; // 0-auto,1-managed,2-ad-hoc

    public byte essid[] = new byte[128];

    public int channel;

    public int authmod; // authentication mode(0--OPEN,1--SHARE,2--WPA)

    public int enccrypttype; // encrypt algorithm(0--NONE,1--WEP64,2--WEP128,3--WPA-TKIP,4--WPA-AES)

    public byte key[] = new byte[128]; // pwd(64 is enough)

    public BC_UDID_LIST udidList;

    public byte countryCode[] = new byte[8];

    public int signal; //信号量

    /**
     * 0,外接wifi
     * 1,内置wifi
     */
    public int eType;

    /**
     * 0         2.4G优先
     * 1         5.8G优先
     * 2         after second, only use the first of scan list if wifi ap is the same
     */
    public int freqPolicy;

    /**
     * 1,NVR wifi
     * 0,IPC wifi
     */
    public int isNVRWifi;

    /**
     * 3, 4G模块
     * 0, 都不是
     */
    public int protocol;

    /**
     * One byte is followed by an int, so native alignment inserts padding before iDisableWifi.
     */
    public byte bDisableDFS;

    /**
     * bit1:1-允许ap，0-禁用ap功能
     *
     * bit0:1-允许sta，0-禁用sta功能
     */
    public int iDisableWifi;

    public int iAbility;

    public static class ByReference extends BC_WIFI_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_CFG implements Structure.ByValue {
    }

    public BC_WIFI_CFG() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // All 16 names must match the declared fields. A missing or misordered name breaks the
        // native layout.
        return Arrays.asList("mode", "essid", "channel", "authmod", "enccrypttype", "key", "udidList", "countryCode", "signal", "eType", "freqPolicy", "isNVRWifi", "protocol", "bDisableDFS", "iDisableWifi", "iAbility");
    }

    public BC_WIFI_CFG(Pointer peer) {
        super(peer);
    }
}
