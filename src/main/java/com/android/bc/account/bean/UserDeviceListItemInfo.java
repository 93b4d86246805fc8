/*
 * Serializable description of one device in an account's device list: title, status, UID, model,
 * timestamps, type, optional sharing details and a feature set. The feature set's fields map
 * dotted JSON keys through Gson's SerializedName. Sharing details nest an owner and a list of
 * channels, and each channel carries privilege entries identified by name. Every is...Shared
 * helper follows one pattern. With no sharing details it returns false; otherwise it scans only
 * the first channel's privilege list for an entry whose name equals one of the SHARE_PRIVILEGE
 * constants.
 */
package com.android.bc.account.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserDeviceListItemInfo implements Serializable {

    /** status value of a device that is not associated with the account */
    public static final String DISASSOCIATED_KEY = "disassociated";

    /** device cloud video permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_VIDEO = "cloudVideo";
    /** preview permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_PREVIEW = "preview";
    /** talk permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_TALK = "talk";
    /** push permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_PUSH = "push";
    /** ptz permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_PTZ = "ptz";
    /** playback permissions */
    public static final String SHARE_PRIVILEGE_CLOUD_REPLAY = "replay";

    /**
     * Nested sharing details: the owner and, for each channel, the privilege entries granted.
     */
    public static class SharedInfo implements Serializable {
        public long id;
        public long createdAt;
        public long modifiedAt;

        public Owner owner;
        public List<ShareInfoChannels> channels;

        /**
         * One entry per channel; the privilege checks read only index 0 of the enclosing list.
         */
        public static class ShareInfoChannels implements Serializable {
            //channel list
            public List<ShareDevicePrivilege> privileges;

            //device privilege bean
            public static class ShareDevicePrivilege implements Serializable {
                public long id;
                /**
                 * Compared case-sensitively with the SHARE_PRIVILEGE constants; for example, a
                 * name of "ptz" on the first channel makes isPTZShared true.
                 */
                public String name;
                public String title;
                public String description;
                public int order;
            }
        }
        /**
         * Identity of the sharer; no method in this class reads it.
         */
        public static class Owner implements Serializable {
            public String id;
            public String nickName;
        }
    }

    /**
     * Device title
     */
    public String title;

    /**
     * Device binding as "associated" otherwise unbinded as "disassociated"
     */
    public String status;

    /**
     * Device UID
     */
    public String uid;

    /**
     * Device model
     */
    public String model;

    /**
     * Device creating time
     */
    public long createdAt;

    /**
     * Last time when changing device
     */
    public long modifiedAt;

    /**
     * Last time associated device
     */
    public long associatedAt;

    /**
     * Device type.
     */
    public String type;

    /**
     * Null means no sharing details, which makes isShared and every is...Shared check return
     * false.
     */
    public SharedInfo sharedInfo;

    public boolean loginEverywhere;

    /**
     * Created with the object, so a freshly constructed instance never has a null feature set.
     */
    public FeatureSet featureSet = new FeatureSet();

    /**
     * Pair of numeric values used for the googleHome and amazonAlexa members of FeatureSet.
     */
    public static class SmartHomeItem implements Serializable {
        public long features;
        public long enabled;
    }

    /**
     * Inner, non-static class. Its SerializedName annotations map flat dotted keys such as
     * "storage.streams.main.enabled" onto single fields.
     */
    public class FeatureSet implements Serializable {
        @SerializedName("smarthome.amazon_alexa.enabled")
        public int amazonEnabled;
        @SerializedName("smarthome.amazon_alexa.features")
        public int amazonFeature;
        @SerializedName("smarthome.google_home.enabled")
        public int googleHomeEnabled;
        @SerializedName("smarthome.google_home.features")
        public int googleHomeFeature;
        @SerializedName("storage.streams.sub.enabled")
        public boolean subStreamEnabled;
        @SerializedName("storage.streams.main.enabled")
        public boolean mainStreamEnabled;
        @SerializedName("storage.streams.ext.enabled")
        public boolean extStreamEnabled;
        /**
         * These two nested items are separate from the int fields above, which come from the
         * dotted smarthome keys.
         */
        public SmartHomeItem googleHome = new SmartHomeItem();
        public SmartHomeItem amazonAlexa = new SmartHomeItem();
    }

    /**
     * Calling equals on the literal lets a null status return false, as does "disassociated"
     * (DISASSOCIATED_KEY) or any other value.
     */
    public boolean getIsAssociated() {
        return ("associated").equals(status);
    }

    public boolean isShared() {
        return sharedInfo != null;
    }

    /**
     * Example: a first channel with privileges named "preview" and "cloudVideo" gives true; a
     * "cloudVideo" entry only on the second channel gives false.
     */
    public boolean isCloudVideoShared() {
        if (sharedInfo == null) {
            return false;
        }
        // A null or empty channel list, or a first channel with null privileges, skips the scan
        // and falls through to false.
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            // Only the first channel's privileges are checked.
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            // Returns on the first match, so repeated entries with the same name change nothing.
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_VIDEO.equals(p.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same first-channel scan as isCloudVideoShared, matching SHARE_PRIVILEGE_CLOUD_PREVIEW.
     */
    public boolean isPreviewShared() {
        if (sharedInfo == null) {
            return false;
        }
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_PREVIEW.equals(p.name)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Same first-channel scan, matching SHARE_PRIVILEGE_CLOUD_TALK.
     */
    public boolean isTalkShared() {
        if (sharedInfo == null) {
            return false;
        }
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_TALK.equals(p.name)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Same first-channel scan, matching SHARE_PRIVILEGE_CLOUD_PUSH.
     */
    public boolean isPushShared() {
        if (sharedInfo == null) {
            return false;
        }
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_PUSH.equals(p.name)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Same first-channel scan, matching SHARE_PRIVILEGE_CLOUD_PTZ.
     */
    public boolean isPTZShared() {
        if (sharedInfo == null) {
            return false;
        }
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_PTZ.equals(p.name)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Playback matches the constant whose value is "replay", not a name containing "playback".
     */
    public boolean isPlaybackShared() {
        if (sharedInfo == null) {
            return false;
        }
        if (sharedInfo.channels != null && !sharedInfo.channels.isEmpty()
                && sharedInfo.channels.get(0).privileges != null) {
            List<SharedInfo.ShareInfoChannels.ShareDevicePrivilege> ps = sharedInfo.channels.get(0).privileges;
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege p : ps) {
                if (SHARE_PRIVILEGE_CLOUD_REPLAY.equals(p.name)) {
                    return true;
                }
            }

        }
        return false;
    }

}
