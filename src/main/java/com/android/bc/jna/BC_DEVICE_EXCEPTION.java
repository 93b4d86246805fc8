package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** device error info */
public class BC_DEVICE_EXCEPTION extends Structure {
	/**
	 * BcExceptionCode, which specifies the error type 
	 * C type : Sint32
	 */
	public int iExceptionCode;
	/**
	 * BcExceptionCode is BC_EXCEPTION_VOLTAGE_STABILIZATION, which specifies the 
            ADC of part A
	 * C type : Sint32
	 */
	public int adcOfPartA;
	/** C type : Sint32 */
	public int adcOfPartB;
	public BC_DEVICE_EXCEPTION() {
		super();
	}
	protected List<? > getFieldOrder() {
		// There are three Sint32 fields, 12 bytes with no padding. This list order is the native
		// order.
		return Arrays.asList("iExceptionCode", "adcOfPartA", "adcOfPartB");
	}
	public BC_DEVICE_EXCEPTION(int iExceptionCode, int adcOfPartA, int adcOfPartB) {
		super();
		this.iExceptionCode = iExceptionCode;
		this.adcOfPartA = adcOfPartA;
		this.adcOfPartB = adcOfPartB;
	}
	/**
	 * This wraps existing native memory. The Java fields are separate copies and show that memory
	 * only after read().
	 */
	public BC_DEVICE_EXCEPTION(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_EXCEPTION implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_EXCEPTION implements Structure.ByValue {
		
	};
}
