/*
 * JNA mapping of wifi signal data: an overall signal value, a band or channel marker, and 36
 * per-channel signal ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** wifi信号强度 */
public class BC_WIFI_SIGNAL extends Structure {

    public int iSignal; //信号量

    public int iSupportChannelSignal; //该信号绑定的频段或者通道 0：未标定，1:5G   2-13:2.4G 通道  Int_min, Int_max,都默认未标定

    /**
     * Occupies offsets 8 to 151, after the two scalar ints; the constructor rejects arrays that
     * are not exactly 36 long.
     */
    public int iChnSignal[] = new int[36]; // 根据通道查询对应信号强度，详见iSupportChannelSignal

    public static class ByReference extends BC_WIFI_SIGNAL implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_SIGNAL implements Structure.ByValue {
    }

    public BC_WIFI_SIGNAL() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iSignal", "iSupportChannelSignal", "iChnSignal");
    }

    /**
     * Stores the caller's array itself, so later changes to that array are seen by this structure
     * too.
     */
    public BC_WIFI_SIGNAL(int iSignal, int iSupportChannelSignal, int iChnSignal[]) {
        super();
        this.iSignal = iSignal;
        this.iSupportChannelSignal = iSupportChannelSignal;
        if ((iChnSignal.length != this.iChnSignal.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.iChnSignal = iChnSignal;
    }

    public BC_WIFI_SIGNAL(Pointer peer) {
        super(peer);
    }
}
