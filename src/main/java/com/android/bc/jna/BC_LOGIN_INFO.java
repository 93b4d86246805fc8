package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Six fixed char buffers then two ints: 32 + 44 + 256 + 32 + 128 + 16 = 508 bytes, plus 8, giving
 * 516 bytes native.
 */
public class BC_LOGIN_INFO extends Structure {
	/** C type : char[32] */
	public byte cUserName[] = new byte[(int)32];
	/** C type : char[44] */
	public byte cPassword[] = new byte[(int)44];
	/** C type : char[256] */
	public byte cURL[] = new byte[(int)256];
	/** C type : char[32] */
	public byte cUID[] = new byte[(int)32];
	/** C type : char[128] */
	public byte cAuthToken[] = new byte[(int)128];
	/** C type : char[16] */
	public byte cAuthCode[] = new byte[(int)16];
	public int iAuthMode;
	public int delayCallbackTime;
	public BC_LOGIN_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("cUserName", "cPassword", "cURL", "cUID", "cAuthToken", "cAuthCode", "iAuthMode", "delayCallbackTime");
	}
	/**
	 * @param cUserName<br>
	 * C type : char[32]<br>
	 * @param cPassword<br>
	 * C type : char[44]<br>
	 * @param cURL<br>
	 * C type : char[256]<br>
	 * @param cUID<br>
	 * C type : char[32]<br>
	 * @param cAuthToken<br>
	 * C type : char[128]<br>
	 * @param cAuthCode<br>
	 * C type : char[16]
	 */
	public BC_LOGIN_INFO(byte cUserName[], byte cPassword[], byte cURL[], byte cUID[], byte cAuthToken[], byte cAuthCode[], int iAuthMode, int delayCallbackTime) {
		super();
		// Each buffer must match its declared length exactly; for example, cPassword must be 44
		// bytes. As C strings, each holds one character fewer than its length.
		if ((cUserName.length != this.cUserName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		// The caller's arrays are stored directly rather than copied, so changing them later
		// changes what the next write sends.
		this.cUserName = cUserName;
		if ((cPassword.length != this.cPassword.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPassword = cPassword;
		if ((cURL.length != this.cURL.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cURL = cURL;
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if ((cAuthToken.length != this.cAuthToken.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cAuthToken = cAuthToken;
		if ((cAuthCode.length != this.cAuthCode.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cAuthCode = cAuthCode;
		this.iAuthMode = iAuthMode;
		this.delayCallbackTime = delayCallbackTime;
	}
	public BC_LOGIN_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOGIN_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOGIN_INFO implements Structure.ByValue {
		
	};
}
