package com.android.bc.remoteConfig.doorbell.vm.exception

/**
 * 音频已满抛出的异常
 */
class AudioFullException(msg: String) : RuntimeException(msg)
