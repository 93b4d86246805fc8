/*
 * Holds the two push protocol version numbers as int constants.
 */
package com.android.bc.bean.device;

public class BC_PUSH_VERSION_BEAN {
    public static final int BC_PUSH_VERSION_V1 = 1;
    public static final int BC_PUSH_VERSION_V2 = 2;
}
