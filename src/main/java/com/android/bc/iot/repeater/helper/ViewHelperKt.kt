/*
 * Binds a remote toggle to a device's login-lock setting. It first shows the cached general
 * config, then refetches it asynchronously. Depending on the result and the user's permissions, it
 * then either hides the toggle or shows it with a click handler that writes the new value back. A
 * failed write shows a toast and flips the toggle back. A Device extension decides whether the
 * user-manager entry applies, and when it does, the toggle stays hidden.
 */
@file:JvmName("ViewHelperKt")

package com.android.bc.iot.repeater.helper

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN
import com.android.bc.devicemanager.Device
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.RemoteToggleView
import com.mcu.bralerex.R

fun RemoteToggleView.init(mDevice: Device) {
    val lockData: BC_SYS_GENERAL_CFG_BEAN = mDevice.commonBean.getSystemGeneralConfig(-1)!!
    // 若 iLoginLock 值为 -1 则不展示
    if (lockData.iLoginLock() == -1) {
        visibility = View.GONE
    }
    setData(
        R.string.illegal_login_lockout_title,
        R.string.illegal_login_lockout_des,
        lockData.iLoginLock() == 1,
        true
    )
    setIsLoading(true)
    // Reloads the config remotely, and the callback ignores its arguments. It reads the refreshed
    // cache instead.
    mDevice.postAsync(ViewTreeLifecycleOwner.get(this), {
        mDevice.remoteGetSysGeneralCfg()
    }, 2021) { _, _, _ ->
        val lockData1: BC_SYS_GENERAL_CFG_BEAN = mDevice.commonBean.getSystemGeneralConfig(-1)!!
        setIsLoading(false)
        if (lockData1.iLoginLock() == -1) {
            visibility = View.GONE
        } else {
            setIsToggleOn(lockData1.iLoginLock() == 1)
            // The toggle is shown only when the user-manager entry is not shown and the user has
            // admin permission; otherwise it is hidden.
            if (!mDevice.isShowUserManager() && mDevice.hasAdminPermission) {
                visibility = View.VISIBLE
                setOnToggleItemClickListener { _, isChecked ->
                    setIsLoading(true)
                    mDevice.postAsync({
                        val lockData2: BC_SYS_GENERAL_CFG_BEAN = mDevice.commonBean.getSystemGeneralConfig(-1)!!
                        lockData2.validField("<iLoginLock>")
                        if (isChecked) {
                            lockData2.setLoginLock(1)
                        } else {
                            lockData2.setLoginLock(0)
                        }
                        mDevice.remoteSetGeneralConfig(lockData2)
                    }, 2022) outer@{ _, code, _ ->
                        //设置失败则提示并还原开关状态
                        if (code != 0) {
                            BCLog.d("RemoteToggleView.init", "setLoginLockData resultCallback error: $code")
                            Utility.showToast(R.string.common_operate_failed)
                            setIsLoading(false)
                            // isChecked is the requested state, so its negation restores the
                            // toggle to its value before the tap.
                            setIsToggleOn(!isChecked)
                            return@outer
                        } else {
                            setIsLoading(false)
                        }
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}

fun Device.isShowUserManager(): Boolean {
    return if (getIsSupportAuthCodeShare()) {
        //  超级管理员：支持增删用户且用户数大于 1 时显示；
        //  非超级管理员：当前用户有 admin 权限、支持增删用户且存在非管理员用户时显示；
        if( getIsSuperAdmin() ) {
            return isSupportUserAddDel() && getUserList().size > 1
        } else {
            return hasAdminPermission && isSupportUserAddDel() && notAdminUserListNotNull
        }
    } else {
        // Without auth-code sharing, only add/delete support decides.
        isSupportUserAddDel()
    }
}
