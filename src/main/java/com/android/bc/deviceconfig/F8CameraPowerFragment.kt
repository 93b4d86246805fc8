/*
 * Shows the power-on instruction screen of the F8 reset flow. The next button pushes
 * F8ResetDeviceFragment as a sub-fragment, and the navigation bar's back button returns to the
 * previous fragment.
 */
package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.F8PowerOnLayoutBinding

class F8CameraPowerFragment : BCFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var viewBinding: F8PowerOnLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewBinding = F8PowerOnLayoutBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.navigationBar.setLeftClickListener { onBackPressed() }

        initView()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initView() {

        viewBinding.tvNextButton.setOnClickListener {
            goToSubFragment(F8ResetDeviceFragment())
        }
    }

}
