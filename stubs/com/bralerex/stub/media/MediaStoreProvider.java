/*
 * Stand-in for the phone's media provider (MediaStore, authority "media") and its media scanner: the shared photos
 * and videos on external storage. Rows live in an in-memory SQLite table, each item's bytes in a file under
 * Environment.getExternalStorageDirectory() at its relative path. media_type comes from the collection an item was
 * inserted into (images, video, audio; the files collection and a scan take it from the MIME type), _size from the
 * bytes written through openFile (or found by a scan, the "scan_file" call of MediaScannerConnection.scanFile).
 */
package com.bralerex.stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, relative_path TEXT, media_type INTEGER DEFAULT 0, _size INTEGER DEFAULT 0,"
                + " date_added INTEGER, date_modified INTEGER, duration INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    /** The collection of a uri: content://media/<volume>/images|video|audio/media[/id], .../file[/id]. */
    private static String collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > 1 ? segments.get(1) : "file";
    }

    private static int mediaType(String collection, String mimeType) {
        String kind = "file".equals(collection) || "downloads".equals(collection) ? String.valueOf(mimeType) : collection;
        if (kind.startsWith("image")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (kind.startsWith("video")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return kind.startsWith("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** The caller's selection, narrowed to the uri's collection and item (its id the last of the arguments). */
    private static String where(Uri uri, String selection) {
        String where = selection == null || selection.isEmpty() ? "1" : "(" + selection + ")";
        // A downloads or files uri adds no filter here, so the downloads collection lists every
        // row; on Android it holds only downloaded items.
        int type = mediaType(collection(uri), "");
        where += type == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE ? "" : " AND media_type = " + type;
        return id(uri) == null ? where : where + " AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = id(uri);
        if (id == null) {
            return selectionArgs;
        }
        String[] args = selectionArgs == null ? new String[1] : java.util.Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = id;
        return args;
    }

    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[] {MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String collection = collection(uri);
        String mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension != null && !name.endsWith("." + extension)) {
            name += "." + extension;
        }
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        }
        // Any relative path is accepted here; Android rejects a top folder the collection does not
        // allow, such as Movies for images, with IllegalArgumentException.
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (folder == null) {
            // Audio falls back to Download here; Android puts it under Music.
            folder = "images".equals(collection) ? Environment.DIRECTORY_PICTURES : "video".equals(collection)
                    ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        }
        folder = folder.endsWith("/") ? folder : folder + "/";
        // a name taken in the folder gets a number, as on the phone
        File file = new File(Environment.getExternalStorageDirectory(), folder + name);
        // Only paths already in the table count as taken, so a file on disk without a row is not
        // renumbered; Android also avoids names of existing files.
        for (int n = 1; exists(file.getPath()); n++) {
            int dot = name.lastIndexOf('.');
            String numbered = dot < 0 ? name + " (" + n + ")" : name.substring(0, dot) + " (" + n + ")" + name.substring(dot);
            file = new File(Environment.getExternalStorageDirectory(), folder + numbered);
        }
        long now = System.currentTimeMillis() / 1000;
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(collection, String.valueOf(mimeType)));
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        long id = db.insert("files", null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    private boolean exists(String path) {
        try (Cursor cursor = db.query("files", new String[] {"_id"}, "_data = ?", new String[] {path}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("files", values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Deletes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[] {MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        int count = db.delete("files", where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** The item's file; what is written is its size once the writer closes it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file;
        try (Cursor cursor = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            file = new File(cursor.getString(0));
        }
        if (!mode.contains("w")) {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        file.getParentFile().mkdirs();
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), e -> {
                ContentValues size = new ContentValues();
                size.put(MediaStore.MediaColumns.SIZE, file.length());
                size.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                update(uri, size, null, null);
            });
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    /** The media scanner (MediaStore.scanFile): a file on external storage listed, or its row updated or dropped. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return super.call(method, arg, extras);
        }
        File file = new File(arg);
        Uri files = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        Bundle out = new Bundle();
        long id = -1;
        try (Cursor cursor = db.query("files", new String[] {"_id"}, "_data = ?", new String[] {arg}, null, null, null)) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        }
        if (!file.isFile()) {
            if (id >= 0) {
                db.delete("files", "_id = ?", new String[] {String.valueOf(id)});
            }
            return out;
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        if (id < 0) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf('.') + 1));
            String root = Environment.getExternalStorageDirectory().getPath() + "/";
            String folder = file.getParent() + "/";
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder.startsWith(root) ? folder.substring(root.length()) : null);
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType("file", mimeType));
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            id = db.insert("files", null, row);
        } else {
            db.update("files", row, "_id = ?", new String[] {String.valueOf(id)});
        }
        getContext().getContentResolver().notifyChange(files, null);
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(files, id));
        return out;
    }
}
