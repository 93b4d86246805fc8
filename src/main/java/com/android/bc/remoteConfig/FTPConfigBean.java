/*
 * Holds one FTP upload configuration as public fields, with checks that decide whether it may be
 * saved or tested. Callers fill the fields and call judgeCanSave or judgeCanTest to gate those
 * actions. They can also take a copy in which null strings are replaced with empty ones.
 */
package com.android.bc.remoteConfig;

import android.text.TextUtils;

import java.util.Arrays;

public class FTPConfigBean {
    //server地址
    public  String   server;

    //用户名
    public  String   username;

    //密码
    public  String   password;

    //远程目录
    public  String   remoteDir;

    //匿名ftp
    public  boolean  anonymous;

    //server端口
    public  int      iPort;

    //单个ftp文件大小
    public  int      iwFileLen;

    //设备是否支持ftp测试
    public  boolean  bSupportTest;

    //媒体流类型支持状态
    public  int      iSupportStreamType;

    //当前传输的媒体流类型
    public  int      iStreamType;

    //定时录像ftp间隔支持状态
    public  int iSupportInterval;

    //定时录像ftp间隔
    public  int      iInterval;

    //ftp传输模式支持状态
    public  int      iSupportTransportMode;

    //当前ftp传输模式
    public  int      eTransportMode;

    //间隔策略
    public  int[]    intervals;


    /**
     * Maximum password length; no method here checks the password against it.
     */
    public int passwordMaxLen;

    /**
     * Saving needs a positive port, a non-empty server, a file length of at least 10 and a
     * positive interval. Only non-anonymous setups also need a username, and the password is never
     * checked. Example: iwFileLen 10 passes, but 9 fails.
     */
    public boolean judgeCanSave() {
        if (anonymous) {
            //如果设置了匿名ftp，用户名和密码的非空不用检查
            return iPort > 0 &&
                    !TextUtils.isEmpty(server) &&
                    iwFileLen >= 10 &&
                    iInterval > 0;
        } else {
            return iPort > 0 &&
                    !TextUtils.isEmpty(server) &&
                    iwFileLen >= 10 &&
                    iInterval > 0 &&
                    !TextUtils.isEmpty(username);
        }
    }

    /**
     * Testing is looser: port and file length need only be non-zero, and interval, username and
     * anonymous are not checked.
     */
    public boolean judgeCanTest() {
        return iPort != 0 &&
                !TextUtils.isEmpty(server) &&
                iwFileLen != 0;
    }

    public FTPConfigBean copy() {
        FTPConfigBean copy = new FTPConfigBean();

        // Null strings become empty in the copy, so code reading the copy need not handle null for
        // these four fields.
        if (server == null) {
            copy.server = "";
        } else {
            copy.server = server;
        }
        if (username == null) {
            copy.username = "";
        } else {
            copy.username = username;
        }
        if (password == null) {
            copy.password = "";
        } else {
            copy.password = password;
        }
        if (remoteDir == null) {
            copy.remoteDir = "";
        } else {
            copy.remoteDir = remoteDir;
        }
        copy.anonymous = anonymous;
        copy.iPort = iPort;
        copy.iwFileLen = iwFileLen;
        copy.bSupportTest = bSupportTest;
        copy.iSupportStreamType = iSupportStreamType;
        copy.iStreamType = iStreamType;
        copy.iSupportInterval = iSupportInterval;
        copy.iInterval = iInterval;
        copy.iSupportTransportMode = iSupportTransportMode;
        copy.eTransportMode = eTransportMode;
        // The array reference is assigned, so the copy and the original share one intervals array,
        // and a change made through either one is seen by both.
        copy.intervals = intervals;
        copy.passwordMaxLen = passwordMaxLen;

        return copy;
    }

    /**
     * Prints every field, with the intervals array expanded through Arrays.toString.
     */
    @Override
    public String toString() {
        return "FTPConfigBean{" +
                "server='" + server + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", remoteDir='" + remoteDir + '\'' +
                ", anonymous=" + anonymous +
                ", iPort=" + iPort +
                ", iwFileLen=" + iwFileLen +
                ", bSupportTest=" + bSupportTest +
                ", iSupportStreamType=" + iSupportStreamType +
                ", iStreamType=" + iStreamType +
                ", iSupportInterval=" + iSupportInterval +
                ", iInterval=" + iInterval +
                ", iSupportTransportMode=" + iSupportTransportMode +
                ", eTransportMode=" + eTransportMode +
                ", intervals=" + Arrays.toString(intervals) +
                ", passwordMaxLen=" + passwordMaxLen +
                '}';
    }
}
