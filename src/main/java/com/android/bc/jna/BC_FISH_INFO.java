/*
 * Maps a small native struct describing a fisheye lens, a one-byte mounting type followed by a
 * short radius, so it can be passed through JNA by reference or by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FISH_INFO extends Structure {

    //! 1: [必备字段]鱼眼安装方式: 0: 地面; 1: 吊顶
    public byte type;
    //! 2: [必备字段]鱼眼半径(0-4096)
    public short radius;

    public BC_FISH_INFO() {}

    protected List<?> getFieldOrder() {
        // JNA lays the fields out in this order, a byte and then a short, and each name must match
        // a declared field.
        return Arrays.asList("type", "radius");
    }

    /**
     * A radius of up to 4096 fits easily in a Java short, whose maximum is 32767.
     */
    public BC_FISH_INFO(byte type, short radius) {
        this.type = type;
        this.radius = radius;
    }

    public BC_FISH_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FISH_INFO implements Structure.ByReference {}
    public static class ByValue extends BC_FISH_INFO implements Structure.ByValue {}
}
