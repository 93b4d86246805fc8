package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * There is no field-wise constructor, so instances are either empty or laid over native memory.
 * iCmdRspCode, iLiveStream and iSndCode are C unsigned ints held in a Java int: 0x80000000 reads
 * as -2147483648, so use Integer.toUnsignedLong. revCount likewise needs Long.toUnsignedString
 * above 2^63 - 1.
 */
public class BC_LOGIN_DIAGNOSE_INFO extends Structure {
	/** C type : char[32] */
	public byte cShortUid[] = new byte[(int)32];
	public int iNetType;
	public int iConnectType;
	/** Return code from the server when all servers have attempted to connect, error judgment condition: not equal to the return BC_SUCCESS*/
	public int iConnectRspCode;
	/** Connection type from each step in the connection process*/
	public int iSongConnType;
	/** Transport type from each step in the connection process*/
	public int iSongTransType;
	/**
	 * C type : unsigned int<br>
	 * Command communication status code during login*
	 */
	public int iCmdRspCode;
	/**
	 * NativeLong follows the platform's C long, 4 or 8 bytes. The offsets of every later field,
	 * and any padding, therefore differ between 32- and 64-bit builds.
	 */
	public NativeLong iConnectTime;
	public int iHasAbility;
	public int iIsLossConnect;
	/**
	 * No-data time.<br>
	 * C type : long long int
	 */
	public long durationOfNoData;
	/**
	 * 0: Non-live streaming 1: Live streaming busy: Whether congestion or not.<br>
	 * Default: 0, which means not congested<br>
	 * C type : unsigned int
	 */
	public int iLiveStream;
	/**
	 * Live streaming duration.<br>
	 * C type : long long int
	 */
	public long durationOfLive;
	/**
	 * Live streaming size.<br>
	 * C type : long long int
	 */
	public long liveDataSize;
	/**
	 * Sending command times until success<br>
	 * C type : int
	 */
	public int iSndCount;
	/**
	 * C type : unsigned int<br>
	 * Sending command status code
	 */
	public int iSndCode;
	/**
	 * C type : unsigned long long int<br>
	 * Total data receiving volume during login*
	 */
	public long revCount;
	/** C type : char[32] */
	public byte cShortHost[] = new byte[(int)32];
	public BC_LOGIN_DIAGNOSE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("cShortUid", "iNetType", "iConnectType", "iConnectRspCode", "iSongConnType", "iSongTransType", "iCmdRspCode", "iConnectTime", "iHasAbility", "iIsLossConnect", "durationOfNoData", "iLiveStream", "durationOfLive", "liveDataSize", "iSndCount", "iSndCode", "revCount", "cShortHost");
	}
	public BC_LOGIN_DIAGNOSE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOGIN_DIAGNOSE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOGIN_DIAGNOSE_INFO implements Structure.ByValue {
		
	};
}
