/*
 * Holds the flat list of images and videos that a viewer pages through, without date headers, and
 * passes query and delete results to an AlbumSqlCompleteDelegate. It is built in one of two ways:
 * from the album list and a tapped position, or empty and then filled by queryByPath, whose cursor
 * comes back to onQueryComplete. To delete, a bean is marked selected and a database delete is
 * started. onDeleteComplete reports the outcome, and deleteSelectedItem removes selected beans
 * from the local list. The delegate must be set before any callback, since the weak reference is
 * read without a null check.
 */
package com.android.bc.album.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.android.bc.album.AlbumAsyncQueryHandler;
import com.android.bc.album.AlbumSqlCompleteDelegate;
import com.android.bc.album.AlbumUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PictureViewerBean implements AlbumAsyncQueryHandler.RefreshDelegate {


    //进行数据刷新的弱引用对象
    private WeakReference<AlbumSqlCompleteDelegate> mWeakAlbumQueryCompleteDelegate;
    private AlbumUtil mAlbumUtil;
    /**
     * 第一个被点击的图片对应在List中的位置
     */
    private int mFirstSelectedPosition = 0;

    /**
     * 用于数据显示的列表
     */
    private ArrayList<FileInfoBean> mFileInfoList = new ArrayList<>();


    public PictureViewerBean(ArrayList<FileInfoBean> fileInfoList, int firstSelectedPosition, Context context) {
        //过滤掉作为日期标题的对象
        ArrayList<FileInfoBean> list = new ArrayList<>();
        mAlbumUtil = new AlbumUtil(context, this);
        for (int i = 0, size = fileInfoList.size(); i < size; ++i) {
            if (FileInfoBean.INDEX_BEAN != fileInfoList.get(i).getType()) {
                list.add(fileInfoList.get(i));
            }
            // Maps the position in the list with headers to the position in the list without them.
            // Example: [H1, A, B, H2, C] with position 4 gives 2, which is C. Position 3, a
            // header, gives 1, the media entry before it, and position 0 gives -1.
            if (i == firstSelectedPosition){
                mFirstSelectedPosition = list.size() -1;
            }
        }
        mFileInfoList = list;
    }

    /**
     * The list starts empty, and queryByPath fills it.
     */
    public PictureViewerBean(Context context) {
        mAlbumUtil = new AlbumUtil(context, this);
    }

    public void setAlbumQueryCompleteDelegate(AlbumSqlCompleteDelegate delegate) {
        mWeakAlbumQueryCompleteDelegate = new WeakReference<>(delegate);
    }

    public void queryByPath(String path) {
        mAlbumUtil.getImageAndVideoByPath(path);
    }

    @Override
    public void onQueryComplete(Cursor cursor) {
        // Cleared first, so a null cursor leaves an empty list and the delegate is not called.
        mFileInfoList.clear();
        if (null == cursor){
            return;
        }
        // Reads the same columns as AlbumInfoBean and turns DATE_ADDED seconds into milliseconds
        // the same way. It runs on the calling thread and adds no date headers.
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            long addDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
            int type = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));

            Date date = new Date(addDate * 1000);
            FileInfoBean bean = new FileInfoBean(path, displayName, date, id);
            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                bean.setType(FileInfoBean.VIDEO);
            } else if (type ==MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                bean.setType(FileInfoBean.IMAGE);
            }
            bean.setDuration(duration);
            mFileInfoList.add(bean);
        }

        cursor.close();
        AlbumSqlCompleteDelegate delegate = mWeakAlbumQueryCompleteDelegate.get();
        if (null != delegate) {
            delegate.onQueryComplete();
        }
    }

    @Override
    public void onDeleteComplete(int result) {
        AlbumSqlCompleteDelegate delegate = mWeakAlbumQueryCompleteDelegate.get();
        if (null == delegate){
            return;
        }
        // 0 means failure. The list is not changed here in either case.
        if (0 == result) {
            delegate.onDeleteFail();
        } else {
            delegate.onDeleteSuccessfully();
        }
    }

    public void deleteWithPath(FileInfoBean bean) {
        // deleteSelectedItem removes beans by this flag. The bean may also sit in the album list,
        // where it now shows as selected.
        bean.setIsSelected(true);
        mAlbumUtil.deleteWithPathInDB(bean);
    }
    public void deleteSelectedItem() {
        // Removes every selected bean, whatever the database outcome. mFirstSelectedPosition is
        // not adjusted.
        for(Iterator<FileInfoBean> iterator = mFileInfoList.iterator(); iterator.hasNext();) {
            FileInfoBean fileInfoBean = iterator.next();
            if (!fileInfoBean.isSelected()) {
                continue;
            }
            iterator.remove();
        }
    }

    public ArrayList<FileInfoBean> getmFileInfoList() {
        return mFileInfoList;
    }

    public void setFileInfoList(ArrayList<FileInfoBean> fileInfoList) {
        mFileInfoList = fileInfoList;
    }

    public int getFirstSelectedPosition() {
        return mFirstSelectedPosition;
    }

    public void setFirstSelectedPosition(int firstSelectedPosition) {
        mFirstSelectedPosition = firstSelectedPosition;
    }
}
