/*
 * Wi-Fi selection screen. It shows a caller-supplied adapter in a vertical list and forwards the
 * refresh, use-cable and manual-input clicks to the caller's listeners. It updates the band tip
 * from the support flags. refreshing swaps the refresh link for the loading animation. The
 * separate progressBar is toggled only by setProgressBarVisible.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bc.library.extension.dp
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.bc.resources.R
import com.bralerex.init.databinding.ScreenInitWifiBinding
import com.bralerex.init.ui.InitWifiAdapter

class InitWifiScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ScreenInitWifiBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = dp(15)
        setPadding(padding, padding, padding, padding)

        // The layout manager is set here, so callers only need to supply the adapter.
        binding.rcvWifi.layoutManager = LinearLayoutManager(context)
    }

    fun setWifiAdapter(adapter: InitWifiAdapter) {
        binding.rcvWifi.setAdapter(adapter)
    }

    fun setOnRefreshButtonClickListener(listener: OnClickListener) {
        binding.tvRefresh.setOnClickListener(listener)
    }

    fun setOnUseCableButtonClickListener(listener: OnClickListener) {
        binding.tvUseCabel.setOnClickListener(listener)
    }

    fun setIsSupport5G(isSupport5G: Boolean, isSupport24G: Boolean) {
        // 5G takes precedence, so (true, true) shows the 5G tip. When both flags are false, the
        // tip keeps its current text.
        if (isSupport5G) {
            binding.tvWifiTips.setText(R.string.setup_wifi_support_5g_tip)
        } else if (isSupport24G) {
            binding.tvWifiTips.setText(R.string.scan_setup_wifi_input_wifi_step_not_support_5g)
        }
    }

    fun setOnManualInputClickListener(listener: OnClickListener) {
        binding.btManual.setOnClickListener(listener)
    }


    fun setProgressBarVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    fun refreshing(loading: Boolean) {
        if (loading) {
            // Resets lavLoading's progress to 0f before each refresh shows it.
            binding.lavLoading.progress = 0f
            binding.lavLoading.visible()
            binding.tvRefresh.invisible()
        } else {
            binding.lavLoading.invisible()
            binding.tvRefresh.visible()
        }
    }
}
