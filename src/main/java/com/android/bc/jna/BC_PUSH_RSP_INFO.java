package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * iRegisterHandle is a 4-byte int at offset 0. The three 128-byte arrays follow at 4, 132 and 260,
 * ending at 388.
 */
public class BC_PUSH_RSP_INFO extends Structure {
	/**
	 * 注册句柄，通过此句柄，操作客户端<br>
	 * C type : BC_HANDLE
	 */
	public int iRegisterHandle;
	/**
	 * 设备ID号<br>
	 * C type : CHAR[128]
	 */
	public byte[] cUid = new byte[128];
	/**
	 * 授权码<br>
	 * C type : CHAR[128]
	 */
	public byte[] cUidKey = new byte[128];
	/**
	 * 设备绑定的服务器<br>
	 * C type : CHAR[128]
	 */
	public byte[] cPushServer = new byte[128];
	public BC_PUSH_RSP_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iRegisterHandle", "cUid", "cUidKey", "cPushServer");
	}
	/**
	 * @param iRegisterHandle 注册句柄，通过此句柄，操作客户端<br>
	 * C type : BC_HANDLE<br>
	 * @param cUid 设备ID号<br>
	 * C type : CHAR[128]<br>
	 * @param cUidKey 授权码<br>
	 * C type : CHAR[128]<br>
	 * @param cPushServer 设备绑定的服务器<br>
	 * C type : CHAR[128]
	 */
	public BC_PUSH_RSP_INFO(int iRegisterHandle, byte cUid[], byte cUidKey[], byte cPushServer[]) {
		super();
		// The handle is stored as a plain int, and its value is not checked.
		this.iRegisterHandle = iRegisterHandle;
		// Each array must be exactly 128 long. A wrong length throws before the remaining fields
		// are assigned, and a null array throws NullPointerException.
		if ((cUid.length != this.cUid.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUid = cUid;
		if ((cUidKey.length != this.cUidKey.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUidKey = cUidKey;
		if ((cPushServer.length != this.cPushServer.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPushServer = cPushServer;
	}
	public BC_PUSH_RSP_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_RSP_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_RSP_INFO implements Structure.ByValue {
		
	};
}
