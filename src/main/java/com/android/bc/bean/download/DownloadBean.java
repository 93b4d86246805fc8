/*
 * Holds the three download beans behind IDownloadBean and creates each one on first request, so
 * every getter returns a non-null bean. The public fields can also be assigned or read directly. A
 * field set to null is replaced by a fresh bean on the next getter call.
 */
package com.android.bc.bean.download;

import com.android.bc.bean.device.BC_DOWNLOAD_BY_TIME_INFO_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN;

public class DownloadBean implements IDownloadBean
{
    /**
     * Null until getTimelapseFileDownloadParam is first called or the field is assigned; the
     * getter then builds a bean with its no-argument constructor.
     */
    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN mTimelapseFileDownloadParam;

    public BC_DOWNLOAD_BY_TIME_INFO_BEAN mDownLoadByTimeInfo;

    public BC_DOWNLOAD_RESULT_INFO_BEAN mDownloadResultInfo;

    @Override
    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN getTimelapseFileDownloadParam()
    {
        // Created only once; later calls return the same instance, so changes made through it are
        // kept.
        if (mTimelapseFileDownloadParam == null)
        {
            mTimelapseFileDownloadParam = new BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN();
        }
        return mTimelapseFileDownloadParam;
    }

    @Override
    public BC_DOWNLOAD_BY_TIME_INFO_BEAN getDownLoadByTimeInfo()
    {
        if (mDownLoadByTimeInfo == null)
        {
            mDownLoadByTimeInfo = new BC_DOWNLOAD_BY_TIME_INFO_BEAN();
        }
        return mDownLoadByTimeInfo;
    }

    @Override
    public BC_DOWNLOAD_RESULT_INFO_BEAN getDownloadResult()
    {
        if (mDownloadResultInfo == null)
        {
            mDownloadResultInfo = new BC_DOWNLOAD_RESULT_INFO_BEAN();
        }
        return mDownloadResultInfo;
    }

}
