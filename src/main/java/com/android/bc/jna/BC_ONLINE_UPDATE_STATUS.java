/*
 * Maps a native status record: four ints taking 16 bytes, followed by two nested structure fields,
 * deviceState and channelsState, whose layouts come from their own classes. It is built empty,
 * from all six values, or over existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ONLINE_UPDATE_STATUS extends Structure {
	
	public int iState;
	
	public int iPacketSize;
	
	public int iDownloadSize;
	
	public int iIsMultiDeviceUpdate;
	
	public BC_MULTI_UPDATE_STATUS deviceState;
	
	public BC_MULTI_UPDATE_STATUS_LIST channelsState;
	
	public BC_ONLINE_UPDATE_STATUS() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		// This order must match native memory, with the two nested fields last, after
		// iIsMultiDeviceUpdate.
		return Arrays.asList("iState", "iPacketSize", "iDownloadSize", 
						"iIsMultiDeviceUpdate", "deviceState", "channelsState");
	}
	
	/**
	 * The nested arguments are stored as given, so the caller and this structure share those two
	 * objects.
	 */
	public BC_ONLINE_UPDATE_STATUS(int iState, int iPacketSize, int iDownloadSize,
			int iIsMultiDeviceUpdate,
			BC_MULTI_UPDATE_STATUS deviceState, BC_MULTI_UPDATE_STATUS_LIST channelsState) {
		super();
		
		this.iState = iState;
		this.iPacketSize = iPacketSize;
		this.iDownloadSize = iDownloadSize;
		
		this.iIsMultiDeviceUpdate = iIsMultiDeviceUpdate;
		
		this.deviceState = deviceState;
		this.channelsState = channelsState;
	}

	public BC_ONLINE_UPDATE_STATUS(Pointer pointer) {
		super(pointer);
	}
	
	public static class ByReference extends BC_ONLINE_UPDATE_STATUS implements Structure.ByReference {

    };
    public static class ByValue extends BC_ONLINE_UPDATE_STATUS implements Structure.ByValue {

    };

}
