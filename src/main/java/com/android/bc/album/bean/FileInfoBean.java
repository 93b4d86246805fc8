/*
 * Holds one album entry, which is an image, a video, a date header or a frame snapshot, told apart
 * by mType and by the constructor that built it. The two constructors that take a date split it
 * into year, a 1-based month and day of month in the default time zone. compareTo orders entries
 * newest first.
 */
package com.android.bc.album.bean;

import java.util.Calendar;
import java.util.Date;

public class FileInfoBean implements Comparable<FileInfoBean> {


    /**
     * Values for mType. INDEX_BEAN marks a date header, which has no path or id.
     */
    public static final int VIDEO = 0;
    public static final int IMAGE = 1;
    public static final int INDEX_BEAN = 2;
    /**
     * 文件所在的路径
     */
    private String mPath;

    /**
     * 文件名：包含后缀
     */
    private String mDisplayName;

    /**
     * 文件的添加日期
     */
    private Date mAddDate;

    /**
     * 文件添加的日期（用于按日分类）
     */
    private Calendar mAddDateCalendar;

    /**
     * 文件添加日期属于第几年
     */
    private int mAddYear;

    /**
     * 文件添加的日期属于第几月
     */
    private int mAddMouth;

    /**
     * 文件添加的日期属于第几日
     */
    private int mAddDay;

    /**
     * 该文件的播放时长，如果是Picture则值为0
     */
    private int mDuration;

    /**
     * Picture和Video的id
     */
    private String mId;

    /**
     * 判断当前文件是否被选中
     */
    private boolean mIsSelected = false;

    /**
     * 显示类型的标志，不同类型的item显示不同效果的item
     */
    private int mType ;

    /**
     * 该Picture或者画面快照的位置
     */
    private int mPosition;

    @Override
    public int compareTo(FileInfoBean o) {
        // Newer dates sort first. If this time is 1000 ms and the other is 2000 ms, the difference
        // is negative and 1 is returned, placing this entry after the other. Both entries need a
        // non-null add date.
        if ((mAddDate.getTime() - o.mAddDate.getTime()) < 0) {
            return 1;
        }
        else if ((mAddDate.getTime() - o.mAddDate.getTime()) == 0) {
            return 0;
        }
        else {
            return -1;
        }
    }

    /************************************************
     *          Getter and Setter
     ************************************************/
    public Date getAddDate() {
        return mAddDate;
    }

    public Calendar getAddDateCalendar() {
        return mAddDateCalendar;
    }

    public int getAddDay() {
        return mAddDay;
    }

    public int getAddMouth() {
        return mAddMouth;
    }

    public int getAddYear() {
        return mAddYear;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getType() {
        return mType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setAddDate(Date addDate) {
        mAddDate = addDate;
    }

    public void setAddDateCalendar(Calendar addDateCalendar) {
        mAddDateCalendar = addDateCalendar;
    }

    public void setAddDay(int addDay) {
        mAddDay = addDay;
    }

    public void setAddMouth(int addMouth) {
        mAddMouth = addMouth;
    }

    public void setAddYear(int addYear) {
        mAddYear = addYear;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setType(int type) {
        mType = type;
    }

    //******************************* 不同条件的构造函数******************************************/
    /**
     * 用于初始化标题数据
     * @param type  标示这个对象用来作为标题
     * @param date  时间信息
     */
    public FileInfoBean(int type, Date date) {
        // Path, name and id stay null. AlbumInfoBean's deleteItem skips entries with a null id,
        // and that includes these.
        mType = type;
        mAddDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mAddYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to give 1 to 12.
        mAddMouth = calendar.get(Calendar.MONTH) +1;
        mAddDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * mType stays 0 until setType is called. No constructor fills mAddDateCalendar.
     */
    public FileInfoBean(String path, String displayName, Date date, String id) {
        mPath = path;
        mDisplayName = displayName;
        mAddDate = date;
        mId = id;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mAddYear = calendar.get(Calendar.YEAR);
        mAddMouth = calendar.get(Calendar.MONTH) +1;
        mAddDay = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 构造函数：对象画面快照的按描述信息
     * @param position  拍摄快照的时间点
     * @param path      该画面快照的存在的路径
     */
    public FileInfoBean(int position, String path) {
        // The position argument is kept in mDuration, not mPosition. mAddDate and the split date
        // fields stay unset.
        mDuration = position;
        mPath = path;
    }
}
