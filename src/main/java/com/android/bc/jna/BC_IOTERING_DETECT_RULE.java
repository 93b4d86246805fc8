package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 绊线检测
 */
public class BC_IOTERING_DETECT_RULE extends Structure {
	/** 通道号 */
	public int iLocation;
	/**
	 * 规则编号<br>
	 * 新增时传0，由sdk获取一个没有被用过的唯一的编号。<br>
	 * 修改或删除时，必须指定一个已经存在的编号
	 */
	public int iIndex;
	/**
	 * C Type : char[128]
	 */
	public byte[] cName = new byte[128];
	/** 停留时间 */
	public int iStayTime;
	/**
	 * AI报警类型（绊线检测、入侵检测）
	 */
	public int iAiType;
	/** 灵敏度1~5 */
	public int iSesensitivity;
	/**
	 * 4个坐标
	 */
	public BC_SMART_AI_POINTS points;

	public BC_IOTERING_DETECT_RULE() {
		super();
	}

	protected List<?> getFieldOrder() {
		// iLocation comes first here, unlike BC_INTRUSION_DETECT_RULE. Reordering this list to
		// match that class would misplace every field.
		return Arrays.asList("iLocation", "iIndex", "cName", "iStayTime", "iAiType", "iSesensitivity", "points");
	}

	/**
	 * @param iLocation 通道号<br>
	 * @param iIndex 规则编号<br>
	 * 新增时传0，由sdk获取一个没有被用过的唯一的编号。<br>
	 * 修改或删除时，必须指定一个已经存在的编号<br>
	 * @param cName C Type : char[128]<br>
	 * @param iStayTime 停留时间<br>
	 * @param iAiType AI报警类型（绊线检测、入侵检测）<br>
	 * @param iSesensitivity 灵敏度1~5<br>
	 * @param points 4个坐标
	 */
	public BC_IOTERING_DETECT_RULE(int iLocation, int iIndex, byte cName[], int iStayTime, int iAiType, int iSesensitivity, BC_SMART_AI_POINTS points) {
		super();
		this.iLocation = iLocation;
		// 0 asks the SDK for a new unique number on add; edit or delete must use an existing one.
		this.iIndex = iIndex;
		if (cName.length != this.cName.length) throw new IllegalArgumentException("Wrong array size !");
		this.cName = cName;
		this.iStayTime = iStayTime;
		this.iAiType = iAiType;
		// No range check: values outside 1~5 reach native code unchanged.
		this.iSesensitivity = iSesensitivity;
		this.points = points;
	}

	public BC_IOTERING_DETECT_RULE(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOTERING_DETECT_RULE implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOTERING_DETECT_RULE implements Structure.ByValue {

	}
}
