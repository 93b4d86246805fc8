/*
 * Builds and keeps the album's list of images and videos, with a date header entry before each new
 * day, and tracks selection and deletion on that list. A query starts through AlbumUtil, which
 * calls onQueryComplete with a cursor. Rows are parsed and headers added on a new thread, then the
 * result is appended to mFileInfoList and the delegate is told, both on the main thread through
 * UIHandler. A database delete reports back through onDeleteComplete, which drops the selected
 * entries locally, while deleteItem edits only the list. setAlbumQueryCompleteDelegate must be
 * called before any callback arrives, since the weak reference is read without a null check.
 */
package com.android.bc.album.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.android.bc.album.AlbumAsyncQueryHandler;
import com.android.bc.album.AlbumSqlCompleteDelegate;
import com.android.bc.album.AlbumUtil;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * 数据获取方法：
 *  AlbumInfoBean bean = new AlbumInfoBean(context);
 *  bean.setAlbumQueryCompleteDelegate(this)
 *  bean.queryImageAndVideo();
 */
public class AlbumInfoBean implements AlbumAsyncQueryHandler.RefreshDelegate {

    private static final String TAG = AlbumInfoBean.class.getSimpleName();
    /**
     * 判断当前是否在选择模式，默认为否
     */
    private boolean mIsSelectMode;

    /**
     * 包含所有Picture和Video的List
     */
    private ArrayList<FileInfoBean> mFileInfoList;

    /**
     * 当前选择的文件个数
     */
    private int mSelectedFileCount;

    /**
     * 所有的文件个数
     */
    private int mFileCount;

    /**
     *  Picture和Video的查询工具
     **/
    private AlbumUtil mAlbumUtil;

    /**
     * 数据交付对象
     */
    private WeakReference<AlbumSqlCompleteDelegate> mWeakAlbumQueryCompleteDelegate;


    /**
     * mFileCount is not set here and starts at 0. The AlbumUtil gets this bean as the target for
     * its query and delete results.
     */
    public AlbumInfoBean(Context context) {
        mIsSelectMode = false;
        mFileInfoList = new ArrayList<>();
        mSelectedFileCount = 0;
        mAlbumUtil = new AlbumUtil(context, this);
    }

    /**
     * 设置所有文件会选定
     */
    public void selectAllPicture() {
        // Header entries are skipped, so only media rows are flagged. mFileCount counts media rows
        // only, so the selected count matches it afterwards.
        for (FileInfoBean bean : mFileInfoList) {
            if (FileInfoBean.INDEX_BEAN != bean.getType()) {
                bean.setIsSelected(true);
            }
        }
        mSelectedFileCount = mFileCount;
    }

    /**
     * 清楚所有选定的文件
     */
    public void selectNonePicture() {
        for (FileInfoBean bean : mFileInfoList) {
            bean.setIsSelected(false);
        }
        mSelectedFileCount = 0;
    }

    /**
     * 查询所有文件
     */
    public void queryImageAndVideo() {
        // The list is emptied now but refilled only when the task posted by onQueryComplete runs,
        // so readers of the live list see it empty in between.
        mFileInfoList.clear();
        mAlbumUtil.getImageAndVideo();
    }

    @Override
    public void onQueryComplete(Cursor cursor) {
        // A null cursor leaves the list as queryImageAndVideo cleared it, and the delegate is not
        // told.
        if (null == cursor){
            return;
        }
        //做一次异步操作
        Thread thread = new Thread(() -> {
            ArrayList<FileInfoBean> list = getDataFromCursor(cursor);
            // Counted before headers are inserted, so mFileCount holds media rows only.
            int fileCount = list.size();

            addDateIndexBean(list);

            // The shared list is changed on the main thread only, where the adapter reads it.
            UIHandler.post(() -> {
                // Appended rather than assigned, so the list object handed out by getFileInfoList
                // stays the same one.
                mFileInfoList.addAll(list);
                mFileCount = fileCount;

                AlbumSqlCompleteDelegate delegate = mWeakAlbumQueryCompleteDelegate.get();
                if (null != delegate) {
                    delegate.onQueryComplete();
                }
            });
        });
        thread.start();
    }

    /**
     * 将一个拍摄时间添加一个日期的Bean
     * 主要用来作为界面的上的标题
     * 原理是在一个日期对象前添加作为标题的日期对象
     * @param list  背添加标题的List
     */
    private void addDateIndexBean(ArrayList<FileInfoBean> list) {
        if(null == list || list.size() == 0) {
            return;
        }
        Date firstDate = list.get(0).getAddDate();
        // The first media entry always gets a header in front of it.
        FileInfoBean firstIndex = new FileInfoBean(FileInfoBean.INDEX_BEAN, firstDate );
        list.add(0, firstIndex);
        // i walks the media entries from index 1 and compares each with the one after it. When the
        // day changes, a header for the later day goes in at i+1 and i skips over it. Example: [A
        // day1, B day1, C day2] becomes [H1, A, B, C]. At i=1, A and B match. At i=2, B and C
        // differ, so H2 goes in at 3, giving [H1, A, B, H2, C], and i becomes 4, which ends the
        // loop. The bound is re-read on each pass because the list grows.
        for(int i =1; i< list.size()-1;) {
            Date currentDate = list.get(i).getAddDate();
            if (!isSameDate(currentDate, list.get(i+1).getAddDate())) {
                FileInfoBean newIndex = new FileInfoBean(FileInfoBean.INDEX_BEAN, list.get(i+1).getAddDate());
                list.add(i+1, newIndex);
                ++i;
            }
            ++i;
        }
    }

    /**
     * 判断两天是否是同一天
     * @param currentDate 日期1
     * @param addDate 日期2
     * @return true 表示通用
     */
    private boolean isSameDate(Date currentDate, Date addDate) {
        // Compares year, month and day of month in the default time zone, so two times on the same
        // calendar day in that zone match whatever their hour.
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();
        date1.setTime(currentDate);
        date2.setTime(addDate);
        Log.d(TAG, "isSameDate: "+date1.get(Calendar.YEAR)+date1.get(Calendar.MONTH)+ date1.get(Calendar.DATE)
        +" "+  date2.get(Calendar.YEAR) +date2.get(Calendar.MONTH)+ date2.get(Calendar.DATE));
        return (date1.get(Calendar.YEAR) ==date2.get(Calendar.YEAR)) &&
                ( date1.get(Calendar.MONTH) ==date2.get(Calendar.MONTH)) &&
                ( date1.get(Calendar.DATE)==date2.get(Calendar.DATE));
    }

    /**
     * 从外部存储中获取所有的Picture和Video
     * @param cursor    查询结果
     * @return  需要的所有的信息
     */
    private ArrayList<FileInfoBean> getDataFromCursor(Cursor cursor) {
        ArrayList<FileInfoBean> list = new ArrayList<>();
        // The cursor must include all six columns read below, and the column indexes are looked up
        // again for every row.
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            long addDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
            int type = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));

            // DATE_ADDED is in seconds, and times 1000 gives milliseconds for Date, e.g. 1,000,000
            // s becomes 1,000,000,000 ms. The product is computed as a long.
            Date date = new Date(addDate * 1000);
            FileInfoBean bean = new FileInfoBean(path, displayName, date, id);
            // Rows of any other media type keep mType's default of 0, which is the VIDEO value.
            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                bean.setType(FileInfoBean.VIDEO);
            } else if (type ==MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                bean.setType(FileInfoBean.IMAGE);
            }
            bean.setDuration(duration);
            list.add(bean);
            Log.d(TAG, "onQueryComplete: path = "+path +" displayName = "+ displayName +" addDate = "+addDate+" duration = "+duration);
        }

        // The cursor is closed here after the last row, so the caller must not read it again.
        cursor.close();
        return list;
    }

    public void setAlbumQueryCompleteDelegate(AlbumSqlCompleteDelegate delegate) {
        mWeakAlbumQueryCompleteDelegate = new WeakReference<>(delegate);
    }

    /**
     * 外部调用删除所有选定的Picture和Video，删除结果由AlbumSqlCompleteDelegate进行接收
     */
    public void deleteSelectedPicture() {
        // Passes this bean as the callback target, so the outcome comes back through
        // onDeleteComplete.
        mAlbumUtil.deleteSelectedPictureInDb(this);
    }

    public void deleteItem(FileInfoBean bean) {
        // Without a live delegate nothing is removed. Only the in-memory list changes, and no
        // database call is made here.
        AlbumSqlCompleteDelegate delegate = mWeakAlbumQueryCompleteDelegate.get();
        if (null == delegate){
            return;
        }
        Log.d(TAG, "onDeleteComplete:  success");
        // Matches by id. Header entries have a null id and are skipped. Every media entry with the
        // same id is removed, and each removal lowers mFileCount.
        for(Iterator<FileInfoBean> iterator = this.mFileInfoList.iterator(); iterator.hasNext();) {
            FileInfoBean fileInfoBean = iterator.next();
            String id = fileInfoBean.getId();
            if (null == id || !id.equals(bean.getId())) {
               continue;
            }
            iterator.remove();
            --mFileCount;
        }
        //防止只剩下时间的分割视图
        int size = mFileInfoList.size();
        // This removes headers left without media. A single leftover entry is dropped, adjacent
        // headers lose the first of each pair, and a trailing header is removed. Example: deleting
        // A from [H1, A, H2, B] leaves [H1, H2, B]. At i=0 both entries are headers, so H1 goes, i
        // steps back to 0 and size drops to 2, leaving [H2, B].
        if ( 1 == size) {
            mFileInfoList.remove(0);
        } else if (1 <size) {
            for(int i =0; i< size -1; ++i ) {
                if (FileInfoBean.INDEX_BEAN == mFileInfoList.get(i).getType()
                        && FileInfoBean.INDEX_BEAN == mFileInfoList.get(i+1).getType()) {
                    mFileInfoList.remove(i);
                    size--;
                    // Stepping back re-checks the entry that moved into position i, so a run of
                    // three or more headers shrinks to one.
                    i--;
                }
            }
            if (FileInfoBean.INDEX_BEAN == mFileInfoList.get(mFileInfoList.size() - 1).getType()) {
                mFileInfoList.remove(mFileInfoList.size() - 1);
            }
        }
        delegate.onDeleteSuccessfully();
    }

    @Override
    public void onDeleteComplete(int result) {
        AlbumSqlCompleteDelegate delegate = mWeakAlbumQueryCompleteDelegate.get();
        if (null == delegate){
            return;
        }
        // A result of 0 is treated as failure and leaves the list untouched. Any other value
        // removes every selected entry.
        if (0 == result) {
            Log.d(TAG, "onDeleteComplete:  fail");
            delegate.onDeleteFail();
        } else {
            Log.d(TAG, "onDeleteComplete:  success");
            //本地删除所有选定的文件
            for(Iterator<FileInfoBean> iterator = this.mFileInfoList.iterator(); iterator.hasNext();) {
                FileInfoBean fileInfoBean = iterator.next();
                if (!fileInfoBean.isSelected()) {
                    continue;
                }
                iterator.remove();
                --mFileCount;
            }
            //防止只剩下时间的分割视图
            int size = mFileInfoList.size();
            if ( 1 == size) {
                mFileInfoList.remove(0);
            } else if (1 <size) {
                for(int i =0; i< size -1; ++i ) {
                    if (FileInfoBean.INDEX_BEAN == mFileInfoList.get(i).getType()
                            && FileInfoBean.INDEX_BEAN == mFileInfoList.get(i+1).getType()) {
                        mFileInfoList.remove(i);
                        size--;
                        i--;
                    }
                }
                if (FileInfoBean.INDEX_BEAN == mFileInfoList.get(mFileInfoList.size() - 1).getType()) {
                    mFileInfoList.remove(mFileInfoList.size() - 1);
                }
            }
            delegate.onDeleteSuccessfully();
        }
    }

    public int getFileCount() {
        return mFileCount;
    }

    /**
     * Returns the live list, so callers see later changes, including those a query delivers.
     */
    public ArrayList<FileInfoBean> getFileInfoList() {
        return mFileInfoList;
    }

    public int getSelectedFileCount() {
        return mSelectedFileCount;
    }

    /**
     * Also true when both counts are 0, as on an empty album.
     */
    public boolean isSelectAllFile() {
        return mFileCount == mSelectedFileCount;
    }
    public boolean isSelectMode() {
        return mIsSelectMode;
    }

    /**
     * Replaces the reference only; mFileCount and mSelectedFileCount are left as they are.
     */
    public void setFileInfoList(ArrayList<FileInfoBean> fileInfoList) {
        mFileInfoList = fileInfoList;
    }

    public void setSelectMode(boolean selectMode) {
        mIsSelectMode = selectMode;
    }

    public void setSelectedFileCount(int selectedFileCount) {
        mSelectedFileCount = selectedFileCount;
    }

}
