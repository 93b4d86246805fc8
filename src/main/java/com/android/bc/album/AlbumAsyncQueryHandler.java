package com.android.bc.album;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.bc.library.BCLog;

/**
 * Runs the album's media store queries and deletes off the main thread (AsyncQueryHandler) and
 * hands the results back on the thread that made it, to the refresh delegate. The delegate owns
 * the cursor and closes it.
 */
public class AlbumAsyncQueryHandler extends AsyncQueryHandler {
    private static final String TAG = "AlbumAsyncQueryHandler";

    public interface RefreshDelegate {
        void onQueryComplete(Cursor cursor);

        void onDeleteComplete(int result);
    }

    private RefreshDelegate mRefreshDelegate;

    public AlbumAsyncQueryHandler(ContentResolver cr) {
        super(cr);
    }

    public void setRefreshDelegate(RefreshDelegate refreshDelegate) {
        mRefreshDelegate = refreshDelegate;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        BCLog.d(TAG, "onQueryComplete: token = " + token + ", count = " + (cursor == null ? -1 : cursor.getCount()));
        if (mRefreshDelegate == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        mRefreshDelegate.onQueryComplete(cursor);
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        BCLog.d(TAG, "onDeleteComplete: token = " + token + ", result = " + result);
        if (mRefreshDelegate != null) {
            mRefreshDelegate.onDeleteComplete(result);
        }
    }
}
