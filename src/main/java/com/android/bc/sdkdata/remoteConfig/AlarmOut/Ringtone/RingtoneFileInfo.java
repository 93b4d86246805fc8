package com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone;

/**
 * A structure that describes the information about an ringtone file
 * 描述有关铃声文件信息的结构
 */
public class RingtoneFileInfo
{
    /**
     * The source file name
     * 源文件名
     */
    public String sourceFileName;

    /**
     * ADPCM ringtone file size, unit：bytes
     * ADPCM铃声文件大小，单位：字节数
     */
    public int fileSize;

    /**
     * ADPCM ringtone file name
     * ADPCM铃声文件名
     */
    public String adpcmFileName;
}
