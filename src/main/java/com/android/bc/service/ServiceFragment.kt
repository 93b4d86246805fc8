/*
 * Shows the service screen by inflating ServiceFragmentBinding and returning its root view.
 * binding is lateinit, so it can only be read after onCreateView has run.
 */
package com.android.bc.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ServiceFragmentBinding

class ServiceFragment : BCFragment() {
    private lateinit var binding: ServiceFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system, not this call, adds the returned root
        // to container.
        binding = ServiceFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
