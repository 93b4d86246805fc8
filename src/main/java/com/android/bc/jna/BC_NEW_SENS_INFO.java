/*
 * Holds a default sensitivity int followed by four inline BC_NEW_SENS_ITEM records, matching a
 * native layout that JNA builds from getFieldOrder. At 28 bytes per item the whole block is 4 + 4
 * × 28 = 116 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NEW_SENS_INFO extends Structure {
	
	public int iDefSensitivity;

	/**
	 * A length of four fixes the native size, and the array-taking constructor rejects any other
	 * length.
	 */
	public BC_NEW_SENS_ITEM[] sensItems = new BC_NEW_SENS_ITEM[4];
	
	public BC_NEW_SENS_INFO() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iDefSensitivity", "sensItems");
	}
	
	public BC_NEW_SENS_INFO(int iDefSensitivity, BC_NEW_SENS_ITEM sensItems[]) {
		super();

		this.iDefSensitivity = iDefSensitivity;

		if ((sensItems.length != this.sensItems.length)) 
	            throw new IllegalArgumentException("Wrong array size !");
		this.sensItems = sensItems;
	}
	
	public BC_NEW_SENS_INFO(Pointer pointer) {
		super(pointer);		
	}
	
	public static class ByReference extends BC_NEW_SENS_INFO implements Structure.ByReference {

    };
    public static class ByValue extends BC_NEW_SENS_INFO implements Structure.ByValue {

    };

}
