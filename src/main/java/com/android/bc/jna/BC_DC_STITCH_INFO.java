package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * All 35 members are 4 bytes wide, so the native struct is 140 bytes with no padding. width and
 * height are Uint32 held in int, so values above 2147483647 read as negative.
 */
public class BC_DC_STITCH_INFO extends Structure {
	/** C type : Uint32 */
	public int width;
	/** C type : Uint32 */
	public int height;
	/** C type : float */
	public float fx;
	/** C type : float */
	public float fy;
	/** C type : float */
	public float cx;
	/** C type : float */
	public float cy;
	/** C type : float */
	public float k1;
	/** C type : float */
	public float k2;
	/** C type : float */
	public float k3;
	/** C type : float */
	public float p1;
	/** C type : float */
	public float p2;
	/** C type : float */
	public float single_camera_angle;
	public float[] left_fac = new float[2];
	public float[] right_fac = new float[2];
	/**
	 * Array lengths are part of the layout. A different length would move ori_distance and change
	 * the struct size.
	 */
	public float[] hm = new float[18];
	/** C type : float */
	public float ori_distance;
	public BC_DC_STITCH_INFO() {
		super();
	}
	/**
	 * JNA lays out memory in this list's order, not in declaration order, so it must follow the
	 * native struct exactly.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("width", "height", "fx", "fy", "cx", "cy", "k1", "k2", "k3", "p1", "p2", "single_camera_angle", "left_fac", "right_fac", "hm", "ori_distance");
	}
	public BC_DC_STITCH_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DC_STITCH_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DC_STITCH_INFO implements Structure.ByValue {
		
	};
}
