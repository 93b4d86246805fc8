/*
 * Packs three ints, iChn, iMusicId and iAlarmMusicId, into one native record in that order, for
 * passing between Java and native code through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CHN_MUSIC_ID extends Structure {
    public int iChn;
    public int iMusicId;
    public int iAlarmMusicId;

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "iChn",
                "iMusicId",
                "iAlarmMusicId"
        );
    }

    public BC_CHN_MUSIC_ID(int iChn, int iMusicId, int iAlarmMusicId) {
        super();
        this.iChn = iChn;
        this.iMusicId = iMusicId;
        this.iAlarmMusicId = iAlarmMusicId;
    }

    public BC_CHN_MUSIC_ID() {
        super();
    }

    public static class ByReference extends BC_CHN_MUSIC_ID implements Structure.ByReference {}

    public static class ByValue extends BC_CHN_MUSIC_ID implements Structure.ByValue {}

    /**
     * Views native memory at pointer as this record, for example a result filled in by a native
     * call; read() copies those bytes into the fields.
     */
    public BC_CHN_MUSIC_ID(Pointer pointer) {
        super(pointer);
    }
}
