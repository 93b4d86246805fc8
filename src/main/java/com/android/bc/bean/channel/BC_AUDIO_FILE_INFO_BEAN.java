/*
 * Wraps the native audio file description with paired getters and setters for channel, size,
 * duration, identity, timeout, file name and file type. Each one reads or writes origin directly,
 * so the wrapped structure always holds the current values. File type is a raw int for which the
 * class defines named values. toString reports every field through its getter.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AUDIO_FILE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AUDIO_FILE_INFO_BEAN extends StructureBean<BC_AUDIO_FILE_INFO> {

    public static final int BC_AUDIO_FILE_TYPE_ALARM = 0;  //告警文件
    public static final int BC_AUDIO_FILE_TYPE_REPLY = 1;  //回复文件
    public static final int BC_AUDIO_FILE_TYPE_BUTT  = 0xFF;

    public BC_AUDIO_FILE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_AUDIO_FILE_INFO()));
    }

    public BC_AUDIO_FILE_INFO_BEAN(BC_AUDIO_FILE_INFO bc) {
        super(bc);
    }

    public int getChannelId() {
        return origin.iChannel;
    }

    public void setChannelId(int value) {
        origin.iChannel = value;
    }

    public int getFileSize() {
        return origin.iFileSize;
    }

    public void setFileSize(int value) {
        origin.iFileSize = value;
    }

    public int getDuration() {
        return origin.iDuration;
    }

    public void setDuration(int value) {
        origin.iDuration = value;
    }

    public int getIdentity() {
        return origin.identity;
    }

    public void setIdentity(int value) {
        origin.identity = value;
    }

    public int getTimeout() {
        return origin.iTimeout;
    }

    public void setTimeout(int value) {
        origin.iTimeout = value;
    }

    /**
     * Goes through StructureBean.getString rather than reading cFileName as a Java field value.
     */
    public String getFileName() {
        return getString(origin.cFileName);
    }

    /**
     * Writes into cFileName through StructureBean.setString instead of assigning a reference.
     */
    public void setFileName(String value) {
        setString(origin.cFileName, value);
    }

    public int getFileType() {
        return origin.eFileType;
    }

    public void setFileType(int value) {
        origin.eFileType = value;
    }

    /**
     * Built from the getters, so the file name appears as the text getString returns, not as the
     * raw field.
     */
    @Override
    public String toString() {
        return "BC_AUDIO_FILE_INFO_BEAN{" +
                "channelId=" + getChannelId() +
                ", fileSize=" + getFileSize() +
                ", duration=" + getDuration() +
                ", identity=" + getIdentity() +
                ", timeout=" + getTimeout() +
                ", fileName='" + getFileName() + '\'' +
                ", fileType=" + getFileType() +
                '}';
    }
}
