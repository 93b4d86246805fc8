package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** Device Network information */
public class BC_DEVICE_NET_INFO extends Structure {
	/**
	 * Device network type
	 * C type : Sint32
	 */
	public int type;
	/**
	 * Network information when device type is BC_CELLULAR
	 * C type : BC_3G_4G_INFO
	 */
	public BC_3G_4G_INFO cellular;
	/**
	 * Network information when device type is BC_WIFI
	 * C type : BC_WIFI_INFO
	 */
	public BC_WIFI_INFO wifi;
	public BC_DEVICE_NET_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		// cellular and wifi are both embedded in full, one after the other. This is a struct, not
		// a union, so both take space whatever type holds.
		return Arrays.asList("type", "cellular", "wifi");
	}
	/**
	 * @param cellular Network information when device type is BC_CELLULAR C type : 
            BC_3G_4G_INFO<br>
	 * @param wifi Network information when device type is BC_WIFI C type : BC_WIFI_INFO
	 */
	public BC_DEVICE_NET_INFO(int type, BC_3G_4G_INFO cellular, BC_WIFI_INFO wifi) {
		super();
		this.type = type;
		this.cellular = cellular;
		this.wifi = wifi;
	}
	public BC_DEVICE_NET_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_NET_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_NET_INFO implements Structure.ByValue {
		
	};
}
