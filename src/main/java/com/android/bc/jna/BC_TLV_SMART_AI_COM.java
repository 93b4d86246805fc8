package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_SMART_AI_COM type in JNA. 
 */
public class BC_TLV_SMART_AI_COM extends Structure {
    /**
     * Java bytes are signed, so compare regionID and state using & 0xFF.
     */
    public byte regionID;
    public byte state;
    /**
     * Java long is 64-bit, so frameID and pts are 8-byte native values. The padding after the two
     * leading bytes depends on the platform's alignment for 8-byte values.
     */
    public long frameID;
    public long pts;
    /**
     * Number of used points. points always holds 8 slots, and nothing here ties pointNum to that
     * limit.
     */
    public int pointNum;
    public BC_TLV_POINT points[] = new BC_TLV_POINT[8];
    public BC_TLV_RESOLUTION resolution;
    /**
     * A fixed 32-byte buffer. It is decoded to text by whoever reads it, not here.
     */
    public byte name[] = new byte[32];
    /**
     * coordinate system difference between DVR and IPC: (L, W) (R, H) <br>
     * 0x00:M_CLOCKWISE_0_MIRROR_0<br>
     * 0x01:M_CLOCKWISE_0_MIRROR_X<br>
     * 0x02:M_CLOCKWISE_0_MIRROR_Y<br>
     * 0x03:M_CLOCKWISE_0_MIRROR_XY<br>
     * 0x04:M_CLOCKWISE_90_MIRROR_0<br>
     * 0x05:M_CLOCKWISE_90_MIRROR_X<br>
     * 0x06:M_CLOCKWISE_90_MIRROR_Y<br>
     * 0x07:M_CLOCKWISE_90_MIRROR_XY<br>
     * ......<br>
     * 0xF0:M_CLOCKWISE_0_MIRROR_0_KEEP_POINTS_SEQUENCE<br>
     * 0xF1:M_CLOCKWISE_0_MIRROR_X_KEEP_POINTS_SEQUENCE<br>
     * ......<br>
     * 0xFC:M_CLOCKWISE_270_MIRROR_1_KEEP_POINTS_SEQUENCE<br>
     * 0xFD:M_CLOCKWISE_270_MIRROR_X_KEEP_POINTS_SEQUENCE<br>
     * 0xFE:M_CLOCKWISE_270_MIRROR_Y_KEEP_POINTS_SEQUENCE<br>
     * 0xFF:M_CLOCKWISE_270_MIRROR_XY_KEEP_POINTS_SEQUENCE<br>
     * mirror_x: around y-axis mirror flip<br>
     * mirror_y: around x-axis mirror flip<br>
     */
    public byte direction;
    /**
     * direction is a signed Java byte, so 0xF0–0xFF read as -16 to -1. Test (direction & 0xFF) >=
     * 0xF0 for the KEEP_POINTS_SEQUENCE group.
     */
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("regionID", "state", "frameID", "pts", "pointNum", "points", "resolution", "name", "direction");
    }
    /**
     * @param regionID event matrix region
     * @param state event state
     * @param frameID start from 0
     * @param pts pts in video encode frame write by dvr
     * @param pointNum number of used points
     * @param points points indicates object size
     * @param resolution real resolution of snapshot image
     * @param name nse_name or name of protocol
     * @param direction coordinate system difference between DVR and IPC: (L, W) (R, H) <br>
     * 0x00:M_CLOCKWISE_0_MIRROR_0<br>
     * 0x01:M_CLOCKWISE_0_MIRROR_X<br>
     * 0x02:M_CLOCKWISE_0_MIRROR_Y<br>
     * 0x03:M_CLOCKWISE_0_MIRROR_XY<br>
     * 0x04:M_CLOCKWISE_90_MIRROR_0<br>
     * 0x05:M_CLOCKWISE_90_MIRROR_X<br>
     * 0x06:M_CLOCKWISE_90_MIRROR_Y<br>
     * 0x07:M_CLOCKWISE_90_MIRROR_XY<br>
     * ......<br>
     * 0xF0:M_CLOCKWISE_0_MIRROR_0_KEEP_POINTS_SEQUENCE<br>
     * 0xF1:M_CLOCKWISE_0_MIRROR_X_KEEP_POINTS_SEQUENCE<br>
     * ......<br>
     * 0xFC:M_CLOCKWISE_270_MIRROR_1_KEEP_POINTS_SEQUENCE<br>
     * 0xFD:M_CLOCKWISE_270_MIRROR_X_KEEP_POINTS_SEQUENCE<br>
     * 0xFE:M_CLOCKWISE_270_MIRROR_Y_KEEP_POINTS_SEQUENCE<br>
     * 0xFF:M_CLOCKWISE_270_MIRROR_XY_KEEP_POINTS_SEQUENCE<br>
     * mirror_x: around y-axis mirror flip<br>
     * mirror_y: around x-axis mirror flip<br>
     */
    public BC_TLV_SMART_AI_COM(byte regionID, byte state, long frameID, long pts, int pointNum, BC_TLV_POINT[] points, BC_TLV_RESOLUTION resolution, byte[] name, byte direction) {
        this.regionID = regionID;
        this.state = state;
        this.frameID = frameID;
        this.pts = pts;
        this.pointNum = pointNum;
        // Both array checks keep the fixed layout, 8 points and 32 name bytes. The arrays are kept
        // by reference, not copied.
        if ((points.length != this.points.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.points = points;
        this.resolution = resolution;
        if ((name.length != this.name.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        this.direction = direction;
    }
    public BC_TLV_SMART_AI_COM() {
    }
    public BC_TLV_SMART_AI_COM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_SMART_AI_COM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_SMART_AI_COM implements Structure.ByValue {
        
    };
}
