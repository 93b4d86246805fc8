package com.android.bc.sysconfig.settings;

import java.util.List;

/**
 * The push server's answer for this phone's listener ({pushServer}/listeners/{clientId}):
 * {"status":{"code","detail"},"data":{"defaultSound", "devices":[{"uid","secret"}]}}. Code 0 is
 * success.
 */
public class PushBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return status != null && status.getCode() == 0;
    }

    public static class StatusBean {

        private int code;
        private String detail;

        public int getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class DataBean {

        private String defaultSound;
        private List<Data> devices;

        public String getDefaultSound() {
            return defaultSound;
        }

        public List<Data> getDevices() {
            return devices;
        }

        /**
         * A device the server sends pushes for; secret is the code the device pushes with.
         */
        public static class Data {
            public String uid;
            public String secret;
        }
    }
}
