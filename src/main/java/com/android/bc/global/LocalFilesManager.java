/*
 * Resolves and prepares the app's storage locations: public capture, record, download and
 * time-lapse folders under the shared Movies or Pictures directory, private cache and temp folders
 * under the app data path, and per-device time-lapse caches. A single eagerly built instance holds
 * the public and temp paths, resolved when it is constructed. The init methods make sure those
 * folders exist and, for recording, hand the folder and a status callback to the native SDK.
 * Static helpers build file paths from time-lapse file infos, swapping extensions on the way, and
 * delete files or whole directory trees. deleteCacheFiles uses these helpers to empty the temp
 * areas and prune old update packages.
 */
package com.android.bc.global;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.cache.Cache;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.sun.jna.Pointer;

import java.io.File;
import java.util.Calendar;

public class LocalFilesManager
{
    private static final String TAG = "LocalFilesManager";

    /**
     * Native SDK binding, used here only by setRecordPathSDK.
     */
    private static final BCSDKWrapperLibrary SDK = BCSDKWrapperLibrary.INSTANCE;

    /**
     * Built when the class loads, so the instance field initialisers below run at that point. On
     * Android Q and later, each public-folder lookup they make inserts and then deletes a
     * media-store row.
     */
    private static final LocalFilesManager instance = new LocalFilesManager();

    /**
     * Paths resolved once when the singleton is built. The init methods create these folders and,
     * on failure, reassign the field by calling the same getter again.
     */
    String captureFolder = getAppUserCaptureFolder();
    String recordFolder = getAppRecordFolder();
    String snapCachePath = getSnapCacheFolder();
    String downloadPath = getDownloadFolder();
    String tempFolder = getTempFolder();
    String playbackFolder = getPlaybackTempFolder();

    /**
     * The subfolder constants end in a slash because they are appended straight onto a base path.
     * The two covers names have no slash because they name files.
     */
    private static final String SNAP_CACHE_SB_DIR = "snapCache/";
    private static final String AUDIO_FILE_CACHE_DIR = "audioFileCache/";
    private static final String QRCODE_FILE_CACHE_DIR = "qrcodeCache/";
    private static final String URGENT_UPDATE_BOARD_PKG_CACHE_SB_DIR = "urgentUpdateBoardPkg/";
    private static final String TEMP_DOWNLOAD_CACHE_SB_DIR = "download_temp_file/";
    private static final String TEMP_DOWNLOAD_DEST_SB_DIR = "download_dest_file/";
    private static final String PLAYBACK_COVERS_CACHE_FILE_NAME = "playback_covers_file";
    private static final String PLAYBACK_CACHE_FOLDER = "playback/";
    private static final String EVENT_LOG_COVERS_CACHE_FILE_NAME = "event_log_covers_file";

    private LocalFilesManager()
    {
    }

    /**
     * Creates the capture folder along with any missing parents. If that fails, the error is
     * logged and the path is resolved again through getAppUserCaptureFolder.
     */
    public void initCaptureFolder()
    {
        if (ensureDirectoryExist(captureFolder) == false)
        {
            BCLog.e("ensureDirectoryExist failed --- " + captureFolder);
            captureFolder = getAppUserCaptureFolder();
        }
    }

    public void initDownloadFolder()
    {
        if (ensureDirectoryExist(downloadPath) == false)
        {
            BCLog.e("ensureDirectoryExist failed --- " + downloadPath);
            downloadPath = getDownloadFolder();
        }
    }

    /**
     * The SDK is pointed at the record folder only after the directory exists. setRecordPathSDK
     * resolves the folder again itself rather than reading this field.
     */
    public void initRecordFolder()
    {
        if (ensureDirectoryExist(recordFolder) == false)
        {
            BCLog.e("ensureDirectoryExist failed --- " + recordFolder);
            recordFolder = getAppRecordFolder();
        }
        else
        {
            if (setRecordPathSDK() == false)
            {
                BCLog.e("set app record folder failed --- " + recordFolder);
            }
        }
    }

    /**
     * The playback folder sits inside the temp folder, so it is only checked once the temp folder
     * exists.
     */
    public void initTempFolder()
    {
        if (ensureDirectoryExist(tempFolder) == false)
        {
            BCLog.e("ensureDirectoryExist failed --- " + tempFolder);
            tempFolder = getTempFolder();
        }
        else
        {
            if (ensureDirectoryExist(playbackFolder) == false)
            {
                BCLog.e("ensureDirectoryExist failed --- " + playbackFolder);
                playbackFolder = getPlaybackTempFolder();
            }
        }
    }

    /**
     * Empties the temp areas and prunes old update packages. Each failure is either logged or
     * ignored, and none of them stops the remaining steps.
     */
    public void deleteCacheFiles()
    {
        // clearDirectory deletes only direct children, and File.delete fails on a directory that
        // is not empty. Nested folders that still hold files, such as playback, therefore survive
        // this pass.
        clearDirectory(getDownloadTempPath());
        clearDirectory(getTempFolder());

        // The playback folder is emptied recursively, but the folder itself is kept.
        File pbCacheFile = new File(getPlaybackTempFolder());
        if (pbCacheFile.exists())
        {
            boolean isSuccess = removeDirContents(pbCacheFile);
            Log.d(TAG, "test (deleteCacheFiles) --- pbCacheFile.delete() isSuccess = " + isSuccess);
        }

        // The directory is cleared a second time before being deleted itself, because File.delete
        // only removes an empty directory.
        String tempDownloadPath = getDownloadTempPath();
        File tempDownloadDir = new File(tempDownloadPath);
        if (tempDownloadDir.exists())
        {
            clearDirectory(tempDownloadPath);
            boolean isSuccess = tempDownloadDir.delete();
            Log.d(TAG, "test (deleteCacheFiles) --- tempDownloadDir.delete() isSuccess = " + isSuccess);
        }

        String urgentUpdateBoardPkgCachePath = getUrgentUpdateBoardPkgCacheFolder();
        try {
            File fileUpdate = new File(urgentUpdateBoardPkgCachePath);
            File[] files = fileUpdate.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file != null) {
                        long lastModifiedTimeMS = file.lastModified();
                        long currentTimeMS = Calendar.getInstance().getTimeInMillis();
                        // 30 * 24 * 60 * 60 = 2,592,000 is still an int, and the final 1000L makes
                        // the product the long 2,592,000,000 ms, which is 30 days. Files last
                        // modified longer ago than that are deleted.
                        if (currentTimeMS - lastModifiedTimeMS > 30 * 24 * 60 * 60 * 1000L) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes each direct child of dirPath. A child directory that still has contents is left in
     * place, because File.delete fails on it. A missing or non-directory path lists null, so
     * nothing happens.
     */
    public void clearDirectory(String dirPath)
    {
        try
        {
            File fileAa = new File(dirPath);
            File[] files = fileAa.listFiles();
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    File file = files[i];
                    if (file != null)
                    {
                        file.delete();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the path already exists, even if it is a plain file. Otherwise it returns
     * the result of creating it with all missing parents. A null path gives false.
     */
    public static boolean ensureDirectoryExist(String dirPath)
    {
        if (dirPath == null)
        {
            return false;
        }

        File dir = new File(dirPath);
        if (dir.exists())
        {
            return true;
        }

        return dir.mkdirs();
    }

    /**
     * A missing file counts as removed and returns true. Only an existing file whose deletion
     * fails returns false.
     */
    public static boolean removeFile(String pathName)
    {
        if (pathName == null)
        {
            return false;
        }

        File file = new File(pathName);
        if (file.exists())
        {
            return file.delete();
        }

        return true;
    }

    /**
     * Deletes depth first, so each directory is empty before its own delete runs. Child failures
     * are not reported directly, but any child left behind makes the final delete, and so the
     * result, false.
     */
    public static boolean removeDirWithFile(File inputFile)
    {
        if (inputFile == null || !inputFile.exists())
        {
            return true;
        }

        if (!inputFile.isDirectory())
        {
            return inputFile.delete();
        }

        File tmpFileList[] = inputFile.listFiles();
        if (tmpFileList != null)
        {
            for (File file : tmpFileList)
            {
                removeDirWithFile(file);
            }
        }

        return inputFile.delete();
    }

    /**
     * Removes everything inside inputFile but keeps the directory itself. Returns false if any
     * child could not be removed, and true for null, missing or non-directory input.
     */
    public static boolean removeDirContents(File inputFile)
    {
        boolean result = true;

        if (inputFile == null || !inputFile.exists() || !inputFile.isDirectory())
        {
            return result;
        }

        File tmpFileList[] = inputFile.listFiles();
        if (tmpFileList != null)
        {
            for (File file : tmpFileList)
            {
                if (removeDirWithFile(file) == false)
                {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Uses the external cache when it exists and storage is either mounted or not removable;
     * otherwise it uses the internal cache. The returned pb_cache path has no trailing separator
     * and is not created here.
     */
    public String getPlaybackCacheFolder()
    {

        GlobalApplication context = GlobalApplication.getInstance();
        String cachePath;
        if (context.getExternalCacheDir() != null
                && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()))
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }

        cachePath = cachePath + File.separator + "pb_cache";
        return cachePath;
    }

    /**
     * Lives under internal files storage rather than under a cache directory. The folder is not
     * created here.
     */
    public String getPlaybackPreviewGifCacheFolder()
    {
        GlobalApplication context = GlobalApplication.getInstance();
        String cachePath = context.getFilesDir().getPath();
        cachePath = cachePath + File.separator + "pb_gif_cache";
        return cachePath;
    }

    /**
     * Makes the same storage choice as getPlaybackCacheFolder, with a tl_cache subfolder. This
     * folder is the Cache path for the time-lapse config reads and writes below.
     */
    public String getTimeLapseConfigCacheFolder()
    {
        GlobalApplication context = GlobalApplication.getInstance();
        String cachePath;
        if (context.getExternalCacheDir() != null
                && ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()))
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }
        cachePath = cachePath + File.separator + "tl_cache";
        return cachePath;
    }

    /**
     * Reads the config stored under key in the tl_cache folder. putTimeLapseConfigCacheByKey
     * writes under the same key and path.
     */
    public BC_TIMELAPSE_CFG_BEAN getTimeLapseConfigCacheByKey(String key)
    {
        BC_TIMELAPSE_CFG_BEAN timeLapseConfigBean = Cache
                .with(GlobalApplication.getInstance())
                .path(getTimeLapseConfigCacheFolder())
                .getCache(key, BC_TIMELAPSE_CFG_BEAN.class);
        return timeLapseConfigBean;
    }

    public void putTimeLapseConfigCacheByKey(String key, BC_TIMELAPSE_CFG_BEAN bean)
    {
        Cache
                .with(GlobalApplication.getInstance())
                .path(getTimeLapseConfigCacheFolder())
                .saveCache(key, bean);
    }

    /**
     * Creates the folder if needed and returns it with a trailing separator, so callers can append
     * a file name directly.
     */
    public static String getTimeLapsePictureCacheFolder()
    {
        GlobalApplication context = GlobalApplication.getInstance();
        String cachePath;
        if (context.getExternalCacheDir() != null
                && ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()))
        {
            cachePath = context.getExternalCacheDir().getPath();
        }
        else
        {
            cachePath = context.getCacheDir().getPath();
        }
        File cacheFile = new File(cachePath + File.separator + "time_lapse_picture_cache");
        if (!cacheFile.exists())
        {
            cacheFile.mkdirs();
        }
        cachePath = cachePath + File.separator + "time_lapse_picture_cache" + File.separator;
        return cachePath;
    }

    /**
     * mkdir creates only the last level. That is enough here, because
     * getTimeLapsePictureCacheFolder has just created the parent.
     */
    public static String getTimeLapsePictureTempFolder()
    {
        String tempFolder = getTimeLapsePictureCacheFolder() + "temp" + File.separator;
        File file = new File(tempFolder);
        if (!file.exists())
        {
            file.mkdir();
        }
        return tempFolder;
    }

    /**
     * Takes the thumbnail only when one is asked for and present, otherwise the original, and
     * forces a .jpg extension. For example, a file named p.bmp maps to the cache folder plus
     * p.jpg. A null bean gives an empty string.
     */
    public static String getTimeLapsePictureCachePath(boolean isThumbnail, BC_TIMELAPSE_FILE_PAIR_BEAN bean)
    {
        if (bean == null)
        {
            return "";
        }
        BC_TIMELAPSE_FILE_INFO_BEAN picture = null;
        if (isThumbnail && bean.hasThumbnail())
        {
            picture = bean.thumbnail;
        }
        else
        {
            picture = bean.original;
        }
        String rawFileName = picture.cFilename();
        String cacheFileName = replaceSuffix(rawFileName, "jpg");
        return getTimeLapsePictureCacheFolder() + cacheFileName;
    }

    public static String getTimeLapsePictureCachePath(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo)
    {
        if (fileInfo == null)
        {
            return "";
        }
        String rawFileName = fileInfo.cFilename();
        String cacheFileName = replaceSuffix(rawFileName, "jpg");
        return getTimeLapsePictureCacheFolder() + cacheFileName;
    }

    /**
     * Temp paths keep the raw name with its own extension, whereas the cache paths force .jpg.
     */
    public static String getTimeLapsePictureTempPath(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo)
    {
        if (fileInfo == null)
        {
            return "";
        }
        String rawFileName = fileInfo.cFilename();
        return getTimeLapsePictureTempFolder() + rawFileName;
    }

    /**
     * The folder name joins the device id and the uid with no separator, so id 12 and uid ab give
     * 12ab under time_lapse_video. The folder is created and returned with a trailing separator. A
     * null device or empty uid returns an empty string.
     */
    public static String getTimeLapseVideoCacheFolder(Device device, String sbUid)
    {
        if (device == null || TextUtils.isEmpty(sbUid))
        {
            return "";
        }
        String deviceId = String.valueOf(device.getDeviceId());
        String camUid = sbUid;
        String folderName = deviceId + camUid;
        GlobalApplication context = GlobalApplication.getInstance();
        String cachePath;
        if (context.getExternalCacheDir() != null
                && ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()))
        {
            cachePath = context.getExternalCacheDir().getAbsolutePath();
        }
        else
        {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        cachePath = cachePath + File.separator + "time_lapse_video" + File.separator + folderName + File.separator;
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists())
        {
            cacheFile.mkdirs();
        }
        return cachePath;
    }

    /**
     * If the cache folder resolves to an empty string, the result is just temp plus a separator.
     */
    public static String getTimeLapseVideoTempFolder(Device device, String camUid)
    {
        String tempFolder = getTimeLapseVideoCacheFolder(device, camUid) + "temp" + File.separator;
        File file = new File(tempFolder);
        if (!file.exists())
        {
            file.mkdir();
        }
        return tempFolder;
    }

    /**
     * Forces an .mp4 extension onto the raw name, so clip.dat becomes clip.mp4 inside the device's
     * cache folder.
     */
    public static String getTimeLapseVideoCachePath(Device device, String sbUid, BC_TIMELAPSE_FILE_INFO_BEAN fileInfo)
    {
        if (device == null || TextUtils.isEmpty(sbUid) || fileInfo == null)
        {
            return "";
        }
        String rawFileName = fileInfo.cFilename();

        String cachePath = getTimeLapseVideoCacheFolder(device, sbUid) + replaceSuffix(rawFileName, "mp4");
        BCLog.d(TAG, "raw filename " + rawFileName + " getTimeLapseVideoCachePath: " + cachePath);
        return cachePath;
    }

    public static String getTimeLapseVideoTempPath(Device device, String sbUid, BC_TIMELAPSE_FILE_INFO_BEAN fileInfo)
    {
        if (device == null || TextUtils.isEmpty(sbUid) || fileInfo == null)
        {
            return "";
        }
        String rawFileName = fileInfo.cFilename();
        return getTimeLapseVideoTempFolder(device, sbUid) + rawFileName;
    }

    /**
     * Replaces everything from the last dot onwards with the given suffix, so a.b.raw with jpg
     * gives a.b.jpg. A name without a dot, or one already ending in exactly that suffix, is
     * returned unchanged. The check is case sensitive, so X.JPG becomes X.jpg. rawFileName must
     * not be null.
     */
    private static String replaceSuffix(String rawFileName, String suffix)
    {
        int rawSuffixIndex = rawFileName.lastIndexOf('.');
        if (rawSuffixIndex != -1)
        {
            String rawSuffixString = rawFileName.substring(rawSuffixIndex);
            String compareSuffix = '.' + suffix;
            if (!rawSuffixString.equals(compareSuffix))
            {
                return rawFileName.substring(0, rawSuffixIndex) + compareSuffix;
            }
            else
            {
                return rawFileName;
            }
        }
        else
        {
            return rawFileName;
        }
    }

    /**
     * Resolves the folder twice, once to create it and once to return it, each time through
     * getEnvironmentFolder. An empty string means the folder could not be created.
     */
    public static String getTimeLapseVideoSaveFolder()
    {
        if (ensureDirectoryExist(getTimeLapseVideoFolder()))
        {
            return getTimeLapseVideoFolder();
        }
        else
        {
            return "";
        }
    }

    public static String getTimeLapsePictureSaveFolder()
    {
        if (ensureDirectoryExist(getTimeLapsePictureFolder()))
        {
            return getTimeLapsePictureFolder();
        }
        else
        {
            return "";
        }
    }

    /**
     * When the save folder comes back empty, the result is only the renamed file name.
     */
    public static String getTimeLapsePictureSavePath(BC_TIMELAPSE_FILE_INFO_BEAN fileInfo)
    {
        if (fileInfo == null)
        {
            return "";
        }
        String rawFileName = fileInfo.cFilename();
        String savePath = getTimeLapsePictureSaveFolder() + replaceSuffix(rawFileName, "jpg");
        BCLog.d(TAG, "raw fileName " + rawFileName + "getTimeLapsePictureSavePath " + savePath);
        return savePath;
    }

    /**
     * Registers the record folder first, then the status callback. A non-zero SDK return stops at
     * that step, shows the error tag and returns false. The callback is therefore only registered
     * after the folder call succeeds.
     */
    public boolean setRecordPathSDK()
    {
        if (SDK.BCSDK_SetRecordFolder(getAppRecordFolder(), getAppRecordFolder(), -1L, 0L) != 0)
        {
            Utility.showErrorTag();
            return false;
        }

        if (SDK.BCSDK_SetRecordCallback(DeviceManager.onRecordStatusCallback, new Pointer(0L)) != 0)
        {
            Utility.showErrorTag();
            return false;
        }

        return true;
    }


    @Deprecated
    public String getAppSdcardPath()
    {
        return Environment.getExternalStorageDirectory() + AppClient.getAppPath();
    }

    public String getAndroidDataAppPath()
    {
        return AppClient.getAndroidDataAppPath();
    }

    /**
     * Ensures the directory held in the snapCachePath field exists, then returns a freshly built
     * path.
     */
    public String getSnapCacheFolder()
    {
        ensureDirectoryExist(snapCachePath);
        return getAndroidDataAppPath() + SNAP_CACHE_SB_DIR;
    }

    /**
     * These getters only build paths under the app data path and create nothing. The constants are
     * appended without an added separator.
     */
    public String getAudioFileCacheFolder()
    {
        return getAndroidDataAppPath() + AUDIO_FILE_CACHE_DIR;
    }

    public String getQrCodeCacheFolder()
    {
        return getAndroidDataAppPath() + QRCODE_FILE_CACHE_DIR;
    }

    public String getUrgentUpdateBoardPkgCacheFolder()
    {
        return getAndroidDataAppPath() + URGENT_UPDATE_BOARD_PKG_CACHE_SB_DIR;
    }

    public String getTempFolder()
    {
        return getAndroidDataAppPath() + "temp/";
    }

    public String getSDKLogFolder()
    {
        return getAndroidDataAppPath() + "sdkLog/";
    }

    /**
     * The playback, covers and download paths all sit inside the temp folder and share its
     * location.
     */
    public String getPlaybackTempFolder()
    {
        return getTempFolder() + PLAYBACK_CACHE_FOLDER;
    }

    public String getPlaybackCoversTempFile()
    {
        return getTempFolder() + PLAYBACK_COVERS_CACHE_FILE_NAME;
    }

    public String getEventLogCoversTempFile()
    {
        return getTempFolder() + EVENT_LOG_COVERS_CACHE_FILE_NAME;
    }

    public String getDownloadTempPath()
    {
        return getTempFolder() + TEMP_DOWNLOAD_CACHE_SB_DIR;
    }

    public String getDownloadDestPath()
    {
        return getTempFolder() + TEMP_DOWNLOAD_DEST_SB_DIR;
    }

    /**
     * Below Android Q, builds the path from the external storage root, then Movies for video or
     * Pictures otherwise, then a fixed app subfolder and the type. From Q on, it inserts a
     * placeholder row with that relative path into the video or image collection and reads the
     * file path the row maps to. It then deletes the row and returns the parent directory with a
     * trailing slash.
     */
    private static String getEnvironmentFolder(boolean isVideo, String type)
    {
        String directoryStr = isVideo?Environment.DIRECTORY_MOVIES:Environment.DIRECTORY_PICTURES;
        Uri uri = isVideo?MediaStore.Video.Media.EXTERNAL_CONTENT_URI:MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Environment.getExternalStorageDirectory() + "/" + directoryStr + "/Bralerex/"+ type + "/";
        }else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryStr +"/Bralerex/"+ type);
            GlobalApplication mContext = GlobalApplication.getInstance();
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri url = contentResolver.insert(uri, contentValues);
            String filePath = Utility.getPathFromUri(Utility.getApplicationContext(), url);
            contentResolver.delete (url, null, null);
            // If the row's path cannot be resolved, falls back to the same layout under a fixed
            // primary-storage root.
            if (TextUtils.isEmpty(filePath)){
                BCLog.e("getEnvironmentFolder empty, use splicing path.");
                return "/storage/emulated/0/" + directoryStr + "/Bralerex/"+ type + "/";
            }else {
                return new File(filePath).getParent() + "/";
            }
        }
    }

    /**
     * Each public folder getter resolves its path again on every call. Video types land under
     * Movies and picture types under Pictures.
     */
    public static String getAppUserCaptureFolder()
    {
        return getEnvironmentFolder(false, "capture");
    }

    public static LocalFilesManager getInstance()
    {
        return instance;
    }

    public String getAppRecordFolder()
    {
        return getEnvironmentFolder(true, "record");
    }

    public String getAppQrCodeFolder()
    {
        return getEnvironmentFolder(false, "qrCode");
    }

    public String getDownloadFolder()
    {
        return getEnvironmentFolder(true, "download");
    }

    public String getPinCodeFolder()
    {
        return getEnvironmentFolder(false, "pinCode");
    }

    public static String getCloudVideoDownloadFolder()
    {
        return getEnvironmentFolder(true, "cloudVideo");
    }

    public static String getTimeLapseVideoFolder()
    {
        return getEnvironmentFolder(true, "timeLapse");
    }

    public static String getTimeLapsePictureFolder()
    {
        return getEnvironmentFolder(false, "timeLapse");
    }

    public static String getRecordPhotoFolder()
    {
        return getEnvironmentFolder(false, "recordPhoto");
    }

    public static String getShareQrCodeFolder() {
        return getEnvironmentFolder(false, "shareQrCode");
    }
}
