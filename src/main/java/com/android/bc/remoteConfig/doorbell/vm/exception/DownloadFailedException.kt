package com.android.bc.remoteConfig.doorbell.vm.exception

/**
 * 下载失败抛出的异常
 */
class DownloadFailedException(msg: String) : RuntimeException(msg)
