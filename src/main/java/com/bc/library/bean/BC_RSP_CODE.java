/*
 * Classifies response codes: 0 and -113 both count as success, and FAILED is the exact negation of
 * SUCCEED.
 */
package com.bc.library.bean;

public class BC_RSP_CODE {

    public static boolean SUCCEED(int rsp_code) {
        return rsp_code == 0 || -113 == rsp_code;
    }

    public static boolean FAILED(int rsp_code) {
        return rsp_code != 0 && -113 != rsp_code;
    }

    public static final int BIND_BY_OTHER_USER_IN_CLOUD = 12306;
}
