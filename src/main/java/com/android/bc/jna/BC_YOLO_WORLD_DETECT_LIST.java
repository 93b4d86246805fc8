/*
 * Maps a native block holding an int and 32 consecutive BC_CFG_DETECT_OBJECT_INFO structures. The
 * Pointer constructor overlays an existing native block instead of allocating a new one.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_YOLO_WORLD_DETECT_LIST extends Structure {
    public int iSize;
    public BC_CFG_DETECT_OBJECT_INFO obj[] = new BC_CFG_DETECT_OBJECT_INFO[(32)];

    public BC_YOLO_WORLD_DETECT_LIST() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "obj");
    }

    public BC_YOLO_WORLD_DETECT_LIST(int iSize, BC_CFG_DETECT_OBJECT_INFO obj[]) {
        super();
        this.iSize = iSize;
        // Rejects arrays whose length is not 32, since a different count would change the native
        // size the structure expects.
        if ((obj.length != this.obj.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.obj = obj;
    }

    public BC_YOLO_WORLD_DETECT_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_YOLO_WORLD_DETECT_LIST implements Structure.ByReference {
    }

    public static class ByValue extends BC_YOLO_WORLD_DETECT_LIST implements Structure.ByValue {
    }
}
