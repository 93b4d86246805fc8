/*
 * JNA layout for a bandwidth test request: a start flag, a 128-byte ip buffer and a port number,
 * in that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 带宽测试 */
public class BC_WIFI_BANDWIDTH_TEST_INFO extends Structure {

    public int start; //是否开始测试

    /**
     * Fixed 128-byte buffer; write an address's text into this array instead of replacing it with
     * a shorter one, because the native layout expects exactly 128 bytes.
     */
    public byte ip[] = new byte[128];

    public int port;

    public static class ByReference extends BC_WIFI_BANDWIDTH_TEST_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_BANDWIDTH_TEST_INFO implements Structure.ByValue {
    }

    public BC_WIFI_BANDWIDTH_TEST_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("start", "ip", "port");
    }

    public BC_WIFI_BANDWIDTH_TEST_INFO(int start, byte ip[], int port) {
        super();
        this.start = start;
        if ((ip.length != this.ip.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.ip = ip;
        this.port = port;
    }

    public BC_WIFI_BANDWIDTH_TEST_INFO(Pointer peer) {
        super(peer);
    }
}
