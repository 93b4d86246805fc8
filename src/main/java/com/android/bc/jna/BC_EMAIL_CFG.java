/*
 * Mirrors a native email configuration record through JNA, so that Java and native code can share
 * one block of memory with the same layout. The outer structure embeds one sender_struct and then
 * three receiver_struct entries inline, not as pointers. SMTP, attachment, stream and
 * authentication fields follow, in the order getFieldOrder returns. Each nested class repeats the
 * same pattern: a no-arg constructor that allocates fresh memory, a Pointer constructor that
 * overlays existing memory, and ByReference and ByValue markers that choose how JNA passes it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EMAIL_CFG extends Structure {
	/**
	 * A plain Structure field, so JNA places its seven fields inline at the very start of this
	 * structure's memory.
	 */
	public BC_EMAIL_CFG.sender_struct sender;
	/** C type : receiver_struct[3] */
	public BC_EMAIL_CFG.receiver_struct receiver[] = new receiver_struct[3];
	/** C type : byte[128] */
	public byte bySmtpServer[] = new byte[128];
	/**
	 * A single byte followed by an int: JNA's default alignment inserts padding before iSmtpPort,
	 * so its offset matches what a native compiler would produce.
	 */
	public byte bSSL;
	public int iSmtpPort;
	public int iAttachment;
	public byte bSupportVideo;
	public byte bSupportTextType;
	public int iWithText;
	public int iMailInterval;
	/** C type : byte[128] */
	public byte cSendNickname[] = new byte[128];
	public int iAttachmentAbility;
	public int iDelayEnable;
	public int iVideoStreamType;
	public int iPicStreamType;
	public int iVideoStreamAbility;
	public int iPicStreamAbility;
	public int iDelay;
	public int eAuthStatus;
	public int eLoginType;
	public int eAuthType;
	public BC_EMAIL_AUTH_TYPE_SUPPORT authTypeSupport;
	public BC_EMAIL_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		// JNA lays out memory in exactly this order, so the list must name every public field and
		// follow the native declaration. A missing or extra name makes layout fail, and a
		// reordered name silently shifts every later offset.
		return Arrays.asList("sender", "receiver", "bySmtpServer", "bSSL", "iSmtpPort", "iAttachment", "bSupportVideo", "bSupportTextType", "iWithText", "iMailInterval", "cSendNickname", "iAttachmentAbility", "iDelayEnable", "iVideoStreamType", "iPicStreamType", "iVideoStreamAbility", "iPicStreamAbility", "iDelay", "eAuthStatus", "eLoginType", "eAuthType", "authTypeSupport");
	}
	public BC_EMAIL_CFG(Pointer peer) {
		// Uses memory already allocated at peer instead of allocating new memory; the Java fields
		// keep their defaults until read() copies the native bytes in.
		super(peer);
	}
	public static class ByReference extends BC_EMAIL_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_EMAIL_CFG implements Structure.ByValue {
		
	};
	public static class receiver_struct extends Structure {
		/** C type : byte[128] */
		public byte byAddress[] = new byte[128];
		public receiver_struct() {
			super();
		}
		protected List<? > getFieldOrder() {
			return Arrays.asList("byAddress");
		} 
		/** @param byAddress C type : byte[128] */ 
		public receiver_struct(byte byAddress[]) {
			super();
			// Rejects any array that is not exactly 128 bytes, because another length would change
			// the native size; a null argument throws NullPointerException here. The caller's own
			// array is stored, not copied.
			if ((byAddress.length != this.byAddress.length)) 
				throw new java.lang.IllegalArgumentException("Wrong array size !");
			this.byAddress = byAddress;
		} 
		public receiver_struct(Pointer peer) {
			super(peer);
		} 
		public static class ByReference extends BC_EMAIL_CFG.receiver_struct implements Structure.ByReference {
			
		}; 
		public static class ByValue extends BC_EMAIL_CFG.receiver_struct implements Structure.ByValue {
			
		}; 
	};
	public static class sender_struct extends Structure {
		public int iAnonymous;
		/** C type : byte[128] */
		public byte byAccount[] = new byte[128];
		public int iSenderMaxLen;
		/** C type : byte[128] */
		public byte byPassword[] = new byte[128];
		public int iPwdMaxLen;
		/** C type : byte[128] */
		public byte cLoginUser[] = new byte[128];
		public int iLoginUserMaxLen;
		public sender_struct() {
			super();
		}
		protected List<? > getFieldOrder() {
			// Same rule as the outer order: the three ints and three 128-byte buffers alternate
			// here exactly as in native memory.
			return Arrays.asList("iAnonymous", "byAccount", "iSenderMaxLen", "byPassword", "iPwdMaxLen", "cLoginUser", "iLoginUserMaxLen");
		} 
		/**
		 * @param byAccount C type : byte[128]<br>
		 * @param byPassword C type : byte[128]<br>
		 * @param cLoginUser C type : byte[128]
		 */ 
		public sender_struct(int iAnonymous, byte byAccount[], int iSenderMaxLen, byte byPassword[], int iPwdMaxLen, byte cLoginUser[], int iLoginUserMaxLen) {
			super();
			this.iAnonymous = iAnonymous;
			// Each of the three byte arrays is checked against its 128-byte default before it is
			// stored, and the first mismatch throws IllegalArgumentException; the int length
			// fields are stored without any check.
			if ((byAccount.length != this.byAccount.length)) 
				throw new java.lang.IllegalArgumentException("Wrong array size !");
			this.byAccount = byAccount;
			this.iSenderMaxLen = iSenderMaxLen;
			if ((byPassword.length != this.byPassword.length)) 
				throw new java.lang.IllegalArgumentException("Wrong array size !");
			this.byPassword = byPassword;
			this.iPwdMaxLen = iPwdMaxLen;
			if ((cLoginUser.length != this.cLoginUser.length)) 
				throw new java.lang.IllegalArgumentException("Wrong array size !");
			this.cLoginUser = cLoginUser;
			this.iLoginUserMaxLen = iLoginUserMaxLen;
		} 
		public sender_struct(Pointer peer) {
			super(peer);
		} 
		public static class ByReference extends BC_EMAIL_CFG.sender_struct implements Structure.ByReference {
			
		}; 
		public static class ByValue extends BC_EMAIL_CFG.sender_struct implements Structure.ByValue {
			
		}; 
	};
}
