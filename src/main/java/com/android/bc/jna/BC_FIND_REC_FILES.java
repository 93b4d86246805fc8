/*
 * Holds a fixed batch of 40 BC_FIND_REC_FILE entries for JNA, together with a sequence number, a
 * count, a file type and a stream type.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FIND_REC_FILES extends Structure {
	public int seq;
	public int fileNum;
	public int fileType;
	public int streamType;
	public BC_FIND_REC_FILE recFile[] = new BC_FIND_REC_FILE[40];
	public BC_FIND_REC_FILES() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("seq", "fileNum", "fileType", "streamType", "recFile");
	}
	/**
	 * @param fileType 录像文件的类型<br>
	 * @param streamType 码流类型
	 */
	public BC_FIND_REC_FILES(int seq, int fileNum, int fileType, int streamType, BC_FIND_REC_FILE recFile[]) {
		super();
		this.seq = seq;
		// fileNum is stored unchecked; the array itself must have exactly 40 slots or the
		// constructor throws, whatever fileNum says.
		this.fileNum = fileNum;
		this.fileType = fileType;
		this.streamType = streamType;
		if ((recFile.length != this.recFile.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.recFile = recFile;
	}
	/**
	 * Views an existing native buffer of this record at peer instead of allocating a new one.
	 */
	public BC_FIND_REC_FILES(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FIND_REC_FILES implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FIND_REC_FILES implements Structure.ByValue {
		
	};
}
