/*
 * Maps a native control record of two 32-bit ints, a sub channel and a direction, through JNA, 8
 * bytes in the order getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FISH_EYE_SUBCHN_CTRL extends Structure {
	/** 子通道号 */
	public int subchn;
	/** 方向 */
	public int direction;
	public BC_FISH_EYE_SUBCHN_CTRL() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("subchn", "direction");
	}
	/**
	 * @param subchn 子通道号<br>
	 * @param direction 方向
	 */
	public BC_FISH_EYE_SUBCHN_CTRL(int subchn, int direction) {
		super();
		this.subchn = subchn;
		this.direction = direction;
	}
	public BC_FISH_EYE_SUBCHN_CTRL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FISH_EYE_SUBCHN_CTRL implements Structure.ByReference {
		
	};
	/**
	 * ByValue sends the 8 bytes inline in a native call, while ByReference sends a pointer to
	 * them.
	 */
	public static class ByValue extends BC_FISH_EYE_SUBCHN_CTRL implements Structure.ByValue {
		
	};
}
