package com.android.bc.remoteConfig.Model;

/**
 * 下载信息类
 */
public class TimeLapseDownloadInfo {
    /**
     * Holds one time-lapse file download's identities and its progress in bytes. Sizes are long,
     * so files over 2 GB are held without overflow.
     */
    private String mTaskIdentity;
    private String mFileIdentity;
    private long mCurrentDownloadSize;
    private long mFileSize;

    /**
     * 下载信息类的构造器
     * @param taskIdentity 任务标识
     * @param fileIdentity 文件标识
     * @param fileSize 文件大小
     * @param currentDownloadSize 已经下载完成的文件大小
     */
    public TimeLapseDownloadInfo(String taskIdentity,String fileIdentity, long fileSize, long currentDownloadSize) {
        // The constructor takes fileSize before currentDownloadSize, and neither value is checked.
        // Callers start a new download with a current size of 0.
        this.mFileIdentity = fileIdentity;
        this.mFileSize = fileSize;
        this.mCurrentDownloadSize = currentDownloadSize;
        this.mTaskIdentity = taskIdentity;
    }

    /**
     * 获取任务标识
     * @return 任务标识
     */
    public String getTaskIdentity() {
        return mTaskIdentity;
    }

    /**
     * 设置任务标识
     * @param taskIdentity 任务标识
     */
    public void setTaskIdentity(String taskIdentity) {
        this.mTaskIdentity = taskIdentity;
    }

    /**
     * 获取文件标识
     * @return 文件标识
     */
    public String getFileIdentity() {
        return mFileIdentity;
    }

    /**
     * 设置文件标识
     * @param fileIdentity 文件标识
     */
    public void setFileIdentity(String fileIdentity) {
        this.mFileIdentity = fileIdentity;
    }

    /**
     * 获取文件大小
     * @return 文件大小
     */
    public long getFileSize() {
        return mFileSize;
    }

    /**
     * 设置文件大小
     * @param fileSize 文件大小
     */
    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    /**
     * 获取当前下载大小
     * @return 当前下载大小
     */
    public long getCurrentDownloadSize() {
        return mCurrentDownloadSize;
    }


    /**
     * 设置当前下载大小
     * @param currentDownloadSize 当前下载大小
     */
    public void setCurrentDownloadSize(long currentDownloadSize) {
        this.mCurrentDownloadSize = currentDownloadSize;
    }
}
