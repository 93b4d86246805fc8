package com.android.bc.bean;

/**
 * Queries keyed by command code; a command that was never recorded answers false to all three.
 */
public interface ICmdHistory {
    /**
     * Whether the cmd has succeed history
     * @param cmd the command code
     * @return true if has succeed history
     */
    boolean getHasSucceedHistory(int cmd);

    /**
     * Whether the cmd has failed history
     * @param cmd the command code
     * @return true if has failed history
     */
    boolean getHasFailedHistory(int cmd);

    /**
     * Whether the last request for this cmd is success
     * @param cmd the command code
     * @return true if the cmd request is success last time
     */
    boolean getIsLastSucceed(int cmd);
}
