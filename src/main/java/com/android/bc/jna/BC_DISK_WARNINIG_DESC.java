/*
 * Maps a native structure of an int, a native pointer, a 1024-byte inline buffer and two 64-bit
 * sizes, in getFieldOrder's order. Each constructor sizes folder at 1024 bytes, so JNA computes a
 * fixed layout. description holds only an address, and whatever it points to lives outside this
 * structure, whereas folder's bytes sit inside it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DISK_WARNINIG_DESC extends Structure {

    public BC_DISK_WARNINIG_DESC() {
        folder = new byte[1024];
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] { "warning", "description", "folder", "folderFreeSize", "diskFreeSize" });
    }

    public BC_DISK_WARNINIG_DESC(int warning, Pointer description, byte folder[], long folderFreeSize, long diskFreeSize) {
        this.folder = new byte[1024];
        this.warning = warning;
        this.description = description;
        // The Pointer is stored as given, and only its address is part of the layout. A folder
        // array that is not exactly 1024 bytes throws.
        if (folder.length != this.folder.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.folder = folder;
        this.folderFreeSize = folderFreeSize;
        this.diskFreeSize = diskFreeSize;
    }

    public BC_DISK_WARNINIG_DESC(Pointer p) {
        super(p);
        this.folder = new byte[1024];
    }

    public int warning;

    public Pointer description;

    public byte folder[];

    public long folderFreeSize;

    public long diskFreeSize;

    public static class ByReference extends BC_DISK_WARNINIG_DESC implements Structure.ByReference {
    }

    public static class ByValue extends BC_DISK_WARNINIG_DESC implements Structure.ByValue {
    }
}
