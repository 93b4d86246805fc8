/*
 * Shows a device information step of the init flow. While it is on screen, the activity-wide
 * navigation and progress bar are hidden, and they are shown again when the user taps the confirm
 * button. The title and labels are filled from the activity-scoped device view model. A scroll
 * hint is shown only if the content can scroll down, and it hides once the user scrolls.
 */
package com.bralerex.init.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bralerex.init.databinding.InitPstiLayoutBinding

open class InitPSTIFragment : InitStepRootFragment() {
    protected lateinit var binding: InitPstiLayoutBinding
    /**
     * Shared with the host activity, so flags set here affect views outside this fragment.
     */
    private val viewStateViewModel: InitDeviceViewStateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the confirm button sets these back to true.
        viewStateViewModel.isShowNav.value = false
        viewStateViewModel.isShowProgressBar.value = false

        binding = InitPstiLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeviceInfo()
        // Direction 1 checks downward scrolling, and this check runs once.
        if (binding.scrollView.canScrollVertically(1)) {
            binding.scrollTipLayout.visibility = View.VISIBLE
        } else {
            binding.scrollTipLayout.visibility = View.GONE
        }

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0) {
                // Once the content scrolls away from the top, the hint is hidden and this code
                // never shows it again.
                binding.scrollTipLayout.visibility = View.GONE
            }
        })
        binding.gotItButton.setOnClickListener {
            viewStateViewModel.isShowNav.value = true
            viewStateViewModel.isShowProgressBar.value = true

            // The flags are restored before moving on, so the next step shows both views.
            goNextPage()
        }
    }

    /**
     * Open so that subclasses can fill these labels differently.
     */
    open fun initDeviceInfo() {
        val deviceViewModel =
            ViewModelProvider(requireActivity()).get(InitDeviceViewModel::class.java)
        binding.navigationBar.showLeftIconOnly(false)
        binding.navigationBar.setTitle(deviceViewModel.deviceModelName)
        binding.modelName1.text = deviceViewModel.deviceModelName
        // A true result gives "NVR"; otherwise the label is "IP Camera".
        if (deviceViewModel.getIsNVR()) {
            binding.product1.text = "NVR"
        } else {
            binding.product1.text = "IP Camera"
        }
    }
}
