/*
 * Maps a native record of two ints followed by a 32-byte serverDomainName buffer, 40 bytes in all.
 * The array-taking constructor checks the buffer length. The ByReference and ByValue subclasses
 * pick pointer or copy semantics when JNA passes the record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_P2P_CFG extends Structure{

    /** P2P相关 **/

    /**
     * 是否启用P2P功能
     */
    public int iEnable;

    /**
     * P2P端口
     */
    public int iPort;

    /**
     * 服务器域名
     */
    public byte[] serverDomainName = new byte[32];

    public BC_P2P_CFG()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("iEnable", "iPort", "serverDomainName");
    }

    public BC_P2P_CFG(int iEnable, int iPort, byte[] serverDomainName)
    {
        super();
        this.iEnable = iEnable;
        this.iPort = iPort;
        // Any length other than 32 throws, so a shorter name must first be copied into a
        // zero-filled 32-byte array to keep the native record's size.
        if ((serverDomainName.length != this.serverDomainName.length) )
            throw new IllegalArgumentException("Wrong array size !");
        this.serverDomainName = serverDomainName;
    }

    /**
     * Uses existing native memory as the backing store, and read() loads it.
     */
    public BC_P2P_CFG(Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_P2P_CFG implements Structure.ByReference {

    };
    public static class ByValue extends BC_P2P_CFG implements Structure.ByValue {

    };
}
