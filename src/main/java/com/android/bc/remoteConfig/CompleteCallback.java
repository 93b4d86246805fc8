package com.android.bc.remoteConfig;

/**
 * Outcome of one device command. Either sending fails or times out, or the device answers with
 * success or failure. COMMAND_FAILED is 0 and COMMAND_SUCCESS is 200.
 */
public interface CompleteCallback {
    /**
     *  The response between the device and client is timeout.
     */
    int COMMAND_TIMEOUT = 1;
    /**
     *  Command execution successful.
     */
    int COMMAND_SUCCESS = 200;
    /**
     *  Command execution failed.
     */
    int COMMAND_FAILED = 0;
    /**
     *  FTP test failed
     */
    int FTP_TEST_FAILED = 450;

    /**
     * Send command failed
     * @param resCode sdk errorCode
     */
    void sendCommandFail(int resCode);

    /**
     * Send command timeout
     */
    void sendCommandTimeOut();

    /**
     * Send command success, the device return success.
     */
    void resultCallbackSuccess();

    /**
     * Send command success, the device return fail.
     * @param resCode resCode
     */
    void resultCallbackFail(int resCode);
}
