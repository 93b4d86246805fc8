package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Holds one BC_IOTERING_DETECT_RULE inline as its only field, so its native layout is that rule's
 * layout; the constructor stores the given rule object itself.
 */
public class BC_IOTERING_DETECT extends Structure {
	public BC_IOTERING_DETECT_RULE rule;

	public BC_IOTERING_DETECT() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("rule");
	}

	public BC_IOTERING_DETECT(BC_IOTERING_DETECT_RULE rule) {
		super();
		this.rule = rule;
	}

	public BC_IOTERING_DETECT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOTERING_DETECT implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOTERING_DETECT implements Structure.ByValue {

	}
}
