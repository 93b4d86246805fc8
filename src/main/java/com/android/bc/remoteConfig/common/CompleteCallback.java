/*
 * Shared integer result codes for command completion: failure, timeout, success and FTP test
 * failure.
 */
package com.android.bc.remoteConfig.common;

public interface CompleteCallback {
    public static int COMMAND_FAILED = 0;
    public static int COMMAND_TIMEOUT = 1;
    public static int COMMAND_SUCCESS = 200;
    public static int FTP_TEST_FAILED = 450;
}
