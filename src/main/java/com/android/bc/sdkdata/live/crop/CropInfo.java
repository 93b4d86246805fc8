package com.android.bc.sdkdata.live.crop;

/**
 * Stream sizes and the crop area position used for video cropping
 * 视频码流大小以及截取区域位置
 */
public class CropInfo implements Cloneable {

    /**
     * Version number
     * 版本号
     */
    public int iVersion;

    /**
     * Current sub stream width
     * 目前的子码流宽度
     */
    public int subStreamWidth;

    /**
     * Current sub stream height
     * 目前的子码流高度
     */
    public int subStreamHeight;

    /**
     * Current main stream width
     * 目前的主码流宽度
     */
    public int mainStreamWidth;

    /**
     * Current main stream height
     * 目前的主码流高度
     */
    public int mainStreamHeight;

    /**
     * Crop area width
     * 截取区域宽度
     */
    public int cropWidth;

    /**
     * Crop area height
     * 截取区域高度
     */
    public int cropHeight;

    /**
     * Crop the width of the upper left point
     * 截取左上点宽度
     */
    public int topLeftX;

    /**
     * Crop the height of the upper left point
     * 截取左上点高度
     */
    public int topLeftY;

    /**
     * This stays protected, so only this package and subclasses can copy it. Every field is an
     * int, so the inherited field copy is complete.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
