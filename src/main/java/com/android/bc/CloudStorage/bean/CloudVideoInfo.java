/*
 * Holds one cloud-stored video's metadata and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes all thirteen fields, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order, so the two lists must be changed together.
 * Both file-name getters fall back to the creation time when the title is empty.
 */
package com.android.bc.CloudStorage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.util.Calendar;

public class CloudVideoInfo implements Parcelable {

    public String ownerId;
    public int size;
    public String[] alarmTypes;
    public String title;
    public Long id;
    public Long createdAt;
    public long duration;
    public long expiredAt;
    public Long channel;
    public String uid;
    public String stream;
    public String type;
    public String coverUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    public CloudVideoInfo(Parcel in) {
        ownerId = in.readString();
        id = in.readLong();
        uid = in.readString();
        channel = in.readLong();
        title = in.readString();
        type = in.readString();
        stream = in.readString();
        coverUrl = in.readString();
        size = in.readInt();
        createdAt = in.readLong();
        duration = in.readLong();
        expiredAt = in.readLong();
        alarmTypes = in.createStringArray();
    }

    /**
     * Returns the title when it is neither null nor empty; otherwise converts createdAt with
     * Utility.getLocalTime and formats only the time of day, in the default locale's time style.
     */
    public String getFileNameNotEmpty() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return DateFormat.getTimeInstance().format(Utility.getLocalTime(createdAt).getTime());
    }

    /**
     * Gives the same result as getFileNameNotEmpty: the title when present, else the time of day
     * of createdAt.
     */
    public String getFileNameWithTime() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        Calendar localTime = Utility.getLocalTime(createdAt);
        return DateFormat.getTimeInstance().format(localTime.getTime());
    }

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
    }

    @Override
    public int describeContents() {
        return 0;
    }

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


}
