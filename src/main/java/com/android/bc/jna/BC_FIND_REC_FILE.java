/*
 * Mirrors one native recording-file entry through JNA, with identity and name buffers, a nested
 * track structure, a time range, a size, flags and type fields. BC_FIND_REC_FILES holds 40 of
 * these in a fixed array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FIND_REC_FILE extends Structure {
	public int iChannel;
	public byte cIdentity[] = new byte[256];
	public byte cFileName[] = new byte[32];
	public BC_AI_TRACK_FILE AITrackFile;
	public BC_TIME struStartTime;
	public BC_TIME struStopTime;
	public long iFileSize;
	public byte cCardNum[] = new byte[32];
	public byte cLocked;
	public byte cSupportNum;
	/** reserved */
	public byte cRes[] = new byte[2];
	/**
	 * recordType and typeExtension are Java longs, so each maps to a 64-bit native integer, unlike
	 * the 32-bit ints around them.
	 */
	public long recordType;
	public int eStreamType;
	public int eFileType;
	public int iContainsAudio;
	public int iAnimalType;
	public long typeExtension;
	/** encrypted file flag */
	public byte bEncrypted;
	public BC_FIND_REC_FILE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "cIdentity", "cFileName", "AITrackFile", "struStartTime", "struStopTime", "iFileSize", "cCardNum", "cLocked", "cSupportNum", "cRes", "recordType", "eStreamType", "eFileType", "iContainsAudio", "iAnimalType", "typeExtension", "bEncrypted");
	}
	public BC_FIND_REC_FILE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FIND_REC_FILE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FIND_REC_FILE implements Structure.ByValue {
		
	};
}
