/*
 * Holds the Int result codes that child activities hand back so their callers know to refresh. In
 * decimal the values are 20000, 10000, 10002 and 10001.
 */
package com.bc.library.constants

object CommonConstantsResultCode {
    /**
     * 第一次进推送界面，关闭后刷新值
     */
    const val PushAlarmSettingRefreshResultCode = 0x00004E20
    /**
     * 在TimeLapseTaskAlbumActivity更新项目后，需更新TimeLapseTaskActivity
     */
    const val TimeLapseTaskAlbumActivityRefreshResultCode = 0x00002710
    /**
     * 在TimeLapseTaskDateListActivity更新照片存储空间后，需更新TimeLapseTaskActivity
     */
    const val TimeLapseTaskDateListActivityRefreshResultCode = 0x00002712
    /**
     * 在TimeLapsePhotoListActivity更新照片存储空间后，需更新TimeLapseTaskDateListActivity
     */
    const val TimeLapseTaskPhotoListActivityRefreshResultCode = 0x00002711
    /**
     * 在TimeLapsePhotoPlayerActivity更新照片后，需更新TimeLapseTaskPhotoListActivity
     */
    const val TimeLapsePhotoPlayerActivityRefreshResultCode = 0x00002711
}
