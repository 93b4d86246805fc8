package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** device information defined by the device manufacturer */
public class BC_DEVICE_INFO extends Structure {
	/** serial number; C type : char[32] */
	public byte cSerialNumber[] = new byte[32];
	/** number of alarm inputs; C type : Sint32 */
	public int iAlarmInPortNum;
	/** number of alarm ouputs; C type : Sint32 */
	public int iAlarmOutPortNum;
	/** number of disk; C type : Sint32 */
	public int iDiskNum;
	/** number of channel; C type : Sint32 */
	public int iChannelNum;
	/** number of ptz; C type : Sint32 */
	public int iDeviceNum;
	/** number of analog channel; C type : Sint32 */
	public int iAnalogChnNum;
	/** first channel number; C type : Sint32 */
	public int iStartChannel;
	/** audio channel; C type : Sint32 */
	public int iAudioChannelNum;
	/** network channel; C type : Sint32 */
	public int iIPChannelNum;
	/**
	 * device type, serial number is valid only when eType set to 0
	 * C type : Sint32
	 */
	public int eType;
	/** C type : BOOL */
	public byte bSDCard;
	/**
	 * Whether support ptz:
            0: not support ptz
            1: support ptz
	 * C type : Sint32
	 */
	public int iPtzMode;
	/**
	 * current channel type information ( 0: general channel; 1: alarm channel; 2: 
            IO card channel)
	 * C type : Sint32[4]
	 */
	public int channelTypes[] = new int[4];
	/**
	 * system encoding standard: 0 - PAL, 1 - NTSC, 2 - SECAM, 3 - Adaptive
	 * C type : Sint32
	 */
	public int iNorm;
	/**
	 * whether to support the RS485: 1 - support, 0 - not support
	 * C type : Sint32
	 */
	public int i485;
	/**
	 * iFrame preview: 0 - not support, 1 - support
	 * C type : Sint32
	 */
	public int iIframePreview;
	/**
	 * iFrame replay: 0 - not support, 1 - support,
	 * C type : Sint32
	 */
	public int iIframeReplay;
	/**
	 * Capability of ID Status Detection，please be referred to BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iFDAbaility;
	/**
	 * Capability of live video，please be referred to BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iVTAbaility;
	/**
	 * capability of personal identification，please be referred to BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iIDAbaility;
	/**
	 * capability of E-mail test，please be referred to BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iEmailTestAbality;
	/**
	 * Capability of scheduled recording，please be referred to 
            BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iRecFileScheduleAbility;
	/**
	 * capability of clipping download; the user needs to set multi-stream clipping 
            download，please be referred to BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iDownloadCutAbility;
	/**
	 * Capability of discontinuous flow, transferring the continuous data stream into 
            discontinuous one when cutting-frame recording, please be referred to 
            BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iNotransFrame;
	/**
	 * whether supporting the ability of RF alarm, please be referred to 
            BC_ABALITY_XXX_XXXXX
	 * C type : Sint32
	 */
	public int iRfAlarmAbility;
	/**
	 * Capability of automatic update
             0: not support automatic update
             1: support automatic update
	 * C type : Sint32
	 */
	public int iSupportAutoUpdate;
	/**
	 * For example：V1.0.6.9 is recorded as 1 0 6 9，should be parsed according to the 
            four variables of each field
	 * C type : Sint32
	 */
	public int iUserVerion;
	/**
	 * number of RF alarm data output devices
	 * C type : uint32
	 */
	public int iRfNumber;
	/** encrypted string C type : char[128] */
	public byte cSecretCode[] = new byte[128];
	/**
	 * device connection type, 0:null, 1:by IP address connection, 2:by 485 
            connection, 3:auto connection
	 * C type : uint32
	 */
	public int iConnectionType;
	/**
	 * the maximum number of connection attempts
	 * C type : uint32
	 */
	public int iMaxReconnectTimes;
	/**
	 * user login authentication method; 0: password encryption 1: no password 
            encryption
	 * C type : uint32
	 */
	public int iAuthMode;
	/**
	 * network status 
            0: abnormal network 
            1: normally
	 * C type : uint32
	 */
	public int iNetworkState;
	/**
	 * Panoramic Display Type 
            Normal: standard panorama; 
            Robot flat processed
	 * C type : EBCBinoType
	 */
	public int eBinoType;
	/** Device encryption string C type : char[128] */
	public byte cBootSecret[] = new byte[128];
	/**
	 * Number of connected devices on the adapter
	 * C type : Sint32
	 */
	public int iAdaptorDeviceNum;
	/**
	 * Number of IoT devices connected on the gateway
	 * C type : Sint32
	 */
	public int iIotNum;
	/**
	 * Whether the device supports battery device. 0: does not support; 1: support
	 * C type : Sint32
	 */
	public int iSupportBatteryDevice;
	/**
	 * Operating System 
            0: Common system; 
            1: ARM11 System
	 * C type : Sint32
	 */
	public int eOperatingSystem;
	/**
	 * Remove to one's previous cut ratio for raw data cut, 0.0f refers to uncut.
	 * C type : float
	 */
	public float doorbellCoverCrop;
	/**
	 * The status of Sleep Mode
	 * C type : Sint32
	 */
	public int iSleep;
	/**
	 * Device encryption string, will be used as "sign" when the device is rotated 
            to portrait/landscape mode in RTSP protocol.
	 * C type : char[128]
	 */
	public byte cBodyCode[] = new byte[128];
	/**
	 * When reassigned, array fields must keep their declared lengths (32, 4 ints, 128, 128, 128).
	 * Each length fixes the offset of every later field.
	 */
	public BC_DEVICE_INFO() {
		super();
	}
	/**
	 * The list must name every field once, in native order, or JNA lays out a different struct.
	 * With default alignment the total is 584 bytes. The first 72 bytes precede bSDCard, which is
	 * followed by three padding bytes so iPtzMode starts at offset 76.
	 */
	protected List<? > getFieldOrder() {
		// iRfNumber, iConnectionType, iMaxReconnectTimes, iAuthMode and iNetworkState are uint32
		// in C but held in Java int. Values of 2^31 and above read as negative, so 4294967295
		// reads as -1; mask with 0xFFFFFFFFL before comparing.
		return Arrays.asList("cSerialNumber", "iAlarmInPortNum", "iAlarmOutPortNum", "iDiskNum", "iChannelNum", "iDeviceNum", "iAnalogChnNum", "iStartChannel", "iAudioChannelNum", "iIPChannelNum", "eType", "bSDCard", "iPtzMode", "channelTypes", "iNorm", "i485", "iIframePreview", "iIframeReplay", "iFDAbaility", "iVTAbaility", "iIDAbaility", "iEmailTestAbality", "iRecFileScheduleAbility", "iDownloadCutAbility", "iNotransFrame", "iRfAlarmAbility", "iSupportAutoUpdate", "iUserVerion", "iRfNumber", "cSecretCode", "iConnectionType", "iMaxReconnectTimes", "iAuthMode", "iNetworkState", "eBinoType", "cBootSecret", "iAdaptorDeviceNum", "iIotNum", "iSupportBatteryDevice", "eOperatingSystem", "doorbellCoverCrop", "iSleep", "cBodyCode");
	}
	/**
	 * This wraps memory filled by native code. The Java fields hold its values only after read().
	 */
	public BC_DEVICE_INFO(Pointer peer) {
		super(peer);
	}
	/**
	 * Passes a pointer to the 584 bytes when used as a parameter or a field.
	 */
	public static class ByReference extends BC_DEVICE_INFO implements Structure.ByReference {
		
	};
	/**
	 * Copies the whole 584-byte struct by value when used as a parameter, return value or nested
	 * field.
	 */
	public static class ByValue extends BC_DEVICE_INFO implements Structure.ByValue {
		
	};
}
