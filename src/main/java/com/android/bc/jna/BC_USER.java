/*
 * Mirrors one native user record: fixed-size byte buffers for the name, nickname, password,
 * rights, IP range and MAC address, then int state fields and a 64-bit channel mask. JNA lays them
 * out in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USER extends com.sun.jna.Structure {
	/**
	 * 用户名
	 */
	public byte[] cUserName = new byte[32];
	/**
	 * 昵称
	 */
	public byte[] cNickname = new byte[32];
	/**
	 * 密码
	 */
	public byte[] cPassword = new byte[32];
	/**
	 * 本机权限列表
	 */
	public byte[] cLocalRight = new byte[32];
	/**
	 * IPC权限列表
	 */
	public byte[] cOldIpcRight = new byte[32];
	/**
	 * 魔法数字用户校验
	 */
	public int magicNum;
	/**
	 * 用户IP地址段
	 */
	public byte[] cUserIP = new byte[128];
	/**
	 * 用户MAC地址
	 */
	public byte[] cMACAddr = new byte[6];
	/**
	 * 用户等级
	 */
	public int iUserLevel;
	/**
	 * 登陆状态
	 */
	public int iLoginState;
	/**
	 * 用户状态
	 */
	public int iUserSetState;
	/**
	 * 开机密码认证标志,0为不认证，1为认证
	 */
	public int iBootPwd;
	/**
	 * 有效时间，有效时间单位为1小时
	 */
	public int ivalidHours;
	/**
	 * 子账号用户通道能力
	 */
	public long ullChannelAbility;
	/**
	 * Calls the no-argument Structure constructor implicitly, so native memory is allocated just
	 * as in the sibling classes.
	 */
	public BC_USER() {
	}
	protected List<? > getFieldOrder() {
		// Offsets follow this order. The five 32-byte buffers fill bytes 0 to 159, magicNum sits
		// at 160 and cUserIP at 164. The 6-byte cMACAddr ends at 298, so two padding bytes come
		// before iUserLevel at 300.
		return Arrays.asList("cUserName", "cNickname", "cPassword", "cLocalRight", "cOldIpcRight", "magicNum", "cUserIP", "cMACAddr", "iUserLevel", "iLoginState", "iUserSetState", "iBootPwd", "ivalidHours", "ullChannelAbility");
	}
	public BC_USER(Pointer peer) {
		super(peer);
	}
	
	/**
	 * Pass ByReference where native code expects a pointer to this record, and ByValue where it
	 * expects a copy.
	 */
	public static class ByReference extends BC_USER implements Structure.ByReference { }
	public static class ByValue extends BC_USER implements Structure.ByValue { }
}
