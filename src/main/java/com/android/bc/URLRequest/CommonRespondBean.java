package com.android.bc.URLRequest;

/**
 * Common reply of the report endpoints: {"status":{"code","detail"}}; code 0 means success.
 */
public class CommonRespondBean {

    private Status status;

    public Status getStatus() {
        return status;
    }

    public static class Status {

        private int code;
        private String detail;

        public int getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }
    }
}
