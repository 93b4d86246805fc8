/*
 * Shows a guide page before battery pairing. An optional previous-page string arrives through the
 * fragment arguments and is read in onCreate. When the pair button is tapped, that string is
 * passed on unchanged to the BatteryPairFragment opened as a sub-fragment. The nav bar's left
 * button goes back, and the battery state view always starts in the UNKNOWN state.
 */
package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.View
import com.android.bc.component.BCFragment
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.BatteryStateView
import com.android.bc.databinding.FragmentBatteryPairGuideBinding

class BatteryPairGuideFragment : BCViewBindingFragment<FragmentBatteryPairGuideBinding>() {

    companion object {
        const val KEY_PAIR_PREVIOUS_PAGE = "pair_previous_page"
        /**
         * The default is null; putString stores the null, so getString later returns null.
         */
        fun newInstance(pairPreviousPage: String? = null): BatteryPairGuideFragment {
            return BatteryPairGuideFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PAIR_PREVIOUS_PAGE, pairPreviousPage)
                }
            }
        }
    }

    private var pairPreviousPage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, so the value is set before the pair button's listener can use it.
        pairPreviousPage = arguments?.getString(KEY_PAIR_PREVIOUS_PAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }

        mBinding.tvPair.setOnClickListener {
            // Forwards whatever page the guide itself received, so the pairing page gets the same
            // origin.
            goToSubFragment(BatteryPairFragment.newInstance(pairPreviousPage))
        }
        mBinding.batteryStateView.apply {
            setState(BatteryStateView.State.UNKNOWN)
        }
    }
}
