package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Embedded by value in the pair, download and delete structures, so any layout change here shifts
 * all of them.
 */
public class BC_TIMELAPSE_FILE_INFO extends Structure {
	public int high;// video high
	public int width;// video width
	public int frameRate;// frame rate
	public int encodeType;// video encode type
	public int needMuxMp4;// 1:need mux mp4 or not
	public int duration;// file total time length, s
	public long filesize;// file size, Byte
	public byte[] cIdentity = new byte[256];
	public byte[] cFilename = new byte[256];
	public byte bEncrypted; 		// 1:encrypted 0:nocrypt
	public byte bGenerating;		// 1:is processing 0:processed
	public BC_TIMELAPSE_FILE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		// The two single-byte flags come last, after both 256-byte buffers.
		return Arrays.asList("high", "width", "frameRate", "encodeType", "needMuxMp4", "duration", "filesize", "cIdentity", "cFilename", "bEncrypted", "bGenerating");
	}
	public BC_TIMELAPSE_FILE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIMELAPSE_FILE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIMELAPSE_FILE_INFO implements Structure.ByValue {
		
	};
}
