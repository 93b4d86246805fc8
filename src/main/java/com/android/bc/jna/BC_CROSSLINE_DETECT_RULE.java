package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 警戒线规则 BC_CROSSLINE_DETECT_RULE
 */
public class BC_CROSSLINE_DETECT_RULE extends Structure {
	//过线逻辑通道
	public int iLocation;
	//规则索引,0-3,最多支持4条规则
	public int iIndex;
	//规则名称
	public byte[] cName = new byte[128];
	//AI算法类型智能分析模式
	public int iAiType;
	//灵敏度,智能算法,
	public int iSesensitivity;
	//点key(x,y)
	public BC_SMART_AI_POINTS points;
	//方向：0：双向，1:左右，2：右左，3-右上，4-下左，5-下上，6-上右
	public int eDirection;

	public BC_CROSSLINE_DETECT_RULE() {
		super();
	}

	/**
	 * Order must match the native struct; cName and points sit mid-struct, so their sizes set
	 * every later offset.
	 */
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iLocation", "iIndex", "cName", "iAiType", "iSesensitivity", "points", "eDirection" });
	}

	/**
	 * @param iLocation [in] 过线逻辑通道<br>
	 * @param iIndex [in] 规则索引,0-3,最多支持4条规则<br>
	 * @param cName [in] 规则名称<br>
	 * @param iAiType [in] AI算法类型智能分析模式<br>
	 * @param iSesensitivity [in] 灵敏度,智能算法,<br>
	 * @param points [in] 点key(x,y)<br>
	 * @param eDirection [in] 方向：0：双向，1:左右，2：右左，3-右上，4-下左，5-下上，6-上右<br>
	 */
	public BC_CROSSLINE_DETECT_RULE(int iLocation, int iIndex, byte cName[], int iAiType, int iSesensitivity, BC_SMART_AI_POINTS points, int eDirection) {
		super();
		this.iLocation = iLocation;
		this.iIndex = iIndex;
		// cName must be exactly 128 bytes; any other length would move iAiType and all later
		// fields.
		if ((cName.length != this.cName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cName = cName;
		this.iAiType = iAiType;
		this.iSesensitivity = iSesensitivity;
		// points is embedded inline in this struct, not referenced through a pointer.
		this.points = points;
		this.eDirection = eDirection;
	}

	public BC_CROSSLINE_DETECT_RULE(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_CROSSLINE_DETECT_RULE implements Structure.ByReference {

	};

	public static class ByValue extends BC_CROSSLINE_DETECT_RULE implements Structure.ByValue {

	};
}
