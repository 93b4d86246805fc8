/*
 * Describes one recorded file on a device channel and requests its preview covers. It holds the
 * file's times, size, stream, type bitmasks and encryption details, and picks the list row layout
 * and holder. For covers, PlaybackCoverHelper queues the file and later calls
 * getPlaybackPreviewImages. That method sends an async device command whose frames covers_callback
 * collects into previewYUVList. The command's reply then updates the encryption state, turns the
 * frames into a cached GIF on the cover thread, releases the queue and notifies up to three
 * registered delegates.
 */
package com.android.bc.devicemanager;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.FileListSeekBar;
import com.android.bc.deviceList.viewholder.PlaybackFileHolder;
import com.android.bc.deviceList.viewholder.PlaybackFileWithCoverHolder;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.playback.PlaybackFileListSeekBar;
import com.android.bc.util.PlaybackCoverHelper;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteFileInfo implements Comparable<RemoteFileInfo>, Viewable, Serializable {

    private static final String TAG = "RemoteFileInfo";

    public static interface PlaybackCoversDelegate {
        public void notifyPlaybackCovers();
    }

    /**
     * Up to three observers told when a cover request ends with frames or with a key mismatch;
     * each is optional and only non-null ones are called.
     */
    private PlaybackCoversDelegate mFileListSeekPlayBackCoversDelegate;
    private PlaybackCoversDelegate mListModePlayBackCoversDelegate;
    private PlaybackCoversDelegate mLandscapePlayBackCoversDelegate;

    /**
     * Written by covers_callback and read then cleared by the runnable on the cover thread, so it
     * needs a list that tolerates access from more than one thread.
     */
    private final CopyOnWriteArrayList<YUVFrameData> previewYUVList = new CopyOnWriteArrayList<>();

    /**
     * Starts as Loading and changes only through setEncryptState, which picks setValue or
     * postValue by thread.
     */
    private final MutableLiveData<RemoteFileEncryptState> encryptState = new MutableLiveData<>(RemoteFileEncryptState.Loading);
    private String prompt = "";
    private String encryptFileName = "";
    private boolean isIpcFile = false;

    /**
     * Defaults mark the ids and the animal type as unset with -1 and use stream type 1; each
     * calendar starts at the current time.
     */
    public RemoteFileInfo() {
        mFileName = "";
        mFileType = 0;

        mFileStartTime = Calendar.getInstance();
        mFileEndTime = Calendar.getInstance();

        mFileSize = 0;
        mStreamType = 1;
        mChannelId = -1;
        mDeviceId = -1;
        mShowFileCover = false;

        ID = "";
        mIsAiType = false;
        mAnimalType = -1;
        isIpcFile = false;
    }

    public RemoteFileInfo(RemoteFileInfo fileInfo) {
        mFileName = fileInfo.mFileName;
        mFileType = fileInfo.mFileType;
        mCombinedFileType = fileInfo.mCombinedFileType;
        mCombinedAnimalType = fileInfo.mCombinedAnimalType;

        // Calendars are cloned so that changing the copy's times leaves the source unchanged;
        // delegates, collected frames and the cover callback are not carried over.
        mFileStartTime = (Calendar) fileInfo.mFileStartTime.clone();
        mFileEndTime = (Calendar) fileInfo.mFileEndTime.clone();

        mFileSize = fileInfo.mFileSize;
        mStreamType = fileInfo.mStreamType;

        mSequence = fileInfo.mSequence;

        mChannelId = fileInfo.mChannelId;
        mDeviceId = fileInfo.mDeviceId;

        mShowFileCover = fileInfo.mShowFileCover;

        ID = fileInfo.ID;
        mIsAiType = fileInfo.isAiType();
        mSequence = fileInfo.mSequence;
        mAnimalType = fileInfo.mAnimalType;

        isEncrypted = fileInfo.getIsEncrypted();
        // Goes through setEncryptState, so a copy made off the main thread receives the state only
        // once the posted value is delivered.
        setEncryptState(fileInfo.getEncryptState());
        prompt = fileInfo.getPrompt();
        encryptFileName = fileInfo.getEncryptFileName();
        isIpcFile = fileInfo.isIpcFile;
    }

    @Override
    public int layoutID() {
        // Cover rows use their own layout; obtainViewHolder makes the same choice when picking the
        // holder class.
        if (mShowFileCover) {
            return R.layout.playback_file_with_cover_layout;
        }
        return R.layout.playback_file;
    }

    @Override
    public int compareTo(RemoteFileInfo another) {
        int ret = 0;

        if (another != null) {
            final long leftStartTime = this.getFileStartTime().getTimeInMillis();
            final long rightStartTime = another.getFileStartTime().getTimeInMillis();
            final long diffMills = leftStartTime - rightStartTime;

            if (0 != diffMills) {
                ret = (diffMills > 0) ? 1 : -1;
            }
        }

        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemoteFileInfo)) {
            return false;
        }

        boolean ret = true;
        RemoteFileInfo that = (RemoteFileInfo) obj;
        if (null != mFileStartTime && !mFileStartTime.equals(that.mFileStartTime)) {
            ret = false;
        } else if (null != mFileEndTime && !mFileEndTime.equals(that.mFileEndTime)) {
            ret = false;
        }

        return ret;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isSimple) {
        int layoutId = layoutID();

        View localView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // A null view yields a null holder rather than an exception.
        if (null == localView) {
            return null;
        }

        if (mShowFileCover) {
            return new PlaybackFileWithCoverHolder(localView);
        } else {
            return new PlaybackFileHolder(localView);
        }
    }

    public boolean isSelected() {
        // Selected when this file's sequence equals the one FileListSeekBar currently holds;
        // isPlaybackSelected does the same against PlaybackFileListSeekBar.
        if (this.mSequence == FileListSeekBar.sSequence.get()) {
            return true;
        }

        return false;
    }

    public boolean isPlaybackSelected() {
        if (this.mSequence == PlaybackFileListSeekBar.sSequence.get()) {
            return true;
        }

        return false;
    }

    // region get playback preview images
    private ICallbackDelegate mGetPlaybackCoversCallback;

    /**
     * Every early return still calls finishCommandAndStartNextCommand, so a file that cannot get
     * covers (no channel, no device, no cover support, or an IPC file) does not stall the cover
     * queue.
     */
    public void getPlaybackPreviewImages() {
        GlobalAppManager globalAppManager = GlobalAppManager.getInstance();
        Channel channel = globalAppManager.getChannelByDeviceIdAndChannelId(this.getDeviceId(), this.getChannelId());
        if (null == channel) {
            PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
            return;
        }

        Device device = channel.getDevice();
        if (null == device) {
            PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
            return;
        }

        if (!device.getIsSupportPlaybackCover()) {
            PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
            return;
        }
        if (isIpcFile) {
            PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
            return; // no covers are requested for IPC files
        }

        // The reply callback is built once and kept, so repeated requests and removeCoverCallback
        // refer to the same subscriber.
        if (null == mGetPlaybackCoversCallback) {
            mGetPlaybackCoversCallback = (methodID, errorID, data1) -> {

                BCLog.d("RemoteFileInfo", "remote get playback cover callback "+errorID + data1);

                // A reply with error 1105 is treated as a key mismatch; any other error still
                // counts as the key matching. On a mismatch the bundle may carry the encrypted
                // file name and prompt.
                boolean isKeyMatch = (errorID != 1105);

                if (!isKeyMatch) {
                    if (data1 != null) {
                        setEncryptInfoFromBundle(data1);
                    }
                }
                // The encryption state is updated on every reply, before the error check, so
                // failed requests also leave Loading.
                setEncryptState(RemoteFileEncryptState.Companion.fromIsKeyMatch(isKeyMatch));

                // On any error the queue moves on without touching the collected frames; observers
                // are notified only for the mismatch case so they can show the encryption prompt.
                if (errorID != 0) {
                    PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
                    if (!isKeyMatch) {
                        notifyPlaybackCoverObserver();
                    }
                    return;
                }

                Log.d(TAG, " check time mGetPlaybackCoversCallback successCallback:  " +
                            this.getFileName());
                // The success work runs on the cover thread: free the queue slot, encode any
                // collected frames into a GIF stored under getCacheFileName, empty the list for
                // the next request, then notify observers. The last argument is the inverse of
                // isEncrypted. Exceptions are only printed.
                Runnable run = () -> {
                    try {
                        PlaybackCoverHelper.getInstance().finishCommandAndStartNextCommand(this);
                        if (previewYUVList.size() > 0) {
                            PlaybackGifCacheHelper.getInstance().getAndSaveGifBytesFormYuvList(getCacheFileName(), previewYUVList, !isEncrypted);
                        }
                        previewYUVList.clear();
                        notifyPlaybackCoverObserver();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                PlaybackCoverHelper.getInstance().runOnCoverThread(run);
            };
        }

        // The lambda runs through the device's async path and its result is matched to command
        // 2241, whose reply goes to mGetPlaybackCoversCallback.
        device.postAsync(() -> {
            Log.d(TAG, "check time sendCommand: filename = " + this.getFileName());

            String UID = "";
            // Only home base devices pass the channel's SDK UID; others send an empty string.
            if (device.getIsHomeBaseDevice()) {
                UID = channel.getUidFromSDK();
            }

            // minor/extern stream on a binocular channel uses the minor cover stream
            int streamType = 1;
            if (getStreamType() == 2 || getStreamType() == 4) {
                if (channel.isBinocular()) {
                    streamType = 2;
                }
            }

            // covers_callback receives each decoded frame while the command runs; the reply
            // callback above consumes what it gathered.
            return device.getPlaybackCovers(covers_callback, channel.getChannelId(), getFileStartTime(), getFileEndTime(), UID, streamType, isIpcFile);

        }, 2241, mGetPlaybackCoversCallback);
    }

    /**
     * Drops the reply subscription for this file's channel, looked up again by device and channel
     * id.
     */
    public void removeCoverCallback() {
        Channel channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(this.getDeviceId(), this.getChannelId());
        CmdSubscriptionCenter.unsubscribe(channel, mGetPlaybackCoversCallback);
    }

    /**
     * Copies each rendered frame into a new YUVFrameData tagged as a file cover and appends it;
     * nothing here limits how many frames accumulate before the reply clears them.
     */
    private final BCSDKWrapperLibrary.OnRenderFrameCallback covers_callback = (handle, channel, syslen, avframe_info, usrdata) -> {

        BCLog.d(TAG, " check time onCoversCallback: width = " + avframe_info.video.width + "height = " + avframe_info.video.height + " filename = " + this.getFileName());

        YUVFrameData tempYUVFrameData = new YUVFrameData(YUVFrameData.Type.FileCover, avframe_info);
        tempYUVFrameData.putFrame(avframe_info);
        previewYUVList.add(tempYUVFrameData);
    };

    public void addCommandToTheQueue() {
        // Files without covers are never queued, so their getPlaybackPreviewImages is not driven
        // by the helper.
        if (mShowFileCover) {
            PlaybackCoverHelper.getInstance().addCommand(this);
        }
    }

    public void removeCommandInTheQueue() {
        PlaybackCoverHelper.getInstance().removeCommandWhichNotHappened(this);
    }

    /**
     * The fields are joined without separators. Device 3, channel 0, stream 1, name "a.mp4", not
     * IPC gives "301a.mp40". A null name gives an empty string.
     */
    public String getCacheFileName() {
        if (mFileName == null) return "";
        return String.format(Locale.ENGLISH, "%d%d%d%s%d", mDeviceId, mChannelId, getStreamType(), mFileName, isIpcFile ? 1 : 0);
    }

    private void notifyPlaybackCoverObserver() {
        if (null != mFileListSeekPlayBackCoversDelegate) {
            mFileListSeekPlayBackCoversDelegate.notifyPlaybackCovers();
        }

        if (null != mListModePlayBackCoversDelegate) {
            mListModePlayBackCoversDelegate.notifyPlaybackCovers();
        }

        if (null != mLandscapePlayBackCoversDelegate) {
            mLandscapePlayBackCoversDelegate.notifyPlaybackCovers();
        }
    }

    private String mFileName;
    private long mFileType;
    private long mCombinedFileType;
    private long mCombinedAnimalType;

    private Calendar mFileStartTime;
    private Calendar mFileEndTime;

    private long mFileSize;

    private int mStreamType;

    private int mSequence;

    private int mChannelId;
    private int mDeviceId;

    private boolean mShowFileCover;

    private String ID;
    private boolean mIsAiType;
    private long mAnimalType;

    private boolean isEncrypted;

    // region file type

    public boolean isAIAlarmType() {
        // The mask is the union of the people, vehicle, dog/cat and package bits tested below, so
        // any one of them makes this true.
        return fileTypeIsContain(0x9a0000L);
    }

    public boolean isMdAlarm() {
        // Either of the two bits counts.
        return fileTypeIsContain(0x1L | 0x8000L);
    }

    public boolean isPeopleAlarm() {
        return fileTypeIsContain(0x20000L);
    }

    public boolean isVehicleAlarm() {
        return fileTypeIsContain(0x80000L);
    }

    public boolean isDogCatAlarm() {
        return fileTypeIsContain(0x100000L);
    }

    public boolean isAIOtherAlarm() {
        return fileTypeIsContain(0x200000L);
    }

    public boolean isAIVisitor() {
        return fileTypeIsContain(0x400000L);
    }

    public boolean isAIPackage() {
        return fileTypeIsContain(0x800000L);
    }

    public boolean isBabyCry() {
        return fileTypeIsContain(0x1000000L);
    }

    public boolean isSmartAiCrossLine() {
        // This and the other smart masks below each span three adjacent bits; any one set bit
        // matches.
        return fileTypeIsContain(0x1c000000L);
    }

    public boolean isSmartAiIntrusion() {
        return fileTypeIsContain(0xe0000000L);
    }

    public boolean isSmartAiLoitering() {
        return fileTypeIsContain(0x700000000L);
    }

    public boolean isSmartAiLoss() {
        return fileTypeIsContain(0x1c000000000L);
    }

    public boolean isSmartAiLegacy() {
        return fileTypeIsContain(0x3800000000L);
    }

    public boolean fileTypeIsContain(long or) {
        // A zero type never matches; otherwise any shared bit does. Type 0x20001 with mask 0x20000
        // gives true.
        return mFileType != 0 && (mFileType & or) != 0;
    }

    public boolean combineTypeIsContain(long or) {
        return (mCombinedFileType & or) != 0;
    }

    public boolean animalTypeIsContain(long or) {
        // The guard matters because -1, the unset default, has every bit set and would match any
        // mask.
        return mAnimalType != -1 && (mAnimalType & or) != 0;
    }

    public boolean combinedAnimalTypeIsContain(long or) {
        // The guard tests mAnimalType, while the mask is applied to mCombinedAnimalType.
        return mAnimalType != -1 && (mCombinedAnimalType & or) != 0;
    }

    // endregion

    public void setCombinedAnimalType(long combinedAnimalType) {
        mCombinedAnimalType = combinedAnimalType;
    }

    public void setCombinedFileType(long combinedFileType) {
        mCombinedFileType = combinedFileType;
    }

    public long getAnimalType() {
        return mAnimalType;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public String getEncryptFileName() {
        return encryptFileName;
    }

    /**
     * Reads the current LiveData value, which may not yet reflect a state posted from a background
     * thread.
     */
    public RemoteFileEncryptState getEncryptState() {
        return encryptState.getValue();
    }
    public LiveData<RemoteFileEncryptState> getEncryptStateLiveData() {
        return encryptState;
    }

    public Calendar getFileEndTime() {
        return mFileEndTime;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public Calendar getFileStartTime() {
        return mFileStartTime;
    }

    public long getFileType() {
        return mFileType;
    }

    public String getID() {
        return ID;
    }

    public boolean getIsEncrypted() {
        return isEncrypted;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getSequence() {
        return mSequence;
    }

    public boolean getShowFileCover() {
        return mShowFileCover;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public boolean isAiType() {
        return mIsAiType;
    }

    public boolean isIpcFile() {
        return isIpcFile;
    }

    public void setAnimalType(long animalType) {
        mAnimalType = animalType;
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public void setEncryptFileName(String encryptFileName) {
        // A null name is ignored and the previous value kept; setPrompt does the same.
        if (encryptFileName == null) return;
        this.encryptFileName = encryptFileName;
    }
    public void setEncryptState(RemoteFileEncryptState isKeyMatch) {
        // LiveData allows setValue only on the main thread; elsewhere postValue hands the value to
        // the main thread to apply later.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            encryptState.setValue(isKeyMatch);
        } else {
            encryptState.postValue(isKeyMatch);
        }
    }

    public void setEncryptInfoFromBundle(Bundle data) {
        if (data == null) return;
        String encryptFileName = data.getString("file_name");
        String prompt = data.getString("prompt");
        // Both keys must be present; if either is missing, neither field changes.
        if (encryptFileName == null || prompt == null) return;
        this.encryptFileName = encryptFileName;
        this.prompt = prompt;
    }

    public void setFileEndTime(Calendar fileEndTime) {
        mFileEndTime = fileEndTime;
    }

    public void setFileListSeekPlayBackCoversDelegate(PlaybackCoversDelegate fileListSeekPlayBackCoversDelegate) {
        mFileListSeekPlayBackCoversDelegate = fileListSeekPlayBackCoversDelegate;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public void setFileStartTime(Calendar fileStartTime) {
        mFileStartTime = fileStartTime;
    }

    public void setFileType(long fileType) {
        mFileType = fileType;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsAiType(boolean isAiType) {
        this.mIsAiType = isAiType;
    }

    public void setIsEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public void setIsIpcFile(boolean isIpcFile) {
        this.isIpcFile = isIpcFile;
    }

    public void setLandscapeFilePlayBackCoversDelegate(PlaybackCoversDelegate playBackCoversDelegate) {
        mLandscapePlayBackCoversDelegate = playBackCoversDelegate;
    }

    public void setListModePlayBackCoversDelegateDelegate(PlaybackCoversDelegate playBackCoversDelegate) {
        mListModePlayBackCoversDelegate = playBackCoversDelegate;
    }

    public void setPrompt(String prompt) {
        if (prompt == null) return;
        this.prompt = prompt;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public void setShowFileCover(boolean showFileCover) {
        mShowFileCover = showFileCover;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    public Device getDevice() {
        return GlobalAppManager.getInstance().getDeviceByDeviceID(this.getDeviceId());
    }

    public boolean isSupportAlarmFromSdk () {
        Device device = getDevice();
        if (device == null) {
            return false;
        }
        if (isIpcFile) {
            // IPC files ask about their own channel; other files pass -1.
            return device.getIsSupportAlarmVideoMarkSDK(this.getChannelId()); // use IPC channel ID
        } else {
            return device.getIsSupportAlarmVideoMarkSDK(-1);
        }
    }

    /**
     * Returns the first list entry whose non-empty ID is equal, or whose time range covers
     * the given file. If none matches, the argument itself is returned.
     */
    public static RemoteFileInfo findDeleteFile(RemoteFileInfo fileInfo,List<RemoteFileInfo> fileInfoList){
            // Null or empty input returns the argument unchanged after logging.
            if (null == fileInfo || null == fileInfoList || 0 == fileInfoList.size()) {
                BCLog.e(TAG,"findDeleteFile, file error");
                return fileInfo;
            }

        // Entries are tried in list order and the first that matches by either rule wins, so an
        // earlier entry covering the time range is returned ahead of a later entry with the same
        // ID. A file from 10:05 to 10:10 matches an entry from 10:00 to 10:30.
        for(RemoteFileInfo mFileInfo:fileInfoList){
            if(null==mFileInfo){
                continue;
            }
            if(!TextUtils.isEmpty(fileInfo.getID()) && fileInfo.getID().equals(mFileInfo.getID())){
                BCLog.d(TAG,"findDeleteFile xxx"+mFileInfo.getID());
                fileInfo = mFileInfo;
                break;
            }

            // Containment is inclusive at both ends, so an entry with exactly the same times
            // matches.
            if(mFileInfo.getFileStartTime().getTimeInMillis()<=fileInfo.getFileStartTime().getTimeInMillis()&&(mFileInfo.getFileEndTime().getTimeInMillis()>=fileInfo.getFileEndTime().getTimeInMillis())){
                fileInfo= mFileInfo;
                break;
            }
        }
        return fileInfo;
    }
}
