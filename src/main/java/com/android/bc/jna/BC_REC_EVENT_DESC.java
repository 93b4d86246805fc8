package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REC_EVENT_DESC extends Structure {
	/// OK 设备句柄.<br>
	public int hDevice;
	/// OK 逻辑通道号.<br>
	public int channel;
	/**
	 * /< OK 音视频流类型.<br>
	 * C type : BC_REC_EVENT_STREAM_TYPE
	 */
	public int streamType;
	/**
	 * /< OK 录像文件类型.<br>
	 * C type : RECORD_FILE_TYPE
	 */
	public int type;
	/**
	 * /< OK 录像事件类型.<br>
	 * C type : BC_REC_EVENT_TYPE
	 */
	public int event;
	/// OK 事件描述.<br>
	public Pointer description;
	/// OK 录像文件名.<br>
	public byte file[] = new byte[1024];
	public BC_REC_EVENT_DESC() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("hDevice", "channel", "streamType", "type", "event", "description", "file");
	}
	/**
	 * @param file OK 录像文件名.<br>
	 * C type : BYTE[1024]
	 */
	public BC_REC_EVENT_DESC(int hDevice, int channel, int streamType, int type, int event, Pointer description, byte file[]) {
		super();
		this.hDevice = hDevice;
		this.channel = channel;
		this.streamType = streamType;
		this.type = type;
		this.event = event;
		this.description = description;
		// Only a 1024-byte array is accepted, keeping file inline at its fixed size.
		if ((file.length != this.file.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.file = file;
	}
	public BC_REC_EVENT_DESC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REC_EVENT_DESC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REC_EVENT_DESC implements Structure.ByValue {
		
	};
}
