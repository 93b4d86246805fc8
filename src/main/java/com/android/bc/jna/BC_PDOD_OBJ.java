package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * One detected target as x, y, w, h plus two scores, all signed 16-bit. Values above 32767 read as
 * negative unless masked with 0xFFFF.
 */
public class BC_PDOD_OBJ extends Structure {
	/** 起始坐标 */
	public short x;
	/** 起始坐标 */
	public short y;
	/** 目标宽 */
	public short w;
	/** 目标高 */
	public short h;
	/** 目标分值 */
	public short detScore;
	/** 目标相似度 */
	public short simScore;
	public BC_PDOD_OBJ() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("x", "y", "w", "h", "detScore", "simScore");
	}
	/**
	 * @param x 起始坐标<br>
	 * @param y 起始坐标<br>
	 * @param w 目标宽<br>
	 * @param h 目标高<br>
	 * @param detScore 目标分值<br>
	 * @param simScore 目标相似度
	 */
	public BC_PDOD_OBJ(short x, short y, short w, short h, short detScore, short simScore) {
		super();
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.detScore = detScore;
		this.simScore = simScore;
	}
	public BC_PDOD_OBJ(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PDOD_OBJ implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PDOD_OBJ implements Structure.ByValue {
		
	};
}
