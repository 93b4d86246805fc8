/*
 * Carries a command response from native code: the command code and index, the response code, the
 * channel id and type, a device handle, and the reply bytes with their length. The reply itself
 * stays in native memory; Java sees only its address in pRspData and its size in dataLen.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CMD_DATA extends Structure {

    public int		bcCmd;				//bc命令码
    public int		cmdIdx;
    public int		bcRspCode;
    public int 	channelId;
    public int 	channelType;
    public int 	hdevice;
    /**
     * To read the reply, copy dataLen bytes out with pRspData.getByteArray(0, n); a native NULL
     * arrives as a null Pointer and gives no data to read.
     */
    public Pointer  pRspData;			//应答数据(注意不可控制该指针内存）
    public NativeLong	dataLen;

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "bcCmd",
                "cmdIdx",
                "bcRspCode",
                "channelId",
                "channelType",
                "hdevice",
                "pRspData",
                "dataLen"
        );
    }

    public BC_CMD_DATA(int bcCmd, int cmdIdx, int bcRspCode, int channelId, int channelType, int hdevice, com.sun.jna.Pointer pRspData, com.sun.jna.NativeLong dataLen) {
        super();
        this.bcCmd = bcCmd;
        this.cmdIdx = cmdIdx;
        this.bcRspCode = bcRspCode;
        this.channelId = channelId;
        this.channelType = channelType;
        this.hdevice = hdevice;
        this.pRspData = pRspData;
        this.dataLen = dataLen;
    }

    public BC_CMD_DATA() {
        super();
    }

    public static class ByReference extends BC_CMD_DATA implements Structure.ByReference {
    }

    public static class ByValue extends BC_CMD_DATA implements Structure.ByValue {
    }

    public BC_CMD_DATA(Pointer pointer) {
        super(pointer);
    }
}
