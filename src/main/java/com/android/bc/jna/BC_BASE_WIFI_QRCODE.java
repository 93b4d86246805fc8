/*
 * JNA mapping of a native struct made of a mode int followed by two 128-byte buffers, cSsid then
 * cKey, 260 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_WIFI_QRCODE extends Structure{

	public int iMode;
	/*范围 [128]*/
	public byte[] cSsid = new byte[128];
	/*范围 [128]*/
	public byte[] cKey = new byte[128];
	public BC_BASE_WIFI_QRCODE(){
		super();
	}
	/**@param cSsid 范围 [128] @param cKey 范围 [128]*/
	public BC_BASE_WIFI_QRCODE(int iMode, byte cSsid[], byte cKey[]){
		super();
		this.iMode=iMode;
		if ((cSsid.length != this.cSsid.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cSsid = cSsid;
		if ((cKey.length != this.cKey.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cKey = cKey;
	}
	public BC_BASE_WIFI_QRCODE(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_WIFI_QRCODE implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_WIFI_QRCODE implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iMode","cSsid","cKey");
	}
}
