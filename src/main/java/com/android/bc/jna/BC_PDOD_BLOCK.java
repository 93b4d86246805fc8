package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Detection result for one frame; length gives how many of the 16 objs slots are valid. width,
 * height and length are signed 16-bit, so 40000 would read as -25536.
 */
public class BC_PDOD_BLOCK extends Structure {
	/** 图像索引 64位 */
	public long idx;
	/** 图像时间戳 */
	public long pts;
	/** 图像实际宽 */
	public short width;
	/** 图像实际高 */
	public short height;
	/** 有效目标数 */
	public short length;
	/** 目标信息 */
	public BC_PDOD_OBJ objs[] = new BC_PDOD_OBJ[16];
	public BC_PDOD_BLOCK() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("idx", "pts", "width", "height", "length", "objs");
	}
	/**
	 * @param idx 图像索引 64位<br>
	 * @param pts 图像时间戳<br>
	 * @param width 图像实际宽<br>
	 * @param height 图像实际高<br>
	 * @param length 有效目标数<br>
	 * @param objs 目标信息
	 */
	public BC_PDOD_BLOCK(long idx, long pts, short width, short height, short length, BC_PDOD_OBJ objs[]) {
		super();
		this.idx = idx;
		this.pts = pts;
		this.width = width;
		this.height = height;
		this.length = length;
		// The 16 slots are fixed by the layout, so other lengths are rejected.
		if ((objs.length != this.objs.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.objs = objs;
	}
	public BC_PDOD_BLOCK(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PDOD_BLOCK implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PDOD_BLOCK implements Structure.ByValue {
		
	};
}
