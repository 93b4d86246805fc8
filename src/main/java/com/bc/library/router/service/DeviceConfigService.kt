package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 设备配置服务
 */
interface DeviceConfigService : IProvider {
}
