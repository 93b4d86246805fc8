/*
 * Wraps a BC_UPGRADE_FILE_INFO structure describing an upgrade file: its source name, total size,
 * strategy, current size and target device type, each read or written field by field.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_UPGRADE_FILE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_UPGRADE_FILE_INFO_BEAN extends StructureBean<BC_UPGRADE_FILE_INFO> {
    public BC_UPGRADE_FILE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_UPGRADE_FILE_INFO()));
    }

    public BC_UPGRADE_FILE_INFO_BEAN(BC_UPGRADE_FILE_INFO origin) {
        super(origin);
    }

    public String cSourceFileName() {
        return getString(origin.cSourceFileName);
    }

    public void cSourceFileName(String cSourceFileName) {
        setString(origin.cSourceFileName, cSourceFileName);
    }

    /**
     * The size is exchanged as a Java int, so values above Integer.MAX_VALUE cannot pass through
     * these accessors.
     */
    public int fileSize(){
        return origin.uFileSize;
    }

    public void fileSize(int fileSize){
        origin.uFileSize = fileSize;
    }

    /**
     * Strategy can only be written through this bean, and the value is stored unchanged in
     * iStrategy.
     */
    public void strategy(int strategy){
        origin.iStrategy = strategy;
    }

    /**
     * The current size can only be read here; no setter exists for uCurSize.
     */
    public int curSize(){
        return origin.uCurSize;
    }

    public int getDeviceType() {
        return origin.eDeviceType;
    }

    public void setDeviceType(int type) {
        origin.eDeviceType = type;
    }
}
