/*
 * Wraps a native timelapse file record (duration, size, identity, filename, encrypted and
 * generating flags) behind read-only accessors. It is made Parcelable by writing the wrapped
 * structure's raw bytes with a length prefix and rebuilding a bean from those bytes. Equality and
 * hashing use only filename and identity, so two records with the same name and identity but a
 * different size or duration compare equal.
 */
package com.android.bc.bean.timelapse;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bc.jna.BC_TIMELAPSE_FILE_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_TIMELAPSE_FILE_INFO_BEAN extends StructureBean<BC_TIMELAPSE_FILE_INFO> implements Parcelable {

    public BC_TIMELAPSE_FILE_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_TIMELAPSE_FILE_INFO()));
    }

    public BC_TIMELAPSE_FILE_INFO_BEAN(final BC_TIMELAPSE_FILE_INFO origin) {
        super(origin);
    }

    // region getter/setter
    // region normal

    public int duration() {
        return origin.duration;
    }

    public long filesize() {
        return origin.filesize;
    }

    public String cIdentity() {
        return getString(origin.cIdentity);
    }

    public String cFilename() {
        return getString(origin.cFilename);
    }

    public boolean bEncrypted() {
        // Only exactly 1 reads as true. Any other nonzero value reads as false, unlike the nonzero
        // test in the duration bean.
        return origin.bEncrypted == 1;
    }

    public boolean bGenerating() {
        return origin.bGenerating == 1;
    }
    // endregion
    // endregion

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BC_TIMELAPSE_FILE_INFO_BEAN) {
            BC_TIMELAPSE_FILE_INFO_BEAN bean = (BC_TIMELAPSE_FILE_INFO_BEAN) obj;
            // Only filename and identity decide equality, the same two fields hashCode combines,
            // so equal beans always hash alike.
            return bean.cFilename().equals(this.cFilename()) && bean.cIdentity().equals(this.cIdentity());

        } else {
            // Objects of other types fall back to StructureBean's equality.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // For example, a filename hash of 2 and an identity hash of 5 give 31 * 2 + 5 = 67.
        return 31 * cFilename().hashCode() + cIdentity().hashCode();
    }

    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is an int length followed by the byte array. A null byte source is
        // written as the length 0 alone.
        byte[] temp = getOriginBytes();
        if (temp == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(temp.length);
            dest.writeByteArray(temp);
        }
    }

    public static final Creator<BC_TIMELAPSE_FILE_INFO_BEAN> CREATOR = new Creator<BC_TIMELAPSE_FILE_INFO_BEAN>() {
        @Override
        public BC_TIMELAPSE_FILE_INFO_BEAN createFromParcel(Parcel in) {
            // A length of 0 yields null rather than an empty bean, so readers of a bean written
            // from null bytes get null back.
            int length = in.readInt();
            if (length == 0) {
                return null;
            }

            // Parcel.writeByteArray stores its own length before the bytes, and readByteArray
            // throws if that length differs from this array's size, so the prefix written above
            // must match.
            byte[] data = new byte[length];
            in.readByteArray(data);

            // Starts from the zeroed default bean and overwrites its structure with the parceled
            // bytes through fillOrigin.
            BC_TIMELAPSE_FILE_INFO_BEAN bean = new BC_TIMELAPSE_FILE_INFO_BEAN();
            bean.fillOrigin(data);

            return bean;
        }

        @Override
        public BC_TIMELAPSE_FILE_INFO_BEAN[] newArray(int size) {
            return new BC_TIMELAPSE_FILE_INFO_BEAN[size];
        }
    };
    // endregion
}
