/*
 * Models a user's device list payload from a cloud service: a total row count and a list of Device
 * records. Each Device nests a model identity, passwordless settings, a feature block with Feature
 * entries and a State block of toggles. Gson fills these objects, using @SerializedName where the
 * JSON keys contain dots or underscores that differ from the Java field names; other fields go by
 * their own names under Gson's default naming. String constants at the top name AI alarm types and
 * a bound status, and no code in this file reads them. Any nested block absent from the JSON stays
 * null.
 */
package com.android.bc.account.cloud.cloudService.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CloudUserDeviceList {

    /**
     * Plain string values; nothing here checks Feature.alarmTypes against them, and the same holds
     * for AI_TYPE_MD, AI_TYPE_PET and AI_TYPE_OTHER below.
     */
    public static final String AI_TYPE_PERSON = "person";
    public static final String AI_TYPE_CAR = "car";
    public static final String AI_TYPE_PACKAGE = "package";
    public static final String AI_TYPE_ANIMAL = "animal";
    public static final String AI_TYPE_VISITOR = "visitor";

    /**
     * A status string. Device.status is a free string, so any comparison with this constant
     * happens in the caller, and it needs equals rather than == for strings parsed from JSON.
     */
    public static final String CLOUD_DEVICE_STATUS_BOUND = "bound";

    public static final String AI_TYPE_MD = "md";

    public static final String AI_TYPE_PET = "pet";
    public static final String AI_TYPE_OTHER = "other";

    /**
     * Filled independently of items; nothing here keeps it equal to items.size(), so it may count
     * more rows than the list holds.
     */
    private int totalRows;
    private ArrayList<Device> items;

    public ArrayList<Device> getItems() {
        return items;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setItems(ArrayList<Device> items) {
        this.items = items;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * One device record. Model, passwordless, features and states are separate objects that stay
     * null when their JSON keys are missing, so callers must check each one before chaining
     * getters.
     */
    public static class Device {

        /**
         * Primitive long, so an absent key leaves 0; the same holds for unboundAt.
         */
        private long boundAt;
        private String title;
        private Model model;
        private PasswordLess passwordless;
        private String uid;
        private String status;
        private long unboundAt;
        /**
         * Reaching the per-channel list takes getFeatures().getFeatures(): the outer call returns
         * this Features block and the inner one returns its ArrayList of Feature.
         */
        private Features features;
        /**
         * Named states in both Java and JSON, although its type is State.
         */
        private State states;

        public long getBoundAt() {
            return boundAt;
        }

        public Features getFeatures() {
            return features;
        }

        public Model getModel() {
            return model;
        }

        public PasswordLess getPasswordless() {
            return passwordless;
        }

        public State getStates() {
            return states;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public long getUnboundAt() {
            return unboundAt;
        }

        public void setBoundAt(long boundAt) {
            this.boundAt = boundAt;
        }

        public void setFeatures(Features features) {
            this.features = features;
        }

        public void setModel(Model model) {
            this.model = model;
        }

        public void setPasswordless(PasswordLess passwordless) {
            this.passwordless = passwordless;
        }

        public void setStates(State states) {
            this.states = states;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUnboundAt(long unboundAt) {
            this.unboundAt = unboundAt;
        }

        /**
         * Device-level capability block: channel limit, auth protocol strings, family, firmware
         * and board type, plus a list of Feature entries whose elements carry their own channelId.
         */
        public static class Features {
            /**
             * Has a getter but no setter, so outside code can only read it; Gson writes private
             * fields reflectively and does not need one.
             */
            private long modifiedAt;
            private ArrayList<Feature> features;
            private int maxChannels;
            private String[] authProtocols;
            private String family;
            private String firmware;
            private String boardType;

            public String[] getAuthProtocols() {
                return authProtocols;
            }

            public String getBoardType() {
                return boardType;
            }

            public String getFamily() {
                return family;
            }

            public ArrayList<Feature> getFeatures() {
                return features;
            }

            public String getFirmware() {
                return firmware;
            }

            public int getMaxChannels() {
                return maxChannels;
            }

            public long getModifiedAt() {
                return modifiedAt;
            }

            public void setAuthProtocols(String[] authProtocols) {
                this.authProtocols = authProtocols;
            }

            public void setBoardType(String boardType) {
                this.boardType = boardType;
            }

            public void setFamily(String family) {
                this.family = family;
            }

            public void setFeatures(ArrayList<Feature> features) {
                this.features = features;
            }

            public void setFirmware(String firmware) {
                this.firmware = firmware;
            }

            public void setMaxChannels(int maxChannels) {
                this.maxChannels = maxChannels;
            }

            public static class Feature {
                @SerializedName("cloudStorage.encrypt.modes")
                private String[] cloudStorageEncryptModes;
                /**
                 * No annotation, so the JSON keys are alarmTypes, privileges and channelId exactly
                 * as spelled.
                 */
                private String[] alarmTypes;
                private String[] privileges;
                /**
                 * Durations and enabled flags are ints, not booleans, so the payload's number is
                 * stored as received and the caller decides what counts as on; a missing key
                 * leaves 0.
                 */
                @SerializedName("cloudStorage.ext.duration")
                private int cloudStorageExtDuration;
                @SerializedName("cloudStorage.enabled")
                private int cloudStorageEnabled;
                /**
                 * Nothing here orders the Feature list by this id or forbids duplicates, so an
                 * entry's channel is read from this field, not from its list position.
                 */
                private int channelId;
                @SerializedName("liveStream.enabled")
                private int liveStreamEnabled;
                @SerializedName("talk.enabled")
                private int talkEnabled;
                @SerializedName("notification.rich.enabled")
                private int notificationRichEnabled;
                @SerializedName("cloudStorage.main.duration")
                private int cloudStorageMainDuration;
                @SerializedName("siren.enabled")
                private int sirenEnabled;
                @SerializedName("cloudStorage.sub.duration")
                private int cloudStorageSubDuration;
                @SerializedName("notification.enabled")
                private int notificationEnabled;
                /**
                 * The JSON key is plural while the field and its accessors are singular; all of
                 * them refer to the same string array.
                 */
                @SerializedName("qrScan.languages")
                private String[] qrScanLanguage;
                @SerializedName("switch.enabled")
                private int switchEnabled;

                public String[] getAlarmTypes() {
                    return alarmTypes;
                }

                public int getChannelId() {
                    return channelId;
                }

                public int getCloudStorageEnabled() {
                    return cloudStorageEnabled;
                }

                public String[] getCloudStorageEncryptModes() {
                    return cloudStorageEncryptModes;
                }

                public int getCloudStorageExtDuration() {
                    return cloudStorageExtDuration;
                }

                public int getCloudStorageMainDuration() {
                    return cloudStorageMainDuration;
                }

                public int getCloudStorageSubDuration() {
                    return cloudStorageSubDuration;
                }

                public int getLiveStreamEnabled() {
                    return liveStreamEnabled;
                }

                public int getNotificationEnabled() {
                    return notificationEnabled;
                }

                public int getNotificationRichEnabled() {
                    return notificationRichEnabled;
                }

                public String[] getPrivileges() {
                    return privileges;
                }

                public String[] getQrScanLanguage() {
                    return qrScanLanguage;
                }

                public int getSirenEnabled() {
                    return sirenEnabled;
                }

                public int getSwitchEnabled() {
                    return switchEnabled;
                }

                public int getTalkEnabled() {
                    return talkEnabled;
                }

                public void setAlarmTypes(String[] alarmTypes) {
                    this.alarmTypes = alarmTypes;
                }

                public void setChannelId(int channelId) {
                    this.channelId = channelId;
                }

                public void setCloudStorageEnabled(int cloudStorageEnabled) {
                    this.cloudStorageEnabled = cloudStorageEnabled;
                }

                public void setCloudStorageEncryptModes(String[] cloudStorageEncryptModes) {
                    this.cloudStorageEncryptModes = cloudStorageEncryptModes;
                }

                public void setCloudStorageExtDuration(int cloudStorageExtDuration) {
                    this.cloudStorageExtDuration = cloudStorageExtDuration;
                }

                public void setCloudStorageMainDuration(int cloudStorageMainDuration) {
                    this.cloudStorageMainDuration = cloudStorageMainDuration;
                }

                public void setCloudStorageSubDuration(int cloudStorageSubDuration) {
                    this.cloudStorageSubDuration = cloudStorageSubDuration;
                }

                public void setLiveStreamEnabled(int liveStreamEnabled) {
                    this.liveStreamEnabled = liveStreamEnabled;
                }

                public void setNotificationEnabled(int notificationEnabled) {
                    this.notificationEnabled = notificationEnabled;
                }

                public void setNotificationRichEnabled(int notificationRichEnabled) {
                    this.notificationRichEnabled = notificationRichEnabled;
                }

                public void setPrivileges(String[] privileges) {
                    this.privileges = privileges;
                }

                public void setQrScanLanguage(String[] qrScanLanguage) {
                    this.qrScanLanguage = qrScanLanguage;
                }

                public void setSirenEnabled(int sirenEnabled) {
                    this.sirenEnabled = sirenEnabled;
                }

                public void setSwitchEnabled(int switchEnabled) {
                    this.switchEnabled = switchEnabled;
                }

                public void setTalkEnabled(int talkEnabled) {
                    this.talkEnabled = talkEnabled;
                }
            }
        }

        /**
         * Device model identity: numeric id, string key and display title, with plain accessors.
         */
        public static class Model {

            private int id;
            private String key;
            private String title;

            public int getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Passwordless settings: a public key algorithm name, an enabled flag that is false when
         * absent, Privilege entries and int protocol numbers. The arrays are stored and returned
         * by reference.
         */
        public static class PasswordLess {

            private String pubKeyAlgo;
            private boolean enabled;
            private Privilege[] privileges;
            private int[] protocols;

            public Privilege[] getPrivileges() {
                return privileges;
            }

            public int[] getProtocols() {
                return protocols;
            }

            public String getPubKeyAlgo() {
                return pubKeyAlgo;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setPrivileges(Privilege[] privileges) {
                this.privileges = privileges;
            }

            public void setProtocols(int[] protocols) {
                this.protocols = protocols;
            }

            public void setPubKeyAlgo(String pubKeyAlgo) {
                this.pubKeyAlgo = pubKeyAlgo;
            }

            public static class Privilege {
            }
        }

        public static class State {
            @SerializedName("enable_motion")
            public boolean enableMotion;
            @SerializedName("enable_regular")
            public boolean enableRegular;
            @SerializedName("enable_rich_notification")
            public boolean enableRichNotification;

            /**
             * Three separate switches for the main, sub and ext storage streams. They match the
             * three cloudStorage durations in Feature by name only; nothing links them in code.
             */
            @SerializedName("storage.streams.main.enabled")
            public boolean mainStreamEnabled;
            @SerializedName("storage.streams.sub.enabled")
            public boolean subStreamEnabled;
            @SerializedName("storage.streams.ext.enabled")
            public boolean extStreamEnabled;

            /**
             * Both fields share the SmartHomeItem type and use their field names as JSON keys;
             * either one is null if its key is absent.
             */
            public SmartHomeItem amazonAlexa;
            public SmartHomeItem googleHome;

            /**
             * Holds enabled and features as longs, not booleans, so the raw numbers from the
             * payload are kept unchanged.
             */
            public static class SmartHomeItem {
                public long enabled;
                public long features;
            }
        }
    }
}
