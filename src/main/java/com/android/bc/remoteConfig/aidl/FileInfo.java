/*
 * Describes one time-lapse file found by a device search and carries it between processes as a
 * Parcelable. It holds the original file's name, identity and size alongside an optional thumbnail
 * id, name and size. Its boolean-taking getters pick the thumbnail values only when a thumbnail is
 * requested and the thumbnail id is non-empty. The path getters join these names to local cache or
 * save folders. Equality and hashing use the identity alone, so two records of the same file with
 * different search handles or indexes compare equal.
 */
package com.android.bc.remoteConfig.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;

public class FileInfo implements Parcelable {

    private int mSeq;
    private int mVideoDuration;
    private String mFileName;
    private boolean mIsHaveThumbnail;
    private String mThumbnailId;
    private String mThumbnailName;
    private int mSearchIndex;
    private String mIdentity;
    private long mFileSize;
    private int mSearchHandle;
    private long mThumbnailFileSize;

    /**
     * mSeq is not taken here, so it stays 0 until its setter runs.
     */
    public FileInfo(
            int videoDuration,
            String fileName,
            String identity,
            long fileSize,
            boolean isHaveThumbnail,
            String thumbnailId,
            String thumbnailName,
            int searchIndex,
            int searchHandle,
            long thumbnailFileSize) {
        mVideoDuration = videoDuration;
        mFileName = fileName;
        mIdentity = identity;
        mFileSize = fileSize;
        mIsHaveThumbnail = isHaveThumbnail;
        mThumbnailId = thumbnailId;
        mThumbnailName = thumbnailName;
        mSearchIndex = searchIndex;
        mSearchHandle = searchHandle;
        mThumbnailFileSize = thumbnailFileSize;
    }

    public int getSearchHandle() {
        return mSearchHandle;
    }

    public void setSearchHandle(int searchHandle) {
        mSearchHandle = searchHandle;
    }

    public int getSeq() {
        return mSeq;
    }

    public void setSeq(int seq) {
        mSeq = seq;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * get picture cache file path: the thumbnail one if requested and a thumbnail id exists,
     * otherwise the one of {@link FileInfo#getPictureOriginalCachePath()}
     */
    public String getPictureCacheFilePath(boolean isThumbnail) {
        // The thumbnail check looks at the thumbnail id, not mIsHaveThumbnail. With isThumbnail
        // true and an empty or null thumbnail id, the original file name is used, which gives the
        // same path as getPictureOriginalCachePath.
        String fileName = isThumbnail && !TextUtils.isEmpty(getThumbnailId())
                ? getThumbnailName() : getFileName();
        return LocalFilesManager.getTimeLapsePictureCacheFolder() + fileName;
    }

    public String getPictureSavePath() {
        return LocalFilesManager.getTimeLapsePictureSaveFolder() + getFileName();
    }

    public String getPictureThumbnailCachePath() {
        // Unlike getPictureCacheFilePath, this always uses the thumbnail name, even when there is
        // no thumbnail id.
        return LocalFilesManager.getTimeLapsePictureCacheFolder() + getThumbnailName();
    }

    public String getPictureOriginalCachePath() {
        return LocalFilesManager.getTimeLapsePictureCacheFolder() + getFileName();
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setIdentity(String identity) {
        this.mIdentity = identity;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getFileSize(boolean isThumbnail) {
        // The same rule as getFileName(boolean) applies: the thumbnail size is returned only when
        // a thumbnail is asked for and the thumbnail id is non-empty.
        return isThumbnail && !TextUtils.isEmpty(getThumbnailId()) ? getThumbnailFileSize()
                : getFileSize();
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public String getVideoCacheFilePath(boolean isPreview, String addr) {
        // The folder depends on the preview flag and the given address, and the original file name
        // is appended to it.
        return GlobalAppManager.getInstance()
                .getTimeLapseVideoCacheDir(GlobalApplication.getInstance(), isPreview, addr)
                + getFileName();
    }

    public boolean isIsHaveThumbnail() {
        return mIsHaveThumbnail;
    }

    public void setIsHaveThumbnail(boolean isHaveThumbnail) {
        this.mIsHaveThumbnail = isHaveThumbnail;
    }

    public String getThumbnailId() {
        return mThumbnailId;
    }

    public String getFileName(boolean isThumbnail) {
        // For example, when isThumbnail is true and the thumbnail id is "", the original mFileName
        // is returned rather than mThumbnailName.
        return isThumbnail && !TextUtils.isEmpty(getThumbnailId()) ? getThumbnailName()
                : getFileName();
    }

    public void setThumbnailId(String thumbnailId) {
        this.mThumbnailId = thumbnailId;
    }

    public String getThumbnailName() {
        return mThumbnailName;
    }

    public void setThumbnailName(String thumbnailName) {
        this.mThumbnailName = thumbnailName;
    }

    public int getSearchIndex() {
        return mSearchIndex;
    }

    public void setSearchIndex(int searchIndex) {
        this.mSearchIndex = searchIndex;
    }

    public long getThumbnailFileSize() {
        return mThumbnailFileSize;
    }

    public void setThumbnailFileSize(long thumbnailFileSize) {
        this.mThumbnailFileSize = thumbnailFileSize;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a change to one method
     * must be mirrored in the other. The boolean is stored as the int 1 or 0.
     */
    protected FileInfo(Parcel in) {
        mSeq = in.readInt();
        mVideoDuration = in.readInt();
        mFileName = in.readString();
        mIdentity = in.readString();
        mFileSize = in.readLong();
        mIsHaveThumbnail = in.readInt() == 1;
        mThumbnailId = in.readString();
        mThumbnailName = in.readString();
        mSearchIndex = in.readInt();
        mSearchHandle = in.readInt();
        mThumbnailFileSize = in.readLong();
    }

    /**
     * IDownloadDelegate.Stub uses this CREATOR to rebuild the FileInfo list it receives, so each
     * element comes back through FileInfo(Parcel).
     */
    public static final Creator<FileInfo> CREATOR =
            new Creator<FileInfo>() {
                @Override
                public FileInfo createFromParcel(Parcel in) {
                    return new FileInfo(in);
                }

                @Override
                public FileInfo[] newArray(int size) {
                    return new FileInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that FileInfo(Parcel) reads.
        dest.writeInt(mSeq);
        dest.writeInt(mVideoDuration);
        dest.writeString(mFileName);
        dest.writeString(mIdentity);
        dest.writeLong(mFileSize);
        dest.writeInt(mIsHaveThumbnail ? 1 : 0);
        dest.writeString(mThumbnailId);
        dest.writeString(mThumbnailName);
        dest.writeInt(mSearchIndex);
        dest.writeInt(mSearchHandle);
        dest.writeLong(mThumbnailFileSize);
    }

    /**
     * get identity of the thumbnail if requested and a thumbnail id exists,
     * otherwise the identity of the file
     */
    public String getIdentity(boolean useThumbnail) {
        return useThumbnail && !TextUtils.isEmpty(getThumbnailId()) ? getThumbnailId()
                : getIdentity();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false.
        if (!(obj instanceof FileInfo)) {
            return false;
        }
        // Only the identities are compared; sequence, search handle, sizes and names are ignored.
        return ((FileInfo) obj).getIdentity().equals(mIdentity);
    }

    @Override
    public int hashCode() {
        // This matches equals, which compares only the identity, and a null identity hashes to 0.
        return mIdentity == null ? 0 : mIdentity.hashCode();
    }
}
