package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Two ints then six 128-byte char buffers: 2 × 4 + 6 × 128 = 776 bytes native.
 */
public class BC_LOCAL_CFG extends Structure {
	public int eIpObtain;
	public int eAutodns;
	/** C type : char[128] */
	public byte cIp[] = new byte[(int)128];
	/** C type : char[128] */
	public byte cMask[] = new byte[(int)128];
	/** C type : char[128] */
	public byte cGateway[] = new byte[(int)128];
	/** C type : char[128] */
	public byte cMac[] = new byte[(int)128];
	/** C type : char[128] */
	public byte cDns1[] = new byte[(int)128];
	/** C type : char[128] */
	public byte cDns2[] = new byte[(int)128];
	public BC_LOCAL_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		// This order is the native order. Swapping two names silently swaps their bytes.
		return Arrays.asList("eIpObtain", "eAutodns", "cIp", "cMask", "cGateway", "cMac", "cDns1", "cDns2");
	}
	/**
	 * @param cIp<br>
	 * C type : char[128]<br>
	 * @param cMask<br>
	 * C type : char[128]<br>
	 * @param cGateway<br>
	 * C type : char[128]<br>
	 * @param cMac<br>
	 * C type : char[128]<br>
	 * @param cDns1<br>
	 * C type : char[128]<br>
	 * @param cDns2<br>
	 * C type : char[128]
	 */
	public BC_LOCAL_CFG(int eIpObtain, int eAutodns, byte cIp[], byte cMask[], byte cGateway[], byte cMac[], byte cDns1[], byte cDns2[]) {
		super();
		this.eIpObtain = eIpObtain;
		this.eAutodns = eAutodns;
		// Every buffer must be exactly 128 bytes. Text stored as a C string needs a closing zero
		// byte, so at most 127 characters fit; a 15-character dotted address uses 16 bytes.
		if ((cIp.length != this.cIp.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cIp = cIp;
		if ((cMask.length != this.cMask.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cMask = cMask;
		if ((cGateway.length != this.cGateway.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cGateway = cGateway;
		if ((cMac.length != this.cMac.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cMac = cMac;
		if ((cDns1.length != this.cDns1.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDns1 = cDns1;
		if ((cDns2.length != this.cDns2.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDns2 = cDns2;
	}
	public BC_LOCAL_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOCAL_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOCAL_CFG implements Structure.ByValue {
		
	};
}
