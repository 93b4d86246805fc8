/*
 * Wraps one time-lapse task bean together with a data source that lists its recorded files, and
 * derives facts from those files: total duration and size, whether any file exists or is
 * encrypted, and which local thumbnail to show. Every file query goes through dataSource keyed by
 * taskId(). Video tasks use the MP4 list, and picture tasks use the JPEG list of each calendar
 * day. The thumbnail path from getThumbnailImagePath is read by needFitXY and rewritten by
 * setVideoCoverYUV, and both methods share the cached bitmapRatio. The generating and deleted
 * flags are plain state held for callers.
 */
package com.android.bc.bean.timelapse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class TimelapseTask {
    private final TimelapseSearchInfo searchInfo = new TimelapseSearchInfo();
    private BC_TIMELAPSE_TASK_DES_BEAN task;

    private boolean generating = false;
    private boolean isHaveDeleted = false;
    /**
     * -1 means not yet measured. Once needFitXY or setVideoCoverYUV assigns it, needFitXY stops
     * decoding the file.
     */
    private float bitmapRatio = -1;

    private ITimelapseTaskDataSource dataSource;

    public TimelapseTask(BC_TIMELAPSE_TASK_DES_BEAN task, ITimelapseTaskDataSource dataSource) {
        this.task = task;
        this.dataSource = dataSource;
    }

    /**
     * Measures the thumbnail once and caches width over height. A 1920x1080 image gives about
     * 1.78, so the result is true, while a 480x480 image gives 1 and false. If there is no path or
     * decoding fails, the ratio stays -1, the file is tried again on the next call, and true is
     * returned.
     */
    public boolean needFitXY() {
        if (bitmapRatio == -1) {
            String path = getThumbnailImagePath();
            if (path != null && !path.isEmpty()) {
                Bitmap bitmap = BitmapFactory.decodeFile(getThumbnailImagePath());
                if (bitmap != null) {
                    bitmapRatio = 1f * bitmap.getWidth() / bitmap.getHeight();
                    // The bitmap is decoded only to read its size, so it is recycled at once.
                    bitmap.recycle();
                }
            }
        }

        return bitmapRatio == -1 || bitmapRatio != 1f;
    }

    public BC_TIMELAPSE_TASK_DES_BEAN getTaskBean() {
        // Callers get the bean's clone(), not the held reference.
        return (BC_TIMELAPSE_TASK_DES_BEAN) task.clone();
    }

    public String taskId() {
        return task.cIdentify();
    }

    public String properties() {
        return task.cProperties();
    }

    public int eTaskType() {
        return task.eTaskType();
    }

    // task type 1 is the MP4 (video) task
    public boolean isVideoType() {
        return 1 == eTaskType();
    }

    public String getLocalizedNameFromProperty() {
        return task.getLocalizedNameFromProperty();
    }

    public String getStartTimeFormProperty(boolean isHour12system) {
        return task.getStartTimeFormProperty(isHour12system);
    }

    public long getStartTimeFormProperty() {
        return task.getStartTimeFormProperty();
    }

    public String getVideoSavePath(){
        return LocalFilesManager.getTimeLapseVideoSaveFolder() + taskId() + "_merge.mp4";
    }

    /**
     * Picture tasks report 0. For video tasks, the durations of the original file of each MP4 pair
     * are summed, with null entries skipped, and a null list also gives 0.
     */
    public Long getVideoDuration(){
        if (!task.isVideoType()) {
            return 0L;
        }

        BC_TIMELAPSE_FILE_PAIR_BEAN[] full = dataSource.getMP4Files(taskId());
        if(full == null){
            return 0L;
        }

        Long dur = 0L;
        for(BC_TIMELAPSE_FILE_PAIR_BEAN it : full){
            if(it != null){
                dur += it.original.duration();
            }
        }

        return dur;
    }

    /**
     * Unlike getVideoDuration, this does not check the task type, so for picture tasks the result
     * depends only on what getMP4Files returns.
     */
    public long getVideoTotalSize() {
        BC_TIMELAPSE_FILE_PAIR_BEAN[] full = dataSource.getMP4Files(taskId());
        if(full == null){
            return 0;
        }

        long size = 0;
        for(BC_TIMELAPSE_FILE_PAIR_BEAN it : full){
            if(it != null){
                size += it.original.filesize();
            }
        }

        return size;
    }

    public List<Calendar> getCalendars() {
        return dataSource.getCalendars(taskId());
    }

    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getMP4Files(){
        return dataSource.getMP4Files(taskId());
    }

    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getJPEGFileInfoList(Calendar calendar){
        return dataSource.getJPEGFiles(taskId(), calendar);
    }

    /**
     * Replaces the thumbnail at getThumbnailImagePath with a JPEG of the given frame. With no
     * thumbnail path nothing is written, and if the old file cannot be deleted the method flags an
     * error and stops.
     */
    public void setVideoCoverYUV(YUVFrameData frame) {
        String path = getThumbnailImagePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File bkImgFile = new File(path);
        if (bkImgFile.exists()) {
            if (!bkImgFile.delete()) {
                Utility.showErrorTag();
                return;
            }
        }
        Bitmap bitmap = null;
        FileOutputStream outputStream = null;
        try {

            // This ratio is height over width. A 1920x1080 frame gives 0.5625, so with a rotate
            // value other than 1 the bitmap is 480x270, and with rotate 1 it is 270x480. It also
            // overwrites the cached value read by needFitXY.
            this.bitmapRatio = frame.getHeight() * 1f / frame.getWidth();

            int targetWidth = (int) (480 * bitmapRatio);
            int targetHeight = 480;
            // rotate value 1 means the frame is turned, so the ratio applies to the width
            if (frame.getRotate() != 1) {
                targetWidth = 480;
                targetHeight = (int) (480 * bitmapRatio);
            }

            bitmap = frame.getRgb565Bitmap(targetWidth, targetHeight);

            // Creates the file again at the path just cleared. Any exception from here on is
            // printed and swallowed, so whatever was already written stays on disk.
            outputStream = new FileOutputStream(bkImgFile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
                outputStream.flush();
            } else {
                Utility.showErrorTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
    /**
     * Picks the first MP4 pair for video tasks, or the first JPEG pair of the first calendar day
     * for picture tasks. Returns null when that list is empty.
     */
    public BC_TIMELAPSE_FILE_PAIR_BEAN getThumbnailFileBean() {
        BC_TIMELAPSE_FILE_PAIR_BEAN thumbnailFileBean = null;
        if (this.isVideoType()) {
            BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = this.getMP4Files();
            if (mp4Files.length < 1) {
                return null;
            }

            thumbnailFileBean = mp4Files[0];
        } else {
            List<Calendar> calendars = dataSource.getCalendars(taskId());
            if (Utility.isEmpty(calendars)) {
                return null;
            }

            BC_TIMELAPSE_FILE_PAIR_BEAN[] files = this.getJPEGFileInfoList(calendars.get(0));
            if (files == null || files.length < 1) {
                return null;
            }
            thumbnailFileBean = files[0];
        }

        return thumbnailFileBean;
    }

    public String getThumbnailImagePath() {
        BC_TIMELAPSE_FILE_PAIR_BEAN thumbnailFileBean = getThumbnailFileBean();
        if (thumbnailFileBean == null) {
            return "";
        }
        // The boolean passed here is true for picture tasks.
        String fullPath = LocalFilesManager.getTimeLapsePictureCachePath(!this.isVideoType(), thumbnailFileBean);
        StringBuilder imgThumbPath = new StringBuilder(fullPath);
        // For video tasks, the last four characters of the cache path are replaced with .jpg, so a
        // path ending in clip.mp4 becomes clip.jpg. A path shorter than four characters would make
        // replace throw.
        if(this.isVideoType()){
            int length = fullPath.length();
            imgThumbPath.replace(length-4, length, ".jpg");
        }

        return imgThumbPath.toString();
    }

    /**
     * With no calendar days at all, true is returned before any file list is checked. Otherwise a
     * video task needs at least one MP4 pair, and a picture task needs at least one day with a
     * non-empty JPEG list.
     */
    public boolean hasFile() {
        List<Calendar> calendars = this.getCalendars();
        if(calendars == null || calendars.size() == 0)
            return true;

        if(this.isVideoType()){
            if (this.getMP4Files().length <= 0) {
                return false;
            }
        }else{
            for (Calendar calendar : calendars) {
                if (this.getJPEGFileInfoList(calendar).length > 0) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Stops at the first encrypted file found. It searches the MP4 list for video tasks, and
     * otherwise each calendar day's JPEG list in turn.
     */
    public boolean containsEncryptedFiles(){
        if(this.isVideoType()){
            BC_TIMELAPSE_FILE_PAIR_BEAN[] searchResults = getMP4Files();
            for(BC_TIMELAPSE_FILE_PAIR_BEAN file: searchResults){
                if(file != null && file.getIsEncrypted()){
                    return true;
                }
            }
        }else{
            List<Calendar> calendars = dataSource.getCalendars(taskId());
            for (Calendar calendar : calendars) {
                BC_TIMELAPSE_FILE_PAIR_BEAN[] searchResults = getJPEGFileInfoList(calendar);
                for(BC_TIMELAPSE_FILE_PAIR_BEAN file: searchResults){
                    if(file != null && file.getIsEncrypted()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The same instance lives as long as the task, so callers change its contents rather than
     * replace it.
     */
    public TimelapseSearchInfo getSearchInfo() {
        return searchInfo;
    }

    public boolean isGenerating() {
        return generating;
    }

    public boolean isHaveDeleted() {
        return isHaveDeleted;
    }

    public void setGenerating(boolean generating) {
        this.generating = generating;
    }

    public void setHaveDeleted(boolean haveDeleted) {
        isHaveDeleted = haveDeleted;
    }
}
