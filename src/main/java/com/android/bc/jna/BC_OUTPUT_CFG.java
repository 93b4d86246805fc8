/*
 * Maps a native output record of four nested structures followed by one byte, bAudio, in the order
 * getFieldOrder gives. The nested fields take their layouts from their own classes. The
 * five-argument constructor stores the given objects directly, so callers share them with this
 * structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_OUTPUT_CFG extends Structure {
	
	public BC_RESOLUTION_LIST reso;
	
	public BC_UI_TRANS trans;
	
	 /**
     * 鼠标灵敏度
     */
	public BC_MOUSE_SENSE mouseSense;
	
	  /**
     * 驻留时间表
     */
	public BC_DWELL_TABLE dwell;
	
	  /**
     * 音频
     */
	public byte bAudio;
	
	public BC_OUTPUT_CFG() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// The names must equal the declared public fields, and a missing or misspelled name makes
		// JNA fail when it computes the layout.
		return Arrays.asList("reso","trans","mouseSense","dwell","bAudio");
	}
	
	public BC_OUTPUT_CFG(BC_RESOLUTION_LIST reso, BC_UI_TRANS trans, BC_MOUSE_SENSE mouseSense, BC_DWELL_TABLE dwell, byte bAudio) {
		super();
		
		this.reso = reso;
		this.trans = trans;
		this.mouseSense = mouseSense;
		this.dwell = dwell;
		this.bAudio = bAudio;
	}
	
	/**
	 * Maps onto existing native memory without loading it, so read() must be called first.
	 */
	public BC_OUTPUT_CFG(Pointer peer) {
		super(peer);
	}
	
	public static class ByReference extends BC_OUTPUT_CFG implements Structure.ByReference {

    };
    public static class ByValue extends BC_OUTPUT_CFG implements Structure.ByValue {

    };
}
