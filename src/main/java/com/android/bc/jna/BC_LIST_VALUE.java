/*
 * Mirrors a native struct of an int size and a 32-int value array for JNA, in the order
 * getFieldOrder lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LIST_VALUE extends Structure {
	public int size;
	public int value[] = new int[(int)32];
	public BC_LIST_VALUE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("size", "value");
	}
	/**
	 * @param value<br>
	 * C type : int[32]
	 */
	public BC_LIST_VALUE(int size, int value[]) {
		super();
		this.size = size;
		// Only a 32-element array is accepted. size is stored as given and is not compared with
		// the array, so a size of 40 with 32 slots is not caught here.
		if ((value.length != this.value.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.value = value;
	}
	public BC_LIST_VALUE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LIST_VALUE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LIST_VALUE implements Structure.ByValue {
		
	};
}
