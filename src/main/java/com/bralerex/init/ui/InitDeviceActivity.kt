/*
 * Runs the device setup screen: it turns on the shared progress bar and navigation flags, puts an
 * InitBaseFragment into the container and keeps an InitFragment on the view-state model, then
 * closes when the view model's finish value becomes true. The back key does nothing here.
 */
package com.bralerex.init.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.bc.library.base.activity.BaseStatusActivity
import com.bc.library.base.fragment.BCBaseFragment
import com.bc.library.util.ImmersiveEffectUtil
import com.bralerex.init.R
import com.bralerex.init.databinding.ActivityInitDeviceBinding

class InitDeviceActivity : BaseStatusActivity() {

    private val viewModel by viewModels<InitDeviceViewModel>()

    private val viewStateViewModel by viewModels<InitDeviceViewStateViewModel>()

    private val binding by lazy {
        ActivityInitDeviceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewStateViewModel.isShowProgressBar.value = true
        viewStateViewModel.isShowNav.value = true
        initFragment()
        ImmersiveEffectUtil.adjustNightMode(window)
        registerEventObserver()
    }

    private fun initFragment() {
        // This InitFragment is only stored and not shown; the container first gets
        // InitBaseFragment built with true.
        viewStateViewModel.initFragment = InitFragment()
        BCBaseFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.fragmentContainer,
            InitBaseFragment.newInstance(true)
        )
    }

    private fun registerEventObserver() {
        viewModel.finishLiveData.observe(this) {
            // Comparing with true means a null or false value keeps the screen open.
            if (it == true) {
                finish()
                // finish() only schedules the close, so the event is still posted while this
                // activity is alive.
                viewModel.postInitFinishEvent()
            }
        }
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {

    }

}
