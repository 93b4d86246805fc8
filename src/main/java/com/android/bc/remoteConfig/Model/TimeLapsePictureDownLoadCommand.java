/*
 * Downloads one time-lapse picture, thumbnail or full size, from the device behind a channel, and
 * shows it in an image holder once the file is in the local cache. Before sending the download
 * command, it stores a download-info record on the device and subscribes to progress reports.
 * Completion comes either from a progress report whose current size has reached the stored file
 * size, or from an OK reply to the download command itself. Both paths run under a lock on this
 * command and share mSuccessReported, so the image load, cache trimming and onSuccess happen at
 * most once per command.
 */
package com.android.bc.remoteConfig.Model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseBaseImageHolder;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class TimeLapsePictureDownLoadCommand
{
    private static final String TAG = TimeLapsePictureDownLoadCommand.class.getSimpleName();
    private FileInfo mFileInfo;
    private boolean mIsThumbnail;
    /**
     * Seq the holder had when this command was built; compared with the holder's current seq
     * before drawing, so a holder reassigned since then is not overwritten.
     */
    private volatile int mHolderSeq;
    /**
     * Set on every ending path: the early failure, onFail, any reply to the download command, and
     * progress completion, so true here does not mean success.
     */
    private boolean isFinish = false;
    /**
     * Guards against reporting success twice, since both the progress listener and the command
     * reply can detect completion.
     */
    private boolean mSuccessReported = false;
    private Channel mChannel;
    private TimeLapseBaseImageHolder mImageHolder;

    public TimeLapsePictureDownLoadCommand(TimeLapseBaseImageHolder imageHolder, Channel channel, int seq, FileInfo fileInfo, boolean isThumbnail)
    {
        this.mImageHolder = imageHolder;
        this.mChannel = channel;
        this.mHolderSeq = seq;
        this.mFileInfo = fileInfo;
        this.mIsThumbnail = isThumbnail;
    }

    /**
     * Calls onFailed on the callback without downloading when the channel, holder, file name or
     * device is missing, so a queue waiting on this command is told.
     */
    public void downLoadImageAndShow(M2PCallback<Object> callback)
    {
        // getFileName is read on mFileInfo without a null check, so the fileInfo passed to the
        // constructor must not be null.
        if (mChannel == null || mImageHolder == null || TextUtils.isEmpty(mFileInfo.getFileName())
                || mChannel.getDevice() == null)
        {
            isFinish = true;
            if (callback != null)
            {
                callback.onFailed(-1);
            }
            return;
        }
        final Device device = mChannel.getDevice();

        // Removes any existing progress subscription before this command adds its own listener
        // below.
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD_PROGRESS);
        String identity = mFileInfo.getIdentity(mIsThumbnail);
        // The progress listener reads this record back from the device, so it must be stored
        // before subscribing and posting. Its size is the thumbnail or full file size, matching
        // mIsThumbnail. The channel must have a current time-lapse task here.
        mChannel.getDevice().setTimeLapseDownloadInfo(new TimeLapseDownloadInfo(mChannel.getCurrentTimeLapseTask().getId(), identity, mFileInfo.getFileSize(mIsThumbnail), 0));

        CMDSubscriptionCenter.subscribe(
                BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD_PROGRESS, device, new CMDSubscriptionCenter.OnCMDCallBack()
                {
                    @Override
                    public void callBack(Object owner, BC_RSP_CODE code, Bundle bundle)
                    {
                        // Timeout and error progress reports are ignored; the reply to the
                        // download command below is what reports timeout or failure to the
                        // callback.
                        if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code)
                        {
                            return;
                        }
                        if (BC_RSP_CODE.E_BC_RSP_OK != code)
                        {
                            return;
                        }
                        // Same lock as the command reply path, so checking and setting
                        // mSuccessReported cannot interleave between the two.
                        synchronized(TimeLapsePictureDownLoadCommand.this)
                        {
                            // The record may have been cleared from the device, in which case this
                            // report is dropped.
                            if (mChannel.getDevice().getTimeLapseDownloadInfo() == null)
                            {
                                return;
                            }
                            Log.d(TimeLapsePictureDownLoadCommand.TAG, "successCallback: progress " + mChannel.getDevice().getTimeLapseDownloadInfo().getCurrentDownloadSize() + "/" + mChannel.getDevice().getTimeLapseDownloadInfo().getFileSize());
                            // Completion means the downloaded count has reached the expected size.
                            // For example, 51200 of 51200 bytes finishes, while 51199 of 51200
                            // keeps waiting for more reports.
                            if (mChannel.getDevice().getTimeLapseDownloadInfo().getCurrentDownloadSize() >= mChannel.getDevice().getTimeLapseDownloadInfo().getFileSize())
                            {
                                // The command reply may already have reported success.
                                if (mSuccessReported)
                                {
                                    return;
                                }
                                mSuccessReported = true;
                                try
                                {
                                    // Draws only if the view still exists and the holder's seq
                                    // still equals the seq captured at construction.
                                    if (mImageHolder.getImageView() != null
                                            && mImageHolder.getImageView().getContext() != null
                                            && mHolderSeq == mImageHolder.getSeq())
                                    {
                                        // Disk caching is off because the source is already a
                                        // local cache file that Glide reads directly.
                                        Glide.with(mImageHolder.getImageView())
                                                .load(new File(mFileInfo.getPictureCacheFilePath(mIsThumbnail)))
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(mImageHolder.getImageView());
                                    }
                                }
                                catch (Exception e)
                                {
                                    // A failed image load is only logged, and success is still
                                    // reported below because the file itself was downloaded.
                                    Log.e(TAG, "downLoadImageAndShow glide exception message:"
                                            + e.getMessage());
                                }
                                isFinish = true;
                                // Trims the picture cache after each completed download.
                                TimeLapsePictureCacheHelper.deleteFileIfCacheOversize();
                                if (callback != null)
                                {
                                    callback.onSuccess(owner);
                                }
                            }
                        }
                    }
                }, false, 8);
        // Queues the download request on the device. onFail reports the device-state failure value
        // rep to the callback.
        device.postAsync(new Device.DeviceCommand()
        {
            @Override
            public int sendCommand()
            {
                Log.d(TAG, "sendCom mand: downloadTimeLapseFile  seq = " + mHolderSeq);
                return device.downloadTimeLapseFile(mFileInfo, false, mIsThumbnail);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E code, int rep)
            {
                Log.d(TAG, "onFail: downLoadImageAndShow rep = " + rep);
                isFinish = true;
                if (callback != null)
                {
                    callback.onFailed(rep);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD, new CMDSubscriptionCenter.OnCMDCallBack()
        {
            @Override
            public void callBack(Object owner, BC_RSP_CODE code, Bundle bundle)
            {
                // Any reply ends the command, including a timeout or an error, so isFinish is set
                // before the code is checked.
                isFinish = true;
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code)
                {
                    if (callback != null)
                    {
                        callback.onTimeout(code.getValue());
                    }
                    return;
                }
                if (BC_RSP_CODE.E_BC_RSP_OK != code)
                {
                    if (callback != null)
                    {
                        callback.onFailed(code.getValue());
                    }
                    return;
                }
                Log.d(TAG, "successCallback: downLoadImageAndShow");
                synchronized(TimeLapsePictureDownLoadCommand.this)
                {
                    // If the progress path already completed, this reply adds nothing.
                    if (mSuccessReported)
                    {
                        return;
                    }
                    mSuccessReported = true;
                    try
                    {
                        // Same stale-holder check as the progress path, so a reused holder keeps
                        // its newer picture.
                        if (mHolderSeq == mImageHolder.getSeq())
                        {
                            Glide.with(mImageHolder.getImageView())
                                    .load(new File(mFileInfo.getPictureCacheFilePath(mIsThumbnail)))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(mImageHolder.getImageView());
                        }

                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    isFinish = true;

                    TimeLapsePictureCacheHelper.deleteFileIfCacheOversize();
                    if (callback != null)
                    {
                        callback.onSuccess(owner);
                    }
                }
            }
        });
    }

    /**
     * Lets a caller that queues commands see that this one has ended, whether by success, failure
     * or timeout.
     */
    public boolean isFinish()
    {
        return isFinish;
    }

    public void setFinish(boolean finish)
    {
        isFinish = finish;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public boolean isThumbnail() {
        return mIsThumbnail;
    }

    public int getHolderSeq() {
        return mHolderSeq;
    }
}
