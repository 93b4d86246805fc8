package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 智能追踪配置 BC_CROP_CFG
 */
public class BC_CROP_CFG extends Structure {
	/**
	 * The crop spans from iTopLeftX to iTopLeftX + iCropWidth. For example, 100 + 640 ends at x
	 * 740; the same rule applies vertically with iCropHeight.
	 */
	public int iTopLeftX; //屏幕左上角的x坐标
	public int iTopLeftY; //屏幕左上角的y坐标
	public int iCropWidth; //屏幕截图的宽度
	public int iCropHeight; //屏幕截图的高度
	public int iMainStreamWidth; //主码流的宽度
	public int iMainStreamHeight; //主码流的高度
	public int iSubStreamWidth; //辅码流的宽度
	public int iSubStreamHeight; //辅码流的高度
	public int iVersion; //接口版本

	public BC_CROP_CFG() {
		super();
	}

	/**
	 * The order must match the native struct; moving iVersion or any stream size shifts the
	 * offsets of every field after it.
	 */
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iTopLeftX", "iTopLeftY", "iCropWidth", "iCropHeight", "iMainStreamWidth", "iMainStreamHeight",
				"iSubStreamWidth", "iSubStreamHeight", "iVersion" });
	}

	/**
	 * @param iTopLeftX [in] 屏幕左上角的x坐标<br>
	 * @param iTopLeftY [in] 屏幕左上角的y坐标<br>
	 * @param iCropWidth [in] 屏幕截图的宽度<br>
	 * @param iCropHeight [in] 屏幕截图的高度<br>
	 * @param iMainStreamWidth [in] 主码流的宽度<br>
	 * @param iMainStreamHeight [in] 主码流的高度<br>
	 * @param iSubStreamWidth [in] 辅码流的宽度<br>
	 * @param iSubStreamHeight [in] 辅码流的高度<br>
	 * @param iVersion [in] 接口版本<br>
	 */
	public BC_CROP_CFG(int iTopLeftX, int iTopLeftY, int iCropWidth, int iCropHeight, int iMainStreamWidth, int iMainStreamHeight, int iSubStreamWidth,
			int iSubStreamHeight, int iVersion) {
		super();
		this.iTopLeftX = iTopLeftX;
		this.iTopLeftY = iTopLeftY;
		this.iCropWidth = iCropWidth;
		this.iCropHeight = iCropHeight;
		this.iMainStreamWidth = iMainStreamWidth;
		this.iMainStreamHeight = iMainStreamHeight;
		this.iSubStreamWidth = iSubStreamWidth;
		this.iSubStreamHeight = iSubStreamHeight;
		this.iVersion = iVersion;
	}

	/**
	 * Reads from existing native memory at peer instead of allocating.
	 */
	public BC_CROP_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_CROP_CFG implements Structure.ByReference {

	};

	public static class ByValue extends BC_CROP_CFG implements Structure.ByValue {

	};
}
