package com.android.bc.deviceconfig.homebase.init

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEventLogSetupBinding
import com.bc.library.util.ViewUtils

/**
 * Second setup page: introduces the home hub's event log (videos, the week view and the filter).
 * It has no action of its own; the pager moves on to the next page.
 */
class EventLogSetupFragment : BCViewBindingFragment<FragmentEventLogSetupBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        (mBinding.ivHint.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Same as the first page: the hint image starts below the status bar.
            it.topMargin += ViewUtils.getStatusBarHeight(requireContext())
            mBinding.ivHint.layoutParams = it
        }
    }
}
