/*
 * Shows the compliance screen, whose PSTI item opens PSTIFragment as a sub-fragment. The
 * navigation bar's left button and the back press both return to the previous fragment. binding is
 * set in onCreateView and read in onViewCreated, so that order is required.
 */
package com.android.bc.sysconfig.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ComplianceLayoutBinding

class ComplianceFragment : BCFragment() {
    private lateinit var binding: ComplianceLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ComplianceLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.pstiItemLayout.setText("PSTI")

        binding.pstiItemLayout.setOnClickListener {
            val subFragment = PSTIFragment()
            goToSubFragment(subFragment)
        }
    }

    /**
     * Steps back first, then lets BCFragment's own handling decide the return value.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

}
