/*
 * Mirrors a native dynamic-DNS settings record for JNA: an enable byte, a service type code and
 * fixed-size byte buffers for domain, user name and password, laid out in the order getFieldOrder
 * gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DDNS_CFG extends Structure {
	/** C type : BOOL */
	public byte bEnable;
	/** C type : BC_DDNS_SERVICE_TYPE */
	public int eType;
	public byte[] cDomainName = new byte[128];
	public byte[] cUserName = new byte[32];
	public byte[] cPassword = new byte[128];
	public BC_DDNS_CFG() {
		super();
	}
	/**
	 * The list order is the native field order, and each name must match a Java field exactly.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("bEnable", "eType", "cDomainName", "cUserName", "cPassword");
	}
	/**
	 * @param eType C type : BC_DDNS_SERVICE_TYPE<br>
	 * @param cDomainName C type : char[128]<br>
	 * @param cUserName C type : char[32]<br>
	 * @param cPassword C type : char[128]
	 */
	public BC_DDNS_CFG(byte bEnable, int eType, byte cDomainName[], byte cUserName[], byte cPassword[]) {
		super();
		this.bEnable = bEnable;
		this.eType = eType;
		// Array lengths set the native struct size, so a mismatched buffer would move later
		// fields; each check throws before the caller's array is stored by reference.
		if ((cDomainName.length != this.cDomainName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDomainName = cDomainName;
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUserName = cUserName;
		if ((cPassword.length != this.cPassword.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPassword = cPassword;
	}
	public BC_DDNS_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DDNS_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DDNS_CFG implements Structure.ByValue {
		
	};
}
