package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A Java long always maps to a 64-bit integer, unlike NativeLong, so utc is 8 bytes on every
 * platform. x, y, w and h are 16-bit each.
 */
public class BC_MT_OBJ extends Structure {
	/** 时间 */
	public long utc;
	/** X */
	public short x;
	/** Y */
	public short y;
	/** Width */
	public short w;
	/** Height */
	public short h;
	public BC_MT_OBJ() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("utc", "x", "y", "w", "h");
	}
	/**
	 * @param utc 时间<br>
	 * @param x X<br>
	 * @param y Y<br>
	 * @param w Width<br>
	 * @param h Height
	 */
	public BC_MT_OBJ(long utc, short x, short y, short w, short h) {
		super();
		this.utc = utc;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	public BC_MT_OBJ(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MT_OBJ implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MT_OBJ implements Structure.ByValue {
		
	};
}
