/*
 * Mirrors a native per-channel action block: a one-byte channel number followed by eight action
 * structures, each embedded inline. Record, speaker, light, cloud, FTP, email, push and IO follow
 * in this order. The full constructor stores the nested objects it is given, which are copied into
 * native memory when the structure is written.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 联动触发生效动作<br>
 * 触发通道IPC相关设备
 */
public class BC_LINKAGE_ACTION_IPC extends Structure {
	/**
	 * chn is a signed Java byte, so native channel values above 127 read back as negative numbers.
	 */
	public byte chn;
	/**
	 * After the one-byte chn, JNA's default alignment may pad before record to match the nested
	 * structure's alignment.
	 */
	public BC_LINKAGE_ACTION_RECORD record;
	public BC_LINKAGE_ACTION_SPEAKER speaker;
	public BC_LINKAGE_ACTION_LIGHT light;
	public BC_LINKAGE_ACTION_CLOUD cloud;
	public BC_LINKAGE_ACTION_FTP ftp;
	public BC_LINKAGE_ACTION_EMAIL email;
	public BC_LINKAGE_ACTION_PUSH push;
	public BC_LINKAGE_ACTION_IO io;
	public BC_LINKAGE_ACTION_IPC() {
		super();
	}
	protected List<String> getFieldOrder() {
		// Every nested action's offset depends on this order, so adding or moving one shifts all
		// the later members.
		return Arrays.asList(new String[] { "chn", "record", "speaker", "light", "cloud", "ftp", "email", "push", "io" });
	}
	public BC_LINKAGE_ACTION_IPC(byte chn, BC_LINKAGE_ACTION_RECORD record, BC_LINKAGE_ACTION_SPEAKER speaker, BC_LINKAGE_ACTION_LIGHT light, BC_LINKAGE_ACTION_CLOUD cloud, BC_LINKAGE_ACTION_FTP ftp, BC_LINKAGE_ACTION_EMAIL email, BC_LINKAGE_ACTION_PUSH push, BC_LINKAGE_ACTION_IO io) {
		// The nested objects are stored without any null checks.
		super();
		this.chn = chn;
		this.record = record;
		this.speaker = speaker;
		this.light = light;
		this.cloud = cloud;
		this.ftp = ftp;
		this.email = email;
		this.push = push;
		this.io = io;
	}
	public BC_LINKAGE_ACTION_IPC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_IPC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_IPC implements Structure.ByValue {
		
	};
}
