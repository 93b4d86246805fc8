/*
 * Wraps a native timelapse-download parameter structure, held in the inherited origin field, and
 * reads or writes its fields through Java accessors. newInstance starts from a bean built by the
 * no-argument constructor. It copies the given file-info bean's native structure into file and
 * sets taskType to 1 when isShuTai is true, else 0. Text fields go through the inherited getString
 * and setString, while sizes are read straight from the structure.
 */
package com.android.bc.bean.download;

import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.jna.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

/**
 * Bean for native structure BC_TIMELAPSE_FILE_DOWNLOAD_PARAM
 *
 */
public class BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN extends StructureBean<BC_TIMELAPSE_FILE_DOWNLOAD_PARAM>
{
    /**
     * Create a {@link BC_TIMELAPSE_FILE_DOWNLOAD_PARAM} native structure
     */
    public static BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN newInstance(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo, boolean isShuTai)
    {
        BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN downloadFile = new BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN();
        // Assigns the file-info bean's structure into file; getFileName, cIdentity and fileSize
        // later read through this field.
        downloadFile.origin.file = fileInfo.origin;
        downloadFile.origin.taskType = isShuTai ? 1 : 0;
        return downloadFile;
    }

    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN()
    {
        // The native structure is passed through CmdDataCaster.zero before it is wrapped by the
        // bean.
        this(CmdDataCaster.zero(new BC_TIMELAPSE_FILE_DOWNLOAD_PARAM()));
    }

    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN(BC_TIMELAPSE_FILE_DOWNLOAD_PARAM pArray)
    {
        super(pArray);
    }

    public String dstFile()
    {
        return getString(origin.dstFile);
    }

    public void dstFile(String filePath)
    {
        setString(origin.dstFile, filePath);
    }

    public String getFileName()
    {
        return getString(origin.file.cFilename);
    }

    public String cIdentity()
    {
        return getString(origin.file.cIdentity);
    }

    /**
     * Returns 0 when origin is null; the other accessors here read origin and origin.file without
     * such a check.
     */
    public long curSize()
    {
        return origin != null ? origin.curSize : 0L;
    }

    public long fileSize()
    {
        return origin.file.filesize;
    }
}
