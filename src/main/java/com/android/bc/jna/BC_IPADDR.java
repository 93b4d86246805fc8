/*
 * Mirrors a native address structure of two fixed byte buffers, 16 and 128 bytes, laid out back to
 * back for 144 bytes with no padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IPADDR extends Structure {
	public byte[] sIpV4 = new byte[16];
	public byte[] sIpV6 = new byte[128];
	public BC_IPADDR() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("sIpV4", "sIpV6");
	}
	/**
	 * Each buffer is checked separately, so a wrong sIpV4 length throws before the sIpV6 array is
	 * examined.
	 */
	public BC_IPADDR(byte sIpV4[], byte sIpV6[]) {
		super();
		if ((sIpV4.length != this.sIpV4.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.sIpV4 = sIpV4;
		if ((sIpV6.length != this.sIpV6.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.sIpV6 = sIpV6;
	}
	public BC_IPADDR(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IPADDR implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IPADDR implements Structure.ByValue {
		
	};
}
