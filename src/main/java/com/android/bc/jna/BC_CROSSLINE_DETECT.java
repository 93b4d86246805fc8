/*
 * Wraps one BC_CROSSLINE_DETECT_RULE as its only member, so its native layout is the rule's
 * layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 警戒线规则 BC_CROSSLINE_DETECT
 */
public class BC_CROSSLINE_DETECT extends Structure {
	/**
	 * Embedded by value, because the field type is the plain structure rather than its ByReference
	 * subclass.
	 */
	public BC_CROSSLINE_DETECT_RULE rule;

	public BC_CROSSLINE_DETECT() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "rule" });
	}

	/**
	 * @param rule [in] <br>
	 */
	public BC_CROSSLINE_DETECT(BC_CROSSLINE_DETECT_RULE rule) {
		super();
		this.rule = rule;
	}

	public BC_CROSSLINE_DETECT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_CROSSLINE_DETECT implements Structure.ByReference {

	};

	public static class ByValue extends BC_CROSSLINE_DETECT implements Structure.ByValue {

	};
}
