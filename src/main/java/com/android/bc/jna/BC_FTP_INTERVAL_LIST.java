/*
 * Maps a list of up to 16 int durations plus a count of the valid entries; it is used for the
 * upload-interval and delay choices.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BC_FTP_INTERVAL_LIST extends Structure {

    /**
     * 1:实际支持的时长个数
     * 最大数量
     * 1: 标识该列表有效, 但不是所有数据均有效, 根据 iSize 判断
     * 支持上传的时长必须降序, 设备根据接口支持情况进行排序, App可不考虑升序逻辑
     */
    public int iSize;
    //! 2:固定大小
    public int[] iInterval = new int[16];

    public BC_FTP_INTERVAL_LIST() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("iSize", "iInterval");
    }

    // The array must be 16 long. To express three choices, pass iSize 3 with new int[]{60, 30, 10,
    // 0, ...} padded to 16 entries; new int[]{60, 30, 10} throws IllegalArgumentException. The
    // resulting layout is 4 + 16 × 4 = 68 bytes.
    public BC_FTP_INTERVAL_LIST(int iSize, int[] iInterval) {
        this.iSize = iSize;
        if ((iInterval.length != this.iInterval.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.iInterval = iInterval;
        }
    }

    public BC_FTP_INTERVAL_LIST(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_INTERVAL_LIST implements Structure.ByReference {}
    public static class ByValue extends BC_FTP_INTERVAL_LIST implements Structure.ByValue {}
}
