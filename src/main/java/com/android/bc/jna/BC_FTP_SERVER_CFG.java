/*
 * Maps an FTP server setup: an address buffer, a port, test user-name and password buffers, and
 * two flags that turn on encryption for the data and command channels. Fixed byte buffers and ints
 * alternate, so each offset follows from the sizes before it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FTP_SERVER_CFG extends Structure {

    //! 1:服务器地址
    public byte[] server = new byte[128];
    //! 2:端口
    public int    port;
    //! 3:测试用户
    public byte[] testUserName = new byte[32];
    //! 4:测试密码
    public byte[] testPassword = new byte[128];
    //! 5:数据通道加密, 0：非加密；1：数据加密
    public int    dataChnEncrypt;
    //! 6:指令通道加密, 0：非加密；1：指令加密
    public int    cmdChnEncrypt;

    public BC_FTP_SERVER_CFG() {}

    protected List<?> getFieldOrder() {
        // In this order the offsets are server 0, port 128, testUserName 132, testPassword 164,
        // dataChnEncrypt 292 and cmdChnEncrypt 296, for 300 bytes in all; each int already falls
        // on a multiple of 4, so no padding is added.
        return Arrays.asList("server", "port", "testUserName", "testPassword", "dataChnEncrypt", "cmdChnEncrypt");
    }

    /**
     * Array lengths are checked in field order, 128, 32 and 128 bytes, and the first mismatch
     * throws IllegalArgumentException. The port and both flags accept any int.
     */
    public BC_FTP_SERVER_CFG(byte[] server, int port, byte[] testUserName, byte[] testPassword, int dataChnEncrypt, int cmdChnEncrypt) {
        if ((server.length != this.server.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.server = server;
        }
        this.port = port;
        if ((testUserName.length != this.testUserName.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.testUserName = testUserName;
        }
        if ((testPassword.length != this.testPassword.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.testPassword = testPassword;
        }
        this.dataChnEncrypt = dataChnEncrypt;
        this.cmdChnEncrypt = cmdChnEncrypt;
    }

    public BC_FTP_SERVER_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_SERVER_CFG implements Structure.ByReference {}
    public static class ByValue extends BC_FTP_SERVER_CFG implements Structure.ByValue {}
}
