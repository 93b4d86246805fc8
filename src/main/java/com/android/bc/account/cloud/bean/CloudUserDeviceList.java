/*
 * Gson mapping for a list of cloud devices: a row count and a list of Device entries. Each Device
 * carries identity fields, a Model, a Features block holding a list of per-channel Feature
 * settings, a PasswordLess block and a State block. Keys containing dots or underscores are mapped
 * with @SerializedName, and Gson treats each such name as one literal key, not a path. Fields
 * missing from the JSON keep Java defaults: 0, false or null. Besides the beans, the class holds
 * string constants for a bound status and for detection type names.
 */
package com.android.bc.account.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CloudUserDeviceList {
    /**
     * This value is compared against Device status text, so use equals, not ==, because parsed
     * strings are separate instances.
     */
    public static final String CLOUD_DEVICE_STATUS_BOUND = "bound";

    /**
     * totalRows is read from the response and is not derived from items, and nothing here keeps it
     * in step with items.size().
     */
    private int totalRows;
    /**
     * Null when the key is absent from the JSON, so callers must check before iterating.
     */
    private ArrayList<Device> items;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public ArrayList<Device> getItems() {
        return items;
    }

    public void setItems(ArrayList<Device> items) {
        this.items = items;
    }

    public static class Device {

        private String uid;
        private Model model;
        private String title;
        private String status;
        /**
         * boundAt and unboundAt are kept as raw longs, with no unit conversion done here.
         */
        private long boundAt;
        private long unboundAt;
        private Features features;
        /**
         * The JSON key is passwordless in all lower case, matching the field name, not the class
         * name PasswordLess.
         */
        private PasswordLess passwordless;
        /**
         * Field and key are both the plural states, though the type is State and holds a single
         * object.
         */
        private State states;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Model getModel() {
            return model;
        }

        public void setModel(Model model) {
            this.model = model;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getBoundAt() {
            return boundAt;
        }

        public void setBoundAt(long boundAt) {
            this.boundAt = boundAt;
        }

        public long getUnboundAt() {
            return unboundAt;
        }

        public void setUnboundAt(long unboundAt) {
            this.unboundAt = unboundAt;
        }

        public Features getFeatures() {
            return features;
        }

        public void setFeatures(Features features) {
            this.features = features;
        }

        public PasswordLess getPasswordless() {
            return passwordless;
        }

        public void setPasswordless(PasswordLess passwordless) {
            this.passwordless = passwordless;
        }

        public State getStates() {
            return states;
        }

        public void setStates(State states) {
            this.states = states;
        }

        /**
         * Model identity filled straight from the JSON: a numeric id, a key and a display title.
         */
        public static class Model {

            private int id;
            private String key;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Device-wide capability data plus a list of per-channel entries. The inner list has the
         * same name, features, as the Device field, so in the JSON it sits at features.features.
         */
        public static class Features {

            private String boardType;
            private String firmware;
            private int maxChannels;
            private String[] authProtocols;
            private String family;
            private ArrayList<Feature> features;
            /**
             * modifiedAt has a getter but no setter, so only Gson fills it.
             */
            private long modifiedAt;

            /**
             * Settings for one channelId. The enabled flags are ints, not booleans, so callers
             * compare them as numbers, and a missing key reads as 0.
             */
            public static class Feature {

                private int channelId;
                private String[] alarmTypes;
                private String[] privileges;
                /**
                 * Each dotted name is a single literal key. For example, "notification.enabled": 1
                 * sets notificationEnabled to 1, while a nested object
                 * {"notification":{"enabled":1}} would not match and would leave it at 0.
                 */
                @SerializedName("notification.enabled")
                private int notificationEnabled;
                @SerializedName("notification.rich.enabled")
                private int notificationRichEnabled;
                @SerializedName("cloudStorage.enabled")
                private int cloudStorageEnabled;
                @SerializedName("liveStream.enabled")
                private int liveStreamEnabled;
                @SerializedName("talk.enabled")
                private int talkEnabled;
                @SerializedName("siren.enabled")
                private int sirenEnabled;
                @SerializedName("switch.enabled")
                private int switchEnabled;
                @SerializedName("qrScan.languages")
                private String[] qrScanLanguage;
                /**
                 * The three duration ints use the same literal dotted keys, one each for main, sub
                 * and ext; no unit is applied to them here.
                 */
                @SerializedName("cloudStorage.main.duration")
                private int cloudStorageMainDuration;
                @SerializedName("cloudStorage.sub.duration")
                private int cloudStorageSubDuration;
                @SerializedName("cloudStorage.ext.duration")
                private int cloudStorageExtDuration;

                public int getChannelId() {
                    return channelId;
                }

                public void setChannelId(int channelId) {
                    this.channelId = channelId;
                }

                public String[] getAlarmTypes() {
                    return alarmTypes;
                }

                public void setAlarmTypes(String[] alarmTypes) {
                    this.alarmTypes = alarmTypes;
                }

                public String[] getPrivileges() {
                    return privileges;
                }

                public void setPrivileges(String[] privileges) {
                    this.privileges = privileges;
                }

                public int getTalkEnabled() {
                    return talkEnabled;
                }

                public void setTalkEnabled(int talkEnabled) {
                    this.talkEnabled = talkEnabled;
                }

                public int getSirenEnabled() {
                    return sirenEnabled;
                }

                public void setSirenEnabled(int sirenEnabled) {
                    this.sirenEnabled = sirenEnabled;
                }

                public int getSwitchEnabled() {
                    return switchEnabled;
                }

                public void setSwitchEnabled(int switchEnabled) {
                    this.switchEnabled = switchEnabled;
                }

                public int getLiveStreamEnabled() {
                    return liveStreamEnabled;
                }

                public void setLiveStreamEnabled(int liveStreamEnabled) {
                    this.liveStreamEnabled = liveStreamEnabled;
                }

                public int getNotificationEnabled() {
                    return notificationEnabled;
                }

                public void setNotificationEnabled(int notificationEnabled) {
                    this.notificationEnabled = notificationEnabled;
                }

                public int getNotificationRichEnabled() {
                    return notificationRichEnabled;
                }

                public void setNotificationRichEnabled(int notificationRichEnabled) {
                    this.notificationRichEnabled = notificationRichEnabled;
                }

                public int getCloudStorageEnabled() {
                    return cloudStorageEnabled;
                }

                public void setCloudStorageEnabled(int cloudStorageEnabled) {
                    this.cloudStorageEnabled = cloudStorageEnabled;
                }

                public String[] getQrScanLanguage() {
                    return qrScanLanguage;
                }

                public void setQrScanLanguage(String[] qrScanLanguage) {
                    this.qrScanLanguage = qrScanLanguage;
                }

                public int getCloudStorageMainDuration() {
                    return cloudStorageMainDuration;
                }

                public void setCloudStorageMainDuration(int cloudStorageMainDuration) {
                    this.cloudStorageMainDuration = cloudStorageMainDuration;
                }

                public int getCloudStorageSubDuration() {
                    return cloudStorageSubDuration;
                }

                public void setCloudStorageSubDuration(int cloudStorageSubDuration) {
                    this.cloudStorageSubDuration = cloudStorageSubDuration;
                }

                public int getCloudStorageExtDuration() {
                    return cloudStorageExtDuration;
                }

                public void setCloudStorageExtDuration(int cloudStorageExtDuration) {
                    this.cloudStorageExtDuration = cloudStorageExtDuration;
                }
            }

            public String getBoardType() {
                return boardType;
            }

            public void setBoardType(String boardType) {
                this.boardType = boardType;
            }

            public String getFirmware() {
                return firmware;
            }

            public void setFirmware(String firmware) {
                this.firmware = firmware;
            }

            public int getMaxChannels() {
                return maxChannels;
            }

            public void setMaxChannels(int maxChannels) {
                this.maxChannels = maxChannels;
            }

            public String[] getAuthProtocols() {
                return authProtocols;
            }

            public void setAuthProtocols(String[] authProtocols) {
                this.authProtocols = authProtocols;
            }

            public String getFamily() {
                return family;
            }

            public void setFamily(String family) {
                this.family = family;
            }

            public ArrayList<Feature> getFeatures() {
                return features;
            }

            public void setFeatures(ArrayList<Feature> features) {
                this.features = features;
            }

            public long getModifiedAt() {
                return modifiedAt;
            }

        }

        /**
         * Passwordless access data: an enabled flag, an array of integer protocol codes, an array
         * of privileges and the public key algorithm name as text. Missing arrays stay null and a
         * missing flag stays false.
         */
        public static class PasswordLess {

            private boolean enabled;
            private int[] protocols;
            private Privilege[] privileges;

            private String pubKeyAlgo;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public int[] getProtocols() {
                return protocols;
            }

            public void setProtocols(int[] protocols) {
                this.protocols = protocols;
            }

            public Privilege[] getPrivileges() {
                return privileges;
            }

            public void setPrivileges(Privilege[] privileges) {
                this.privileges = privileges;
            }

            public String getPubKeyAlgo() {
                return pubKeyAlgo;
            }

            public void setPubKeyAlgo(String pubKeyAlgo) {
                this.pubKeyAlgo = pubKeyAlgo;
            }

            /**
             * Has no fields, so Gson builds one empty instance per array element and drops that
             * element's keys; only the number of entries survives.
             */
            public static class Privilege {
            }
        }

        /**
         * Unlike Feature, these flags are booleans held in public fields, so they are read
         * directly without getters.
         */
        public static class State {
            /**
             * amazonAlexa and googleHome carry no annotation, so their JSON keys equal these field
             * names.
             */
            public SmartHomeItem amazonAlexa;

            public SmartHomeItem googleHome;

            /**
             * The keys mix underscore and dotted forms, and each annotation holds the exact
             * literal key.
             */
            @SerializedName("enable_regular")
            public boolean enableRegular;

            @SerializedName("enable_motion")
            public boolean enableMotion;

            @SerializedName("storage.streams.main.enabled")
            public boolean mainStreamEnabled;

            @SerializedName("storage.streams.sub.enabled")
            public boolean subStreamEnabled;

            @SerializedName("storage.streams.ext.enabled")
            public boolean extStreamEnabled;

            @SerializedName("enable_rich_notification")
            public boolean enableRichNotification;

            /**
             * Both members are longs read as plain numbers, with no further decoding done here.
             */
            public static class SmartHomeItem {
                public long enabled;
                public long features;

            }
        }
    }

    /**
     * Detection type names are declared on the outer class, not on Device, so they are referenced
     * as CloudUserDeviceList.AI_TYPE_PERSON and so on. They are plain strings for comparison with
     * parsed text.
     */
    public static final String AI_TYPE_PERSON = "person";
    public static final String AI_TYPE_VISITOR = "visitor";
    public static final String AI_TYPE_PET = "pet";
    public static final String AI_TYPE_ANIMAL = "animal";
    public static final String AI_TYPE_CAR = "car";
    public static final String AI_TYPE_MD = "md";
    public static final String AI_TYPE_OTHER = "other";
}
