package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 通道配置服务
 */
interface ChannelConfigService : IProvider {
}
