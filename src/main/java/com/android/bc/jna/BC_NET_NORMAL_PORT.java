/*
 * Mirrors a native block of six ints that JNA reads or writes in the order getFieldOrder lists:
 * three pairs, each an enable value followed by a port value. At four bytes per int the block
 * takes 24 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NET_NORMAL_PORT extends Structure {

	public int iSurvPortEnable;
	public int iSurvPort;
	public int iHttpPortEnable;
	public int iHttpPort;
	public int iHttpsPortEnable;
	public int iHttpsPort;

    public BC_NET_NORMAL_PORT() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // The names must match the public fields exactly and follow the native layout, because
        // reordering them here moves values to other offsets.
        return Arrays.asList(
            "iSurvPortEnable","iSurvPort",
            "iHttpPortEnable","iHttpPort",
            "iHttpsPortEnable","iHttpsPort");
    }
    
    public BC_NET_NORMAL_PORT(int iSurvPortEnable, int iSurvPort, int iHttpPortEnable, int iHttpPort, int iHttpsPortEnable, int iHttpsPort) {
    	super();
		this.iSurvPortEnable = iSurvPortEnable;
		this.iSurvPort = iSurvPort;
		this.iHttpPortEnable = iHttpPortEnable;
		this.iHttpPort = iHttpPort;
		this.iHttpsPortEnable = iHttpsPortEnable;
		this.iHttpsPort = iHttpsPort;
	}

    /**
     * Wraps existing native memory, and read() must run to load the six values.
     */
    public BC_NET_NORMAL_PORT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_NET_NORMAL_PORT implements Structure.ByReference {

    };
    public static class ByValue extends BC_NET_NORMAL_PORT implements Structure.ByValue {

    };
}
