/*
 * Shows a confirmation step whose Next button is enabled only while the checkbox is ticked.
 * Pressing Next starts mViewModel.pairToHomeBase() in the fragment's lifecycle scope and moves to
 * the meshing screen right away, without waiting for pairing to finish.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterInit

import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterHubbasePairHintBinding
import com.android.bc.deviceconfig.homebase.BaseBindHomeBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RepeaterBindToHomeBasePairHintFragment : BaseBindHomeBaseFragment<FragmentRepeaterHubbasePairHintBinding>() {

    /**
     * Holds the latest pairing coroutine so that a later nextStep call can cancel it first.
     */
    var job: Job? = null

    override fun initView() {
        mBinding.run {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            checkbox.setOnCheckedStateChangeListener {
                btNext.isEnabled = it
            }
            btNext.setOnClickListener {
                nextStep()
            }
            // Sets the button from the checkbox's current state when the view is built.
            btNext.isEnabled = mBinding.checkbox.isChecked()
        }
    }

    fun nextStep() {
        // Cancelling the previous job stops repeated taps from running more than one pairing
        // request at once.
        job?.cancel()
        job = lifecycleScope.launch { mViewModel.pairToHomeBase() }
        jumpTo(RepeaterBindToHomeBaseMeshingFragment())
    }
}
