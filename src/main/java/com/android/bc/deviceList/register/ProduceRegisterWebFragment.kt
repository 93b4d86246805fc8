/*
 * Shows the product registration page in a WebView once the navigation bar has been laid out. The
 * URL is read from MMKV storage when the view is created. The load goes either straight away or
 * through a one-time layout listener, and the nav bar's left button triggers back navigation.
 */
package com.android.bc.deviceList.register

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.ProductRegisterWebFragmentBinding
import com.bc.library.base.MMKVManager

class ProduceRegisterWebFragment:BCViewBindingFragment<ProductRegisterWebFragmentBinding>() {
    lateinit var url:String
    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // A missing stored URL becomes an empty string, so url is always set before loadUrl runs.
        url = MMKVManager.getProductPageUrl() ?: ""

        mBinding.nav.setLeftClickListener { onBackPressed() }

        // Load only once the navigation bar has been laid out
        val view = mBinding.nav
        // If the bar is already laid out with no layout pending, no further layout change may
        // come, so the page loads at once.
        if(view.isLaidOut&&!view.isLayoutRequested)
        {
            loadUrl()
        }else{
            view.addOnLayoutChangeListener(object :View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before loading, so later layout changes don't
                    // reload the page.
                    view.removeOnLayoutChangeListener(this)
                    loadUrl()
                }

            })
        }
    }

    fun loadUrl() {
        mBinding.webview.loadUrl(url)
    }
}
