/*
 * Maps a native record of one int, v6_check, and two byte buffers of 48 and 16 bytes, 68 bytes in
 * total with no padding. The three-argument constructor checks both buffer lengths before storing
 * them. The pointer constructor lays the record over memory filled elsewhere.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_P2P_DEBUG_INFO extends Structure{

    public int v6_check;

    /**
     * P2P服务器地址
     */
    public byte server_addr[] = new byte[48];

    /**
     * 模块版本号
     */
    public byte ver[] = new byte[16];

    public BC_P2P_DEBUG_INFO()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("v6_check", "server_addr", "ver");
    }

    public BC_P2P_DEBUG_INFO(int v6_check, byte[] server_addr, byte[] ver)
    {
        super();
        this.v6_check = v6_check;
        // Each buffer must match its declared size exactly, 48 here and 16 for ver, so a 47-byte
        // address throws before ver is looked at.
        if ((server_addr.length != this.server_addr.length) )
            throw new IllegalArgumentException("Wrong array size !");
        this.server_addr = server_addr;
        if ((ver.length != this.ver.length) )
            throw new IllegalArgumentException("Wrong array size !");
        this.ver = ver;
    }

    /**
     * The fields stay at Java defaults until read() copies the native memory at peer into them.
     */
    public BC_P2P_DEBUG_INFO(Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_P2P_DEBUG_INFO implements Structure.ByReference {

    };
    public static class ByValue extends BC_P2P_DEBUG_INFO implements Structure.ByValue {

    };
}
