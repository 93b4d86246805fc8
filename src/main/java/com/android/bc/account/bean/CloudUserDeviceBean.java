/*
 * Models one cloud device entry parsed from JSON: its timestamps, association status, type and
 * identity, its storage-stream and smart-home feature flags, and optional sharing details.
 * isShared counts a device as shared whenever sharedInfo is present. The is...Shared checks look
 * only at the first channel's privilege list and report whether a privilege with a given name
 * appears there. featureSet starts non-null, so callers can read its flags even when the JSON
 * leaves it out. Every type here is Serializable, so an instance and its nested parts can be
 * serialized as one graph.
 */
package com.android.bc.account.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Use gson to convert Json to bean
 * Json structure e.g.:
 * <p>
 * [
 * {
 * "associatedAt": "2017-08-01T02:29:38Z",
 * "createdAt": "2017-08-01T02:29:38Z",
 * "modifiedAt": "2017-08-01T02:29:38Z",
 * "status": "associated",
 * "title": "NVR Home",
 * "type": "MEG01-NVR"
 * }
 * ]
 * <p>
 * or Json structure:
 * <p>
 * [
 * {
 * "associatedAt": 0,
 * "createdAt": "2017-08-01T02:29:38Z",
 * "modifiedAt": "2017-08-01T02:29:38Z",
 * "status": "associated",
 * "title": "NVR Home",
 * "type": "MEG01-NVR",
 * "featureSet": {
 * "storage.streams.ext.enabled": true,
 * "storage.streams.main.enabled": true,
 * "storage.streams.sub.enabled": true,
 * "smarthome.google_home.enabled": 0,
 * "smarthome.google_home.features": 0,
 * "smarthome.amazon_alexa.enabled": 0,
 * "smarthome.amazon_alexa.features": 0
 * }
 * }
 * ]
 * or Json structure:
 * <p>
 * [
 * {
 * "loginEverywhere": true,
 * "sharedInfo": {
 * "owner": {
 * "nickName": "test"
 * },
 * "channels": [
 * {
 * "privileges": [
 * {
 * "order": 1,
 * "description": "Remote view events",
 * "title": "video",
 * "name": "preview"
 * },
 * {
 * "order": 3,
 * "description": "Pan and tilt, motion view, calling",
 * "title": "PTZ",
 * "name": "ptz"
 * }
 * ]
 * }
 * ],
 * "createdAt": "2017-11-28T09:50:09Z",
 * "modifiedAt": "2017-11-28T09:50:09Z"
 * },
 * "status": "associated",
 * "title": "mee_robot",
 * "type": "MEE-ROBOT"
 * },
 * ......
 * ]
 */
public class CloudUserDeviceBean implements Serializable
{
    /**
     * Holds per-device feature flags; the JSON keys contain dots, so each field is mapped by
     * SerializedName. The storage flags are booleans, while the smart-home enabled and features
     * values are ints.
     */
    public class FeatureSet implements Serializable
    {
        /**
         * These two objects are keyed by their field names, apart from the dotted int fields
         * below; they start as empty items, so a missing key reads as zeros.
         */
        public SmartHomeItem googleHome = new SmartHomeItem();
        public SmartHomeItem amazonAlexa = new SmartHomeItem();
        @SerializedName("storage.streams.ext.enabled")
        public boolean extStreamEnabled;
        @SerializedName("storage.streams.main.enabled")
        public boolean mainStreamEnabled;
        @SerializedName("storage.streams.sub.enabled")
        public boolean subStreamEnabled;
        @SerializedName("smarthome.google_home.enabled")
        public int googleHomeEnabled;
        @SerializedName("smarthome.google_home.features")
        public int googleHomeFeature;
        @SerializedName("smarthome.amazon_alexa.enabled")
        public int amazonEnabled;
        @SerializedName("smarthome.amazon_alexa.features")
        public int amazonFeature;
    }

    /**
     * isShared treats any non-null instance as shared; its owner, channels and privileges describe
     * what the sharer granted.
     */
    public static class SharedInfo implements Serializable
    {
        public static class ShareInfoChannels implements Serializable
        {
            /**
             * This represent a device share information detail
             */
            public static class ShareDevicePrivilege implements Serializable
            {
                public long id;
                public int order;
                public String description;
                public String title;
                /**
                 * Matched against the SHARE_PRIVILEGE_ constants by the is...Shared checks; title
                 * and description carry display text in the sample JSON.
                 */
                public String name;
            }

            /**
             * Only the first channel's list is consulted by the privilege checks on the outer
             * class.
             */
            public List<ShareDevicePrivilege> privileges;
        }

        /**
         * Owner
         */
        public static class Owner implements Serializable
        {
            public String id;
            public String nickName;
        }

        public Owner owner;

        public long id;

        public List<ShareInfoChannels> channels;

        public long createdAt;
        public long modifiedAt;
    }

    public boolean loginEverywhere;

    /**
     * Last associatedAt date
     */
    public long associatedAt;

    /**
     * Contains created date
     */
    public long createdAt;

    /**
     * Contains modified date
     */
    public long modifiedAt;

    /**
     * Device's status, e.g. associated or disassociated
     */
    public String status;

    /**
     * Device's user name setting
     */
    public String title;

    /**
     * Device type
     */
    public String type;

    /**
     * Device's UID
     */
    public String uid;

    /**
     * Device's model
     */
    public String model;

    /**
     * Storage stream and smart home (alexa and google home) features
     */
    public FeatureSet featureSet = new FeatureSet();

    /**
     * Returns true only for the exact lowercase value associated; a null status, disassociated or
     * any other value gives false.
     */
    public boolean getIsAssociated()
    {
        return "associated".equals(status);
    }

    /**
     * Privilege names looked up in the first shared channel; playback permission is checked
     * through the name replay.
     */
    public static final String SHARE_PRIVILEGE_CLOUD_VIDEO = "cloudVideo";
    public static final String SHARE_PRIVILEGE_CLOUD_PUSH = "push";
    public static final String SHARE_PRIVILEGE_CLOUD_PREVIEW = "preview";
    public static final String SHARE_PRIVILEGE_CLOUD_TALK = "talk";
    public static final String SHARE_PRIVILEGE_CLOUD_PTZ = "ptz";
    public static final String SHARE_PRIVILEGE_CLOUD_REPLAY = "replay";

    /**
     * Returns true when the first channel grants the cloudVideo privilege, and false if there is
     * no sharing info, no channel or a null privilege list. Example: privileges named preview and
     * ptz give false here, but true from isPreviewShared and isPTZShared.
     */
    public boolean isCloudVideoShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        // Each level is checked before get(0), so an empty channel list or null privileges cannot
        // throw; channels after the first are ignored.
        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                // The constant is on the left, so a privilege with a null name is simply skipped.
                if (SHARE_PRIVILEGE_CLOUD_VIDEO.equals(tmp.name))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same walk as isCloudVideoShared, matching the name preview.
     */
    public boolean isPreviewShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                if (SHARE_PRIVILEGE_CLOUD_PREVIEW.equals(tmp.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as isCloudVideoShared, matching the name talk.
     */
    public boolean isTalkShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                if (SHARE_PRIVILEGE_CLOUD_TALK.equals(tmp.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as isCloudVideoShared, matching the name push.
     */
    public boolean isPushShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                if (SHARE_PRIVILEGE_CLOUD_PUSH.equals(tmp.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as isCloudVideoShared, matching the name ptz.
     */
    public boolean isPTZShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                if (SHARE_PRIVILEGE_CLOUD_PTZ.equals(tmp.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Playback permission is stored under the name replay, so this matches replay rather than
     * playback.
     */
    public boolean isPlaybackShared()
    {
        if (sharedInfo == null)
        {
            return false;
        }

        if (null != sharedInfo.channels && !sharedInfo.channels.isEmpty()
                && null != sharedInfo.channels.get(0).privileges)
        {
            for (SharedInfo.ShareInfoChannels.ShareDevicePrivilege tmp : sharedInfo.channels
                    .get(0).privileges)
            {
                if (SHARE_PRIVILEGE_CLOUD_REPLAY.equals(tmp.name))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared means only that sharedInfo is non-null, even if it lists no channels or privileges,
     * so this can be true while every privilege check returns false.
     */
    public boolean isShared()
    {
        return sharedInfo != null;
    }

    /**
     * This will include this device share issued
     */
    public SharedInfo sharedInfo;

    /**
     * Holds one smart-home service's enabled and features values as longs, both zero until parsed.
     */
    public static class SmartHomeItem implements Serializable
    {
        public long enabled;
        public long features;
    }

    /**
     * Status value for a device that is no longer associated; getIsAssociated returns false for
     * it.
     */
    public static final String DISASSOCIATED_KEY = "disassociated";
}
