/*
 * Builds absolute paths for PCM and WAV audio files in two subdirectories of the app's external
 * files directory, and lists the files in those directories. Each path getter checks the name,
 * requires mounted external storage, appends the extension if it is missing, creates the directory
 * and returns base plus name. Both base paths are fixed when the class is initialised, so
 * BaseApplication must have its instance before this class is first used.
 */
package com.android.bc.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bc.library.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    private static String rootPath = "pauseRecordDemo";

    private static void setRootPath(String rootPath) {
        FileUtil.rootPath = rootPath;
    }

    /**
     * Evaluated once when the class loads; if getExternalFilesDir returns null, string
     * concatenation yields a path that starts with "null".
     */
    private static final String AUDIO_PCM_BASEPATH = BaseApplication.getInstance().getExternalFilesDir("xx") + "/pcm/";
    private static final String AUDIO_WAV_BASEPATH = BaseApplication.getInstance().getExternalFilesDir("xx") + "/wav/";

    /**
     *  get audio pcm file absolutePath, creating the pcm directory if needed
     *
     * @param fileName name of the file; ".pcm" is appended if missing. Must not be empty.
     */
    public static String getPcmFileAbsolutePath(String fileName) {
        // Both null and "" are rejected, and both throw NullPointerException rather than
        // IllegalArgumentException.
        if (TextUtils.isEmpty(fileName)) {
            throw new NullPointerException("fileName isEmpty");
        }

        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }

        String mAudioRawPath = "";
        if (isSdcardExit()) {
            // "clip" becomes "clip.pcm" and "clip.pcm" stays as is; the check is case-sensitive,
            // so "clip.PCM" becomes "clip.PCM.pcm".
            if (!fileName.endsWith(".pcm")) {
                fileName = fileName + ".pcm";
            }
            String fileBasePath = AUDIO_PCM_BASEPATH;
            File file = new File(fileBasePath);
            if (!file.exists()) {
                // The result of mkdirs is ignored, so the path is returned even if the directory
                // could not be created.
                file.mkdirs();
            }
            mAudioRawPath = fileBasePath + fileName;
        }
        Log.d("TAG", "getPcmFileAbsolutePath: " + mAudioRawPath);
        return mAudioRawPath;

    }

    public static String getWavFileAbsolutePath(String fileName) {
        // Only null is rejected here, so an empty name gives a path ending in "/wav/.wav".
        if (fileName == null) {
            throw new NullPointerException("fileName can't be null");
        }

        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }

        String mAudioWavPath = "";
        if (isSdcardExit()) {
            if (!fileName.endsWith(".wav")) {
                fileName = fileName + ".wav";
            }
            String fileBasePath = AUDIO_WAV_BASEPATH;
            File file = new File(fileBasePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            mAudioWavPath = fileBasePath + fileName;
        }
        return mAudioWavPath;
    }

    /**
     * check sd card exit
     */
    public static boolean isSdcardExit() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static List<File> getPcmFiles() {
        List<File> pcmFiles = new ArrayList<>();
        String path = AUDIO_PCM_BASEPATH;
        File file = new File(path);
        // A missing directory gives an empty list; subdirectories are included, and the order is
        // whatever listFiles returns.
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File f : files) {
                pcmFiles.add(f);
            }
        }
        return pcmFiles;
    }

    public static List<File> getWavFiles() {
        List<File> wavFiles = new ArrayList<>();
        String path = AUDIO_WAV_BASEPATH;
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File f : files) {
                wavFiles.add(f);
            }
        }
        return wavFiles;
    }

}
