/*
 * States for an upload; NetAudioInfo starts its upload status at UPLOAD_NONE.
 */
package com.android.bc.remoteConfig.doorbell.helper

enum class UploadStatus{
    UPLOAD_NONE,
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAIL
}
