/*
 * Maps a single native item: a 1024-byte dstFile buffer, an int hasMotionTrajectory and an inline
 * MT_FRAME_DESC structure. DOWNLOAD_RESULT_DESC stores 16 of these records back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DOWNLOAD_ITEM_DESC extends Structure {
    public byte dstFile[] = new byte[(1024)];
    /**
     * hasMotionTrajectory sits at offset 1024, right after the buffer. motionTrajectoryInfo
     * follows it, aligned as its own fields require.
     */
    public int hasMotionTrajectory;
    public MT_FRAME_DESC motionTrajectoryInfo;

    public DOWNLOAD_ITEM_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("dstFile", "hasMotionTrajectory", "motionTrajectoryInfo");
    }

    public DOWNLOAD_ITEM_DESC(byte dstFile[], int hasMotionTrajectory, MT_FRAME_DESC motionTrajectoryInfo) {
        super();
        // dstFile must be exactly 1024 bytes, so shorter contents must still arrive in a full-size
        // array. The array is kept by reference.
        if ((dstFile.length != this.dstFile.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.dstFile = dstFile;
        this.hasMotionTrajectory = hasMotionTrajectory;
        this.motionTrajectoryInfo = motionTrajectoryInfo;
    }

    public DOWNLOAD_ITEM_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DOWNLOAD_ITEM_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DOWNLOAD_ITEM_DESC implements Structure.ByValue {
    }
}
