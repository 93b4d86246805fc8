/*
 * Sets up a password field that starts masked, with an eye icon whose selected state switches
 * between two modes: showing the full text, truncated from the start so its end stays visible, or
 * masking it again.
 */
@file:JvmName("RepeaterExtWifiItemNotEditBindingExtKt")

package com.android.bc.iot.repeater.ext

import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.android.bc.databinding.RepeaterExtWifiItemNotEditBinding

fun RepeaterExtWifiItemNotEditBinding.init() {
    ivEye.setOnClickListener {
        // 使用 isSelected 来标识按钮的点击状态和显示
        ivEye.isSelected = !ivEye.isSelected
        if (ivEye.isSelected) {
            // 设置显示密码，并将末尾部分显示
            edtPassword.ellipsize = TextUtils.TruncateAt.START
            edtPassword.transformationMethod = null
        } else {
            // 设置不显示密码，并将密码显示到 EditText 首部
            edtPassword.ellipsize = null
            edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            edtPassword.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }
    // This initial state matches the unselected eye, so the first tap reveals the password.
    edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    edtPassword.ellipsize = null
}
