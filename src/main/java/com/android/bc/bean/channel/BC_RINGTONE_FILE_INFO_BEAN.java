/*
 * Wraps a native ringtone-file record so callers can read and write its channel, source and ADPCM
 * file names, total and current sizes, and identity through Java accessors. Each accessor reads or
 * writes the wrapped structure directly, so a change shows up in it at once. The string fields go
 * through the base class's getString and setString helpers. The no-argument constructor starts
 * from CmdDataCaster.zero applied to a new record.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RINGTONE_FILE_INFO;
import com.bc.library.BCLog;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.io.File;

public class BC_RINGTONE_FILE_INFO_BEAN extends StructureBean<BC_RINGTONE_FILE_INFO> {
    public BC_RINGTONE_FILE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_RINGTONE_FILE_INFO()));
    }

    public BC_RINGTONE_FILE_INFO_BEAN(BC_RINGTONE_FILE_INFO origin) {
        super(origin);
    }

    public void setChannel(int iChannel) {
        origin.iChannel = iChannel;
    }

    public String cSourceFileName() {
        return getString(origin.cSourceFileName);
    }

    public void cSourceFileName(String cSourceFileName) {
        setString(origin.cSourceFileName, cSourceFileName);
    }

    public String cADPCMFileName() {
        return getString(origin.cAdpcmFileName);
    }

    public void cADPCMFileName(String cADPCMFileName) {
        // Before the name is stored, the path is marked with deleteOnExit, so the JVM removes that
        // file when it exits normally. If an exception comes from this step, it is logged and the
        // name is still written below.
        try {
            File f = new File(cADPCMFileName);
            f.deleteOnExit();
        } catch (Exception e) {
            BCLog.e("FestivalAudio", "cADPCMFileName delete error");
        }
        setString(origin.cAdpcmFileName, cADPCMFileName);
    }

    public int getFileSize() {
        return origin.iFileSize;
    }

    public void setFileSize(int iFileSize) {
        origin.iFileSize = iFileSize;
    }

    /**
     * The current size and the total size are set independently. Nothing here checks that the
     * current size stays within the total.
     */
    public int getCurSize() {
        return origin.iCurSize;
    }

    public void setCurSize(int iCurSize) {
        origin.iCurSize = iCurSize;
    }

    public int getIdentity() {
        return origin.identity;
    }

    public void setIdentity(int identity) {
        origin.identity = identity;
    }
}
