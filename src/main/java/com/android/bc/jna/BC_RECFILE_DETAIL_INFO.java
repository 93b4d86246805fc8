/*
 * Maps one native record-file detail entry: an int logical channel id followed by a 32-byte
 * record-type buffer. It is the element type of the 16-slot items array in BC_RECFILE_SCHEDULE, so
 * its layout fixes that array's native size.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECFILE_DETAIL_INFO extends Structure {
	/**
	 * 逻辑通道id<br>
	 * C type : int
	 */
	public int iChannel;
	/**
	 * 该逻辑通道的录像类型<br>
	 * C type : CHAR[32]
	 */
	public byte[] cRecType = new byte[32];
	public BC_RECFILE_DETAIL_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iChannel", "cRecType");
	}
	/**
	 * @param iChannel 逻辑通道id<br>
	 * C type : int<br>
	 * @param cRecType 该逻辑通道的录像类型<br>
	 * C type : CHAR[32]
	 */
	public BC_RECFILE_DETAIL_INFO(int iChannel, byte cRecType[]) {
		super();
		this.iChannel = iChannel;
		// A cRecType of any length other than 32 bytes throws, so every entry keeps the same size.
		if ((cRecType.length != this.cRecType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cRecType = cRecType;
	}
	public BC_RECFILE_DETAIL_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECFILE_DETAIL_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECFILE_DETAIL_INFO implements Structure.ByValue {
		
	};
}
