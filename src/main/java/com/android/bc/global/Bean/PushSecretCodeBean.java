/*
 * Holds a push secret-code response made of uid and secret pairs plus a status; it counts as a
 * success only when the status is present and its code is 0.
 */
package com.android.bc.global.Bean;

import java.util.List;

public class PushSecretCodeBean {

    public List<Data> data;
    public Status status;

    public boolean getIsSuccess() {
        return status != null && status.code == 0;
    }

    public class Data {
        public String uid;
        public String secret;

    }

    public class Status {
        public int code;
        public String detail;

    }
}
