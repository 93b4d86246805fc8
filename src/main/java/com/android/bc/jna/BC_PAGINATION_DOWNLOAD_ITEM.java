/*
 * Maps one native entry of a 64-bit fileSize, a 256-byte identity buffer, a 1024-byte filePath
 * buffer and an int state. The fields add up to 8 + 256 + 1024 + 4 = 1292 bytes before any
 * trailing padding the long's alignment may need. BC_PAGINATION_DOWNLOAD_PARAM holds ten of these
 * inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_DOWNLOAD_ITEM extends Structure {
	/**
	 * A Java long is always 64 bits, so JNA maps this to an 8-byte native field.
	 */
	public long fileSize;
	
	public byte[] identity = new byte[256];
	
	public byte[] filePath = new byte[1024];
	
	public int state;
	
	public BC_PAGINATION_DOWNLOAD_ITEM() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("fileSize", "identity", "filePath", "state");
	}
	
	public BC_PAGINATION_DOWNLOAD_ITEM(long fileSize, byte identity[], byte filePath[], int state) {
        super();
        this.fileSize = fileSize;
        // identity is checked first, then filePath, and either wrong length throws
        // IllegalArgumentException.
        if ((identity.length != this.identity.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.identity = identity;
        if ((filePath.length != this.filePath.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.filePath = filePath;
        this.state = state;
    }
	
	public BC_PAGINATION_DOWNLOAD_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_PAGINATION_DOWNLOAD_ITEM implements Structure.ByReference {

    };
    public static class ByValue extends BC_PAGINATION_DOWNLOAD_ITEM implements Structure.ByValue {

    };
}
