/*
 * Requests formatting of drives through JNA, in the order getFieldOrder gives: a count, 16 drive
 * ids, 16 storage types and an inline extension structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HDD_INIT_CFG extends Structure {
    public int iTotal;   //硬盘总数
    /**
     * Bit 31 set marks an eSATA target, so 0x80000000 reads as a negative int in Java; the
     * existing note says the rest of such a value may be any device number.
     */
    public int[] iInitId = new int[16];//需要格式化硬盘的ID列表 (bit31 为 1 表示 esata，后面设备序号随便填写)
    public int[] eStorageType = new int[16];//参考BC_SDK_STORAGE_TYPE
    public BC_FORMAT_EX_CFG formatExCfg;//硬盘格式化扩展配置，暂时保留

    public BC_HDD_INIT_CFG() {
        super();
    }

    /**
     * @param iTotal         硬盘总数
     * @param iInitId        需要格式化硬盘的ID列表 (bit31 为 1 表示 esata，后面设备序号随便填写)
     * @param eStorageType   参考BC_SDK_STORAGE_TYPE
     * @param formatExCfg    硬盘格式化扩展配置，暂时保留
     */
    public BC_HDD_INIT_CFG(int iTotal, int[] iInitId, int[] eStorageType, BC_FORMAT_EX_CFG formatExCfg) {
        super();
        this.iTotal = iTotal;
        // Both int arrays must have exactly 16 entries, or the constructor throws before it stores
        // them.
        if (iInitId.length != this.iInitId.length) throw new IllegalArgumentException("Wrong array size !");
        this.iInitId = iInitId;
        if (eStorageType.length != this.eStorageType.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.eStorageType = eStorageType;
        this.formatExCfg = formatExCfg;
    }

    public BC_HDD_INIT_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_HDD_INIT_CFG implements Structure.ByReference {

    }

    public static class ByValue extends BC_HDD_INIT_CFG implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iTotal", "iInitId", "eStorageType", "formatExCfg");
    }
}
