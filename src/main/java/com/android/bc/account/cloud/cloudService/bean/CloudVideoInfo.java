/*
 * Describes one cloud video record: ids, key-related strings, device uid and channel, title, type,
 * stream, cover url, size, timestamps, alarm types and a pin code mode. As a Parcelable it can be
 * passed between Android components, and its only constructor reads from a Parcel. The file-name
 * helpers fall back from the title to a time string built from createdAt.
 */
package com.android.bc.account.cloud.cloudService.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.util.Calendar;

public class CloudVideoInfo implements Parcelable {

    public static final int NOT_OLD_PIN_CODE = 0;
    public static final int OLD_PIN_CODE_CAN_BE_UPDATE = 1;
    public static final int UNABLE_TO_UPDATE_OLD_PIN_CODE = 2;

    public String ownerId;
    public Long id;
    public String encryptKeyId;
    public String cmkId;
    public String uid;
    public Long channel;
    public String title;
    public String type;
    public String stream;
    public String coverUrl;
    public int size;
    public Long createdAt;
    public long duration;
    public long expiredAt;
    public String[] alarmTypes;
    public String customerKey;
    public String customerKeyMD5;
    public String keySeed;
    public int oldPinCodeMode;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. encryptKeyId and cmkId sit late in that order, so a new field has to go at
     * matching positions in both methods.
     */
    public CloudVideoInfo(Parcel source) {
        ownerId = source.readString();
        id = source.readLong();
        uid = source.readString();
        channel = source.readLong();
        title = source.readString();
        type = source.readString();
        stream = source.readString();
        coverUrl = source.readString();
        size = source.readInt();
        createdAt = source.readLong();
        duration = source.readLong();
        expiredAt = source.readLong();
        alarmTypes = source.createStringArray();
        encryptKeyId = source.readString();
        keySeed = source.readString();
        customerKey = source.readString();
        customerKeyMD5 = source.readString();
        oldPinCodeMode = source.readInt();
        cmkId = source.readString();
    }

    /**
     * Returns title when it is neither null nor empty, since TextUtils.isEmpty covers both cases.
     * Otherwise it formats createdAt as a local time in the default locale's time format, so two
     * untitled videos created at the same moment get the same name.
     */
    public String getFileNameNotEmpty() {
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        return DateFormat.getTimeInstance().format(Utility.getLocalTime(createdAt).getTime());
    }

    /**
     * Gives the same result as getFileNameNotEmpty, going through a named Calendar.
     */
    public String getFileNameWithTime() {
        if (!TextUtils.isEmpty(title)){
            return title;
        }
        Calendar fileCal = Utility.getLocalTime(createdAt);
        return DateFormat.getTimeInstance().format(fileCal.getTime());
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the constructor above and to
     * create typed arrays.
     */
    public static final Creator<CloudVideoInfo> CREATOR = new Creator<CloudVideoInfo>() {
        @Override
        public CloudVideoInfo createFromParcel(Parcel in) {
            return new CloudVideoInfo(in);
        }

        @Override
        public CloudVideoInfo[] newArray(int size) {
            return new CloudVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id, channel and createdAt are boxed Longs passed to writeLong, so each must be non-null here
     * or unboxing throws NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ownerId);
        dest.writeLong(id);
        dest.writeString(uid);
        dest.writeLong(channel);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(stream);
        dest.writeString(coverUrl);
        dest.writeInt(size);
        dest.writeLong(createdAt);
        dest.writeLong(duration);
        dest.writeLong(expiredAt);
        dest.writeStringArray(alarmTypes);
        dest.writeString(encryptKeyId);
        dest.writeString(keySeed);
        dest.writeString(customerKey);
        dest.writeString(customerKeyMD5);
        dest.writeInt(oldPinCodeMode);
        dest.writeString(cmkId);
    }
}
