/*
 * Carries four image color settings, brightness, contrast, saturation and hue, as one byte each
 * for native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_COLOR_CFG extends Structure {
	/**
	 * Java bytes are signed, so a native value of 200 reads back as -56; use byBrightness & 0xFF
	 * to get 200, and cast (byte) 200 when setting it. The same holds for the other three fields.
	 */
	public byte	byBrightness;	/* 亮度，0-255*/
	public byte		byContrast;		/*对比度，0-255*/
	public byte		bySaturation;	/*饱和度，0-255*/
	public byte		byHue;			/*色度，0-255*/
 
    protected List<String> getFieldOrder(){
        return Arrays.asList("byBrightness","byContrast","bySaturation", "byHue");
    }

    public BC_COLOR_CFG(byte byBrightness, byte byContrast, byte bySaturation, byte byHue) {
        super();
        this.byBrightness = byBrightness;
        this.byContrast = byContrast;
        this.bySaturation = bySaturation;
        this.byHue = byHue;
    }

	public BC_COLOR_CFG() {
        super();
    }

	public static class ByReference extends BC_COLOR_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_COLOR_CFG implements Structure.ByValue {
    }

    public BC_COLOR_CFG(Pointer pointer) {
        super(pointer);
    }
}
