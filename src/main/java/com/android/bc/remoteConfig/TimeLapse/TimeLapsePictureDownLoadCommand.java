/*
 * Downloads one time-lapse picture from a device into its local cache path and, if the image
 * holder still has the same sequence number, loads that file into the holder's ImageView with
 * Glide. downLoadImageAndShow checks its inputs, then hands the download to Device.postAsync, and
 * the result handler reports the outcome to an M2PCallback. The queue class reads isFinish from
 * that callback to decide whether to start the next command, so every exit path sets isFinish
 * before the callback is called.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class TimeLapsePictureDownLoadCommand {
    private static final String TAG = TimeLapsePictureDownLoadCommand.class.getSimpleName();

    private BC_TIMELAPSE_FILE_INFO_BEAN mFileInfo;
    private boolean mIsThumbnail;
    private TimeLapseBaseImageHolder mImageHolder;
    /**
     * Sequence number the holder had when this command was built; after the download it is
     * compared with the holder's current sequence so a holder that has moved on is not given this
     * picture.
     */
    private volatile int mHolderSeq;
    private Channel mChannel;
    /**
     * Set true on every exit of downLoadImageAndShow before the callback runs; the queue only
     * drops its head once this is true.
     */
    private boolean isFinish = false;

    public TimeLapsePictureDownLoadCommand(TimeLapseBaseImageHolder imageHolder, Channel channel, int seq, BC_TIMELAPSE_FILE_INFO_BEAN fileInfo) {
        mImageHolder = imageHolder;
        mChannel = channel;
        mHolderSeq = seq;
        this.mFileInfo = fileInfo;
    }

    /**
     * Calls onFailed on the callback without downloading when the channel, holder or file name is
     * missing, or when the channel has no device, so a caller waiting on the callback is told.
     */
    public void downLoadImageAndShow(M2PCallback<Object> callback){
        if (mChannel == null || mImageHolder == null
            || TextUtils.isEmpty(mFileInfo.cFilename())) {
            isFinish = true;
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }

        Device device = mChannel.getDevice();
        if (device == null) {
            isFinish = true;
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }

        // The first lambda runs the download on the device's worker and returns its result, and
        // the second lambda receives the outcome as (o, code, msg).
        device.postAsync(() -> {
                    Log.d(TAG, "sendCom mand: downloadTimeLapseFile  seq = "  + mHolderSeq);
                    String lapseFilePath = LocalFilesManager.getTimeLapsePictureCachePath(mFileInfo);
                    String lapseFileTempPath = LocalFilesManager.getTimeLapsePictureTempPath(mFileInfo);
                    // Any existing cached copy is deleted first, so the download writes a fresh
                    // file at lapseFilePath; the temp path is passed along with it.
                    File file = new File(lapseFilePath);
                    if (file.exists()) {
                        file.delete();
                    }

                    return device.remoteDownloadTimeLapseFile(mFileInfo, false, lapseFilePath, lapseFileTempPath);
                }, 2270,
                (o, code, msg) -> {
                    isFinish = true;
                    // Code 5 goes to onTimeout, any other non-zero code goes to onFailed, and only
                    // 0 goes on to show the picture.
                    if (5 == code) {
                        if (callback != null) {
                            callback.onTimeout(code);
                        }
                        return;
                    }

                    if (0 != code) {
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                        return;
                    }
                    Log.d(TAG, "successCallback: downLoadImageAndShow");
                    // Inside the lambda, this is the enclosing command, so the sequence check and
                    // the Glide load run under the command's own lock.
                    synchronized (this) {
                        try {
                            // Example: a command built with seq 4 and a holder now at seq 7 leaves
                            // the file cached but not shown, and the callback still reports
                            // success.
                            if (mHolderSeq == mImageHolder.getSeq()) {
                                String lapseFilePath = LocalFilesManager.getTimeLapsePictureCachePath(mFileInfo);
                                File file = new File(lapseFilePath);
                                if (file.exists()) {
                                    // DiskCacheStrategy.NONE makes Glide read the freshly
                                    // rewritten file instead of a disk-cached copy stored for the
                                    // same path.
                                    Glide.with(mImageHolder.getImageView())
                                            .load(file)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(mImageHolder.getImageView());
                                }
                            }
                        } catch (Exception e) {
                            // A display error is only logged; the command is still marked finished
                            // and success is reported below.
                            e.printStackTrace();
                        }
                        isFinish = true;
                        // Trims the picture cache after each successful download.
                        TimeLapsePictureCacheHelper.deleteFileIfCacheOversize();
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }
        });
    }

    public BC_TIMELAPSE_FILE_INFO_BEAN getFileInfo() {
        return mFileInfo;
    }

    public boolean isThumbnail() {
        return mIsThumbnail;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Lets outside code change the flag that the queue's doNext checks before it moves past this
     * command.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getHolderSeq() {
        return mHolderSeq;
    }
}
