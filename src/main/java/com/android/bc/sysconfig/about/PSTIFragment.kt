/*
 * Lists the PSTI statements and opens StatementLayoutFragment for either the IP camera or the NVR.
 * The choice is passed as a boolean argument under StatementLayoutFragment.IS_IP_CAMERA_STATEMENT.
 * Each click builds a fresh fragment and Bundle and sets the arguments before goToSubFragment
 * receives the fragment. Back from the bar or the system returns to the previous fragment.
 */
package com.android.bc.sysconfig.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.PstiStatementLayoutBinding

class PSTIFragment : BCFragment() {
    private lateinit var binding: PstiStatementLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PstiStatementLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.complianceIPCamera.setOnClickListener {
            val subFragment = StatementLayoutFragment()
            val bundle = Bundle()
            // true makes StatementLayoutFragment return the IP camera layout.
            bundle.putBoolean(StatementLayoutFragment.IS_IP_CAMERA_STATEMENT, true)
            subFragment.arguments = bundle
            goToSubFragment(subFragment)
        }
        binding.complianceNVR.setOnClickListener {
            val subFragment = StatementLayoutFragment()
            val bundle = Bundle()
            // false selects the NVR layout, and a Bundle without the key would also read as false.
            bundle.putBoolean(StatementLayoutFragment.IS_IP_CAMERA_STATEMENT, false)
            subFragment.arguments = bundle
            goToSubFragment(subFragment)
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // Returns true whatever backToLastFragment did, unlike ComplianceFragment, which returns
        // the superclass result.
        return true
    }
}
