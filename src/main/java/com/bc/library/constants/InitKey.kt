/*
 * Wraps a single string key constant inside an object.
 */
package com.bc.library.constants

object InitKey {
    const val INIT_UPGRADE_RESULT = "init_upgrade" //前端初始化固件升级 是否需要升级结果
}
