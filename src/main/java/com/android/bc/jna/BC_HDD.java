package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HDD extends Structure {
    /**
     * Must stay below BC_SDK_MAX_HDD_NUMBER and be unique within a group.
     */
    public int iNumber;		//硬盘的数字识别 （<BC_SDK_MAX_HDD_NUMBER, 在一个组内唯一）
    /**
     * Ranges from 0 to total and is valid only when space is allocated.
     */
    public int iIndex;			//must be a number from 0 to total,在分配空间时有效
    public byte bFormat;			//是否需要格式化
    public byte bMount;			//硬盘是否挂载成功
    public int eStorageType;    //参考BC_SDK_STORAGE_TYPE
    public byte bIsInUse;     	//硬盘是否在被使用
    /**
     * Java long is signed, so a size above 2^63 - 1 bytes reads as negative. Long.toUnsignedString
     * gives the unsigned value.
     */
    public long ullRemainSize;//remain size
    public long ullCapacity;  	//整个硬盘的大小

    public BC_HDD() {
        super();
    }

    /**
     * @param iNumber                     硬盘的数字识别 （<BC_SDK_MAX_HDD_NUMBER, 在一个组内唯一）
     * @param iIndex                      must be a number from 0 to total,在分配空间时有效
     * @param bFormat                     是否需要格式化
     * @param bMount                      硬盘是否挂载成功
     * @param eStorageType                参考BC_SDK_STORAGE_TYPE
     * @param bIsInUse                    硬盘是否在被使用
     * @param ullRemainSize               剩余空间
     * @param ullCapacity                 整个硬盘的大小
     */
    public BC_HDD(int iNumber, int iIndex, byte bFormat, byte bMount, int eStorageType, byte bIsInUse, long ullRemainSize, long ullCapacity) {
        super();
        this.iNumber = iNumber;
        this.iIndex = iIndex;
        this.bFormat = bFormat;
        this.bMount = bMount;
        this.eStorageType = eStorageType;
        this.bIsInUse = bIsInUse;
        this.ullRemainSize = ullRemainSize;
        this.ullCapacity = ullCapacity;
    }

    public BC_HDD(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_HDD implements Structure.ByReference {

    }

    public static class ByValue extends BC_HDD implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iNumber", "iIndex", "bFormat", "bMount", "eStorageType", "bIsInUse", "ullRemainSize", "ullCapacity");
    }
}
