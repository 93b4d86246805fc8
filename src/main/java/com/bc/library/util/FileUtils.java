/*
 * File helpers over java.io. Before any output is opened, checkFileAndMakeDirs creates the
 * target's parent folders, for writeBytes and writeStream and, through them, writeString,
 * writeLines and copy. Reading goes through readLines, which readAsString joins back into one
 * string. copy recurses into folders, and move tries a rename before falling back to copy plus
 * delete. moveSandboxFileToMediaFile inserts a MediaStore row on Android Q and later and streams
 * the file into it. I/O errors are logged through BCLog and reported as false, null or an empty
 * list instead of being thrown.
 */
package com.bc.library.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.bc.library.BCLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文件的读写、复制、移动与删除
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * readLine drops whichever line break the file had and writing adds this one, so "\r\n"
     * endings come back as this separator.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private FileUtils() {
    }

    /**
     * True when the file exists or its parent folder exists or could be made, so the file can be
     * written.
     */
    public static boolean checkFileAndMakeDirs(File file) {
        if (file == null) return false;
        if (file.exists()) return true;
        // The absolute form gives a relative name like "a.txt" a parent folder; the parent is null
        // only for a root.
        File parent = file.getAbsoluteFile().getParentFile();
        // isDirectory is checked before mkdirs because mkdirs returns false when the folder
        // already exists.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /**
     * Null when the file cannot be read.
     */
    public static String readAsString(File file, String charsetName) {
        List<String> lines = readLines(file, charsetName);
        // readLines returns empty both for an empty file and on failure. A 0-byte readable file
        // gives "", while a missing or unreadable file, or one with bytes but no lines read, gives
        // null.
        if (lines.isEmpty() && (file == null || !file.isFile() || !file.canRead() || file.length() > 0)) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            // Lines are joined without a trailing separator, so "a\nb\n" reads back as "a\nb".
            if (i > 0) sb.append(LINE_SEPARATOR);
            sb.append(lines.get(i));
        }
        return sb.toString();
    }

    /**
     * Empty when the file cannot be read.
     */
    public static List<String> readLines(File file, String charsetName) {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.isFile()) return lines;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), Charset.forName(charsetName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            BCLog.e(TAG, "readLines failed: " + e.getMessage());
            // Cleared so a partly read file is never returned; callers see an empty list.
            lines.clear();
        }
        return lines;
    }

    /**
     * withEnter adds a line break after the content.
     */
    public static boolean writeString(File file, String content, boolean isAppend, boolean withEnter) {
        if (content == null) return false;
        String text = withEnter ? content + LINE_SEPARATOR : content;
        // Encoded in the default charset, unlike readLines, which takes one.
        return writeBytes(file, text.getBytes(Charset.defaultCharset()), isAppend);
    }

    /**
     * Each line is followed by a line break.
     */
    public static boolean writeLines(File file, List<String> lines, boolean isAppend) {
        if (lines == null) return false;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            // Every line, the last included, gets a separator: ["a", "b"] writes "a\nb\n" with a
            // "\n" separator.
            sb.append(line).append(LINE_SEPARATOR);
        }
        return writeString(file, sb.toString(), isAppend, false);
    }

    public static boolean writeBytes(File file, byte[] bytes, boolean isAppend) {
        if (bytes == null || !checkFileAndMakeDirs(file)) return false;
        // With isAppend false an existing file is truncated first.
        try (OutputStream os = new FileOutputStream(file, isAppend)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            BCLog.e(TAG, "writeBytes failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * The stream is read to its end and closed.
     */
    public static boolean writeStream(File file, InputStream is, boolean isAppend) {
        if (is == null) return false;
        // Wrapping is in the try closes the caller's stream even when the folder check fails.
        try (InputStream in = is) {
            if (!checkFileAndMakeDirs(file)) return false;
            try (OutputStream os = new FileOutputStream(file, isAppend)) {
                copyStream(in, os);
                return true;
            }
        } catch (IOException e) {
            BCLog.e(TAG, "writeStream failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * True when the path no longer exists afterwards; a folder is not deleted here.
     */
    public static boolean deleteFile(File file) {
        // A path that never existed counts as deleted; a folder gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /**
     * Deletes the folder with everything below it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        // When listFiles gives null the loop is skipped, and dir.delete alone decides the result.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that cannot be deleted, leaving the rest of the tree in
                // place.
                if (child.isDirectory() ? !deleteDir(child) : !child.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Renames in the same folder. Fails when another file already has the new name.
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) return false;
        // The same name counts as success without touching the disk.
        if (newName.equals(file.getName())) return true;
        // A file with no parent folder resolves the new name against the working directory.
        File newFile = new File(file.getParent(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * Copies a file, or a folder with everything below it. An existing destination file is
     * overwritten.
     */
    public static boolean copy(File src, File dest) {
        if (src == null || dest == null || !src.exists()) return false;
        if (src.isDirectory()) {
            // An existing destination folder is merged into, not emptied first.
            if (!dest.isDirectory() && !dest.mkdirs()) return false;
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A failed child ends the copy and leaves what was copied so far.
                    if (!copy(child, new File(dest, child.getName()))) return false;
                }
            }
            return true;
        }
        // writeStream closes this stream as well; the catch covers failure to open the source.
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(dest, in, false);
        } catch (IOException e) {
            BCLog.e(TAG, "copy failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Renames when possible, otherwise copies and then deletes the source.
     */
    public static boolean move(File src, File dest) {
        if (src == null || dest == null || !src.exists()) return false;
        // Rename is tried only when dest does not exist. An existing dest, or a rename that fails
        // such as across file systems, falls through to copy, which overwrites it.
        if (checkFileAndMakeDirs(dest) && !dest.exists() && src.renameTo(dest)) return true;
        if (!copy(src, dest)) return false;
        // The source is deleted only after the whole copy succeeded.
        return src.isDirectory() ? deleteDir(src) : deleteFile(src);
    }

    /**
     * Android Q and later: writes origin into the media store at target's folder and name (a path
     * under external storage) and deletes origin. Below Q: a plain move.
     */
    public static boolean moveSandboxFileToMediaFile(Context context, File origin, File target) {
        if (context == null || origin == null || target == null || !origin.isFile()) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return move(origin, target);
        }
        // For example, "clip.MP4" is looked up as "mp4", finds "video/mp4" and selects the Video
        // collection.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(target).toLowerCase(Locale.US));
        Uri collection;
        if (mimeType != null && mimeType.startsWith("video/")) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType != null && mimeType.startsWith("image/")) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            // Other or unknown types go to the generic Files collection, with no MIME_TYPE set
            // when none was found.
            collection = MediaStore.Files.getContentUri("external");
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
        if (mimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        // For target /storage/emulated/0/Movies/x/a.mp4 on a device whose external storage root is
        // /storage/emulated/0 this is "Movies/x".
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(target));
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            BCLog.e(TAG, "moveSandboxFileToMediaFile: insert failed " + target);
            return false;
        }
        try (InputStream in = new FileInputStream(origin); OutputStream os = resolver.openOutputStream(uri)) {
            // openOutputStream can return null; raising here sends that case through the same
            // cleanup.
            if (os == null) throw new IOException("no output stream for " + uri);
            copyStream(in, os);
        } catch (IOException e) {
            BCLog.e(TAG, "moveSandboxFileToMediaFile failed: " + e.getMessage());
            // Removes the inserted row so a failed copy leaves no empty media entry.
            resolver.delete(uri, null, null);
            return false;
        }
        // origin is deleted only after its bytes were copied, and that deletion decides the
        // result.
        return deleteFile(origin);
    }

    /**
     * The folder of file relative to the external storage root, e.g. "Movies/Bralerex/download".
     */
    private static String getRelativePath(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File parent = file.getAbsoluteFile().getParentFile();
        String path = parent == null ? "" : parent.getAbsolutePath();
        // A folder outside the external storage root keeps its full path, minus leading slashes.
        if (path.startsWith(root)) {
            path = path.substring(root.length());
        }
        // Strips every leading '/', as MediaStore expects a relative path.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * The text after the last '.' of the name; "" when there is none.
     */
    public static String getFileExtension(File file) {
        if (file == null) return "";
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", ".hidden" gives "hidden" and "name." gives "".
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /**
     * Size of a file, or of everything in a folder, in unit 0 B, 1 KB, 2 MB, 3 GB.
     */
    public static double getFileSize(File file, int unit) {
        double size = getLength(file);
        // For example, 3,145,728 bytes with unit 2 gives 3.0; any unit above 3 keeps dividing.
        for (int i = 0; i < unit; i++) {
            size /= 1024;
        }
        return size;
    }

    /**
     * e.g. "1.5MB"
     */
    public static String getFormattedFileSize(File file) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = getLength(file);
        int unit = 0;
        // Stops at TB. 1,572,864 bytes becomes 1536 KB, then 1.5 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = String.format(Locale.US, "%.1f", value);
        // Whole values lose ".0", so 2048 bytes gives "2KB".
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }

    private static long getLength(File file) {
        // A missing path counts as 0; a folder sums all files below it recursively.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long length = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                length += getLength(child);
            }
        }
        return length;
    }

    private static void copyStream(InputStream in, OutputStream os) throws IOException {
        // Reads 8 KB at a time until read returns -1; closing both streams is left to the caller.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
    }
}
