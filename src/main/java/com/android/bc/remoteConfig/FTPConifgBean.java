/*
 * Plain holder of public FTP settings fields: supported modes, stream types and intervals, with
 * server, port, credentials and upload options; no behaviour.
 */
package com.android.bc.remoteConfig;

public class FTPConifgBean {
    public int iSupportTransportMode;
    public int iStreamType;
    public int eTransportMode;
    public String remotedir;
    public String server;
    public int iPort;
    public int iSupportStreamType;
    public int[] intervals;
    public int iSupportInterval;
    public int iInterval;
    public int passwordMaxLen;
    public int iwFilelen;
    public String username;
    public String password;
    public boolean anonymous;
    public boolean bSupportTest;
}
