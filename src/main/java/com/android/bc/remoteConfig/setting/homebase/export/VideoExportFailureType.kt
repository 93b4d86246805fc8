package com.android.bc.remoteConfig.setting.homebase.export

/**
 * 导出失败类型
 *
 */
enum class VideoExportFailureType {
    /**
     * 默认
     */
    Default,

    /**
     * 导出取消
     */
    Cancel,

    /**
     * USB错误
     */
    UsbError,

    /**
     * 跳过
     */
    Skip,

    /**
     * 强制
     */
    Force
}
