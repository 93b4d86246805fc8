/*
 * Maps a native configuration record through JNA of three int settings followed by one nested
 * BC_CFG_IVALUE structure, laid out in the order getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FISH_EYE_CFG extends Structure {
	/** 安装方式 */
	public int installType;
	/** 镜头成像方式 */
	public int imageType;
	/** 展开模式 */
	public int iExpandtype;
	/** 子区域旋转角度允许值 */
	public BC_CFG_IVALUE rotationAngle;
	public BC_FISH_EYE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("installType", "imageType", "iExpandtype", "rotationAngle");
	}
	/**
	 * Stores the nested structure as given; that structure's own layout decides how many bytes
	 * follow the three ints.
	 */
	public BC_FISH_EYE_CFG(int installType, int imageType, int iExpandtype, BC_CFG_IVALUE rotationAngle) {
		super();
		this.installType = installType;
		this.imageType = imageType;
		this.iExpandtype = iExpandtype;
		this.rotationAngle = rotationAngle;
	}
	public BC_FISH_EYE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FISH_EYE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FISH_EYE_CFG implements Structure.ByValue {
		
	};
}
