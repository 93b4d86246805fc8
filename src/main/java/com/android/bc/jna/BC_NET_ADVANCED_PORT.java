package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Six ints in enable and port pairs for ONVIF, RTSP and RTMP, 24 bytes in all. Each enable flag
 * sits directly before its port, so reordering getFieldOrder would misalign the pairs in native
 * memory.
 */
public class BC_NET_ADVANCED_PORT extends Structure {
	/** OnVif端口是否使能。0-不使能 ， 1-使能 */
	public int iOnvifPortEnable;
	/** OnVif端口。 */
	public int iOnvifPort;
	/** RTSP端口是否使能。0-不使能 ， 1-使能 */
	public int iRtspPortEnable;
	/** RTSP端口号。 */
	public int iRtspPort;
	/** RTMP端口是否使能。0-不使能 ， 1-使能 */
	public int iRtmpPortEnable;
	/** RTMP端口号。 */
	public int iRtmpPort;
	public BC_NET_ADVANCED_PORT() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iOnvifPortEnable", "iOnvifPort", "iRtspPortEnable", "iRtspPort", "iRtmpPortEnable", "iRtmpPort");
	}
	/**
	 * @param iOnvifPortEnable OnVif端口是否使能。0-不使能 ， 1-使能<br>
	 * @param iOnvifPort OnVif端口。<br>
	 * @param iRtspPortEnable RTSP端口是否使能。0-不使能 ， 1-使能<br>
	 * @param iRtspPort RTSP端口号。<br>
	 * @param iRtmpPortEnable RTMP端口是否使能。0-不使能 ， 1-使能<br>
	 * @param iRtmpPort RTMP端口号。
	 */
	public BC_NET_ADVANCED_PORT(int iOnvifPortEnable, int iOnvifPort, int iRtspPortEnable, int iRtspPort, int iRtmpPortEnable, int iRtmpPort) {
		// Ports are stored as given. Nothing checks them against the 0 to 65535 range or against
		// their enable flags.
		super();
		this.iOnvifPortEnable = iOnvifPortEnable;
		this.iOnvifPort = iOnvifPort;
		this.iRtspPortEnable = iRtspPortEnable;
		this.iRtspPort = iRtspPort;
		this.iRtmpPortEnable = iRtmpPortEnable;
		this.iRtmpPort = iRtmpPort;
	}
	public BC_NET_ADVANCED_PORT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NET_ADVANCED_PORT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NET_ADVANCED_PORT implements Structure.ByValue {
		
	};
}
