package com.android.bc.remoteConfig.doorbell.vm.exception

/**
 * 正在上传时抛出的异常
 */
class UploadingException(msg: String) : RuntimeException(msg)
