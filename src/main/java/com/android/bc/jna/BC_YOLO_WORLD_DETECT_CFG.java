/*
 * Gives JNA a view of a native structure: an int, 32 inline BC_SMART_DETECT_INFO entries and one
 * inline BC_AI_DETECT_AREA, laid out in the order getFieldOrder returns.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_YOLO_WORLD_DETECT_CFG extends Structure {
    public int iSize;
    public BC_SMART_DETECT_INFO info[] = new BC_SMART_DETECT_INFO[(32)];
    public BC_AI_DETECT_AREA area;

    public BC_YOLO_WORLD_DETECT_CFG() {
        super();
    }

    /**
     * Reordering or renaming entries here shifts the offset of every later field, so the list must
     * match the native declaration.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "info", "area");
    }

    public BC_YOLO_WORLD_DETECT_CFG(int iSize, BC_SMART_DETECT_INFO info[], BC_AI_DETECT_AREA area) {
        super();
        this.iSize = iSize;
        // Any length other than 32 throws before info and area are set.
        if ((info.length != this.info.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.info = info;
        this.area = area;
    }

    public BC_YOLO_WORLD_DETECT_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_YOLO_WORLD_DETECT_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_YOLO_WORLD_DETECT_CFG implements Structure.ByValue {
    }
}
