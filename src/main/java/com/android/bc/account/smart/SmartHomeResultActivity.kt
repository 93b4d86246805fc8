/*
 * Shows the outcome of a smart-home link attempt, driven by one boolean intent extra. That flag
 * picks the icon, the title, the detail text and the button label together, so all four always
 * agree. The navigation back arrow and the bottom button both just close the screen.
 */
package com.android.bc.account.smart

import android.os.Bundle
import com.android.bc.databinding.ActivitySmartHomeLinkResultBinding
import com.bc.library.base.activity.BaseActivity
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.getStringRes
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.router.RouterAppPath
import com.mcu.bralerex.R

class SmartHomeResultActivity :
    BaseActivity<BaseViewModel, ActivitySmartHomeLinkResultBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.navigationBar.setLeftClickListener {
            finish()
        }

        val smartLinkType =
            intent.getStringExtra(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_TYPE)

        mViewBind.btnFinish.clickWithTrigger {
            finish()
        }

        // A missing extra defaults to true, so opening this screen without it shows the success
        // state.
        val linkResult =
            intent.getBooleanExtra(RouterAppPath.SmartHomeResultActivity.Key.SMART_LINK_RESULT, true)
        mViewBind.ivLinkResult.setImageResource(
            if (linkResult) R.drawable.co_success_green else R.drawable.co_warning_orange
        )
        mViewBind.tvLinkResult
            .setText(
                getStringRes(
                    if (linkResult) {
                        R.string.link_alexa_succeed
                    } else {
                        R.string.link_alexa_failed
                    }
                )
            )
        // The chosen tip string is used as a format pattern with the app name as its only
        // argument, so both tip resources are expected to hold one placeholder.
        mViewBind.tvLinkResultDetail
            .setText(
                String.format(
                    getStringRes(
                        if (linkResult) {
                            R.string.link_alexa_success_tip
                        } else {
                            R.string.link_alexa_fail_tip
                        }
                    ),
                    getStringRes(com.drake.net.R.string.app_name)
                )
            )

        // Only the label changes between "finish" and "close"; the click handler set above closes
        // the screen in both cases.
        mViewBind.btnFinish.setText(
            getStringRes(
                if (linkResult) {
                    R.string.common_view_finish
                } else {
                    R.string.common_view_close
                }
            )
        )
    }
}
