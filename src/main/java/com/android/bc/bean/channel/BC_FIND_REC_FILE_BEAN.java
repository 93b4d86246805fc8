/*
 * Wraps one recording file found by a search. Its byte fields become strings through getString,
 * and its start and stop times become BC_TIME_BEAN wrappers built fresh on each call. recordType
 * reports the stored type, except when the flag bit is set and typeExtension swaps in a fixed
 * value.
 */
package com.android.bc.bean.channel;

import com.android.bc.bean.pub.BC_TIME_BEAN;
import com.android.bc.jna.BC_FIND_REC_FILE;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_FIND_REC_FILE_BEAN extends StructureBean<BC_FIND_REC_FILE> {
    public BC_FIND_REC_FILE_BEAN() {
        this(CmdDataCaster.zero(new BC_FIND_REC_FILE()));
    }

    public BC_FIND_REC_FILE_BEAN(BC_FIND_REC_FILE origin) {
        super(origin);
    }

    public String cIdentity() {
        return getString(origin.cIdentity);
    }

    public String cFileName() {
        return getString(origin.cFileName);
    }

    public BC_TIME_BEAN startTime() {
        return new BC_TIME_BEAN(origin.struStartTime);
    }

    public BC_TIME_BEAN endTime() {
        return new BC_TIME_BEAN(origin.struStopTime);
    }

    public long iFileSize() {
        return origin.iFileSize;
    }

    /**
     * With the flag set, typeExtension 1 and 2 map to two fixed values. Any other extension falls
     * through to the raw recordType, flag bit included. Every flagged call also logs the file
     * name.
     */
    public long recordType() {
        // Files flagged with bit 22 carry their real type in typeExtension
        if ((origin.recordType & 0x400000L) != 0) {
            BCLog.d("BC_FIND_REC_FILE_BEAN", "cFileName:" + cFileName() + " typeExtension " + origin.typeExtension);
            if (origin.typeExtension == 1) {
                return 4611686018427387904L;
            } else if (origin.typeExtension == 2) {
                return 2305843009213693952L;
            }
        }
        return origin.recordType;
    }

    public int eStreamType() {
        return origin.eStreamType;
    }

    public int eFileType() {
        return origin.eFileType;
    }

    public int iAnimalType() {
        return origin.iAnimalType;
    }

    /**
     * Any nonzero byte counts as encrypted.
     */
    public boolean getIsEncrypted() {
        return origin.bEncrypted != 0;
    }

}
