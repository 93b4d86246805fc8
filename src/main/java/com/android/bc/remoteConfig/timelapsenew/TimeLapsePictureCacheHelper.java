/*
 * Keeps a local cache folder of time-lapse pictures under a size cap and offers two checks used
 * around time-lapse tasks. deleteFileIfCacheOversize sums the sizes of the files directly in the
 * folder. When the sum is over the cap, it takes files from listFileSortByModifyTime, oldest
 * first, until the excess is covered, and deletes them. Only files directly in the folder count
 * toward the size or are ever deleted; subfolders are skipped. isHaveCache and taskIsCreate are
 * separate checks that share no state.
 */
package com.android.bc.remoteConfig.timelapsenew;

import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.LocalFilesManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeLapsePictureCacheHelper {
    /**
     * Cap of 300 MiB, that is 314572800 bytes, compared with the summed file sizes.
     */
    private static final int MAX_SIZE = 300 * 1024 * 1024;

    private static List<File> listFileSortByModifyTime() {
        List<File> list = getFiles(LocalFilesManager.getInstance().getTimeLapsePictureCacheFolder(), new ArrayList<>());
        if (list.size() > 0) {
            // Sorts ascending by last-modified time, so the oldest file comes first and is deleted
            // first.
            Collections.sort(list, (file1, file2) -> {
                    if (file1.lastModified() < file2.lastModified()) {
                        return -1;
                    } else if (file1.lastModified() == file2.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
            });
        }
        return list;
    }

    //Get all files under the folder and put them into the list
    private static List<File> getFiles(String realPath, List<File> files) {
        File realFile = new File(realPath);
        if (realFile.isDirectory()) {
            File[] subFiles = realFile.listFiles();
            // Only direct children that are regular files are collected; the walk does not descend
            // into subfolders.
            for (File file : subFiles) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static void deleteFileIfCacheOversize() {
        try {
            String folder = LocalFilesManager.getInstance().getTimeLapsePictureCacheFolder();
            long folderSize = getCurrentFolderSize(new File(folder));

            if (MAX_SIZE < folderSize) {
                List<File> files = listFileSortByModifyTime();
                // Bytes that must be freed. A 310 MiB folder gives 10 MiB, and files are taken
                // oldest first until their summed length exceeds that, so the last file taken can
                // free more than needed.
                long deleteSize = folderSize - MAX_SIZE;
                int deleteResult = 0;

                // Oldest files first, until enough space is freed
                ArrayList<File> needDeleteFiles = new ArrayList<>();
                for (File file : files) {
                    needDeleteFiles.add(file);
                    deleteResult += file.length();

                    if (deleteResult > deleteSize) {
                        break;
                    }
                }

                // Entries that are no longer regular files when deletion runs are skipped, and the
                // result of delete is not checked.
                for (File file : needDeleteFiles) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the size of the specified folder
     */
    private static long getCurrentFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Sub folders are not counted
                if (!fileList[i].isDirectory()) {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * True only when the path exists and a stream opened on it reports at least one readable byte.
     * An empty file, a missing path or any error gives false.
     */
    public static boolean isHaveCache(String cachePath) {
        boolean isHave = false;
        try {
            File file = new File(cachePath);
            if (file.exists()) {
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    if (0 < fileInputStream.available()) {
                        isHave = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHave;
    }

    /**
     * A task counts as created when the channel's running time-lapse task has the same taskId.
     * With no running task the result is false.
     */
    public static boolean taskIsCreate(Channel channel, TimelapseTask taskItem) {
        boolean isCreate = false;
        TimelapseTask runningTask = channel.getTimelapse().getRunningTimeLapseTask();
        if (null != runningTask && runningTask.taskId().equals(taskItem.taskId())) {
            isCreate = true;
        }
        return isCreate;
    }
}
