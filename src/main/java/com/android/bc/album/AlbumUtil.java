/*
 * Builds MediaStore queries and deletes for the album's images and videos on external storage. The
 * selection keeps image or video rows of positive size that lie in an app-named subfolder of
 * Pictures or Movies, or under the app's sdcard path from LocalFilesManager. The existence check
 * runs synchronously and closes its own cursor; listing and deleting go through one
 * AlbumAsyncQueryHandler, tagged with QUERY_TOKEN or DELETE_TOKEN, which holds the caller's
 * RefreshDelegate.
 */
package com.android.bc.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.bc.album.bean.AlbumInfoBean;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.global.LocalFilesManager;
import com.bc.library.BCLog;

import java.util.ArrayList;

public class AlbumUtil {
    public static final String TAG = "AlbumUtil";

    /**
     * Created once per instance; every asynchronous query and delete goes through it.
     */
    private AlbumAsyncQueryHandler mAlbumAsyncQueryHandler;

    /**
     * Tokens passed with each request so the handler's completion can tell a query from a delete.
     */
    public static final int QUERY_TOKEN = 101;
    public static final int DELETE_TOKEN = 102;

    /**
     * Query video and image from MediaStore
     *
     * @param context context
     */
    public AlbumUtil(Context context, AlbumAsyncQueryHandler.RefreshDelegate refreshDelegate) {
        // No query starts here; getImageAndVideo or getImageAndVideoByPath must be called to start
        // one.
        mAlbumAsyncQueryHandler = new AlbumAsyncQueryHandler(context.getContentResolver());
        mAlbumAsyncQueryHandler.setRefreshDelegate(refreshDelegate);
    }

    /**
     * Check if there has an image or a video in mobile phone
     */
    public static boolean checkIsHaveImageOrVideo(Context context) {
        if (context == null) {
            return false;
        }

        // The "external" Files table holds both image and video rows, so a single query covers
        // both media types.
        final Uri file_uri = MediaStore.Files.getContentUri("external");
        final String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE
        };

        final String selection;
        // RELATIVE_PATH exists only from Android Q on, so earlier versions match the Pictures and
        // Movies folders against the absolute DATA path. The app sdcard path is matched against
        // DATA in both branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " and "
                    + "(" + MediaStore.Files.FileColumns.DATA + " like '%" + Environment.DIRECTORY_PICTURES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + Environment.DIRECTORY_MOVIES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + LocalFilesManager.getInstance().getAppSdcardPath() + "%'"
                    + ")"
                    + " and "
                    + MediaStore.Files.FileColumns.SIZE + ">0";
        } else {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " and "
                    + "(" + MediaStore.Files.FileColumns.RELATIVE_PATH + " like '%" + Environment.DIRECTORY_PICTURES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.RELATIVE_PATH + " like '%" + Environment.DIRECTORY_MOVIES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + LocalFilesManager.getInstance().getAppSdcardPath() + "%'"
                    + ")"
                    + " and "
                    + MediaStore.Files.FileColumns.SIZE + ">0";
        }

        // These fill the two ? placeholders in order, video then image; the OR makes the order
        // irrelevant.
        String[] selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        };
        // Runs synchronously on the calling thread. The cursor is closed on both remaining paths,
        // and the result is true as soon as at least one row matches.
        Cursor cursor = context.getContentResolver().query(file_uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return false;
        }

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();

        return false;
    }

    /**
     * Get MediaStore video and image list
     */
    public void getImageAndVideo() {
        // When external storage is not mounted, the method returns without starting a query, so no
        // result is delivered.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        final Uri fileUri = MediaStore.Files.getContentUri("external");
        final String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE
        };

        final String selection;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " and "
                    + "(" + MediaStore.Files.FileColumns.DATA + " like '%" + Environment.DIRECTORY_PICTURES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + Environment.DIRECTORY_MOVIES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + LocalFilesManager.getInstance().getAppSdcardPath() + "%'"
                    + ")"
                    + " and "
                    + MediaStore.Files.FileColumns.SIZE + ">0";
        } else {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " and "
                    + "(" + MediaStore.Files.FileColumns.RELATIVE_PATH + " like '%" + Environment.DIRECTORY_PICTURES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.RELATIVE_PATH + " like '%" + Environment.DIRECTORY_MOVIES + "/Bralerex%'"
                    + " or " + MediaStore.Files.FileColumns.DATA + " like '%" + LocalFilesManager.getInstance().getAppSdcardPath() + "%'"
                    + ")"
                    + " and "
                    + MediaStore.Files.FileColumns.SIZE + ">0";
        }

        BCLog.d(TAG, "getImageAndVideo");
        String[] selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        };
        // Rows come back newest first by DATE_ADDED; the cookie is null.
        mAlbumAsyncQueryHandler.startQuery(QUERY_TOKEN, null, fileUri,
                projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * Get MediaStore video and image list by file path
     */
    public void getImageAndVideoByPath(String path) {
        // Uses the same media-type filter as the full listing but requires an exact DATA match,
        // with path as the third argument. A path to a file that is neither image nor video
        // therefore yields no rows. The request uses the same token, so its results take the same
        // route as the full query.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        final Uri fileUri = MediaStore.Files.getContentUri("external");
        final String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE
        };
        final String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? or "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                + " and "
                + MediaStore.Files.FileColumns.DATA + "=?";

        String[] selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                path
        };
        BCLog.d(TAG, "getImageAndVideoByPath:  path = " + path);
        mAlbumAsyncQueryHandler.startQuery(QUERY_TOKEN, null, fileUri,
                projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * Collects the ids of selected entries into one "_id IN (...)" delete. Null or empty ids are
     * skipped, and a comma is added only between appended ids: ids "12", "" and "40" give "_id IN
     * (12, 40)". Nothing is started when no entry is selected. Ids are written into the selection
     * text rather than passed as arguments.
     */
    public void deleteSelectedPictureInDb(AlbumInfoBean albumInfoBean) {
        final Uri deleteUri = MediaStore.Files.getContentUri("external");
        ArrayList<String> deleteList = new ArrayList<>();

        for (FileInfoBean fileInfoBean : albumInfoBean.getFileInfoList()) {
            if (fileInfoBean.isSelected()) {
                deleteList.add(fileInfoBean.getId());
            }
        }

        if (!deleteList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(MediaStore.Files.FileColumns._ID + " IN (");
            boolean mHasAppended = false;
            for (int i = 0; i < deleteList.size(); ++i) {
                String id = deleteList.get(i);
                if (id == null || id.isEmpty()) {
                    continue;
                }
                if (mHasAppended) {
                    builder.append(", ");
                }
                builder.append(id);
                mHasAppended = true;
            }
            builder.append(")");

            mAlbumAsyncQueryHandler.startDelete(DELETE_TOKEN, null,
                    deleteUri, builder.toString(), null);
            BCLog.d(TAG, "deleteSelectedPictureInDb: start image delete");
        }
    }

    /**
     * An entry with an empty id is only deselected and nothing is deleted; otherwise the row is
     * deleted by its id.
     */
    public void deleteWithPathInDB(FileInfoBean fileInfoBean) {
        String id = fileInfoBean.getId();
        if (TextUtils.isEmpty(id)) {
            fileInfoBean.setIsSelected(false);
            return;
        }
        deleteWithIdInDB(id);
    }

    /**
     * Deletes a single row, passing the id as a bound selection argument.
     */
    public void deleteWithIdInDB(String id) {
        final Uri deleteUri = MediaStore.Files.getContentUri("external");
        final String selection = MediaStore.Files.FileColumns._ID + " =?";
        String[] selectionArgs = new String[]{id};
        mAlbumAsyncQueryHandler.startDelete(DELETE_TOKEN, null, deleteUri, selection, selectionArgs);
    }

}
