/*
 * Holds the app-side state of one time-lapse task: its id, a property string, whether it is a
 * picture or video task, status flags, its file list and a per-day grouping of files in
 * CalenderInfo. The property string is split on underscores: the second field is the start time in
 * seconds and the third an encoded task name. Each parser returns an empty string or 0 when that
 * field is missing or malformed. Video cache paths come from the current device's sub path for
 * this task id, and the merged video's save path from the task id.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.aidl.FileInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeLapseTaskData
{
    /**
     * Values for mType; isVideoType compares against VIDEO_TYPE.
     */
    public final static int PICTURE_TYPE = 0;
    public final static int VIDEO_TYPE = 1;

    private static final String TAG = TimeLapseTaskData.class.getSimpleName();
    private String mId;
    /**
     * Underscore-separated. For "t_120_n", index 1 is "120", read as seconds and turned into
     * 120000 ms, and index 2 "n" is the encoded name.
     */
    private String mProperty;
    private int mType;
    private boolean mIsGenerating = false;
    private boolean mIsDownloading;
    /**
     * getFileInfoList hands out this list itself, and setFileInfoList replaces it as a whole.
     */
    private ArrayList<FileInfo> mFileInfoList = new ArrayList<>();
    private boolean isHaveDeleted = false;
    private String thumbnailImagePath;
    /**
     * Per-day file groups, created empty in the constructor and searched by getCalenderInfoByDate.
     */
    private ArrayList<CalenderInfo> mCalenderInfoList;
    private YUVFrameData mVideoCoverYUV;

    public TimeLapseTaskData(String id, String property, int type)
    {
        this.mId = id;
        this.mProperty = property;
        this.mType = type;
        mCalenderInfoList = new ArrayList<>();
    }

    public boolean isIsDownloading()
    {
        return mIsDownloading;
    }

    public void setIsDownloading(boolean mIsDownloading)
    {
        this.mIsDownloading = mIsDownloading;
    }

    public String getId()
    {
        return mId;
    }

    public int getVideoDuration(){
        // Adds each file's duration for video tasks only; picture tasks and an empty or null list
        // give 0. For example, files of 10 and 15 give 25.
        int duration = 0;
        if(isVideoType()){
            if(mFileInfoList != null && mFileInfoList.size() > 0){
                for (FileInfo fileInfo:mFileInfoList) {
                    duration += fileInfo.getVideoDuration();
                }
            }
        }
        return duration;
    }

    public String getThumbnailImagePath(){
        return thumbnailImagePath;
    }

    public void setThumbnailImagePath(String thumbnailImagePath){
        this.thumbnailImagePath = thumbnailImagePath;
    }

    public void setId(String mId)
    {
        this.mId = mId;
    }

    public String getProperty()
    {
        return mProperty;
    }

    public void setProperty(String mProperty)
    {
        this.mProperty = mProperty;
    }

    public int getType()
    {
        return mType;
    }

    public boolean isVideoType(){
        return getType() == VIDEO_TYPE;
    }

    public void setType(int mType)
    {
        this.mType = mType;
    }

    public boolean isGenerating()
    {
        return mIsGenerating;
    }

    public void setIsGenerating(boolean mIsGenerating)
    {
        this.mIsGenerating = mIsGenerating;
    }

    public ArrayList<FileInfo> getFileInfoList()
    {
        return mFileInfoList;
    }

    public void setFileInfoList(ArrayList<FileInfo> mFileInfoList)
    {
        this.mFileInfoList = mFileInfoList;
    }

    /**
     * 从property 中得到开始时间的String
     *
     * @param isOnlyDate 是否只要返回日期的时间
     */
    public String getStartTimeFormProperty(boolean isOnlyDate)
    {
        String result = "";
        try
        {
            // A missing second field throws ArrayIndexOutOfBoundsException and a non-numeric one
            // NumberFormatException; both are caught below, leaving "" as the result.
            String[] temp = mProperty.split("_");
            String time = temp[1];
            long l = Long.parseLong(time) * 1000;
            DateFormat dateFormat;
            if (isOnlyDate)
            {
                // Short date only, in the default locale.
                dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            }
            else
            {
                // Default-locale short date and time.
                dateFormat = SimpleDateFormat.getInstance();
            }
            Date date = new Date();
            date.setTime(l);
            // DateFormat.format(Object) accepts the Long as a Number and treats it as epoch
            // milliseconds.
            result = dateFormat.format(l);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从property 中得到开始时间的Long
     */
    public long getStartTime()
    {
        long result = 0;
        try
        {
            // Same parse as getStartTimeMillisFormProperty; both return 0 when the field is
            // missing or not a number.
            String[] temp = mProperty.split("_");
            String time = temp[1];
            result = Long.parseLong(time) * 1000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public long getStartTimeMillisFormProperty()
    {
        long result = 0;
        try
        {
            String[] temp = mProperty.split("_");
            String time = temp[1];
            result = Long.parseLong(time) * 1000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从property 中得到名称
     */
    public String getNameFormProperty()
    {
        try
        {
            String[] temp = mProperty.split("_");
            // The third field holds the name in the form TimeLapse.reverseConvertName takes; a
            // missing field or any exception gives "".
            String stringName = temp[2];
            return TimeLapse.reverseConvertName(stringName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public void addDateInfo(CalenderInfo dateInfo){
        mCalenderInfoList.add(dateInfo);
    }

    public void clearDateInfo(){
        mCalenderInfoList.clear();
    }

    public ArrayList<CalenderInfo> getCalenderInfoList() {
        return mCalenderInfoList;
    }

    public void setCalenderInfoList(ArrayList<CalenderInfo> calenderInfoList) {
        this.mCalenderInfoList = calenderInfoList;
    }

    public CalenderInfo getCalenderInfoByDate(Calendar date){
        for (CalenderInfo calenderInfo:mCalenderInfoList) {
            // Calendar.equals compares the time in milliseconds and the calendar settings such as
            // time zone. A match therefore needs a Calendar also set to midnight with milliseconds
            // cleared, as CalenderInfo does.
            if(calenderInfo.mDate.equals(date)){
                return calenderInfo;
            }
        }
        return null;
    }

    public YUVFrameData getVideoCoverYUV() {
        return mVideoCoverYUV;
    }

    public void setVideoCoverYUV(YUVFrameData videoCoverYUV) {
        this.mVideoCoverYUV = videoCoverYUV;
    }

    public boolean isHaveDeleted() {
        return isHaveDeleted;
    }

    public void setHaveDeleted(boolean isHaveDeleted) {
        this.isHaveDeleted = isHaveDeleted;
    }

    public static class CalenderInfo{
        Calendar mDate;
        ArrayList<FileInfo> mFileInfoList;
        int mFileTotalSize;

        public CalenderInfo(int year,int month, int dayOfMonth){
            mDate = Calendar.getInstance();
            // month is Calendar's zero-based month. Time is set to midnight and milliseconds
            // cleared so two entries for the same day compare equal. mFileInfoList stays null
            // until setFileInfoList is called.
            mDate.set(year,month,dayOfMonth,0,0,0);
            mDate.set(Calendar.MILLISECOND, 0);
        }

        public Calendar getDate() {
            return mDate;
        }

        public void setDate(Calendar date) {
            this.mDate = date;
        }

        public ArrayList<FileInfo> getFileInfoList() {
            return mFileInfoList;
        }

        public void setFileInfoList(ArrayList<FileInfo> fileInfoList) {
            this.mFileInfoList = fileInfoList;
        }

        public int getFileTotalSize() {
            return mFileTotalSize;
        }

        public void setFileTotalSize(int fileTotalSize) {
            this.mFileTotalSize = fileTotalSize;
        }
    }

    public String getVideoPath(int pos){
        // Returns "" for a null list or an index outside 0 to size minus 1; otherwise the cache
        // path under the current device's sub path for this task id.
        if(mFileInfoList != null && pos >= 0 && pos < mFileInfoList.size()){
            Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
            return mFileInfoList.get(pos).getVideoCacheFilePath(false, device.getSubTimeLapseSubPath(mId));
        }else {
            return "";
        }
    }

    public String getVideoSavePath(){
        // Merged video path: the save folder followed by the task id and "_merge.mp4".
        return  LocalFilesManager.getTimeLapseVideoSaveFolder() + getId() + "_merge.mp4";
    }
}
