package com.android.bc.remoteConfig.doorbell.vm.exception

/**
 * 下载取消抛出的异常
 */
class DownloadCancelException(msg: String) : RuntimeException(msg)
