/*
 * Holds a device profile: model, board, hardware version, channel count, Wi-Fi and battery codes,
 * plus nested P2P, QR-scan, hardware-feature and cloud-binding records. Most accessors simply read
 * and write the field. getColor and getHwFeature substitute defaults instead of returning null.
 * setUid ignores null. QrScanBean derives three support flags from bits of its attributes value.
 */
package com.bralerex.devices.bean;

public class ProfileDeviceInfoBean {
    public static final String B21_MODEL = "Bralerex Dual Camera PoE";
    public static final String B23_MODEL_PRO = "Argus Eco Pro";
    public static final String B23_MODEL_ULTRA = "Argus Eco Ultra";
    public static final String TRACK_MIX_MODEL = "TrackMix";
    public static final String ELITE_FLOODLIGHT_WIFI = "Elite Floodlight WiFi";
    public static final String FLOODLIGHT_WIFI_F2 = "Floodlight WiFi F2";
    public static final String FLOODLIGHT_POE_F2 = "Floodlight PoE F2";
    public static final String DUO_FLOODLIGHT_WIFI_V2 = "Bralerex Duo Floodlight WiFi v2";
    public static final String DUO_3_POE = "Bralerex Duo 3 PoE";
    public static final String BATTERY_DOORBELL = "Bralerex Doorbell Battery";
    public static final String ARGUS_4_PRO = "Argus 4 Pro";
    /**
     * Codes for wifiType, numbered 0 to 3. Unlike the constants around them, these four are not
     * final.
     */
    public static int WIFI_TYPE_UNKNOWN = 0;
    public static int WIFI_TYPE_NOT_SUPPORT = 1;
    public static int WIFI_TYPE_ONLY_24G = 2;
    public static int WIFI_TYPE_SUPPORT_5G = 3;
    public static final int BLUETOOTH_TYPE_LOW = 1;
    public static final int BLUETOOTH_TYPE_NORMAL = 2;
    public static final int SWITCH_TYPE_HOLD = 0;
    public static final int SWITCH_TYPE_PRESS_THREE_TIMES = 1;
    private int batteryType;
    private String board;
    private String hwVersion;
    private int maxChannels;
    private String model;
    private P2pBean p2p;
    private QrScanBean qrScan;
    private String type;
    private String uid;
    private int wifiType;
    private String color;
    private HwFeaturesBean hwFeatures;
    /**
     * Public and never defaulted here, so it may be null. Its nested owner and mobilePhone
     * references may also be null.
     */
    public Cloud cloud;


    /**
     * Treats null, empty and the literal text "null" all as absent and returns "" for them.
     * Callers can therefore test isEmpty without a null check.
     */
    public String getColor() {
        if (color == null || color.isEmpty() || color.equals("null")) {
            return "";
        }
        return color;
    }


    /**
     * Never returns null. When hwFeatures is unset, a new default instance is returned: its int
     * fields are 0 and bluetooth is null. That instance is not stored, so changes made to it are
     * lost.
     */
    public HwFeaturesBean getHwFeature() {
        return hwFeatures == null ? new HwFeaturesBean() : hwFeatures;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public String getBoard() {
        return board;
    }


    public String getHwVersion() {
        return hwVersion;
    }

    public int getMaxChannels() {
        return maxChannels;
    }

    public String getModel() {
        return model;
    }

    public P2pBean getP2p() {
        return p2p;
    }

    public QrScanBean getQrScan() {
        return qrScan;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public void setMaxChannels(int maxChannels) {
        this.maxChannels = maxChannels;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setP2p(ProfileDeviceInfoBean.P2pBean p2p) {
        this.p2p = p2p;
    }

    public void setQrScan(ProfileDeviceInfoBean.QrScanBean qrScan) {
        this.qrScan = qrScan;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null argument leaves any uid already set in place, so a uid can be set but not cleared
     * through this setter.
     */
    public void setUid(String uid) {
        if (uid != null) {
            this.uid = uid;
        }
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public static class P2pBean {
        private long activatedAt;
        private boolean activated;
        private boolean enabled;

        public long getActivatedAt() {
            return activatedAt;
        }

        public boolean isActivated() {
            return activated;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class QrScanBean {
        private int mode;
        private int distance;
        private int attributes;
        private int showCountryCode;
        /**
         * getLanguages returns this same array, so changes a caller makes to its elements show up
         * in the bean.
         */
        private String[] languages;

        public int getAttributes() {
            return attributes;
        }

        public int getDistance() {
            return distance;
        }

        public String[] getLanguages() {
            return languages;
        }

        public int getMode() {
            return mode;
        }

        public int getShowCountryCode() {
            return showCountryCode;
        }

        /**
         * Bit 0 of attributes. For example, attributes 5 (binary 101) gives true here and true for
         * the TLV flag.
         */
        public boolean getSupportQrCode() {
            return (attributes & 1) != 0;
        }

        /**
         * True if bit 1 is set or mode is positive. For example, attributes 5 with mode 0 gives
         * false, and attributes 0 with mode 1 gives true.
         */
        public boolean getSupportXmlQrCode() {
            return ((attributes >> 1) & 1) != 0 || mode > 0;
        }

        /**
         * Bit 2 of attributes, tested independently of mode.
         */
        public boolean getSupportTlvQrCode() {
            return ((attributes >> 2) & 1) != 0;
        }

        public void setAttributes(int attributes) {
            this.attributes = attributes;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setLanguages(String[] languages) {
            this.languages = languages;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setShowCountryCode(int showCountryCode) {
            this.showCountryCode = showCountryCode;
        }
    }

    public static class HwFeaturesBean {
        public int cellNetwork;
        public Bluetooth bluetooth;
        public int reproduced;
        public int switchType;
        public int ethInterface;

        public static class Bluetooth {
            public int type;
        }
    }

    public static class Cloud {
        public boolean bound;
        public OwnerBean owner;

        public static class OwnerBean {
            public MobilePhoneBean mobilePhone;

            public static class MobilePhoneBean {
                public String number;
            }
        }
    }
}
