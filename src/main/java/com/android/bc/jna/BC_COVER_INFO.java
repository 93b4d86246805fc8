/*
 * Describes one cover request to the native library. Channel, command index and type come first,
 * then a union whose member is either a BC_COVER_PRE_INFO time query or a BC_COMMON_COVER_INFO,
 * then a pointer to the buffer that receives data. The union constructors that take a member call
 * setType, so that member is the one JNA writes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

/**
 * BC_COVER_INFO
 */
public class BC_COVER_INFO extends Structure {
	public int channel;
	public int cmdIdx;
	public int type;
	public unionInfo_union unionInfo;

	/**
	 * JNA writes only the active member and reads structure members only when active. With the
	 * no-arg or Pointer constructor, call setType before read() or write().
	 */
	public static class unionInfo_union extends Union {
		public BC_COVER_PRE_INFO timeCoverInfo;
		public BC_COMMON_COVER_INFO commonCoverInfo;

		public unionInfo_union() {
			super();
		}

		public unionInfo_union(BC_COVER_PRE_INFO timeCoverInfo) {
			super();
			this.timeCoverInfo = timeCoverInfo;
			setType(BC_COVER_PRE_INFO.class);
		}

		public unionInfo_union(BC_COMMON_COVER_INFO commonCoverInfo) {
			super();
			this.commonCoverInfo = commonCoverInfo;
			setType(BC_COMMON_COVER_INFO.class);
		}

		public unionInfo_union(Pointer peer) {
			super(peer);
		}

		public static class ByReference extends unionInfo_union implements Structure.ByReference {

		};

		public static class ByValue extends unionInfo_union implements Structure.ByValue {

		};
	}

	public Pointer bufferFile;

	public BC_COVER_INFO() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "channel", "cmdIdx", "type", "unionInfo", "bufferFile" });
	}

	/**
	 * @param channel [in] <br>
	 * @param cmdIdx [in] <br>
	 * @param type [in] <br>
	 * @param unionInfo [in] <br>
	 * @param bufferFile [in] 以此buffer接受数据<br>
	 */
	public BC_COVER_INFO(int channel, int cmdIdx, int type, unionInfo_union unionInfo, Pointer bufferFile) {
		super();
		this.channel = channel;
		this.cmdIdx = cmdIdx;
		this.type = type;
		this.unionInfo = unionInfo;
		this.bufferFile = bufferFile;
	}

	public BC_COVER_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_COVER_INFO implements Structure.ByReference {

	};

	public static class ByValue extends BC_COVER_INFO implements Structure.ByValue {

	};
}
