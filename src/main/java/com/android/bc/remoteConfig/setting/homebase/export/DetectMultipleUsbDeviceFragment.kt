/*
 * Shows the USB device parts reported by the view model as a rounded, vertical list, and opens the
 * video export screen for the part the user taps. The adapter starts with the flow's current
 * value. Each new emission is then mapped again and pushed to it while the fragment is at least
 * STARTED. A tap passes the view model's uuid and the tapped item's part id to the export screen.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDetectMultipleUsbDeviceBinding
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bralerex.devices.extension.bean.label
import kotlinx.coroutines.launch

class DetectMultipleUsbDeviceFragment :
    BCViewBindingFragment<FragmentDetectMultipleUsbDeviceBinding>() {

    private val viewModel by viewModels<DetectMultipleUsbDeviceViewModel>()
    /**
     * Built on first access, from initView on the main thread, so unsynchronized lazy init is
     * enough. Seeding it with the flow's current value fills the list before the first collected
     * emission arrives.
     */
    private val adapter: DetectMultipleUsbDevicesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DetectMultipleUsbDevicesAdapter(
            data = mapToViewList(viewModel.deviceInfoFlow.value),
            onItemClick = { item ->
                goToSubFragment(
                    HomeBaseVideoExportFragment.newInstance(
                        viewModel.uuid,
                        item.id
                    )
                )
            }
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    private fun initView(binding: FragmentDetectMultipleUsbDeviceBinding) {
        binding.apply {
            navBar.setLeftClickListener { onBackPressed() }
            rcvUsbDevices.adapter = adapter
            rcvUsbDevices.layoutManager = LinearLayoutManager(requireContext())
            rcvUsbDevices.setRoundRect(12.dp2Float())
            // Launching in the view lifecycle's scope cancels this coroutine when the view is
            // destroyed, so a recreated view does not leave an earlier collector running.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection follows the fragment's own lifecycle
                this@DetectMultipleUsbDeviceFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.deviceInfoFlow.collect { deviceInfo ->
                        adapter.updateData(mapToViewList(deviceInfo))
                    }
                }
            }

        }
    }

    /**
     * A null info gives an empty list. Otherwise the first iCount entries of parts are mapped in
     * index order, so iCount 2 yields items for parts[0] and parts[1].
     */
    private fun mapToViewList(data: BC_USB_DEVICE_INFO?): List<DetectMultipleUsbDevicesItem> {
        val items = mutableListOf<DetectMultipleUsbDevicesItem>()
        data?.let { device ->
            repeat(device.iCount) {
                items.add(
                    DetectMultipleUsbDevicesItem(
                        device.parts[it].iPartId,
                        device.parts[it].label
                    )
                )
            }
        }
        return items
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceUUid: String) =
            DetectMultipleUsbDeviceFragment().apply {
                arguments = Bundle().apply {
                    // The uuid argument is stored under this key.
                    putString("key_device_uuid", deviceUUid)
                }
            }
    }
}
