/*
 * Holds the state of one storage device as reported through the remote interface: its label, total
 * capacity, free space, number, selection flag, format and mount flags, and storage type. Each
 * value has a plain getter and setter with no checks. getIsShouldFormat derives from the format
 * and mount flags whether the device needs formatting. clone returns a shallow field copy.
 */
package com.android.bc.sdkdata.remoteConfig.HDD;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * (远程接口)SD卡状态对应的JNI结构体
 *
 */
public class HDDInfo  implements Cloneable {

    /**
     * 未知类型
     */
    public static final int BC_STORAGE_TYPE_UNKNOWN  = 0;

    /**
     * 内置HDD
     */
    public static final int BC_STORAGE_TYPE_HDD = 1;

    /**
     * SD卡
     */
    public static final int BC_STORAGE_TYPE_SD_CARD = 2;

    /**
     * Source-only marker for int parameters meant to hold a BC_STORAGE_TYPE_* value. It is dropped
     * at compile time, so nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public    @interface StorageType {

    }


    /**
     * (HDDInfo)构造方法
     */
    public HDDInfo()
    {

    }



    /**
     *  (HDDInfo)克隆对象
     */
    @Override
    public Object clone () {
        HDDInfo o = null;
        try {
            // Object.clone copies each field as-is. The String and Boolean references are shared,
            // but both types are immutable. If the call throws, the trace is printed and null is
            // returned.
            o = (HDDInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * SD卡名称
     */
    private String mHDDLabel = "";


    /**
     * SD卡总大小
     */
    private long mHDDCapacity = 0;



    /**
     * 格式化状态
     */
    private Boolean mHDDFormat = true;

    /**
     * 是否正常挂载上了SD卡
     */
    private Boolean mHDDMount = true;


    /**
     * SD卡剩余空间
     */
    private long mHDDFreeSpace = 0;

    /**
     * SD卡编号
     */
    private int mINumber = 0 ;

    /**
     * Selection flag. It starts false and only changes through setIsSel.
     */
    private Boolean mIsSel = false;

    public void setHDDLabel(String label)
    {
        this.mHDDLabel = label;
    }

    public String getHDDLabel()
    {
        return this.mHDDLabel;
    }


    public long getHDDCapacity()
    {
        return this.mHDDCapacity;
    }

    public void setHDDCapacity(long capacity)
    {
        this.mHDDCapacity = capacity;
    }


    /**
     * A null argument is stored as given, and getHDDFormat and getIsShouldFormat then throw
     * NullPointerException when they unbox it. The same holds for setHDDMount and setIsSel.
     */
    public void setHDDFormat(Boolean isFormat)
    {
        mHDDFormat = isFormat;
    }

    /**
     * 返回格式化状态
     * @return 格式化状态
     */
    public boolean getHDDFormat()
    {
        return mHDDFormat;
    }


    /**
     * 设置是否加载上
     * @param isHddMount 是否加载上
     */
    public void setHDDMount(Boolean isHddMount)
    {
        mHDDMount = isHddMount;
    }


    /**
     * 是否加在上
     * @return 是否加载上 \n
     *  true 加载上 \n
     *  false 没有加载上
     */
    public boolean getHDDMount()
    {
        return mHDDMount;
    }

    /**
     * 获得SD卡剩余空间
     * @return 空间大小
     */
    public long getHDDFreeSpace()
    {
        return this.mHDDFreeSpace;
    }

    /**
     * 设置SD卡空间大小
     * @param hddFreeSpace 空间大小
     */
    public void setHDDFreeSpace(long hddFreeSpace)
    {
        this.mHDDFreeSpace = hddFreeSpace;
    }

    /**
     * 获得SD卡编号，0表示通道一
     * @return SD卡编号
     */
    public int getINumber()
    {
        return mINumber ;
    }

    /**
     * 设置SD卡编号，0表示通道一
     * @param iNumber 编号
     */
    public void setINumber(int iNumber)
    {
        mINumber = iNumber ;
    }

    /**
     * 获取当前SD卡是否选中
     * @return true表示选中false表示没选中
     */
    public boolean getIsSel()
    {
        return mIsSel;
    }

    /**
     * 设置当前SD卡是否选中
     * @param isSel true表示选中false表示没选中
     */
    public void setIsSel(Boolean isSel)
    {
        mIsSel = isSel;
    }


    /**
     * 获取设备是否需要进行格式化
     *
     * @return true：需要 false 不需要
     */
    public boolean getIsShouldFormat() {

        boolean hddFormat = false;
        // True when either flag is false. For example, formatted true and mounted false gives
        // true, and both true gives false.
        if (!this.mHDDFormat || !this.mHDDMount ) {
            hddFormat = true;
        }

        return hddFormat;
    }


    private int mStorageType = BC_STORAGE_TYPE_UNKNOWN;
    public int getStorageType() {
        return mStorageType;
    }

    /**
     * Any int is stored unchanged, including values outside
     * BC_STORAGE_TYPE_UNKNOWN..BC_STORAGE_TYPE_SD_CARD.
     */
    public void setStorageType(@StorageType int type) {
        this.mStorageType = type;
    }

}
