/*
 * Gives access to the timelapse-file download parameters, the download-by-time info and the
 * download result beans; DownloadBean implements it with instances created on demand.
 */
package com.android.bc.bean.download;

import com.android.bc.bean.device.BC_DOWNLOAD_BY_TIME_INFO_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN;

public interface IDownloadBean
{
    BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN getTimelapseFileDownloadParam();

    BC_DOWNLOAD_BY_TIME_INFO_BEAN getDownLoadByTimeInfo();

    BC_DOWNLOAD_RESULT_INFO_BEAN getDownloadResult();
}
