package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * iUsed is at offset 0, cUID at 4 and iRecType at 36. The 32 ints take 128 bytes, so the struct is
 * 164 bytes in all.
 */
public class BC_RECORD_FILE_DAYS extends Structure {
	/**
	 * 包含录像的天数<br>
	 * C type : INT
	 */
	public int iUsed;
	/**
	 * UID<br>
	 * C type : CHAR[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 录像类型<br>
	 * C type : INT[32]
	 */
	public int[] iRecType = new int[32];
	public BC_RECORD_FILE_DAYS() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iUsed", "cUID", "iRecType");
	}
	/**
	 * @param iUsed 包含录像的天数<br>
	 * C type : INT<br>
	 * @param cUID UID<br>
	 * C type : CHAR[32]<br>
	 * @param iRecType 录像类型<br>
	 * C type : INT[32]
	 */
	public BC_RECORD_FILE_DAYS(int iUsed, byte cUID[], int iRecType[]) {
		super();
		this.iUsed = iUsed;
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		// iRecType must hold exactly 32 ints. iUsed is stored as given and is not compared to it.
		if ((iRecType.length != this.iRecType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iRecType = iRecType;
	}
	public BC_RECORD_FILE_DAYS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_FILE_DAYS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_FILE_DAYS implements Structure.ByValue {
		
	};
}
