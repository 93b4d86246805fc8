/*
 * Holds a start time and an end time as six 32-bit ints, start triplet first, for 24 native bytes.
 * Nothing checks ranges or that the end comes after the start.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIME_PERIOD extends Structure {
	/**
	 * Start hour, minute and second occupy bytes 0 to 11, and the end fields occupy bytes 12 to
	 * 23.
	 */
	public int startHour;
	public int startMin;
	public int startSec;
	public int endHour;
	public int endMin;
	public int endSec;
	public BC_TIME_PERIOD() {
		super();
    }
    protected List<?> getFieldOrder() {
        // The list matches declaration order; changing either one alone would misplace values in
        // native memory.
        return Arrays.asList("startHour", "startMin", "startSec", "endHour", "endMin", "endSec");
    }
    /**
     * @param startHour @see startHour<br>
     * @param startMin @see startMin<br>
     * @param startSec @see startSec<br>
     * @param endHour @see endHour<br>
     * @param endMin @see endMin<br>
     * @param endSec @see endSec<br>
     */
    public BC_TIME_PERIOD(int startHour, int startMin, int startSec, int endHour, int endMin, int endSec) {
        // All six values are stored as passed, with no normalisation; for example, 0:0:60 is kept
        // as is, not turned into 0:1:0.
        super();
        this.startHour = startHour;
        this.startMin = startMin;
        this.startSec = startSec;
        this.endHour = endHour;
        this.endMin = endMin;
        this.endSec = endSec;
    }
    /**
     * Maps onto existing native memory; read() loads the six ints.
     */
    public BC_TIME_PERIOD(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIME_PERIOD implements Structure.ByReference {
        
    };
    /**
     * JNA passes a ByValue instance as a 24-byte copy rather than as a pointer.
     */
    public static class ByValue extends BC_TIME_PERIOD implements Structure.ByValue {   
    };
}
