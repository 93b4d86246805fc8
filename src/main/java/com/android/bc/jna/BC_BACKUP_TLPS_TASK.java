/*
 * JNA mapping of a native struct made of an int task type, then a 32-byte cUid and a 16-byte
 * cTaskId. The fields sit in native memory in the order getFieldOrder returns, 52 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BACKUP_TLPS_TASK extends Structure{

	public int eTaskType;
	/*范围 [32]*/
	public byte[] cUid = new byte[32];
	public byte[] cTaskId = new byte[16];
	public BC_BACKUP_TLPS_TASK(){
		super();
	}
	/**@param cTaskId 范围 [16]*/
	public BC_BACKUP_TLPS_TASK(int eTaskType, byte cUid[], byte cTaskId[]){
		super();
		this.eTaskType=eTaskType;
		if ((cUid.length != this.cUid.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cUid = cUid;
		if ((cTaskId.length != this.cTaskId.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cTaskId = cTaskId;
	}
	public BC_BACKUP_TLPS_TASK(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BACKUP_TLPS_TASK implements Structure.ByReference{
	};
	public static class ByValue extends BC_BACKUP_TLPS_TASK implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("eTaskType","cUid","cTaskId");
	}
}
