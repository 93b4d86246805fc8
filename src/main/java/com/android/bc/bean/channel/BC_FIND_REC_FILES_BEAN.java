/*
 * Wraps the result of a recording-file search. seq and fileNum read straight from the structure,
 * and getFiles wraps each listed entry in a BC_FIND_REC_FILE_BEAN.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_FIND_REC_FILES;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_FIND_REC_FILES_BEAN extends StructureBean<BC_FIND_REC_FILES> {
    public BC_FIND_REC_FILES_BEAN() {
        this(CmdDataCaster.zero(new BC_FIND_REC_FILES()));
    }

    public BC_FIND_REC_FILES_BEAN(BC_FIND_REC_FILES origin) {
        super(origin);
    }

    public int seq() {
        return origin.seq;
    }

    public int fileNum() {
        return origin.fileNum;
    }

    public List<BC_FIND_REC_FILE_BEAN> getFiles() {
        List<BC_FIND_REC_FILE_BEAN> entries = new ArrayList<>();
        // Stops at fileNum or the array length, whichever is smaller, so a large fileNum cannot
        // index past the array; zero or a negative count gives an empty list.
        for (int i = 0; i < origin.fileNum && i < origin.recFile.length; i++) {
            entries.add(new BC_FIND_REC_FILE_BEAN(origin.recFile[i]));
        }
        return entries;
    }
}
