/*
 * Holds one guard setting as five ints and a 32-byte image-name buffer, passed through JNA in the
 * order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_GUARD_INFO extends Structure {

    /**
     * Channel numbers start at 0, and -1 addresses all channels at once.
     */
    public int iChannel; //通道号, 从0开始。 -1表示所有通道
    public int iEnable;  //GUARD使能
    public int iValid;
    /**
     * The documented range is 1 to 60 seconds, but the constructor passes any int through
     * unchanged.
     */
    public int iTimeout; //1~60秒
    public int eAction;
    public byte[] cImageName = new byte[32]; //语音提示图片

    public BC_GUARD_INFO() {
        super();
    }

    /**
     * @param iChannel  	通道号, 从0开始。 -1表示所有通道
     * @param iEnable   	GUARD使能
     * @param iTimeout  	1~60秒
     * @param cImageName	语音提示图片
     */
    public BC_GUARD_INFO(int iChannel, int iEnable, int iValid, int iTimeout, int eAction, byte[] cImageName) {
        super();
        this.iChannel = iChannel;
        this.iEnable = iEnable;
        this.iValid = iValid;
        this.iTimeout = iTimeout;
        this.eAction = eAction;
        // Only the name buffer is length-checked: it must be exactly 32 bytes or the constructor
        // throws IllegalArgumentException.
        if (cImageName.length != this.cImageName.length) throw new IllegalArgumentException("Wrong array size !");
        this.cImageName = cImageName;
    }

    public BC_GUARD_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_GUARD_INFO implements Structure.ByReference {

    }

    public static class ByValue extends BC_GUARD_INFO implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iChannel", "iEnable", "iValid", "iTimeout", "eAction", "cImageName");
    }
}
