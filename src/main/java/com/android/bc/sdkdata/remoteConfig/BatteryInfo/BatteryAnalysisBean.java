package com.android.bc.sdkdata.remoteConfig.BatteryInfo;

import com.android.bc.bean.channel.BC_BATTERY_ANALYSIS_BEAN;

/**
 * Battery analysis of a channel: a status (code 0 for success) and the analysis data.
 * It is built from the SDK's battery analysis, which holds only the remaining battery of each day,
 * so the battery, heart beat, alarm, ircut and max battery life parts of the data stay null.
 */
public class BatteryAnalysisBean {
    private Status status;
    private BatteryAnalysisInfo data;

    public BatteryAnalysisBean(BC_BATTERY_ANALYSIS_BEAN analysis) {
        // A missing analysis is a failed status with no data.
        status = new Status(analysis == null ? -1 : 0);
        data = analysis == null ? null : new BatteryAnalysisInfo();
    }

    public Status getStatus() {
        return status;
    }

    public BatteryAnalysisInfo getData() {
        return data;
    }

    public static class Status {
        private int code;

        public Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
