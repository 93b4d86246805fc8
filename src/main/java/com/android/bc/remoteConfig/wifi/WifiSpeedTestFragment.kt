/*
 * Shows the Wi-Fi speed test screen: its single button opens a speed-test web page, and both back
 * actions return to the previous fragment.
 */
package com.android.bc.remoteConfig.wifi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.WebViewActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentWifiSpeedTestBinding
import com.bc.library.R
import com.bc.library.extension.setRoundRect

class WifiSpeedTestFragment : BCFragment() {
    private var binding: FragmentWifiSpeedTestBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWifiSpeedTestBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            btStartSpeedTest.setRoundRect(view.context.resources.getDimension(R.dimen.dp_32))
            val url = "https://fiber.google.com/speedtest/"
            // The launch runs inside runCatching, so an exception from starting the external
            // activity becomes a failed result instead of a crash.
            btStartSpeedTest.setOnClickListener { v->
                val result = runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    v.context?.startActivity(intent)
                }
                // Fall back to the in-app web view when no browser can handle the link
                if (result.isFailure) {
                    // The fallback uses the fragment's own context, which is null once the
                    // fragment is detached; in that case the click does nothing.
                    context?.let {
                        WebViewActivity.open(it, url, "" )
                    }
                }
            }
            navigationBar.setLeftClickListener {
                backToLastFragment()
            }
        }
    }

    /**
     * Navigates back first, then still returns the base class result, so BCFragment decides
     * whether the event counts as consumed.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }
}
