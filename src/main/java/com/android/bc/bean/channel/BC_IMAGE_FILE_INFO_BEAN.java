/*
 * Wraps a BC_IMAGE_FILE_INFO structure in same-named read and write overloads covering a file
 * size, a delete flag and two text buffers.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_IMAGE_FILE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_IMAGE_FILE_INFO_BEAN extends StructureBean<BC_IMAGE_FILE_INFO> {

    public BC_IMAGE_FILE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_IMAGE_FILE_INFO()));
    }

    public BC_IMAGE_FILE_INFO_BEAN(BC_IMAGE_FILE_INFO origin) {
        super(origin);
    }

    public int iFileSize() {
        return origin.iFileSize;
    }

    /**
     * The size is stored unchecked, so a negative int passes straight through.
     */
    public void iFileSize(int iFileSize) {
        origin.iFileSize = iFileSize;
    }

    /**
     * Any nonzero value reads as true; writing stores only 1 or 0.
     */
    public boolean iDelete() {
        return origin.iDelete != 0;
    }

    public void iDelete(boolean iDelete) {
        origin.iDelete = (iDelete ? 1 : 0);
    }
    
    /**
     * Both text fields go through StructureBean's getString and setString on their buffers.
     */
    public String cFilePath() {
        return getString(origin.cFilePath);
    }

    public void cFilePath(String cFilePath) {
        setString(origin.cFilePath, cFilePath);
    }

    public String cImageName() {
        return getString(origin.cImageName);
    }

    public void cImageName(String cImageName) {
        setString(origin.cImageName, cImageName);
    }
}
