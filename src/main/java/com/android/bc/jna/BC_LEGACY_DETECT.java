/*
 * Wraps one rule structure embedded inline, so its native size and layout are exactly those of
 * BC_LEGACY_DETECT_RULE. It exists only as the outer native type passed to or from native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LEGACY_DETECT extends Structure {
	/**
	 * As a plain Structure field, rule is laid out inline at offset 0, not stored as a pointer.
	 */
	public BC_LEGACY_DETECT_RULE rule;
	public BC_LEGACY_DETECT() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "rule" });
	}
	public BC_LEGACY_DETECT(BC_LEGACY_DETECT_RULE rule) {
		super();
		this.rule = rule;
	}
	public BC_LEGACY_DETECT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LEGACY_DETECT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LEGACY_DETECT implements Structure.ByValue {
		
	};
}
