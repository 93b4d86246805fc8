/*
 * Shows the devices found on the local network that can be bound to the hub, backed by the
 * activity-scoped view model and its search-list controller. Page data from the controller drives
 * the loading view, the device list and the empty text, and can request a scroll to one target
 * device. Tapping a row's state view asks the view model to bind that device; tapping any other
 * child view explains why the device can't be added. Each successful bind removes the bound row
 * and, if no supported device remains, either clears the list or inserts a placeholder row.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.databinding.FragmentHomeBaseSearchedDeviceListBinding
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.remoteConfig.setting.homebase.bind.LanDevice.DeviceSupportState
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.bc.library.BCLog
import com.bc.library.extension.smoothScrollerTo
import com.bc.library.extension.visible
import com.bc.library.util.subscriptionCenter.UIHandler
import com.bc.library.view.CustomSmoothScroller
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HBSearchedDeviceListFragment : Fragment() {

    companion object {    
        private const val TAG = "HBSearchedDeviceListFragment"        
    }

    /**
     * Scoped to the host activity, so the same instance is shared with anything else that gets it
     * from that activity.
     */
    private val viewModel: HomeBaseBindDeviceViewModel by activityViewModels()

    /**
     * Read from the view model on every access rather than cached, so it always matches the
     * current view model.
     */
    private val controller: HBSearchedDeviceListController
        get() = viewModel.searchDeviceListController

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    lateinit var binding: FragmentHomeBaseSearchedDeviceListBinding

    /**
     * Belongs to the fragment rather than the view, so it outlives view recreation. Title and
     * placeholder rows aren't LanDevice, so their clicks are ignored.
     */
    val adapter: HomeBaseLocalDeviceListAdapter = HomeBaseLocalDeviceListAdapter(ArrayList()).apply {

        setOnItemChildClickListener { _, view, position ->
            val item = getItemOrNull(position)
            if (item !is LanDevice) return@setOnItemChildClickListener

            if (view.id == com.android.bc.R.id.tvState) {
                viewModel.tryBindIpcToHub(item)
            } else {
                showErrorDialog(item.supportState)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBaseSearchedDeviceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Each known reason gets a localized message filled with the hub name. Any other state gives
     * an empty message, but the dialog is still shown.
     */
    private fun showErrorDialog(reason: DeviceSupportState) {
        val message = when (reason) {
            DeviceSupportState.Device4g -> getString(
                R.string.device_homebase_add_erro_reason_4g_device,
                getString(R.string.common_homebase_name)
            )

            DeviceSupportState.NoUID -> getString(
                R.string.device_homebase_add_erro_reason_no_uid,
                getString(R.string.common_homebase_name)
            )

            DeviceSupportState.NotSupport -> getString(
                R.string.device_homebase_add_erro_reason_not_in_white_list,
                getString(R.string.common_homebase_name)
            )

            DeviceSupportState.NoAdmin -> getString(
                R.string.device_homebase_add_erro_reason_not_log_in_admin,
                getString(R.string.common_homebase_name)
            )

            DeviceSupportState.ShareDevice -> getString(
                R.string.device_homebase_add_erro_reason_not_shared,
                getString(R.string.common_homebase_name)
            )

            else -> ""
        }
        BCDialog.Builder(requireContext(), message)
            .addButton {
                text = getString(R.string.common_i_got_it_button)
                isBold = true
            }.build().show()
    }

    private fun initView() {
        // The retry button asks the controller to reload. The new state then arrives through
        // pageData below.
        binding.viewLoadData.setRetryListener {
            controller.loadPageData()
        }

        binding.rvDevice.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDevice.adapter = adapter
        // Spacing depends on row type. For rows [Title, Lan, Lan, Title, Lan], row 0 gets 15 top
        // and 4 bottom, rows 1, 2 and 4 get 10 bottom, and row 3 gets 5 top and 4 bottom. Any
        // other item type leaves outRect unchanged.
        binding.rvDevice.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // During removal animations this can be RecyclerView.NO_POSITION. getItemOrNull
                // then gives null, and the type check below returns early.
                val pos = parent.getChildAdapterPosition(view)
                val item = adapter.getItemOrNull(pos)
                if (item !is IDeviceItem) return
                if (item is ItemTitle) {
                    outRect.bottom = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_4)
                    if (pos == 0) {
                        outRect.top = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_15)
                    } else {
                        outRect.top = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_5)
                    }
                } else {
                    outRect.top = 0
                    outRect.bottom = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_10)
                }

            }
        })

        // Not gated by STARTED, so bind results are handled for the whole view lifetime, even
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindDeviceResult.collect { result ->
                handleBindEvent(result)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops. collectLatest drops work on an emission once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller.pageData.collectLatest {
                    // The loading view stays visible for both Loading and Failed.
                    binding.viewLoadData.isVisible = it.state != State.Success
                    when (it.state) {
                        State.Loading -> {
                            binding.viewLoadData.setLoading()
                        }

                        State.Failed -> {
                            binding.viewLoadData.stopLoading()
                            binding.viewLoadData.setLoadFailedState(R.string.common_load_failed)
                        }

                        State.Success -> {
                            binding.viewLoadData.stopLoading()
                        }
                    }
                    BCLog.d(TAG, "collect new data: ${it.data}")
                    // The whole list is replaced on every emission, so rows changed locally by
                    // handleBindEvent are overwritten by the next page data.
                    adapter.setNewInstance(it.data?.list?.toMutableList())
                    // On Success exactly one of the list and the empty text is shown. In Loading
                    // or Failed both are hidden behind the loading view.
                    binding.rvDevice.visible(!it.data?.list.isNullOrEmpty() && it.state == State.Success)
                    binding.tvEmpty.visible(it.data?.list.isNullOrEmpty() && it.state == State.Success)

                    val targetDevice = it.data?.targetDevice
                    if (targetDevice != null) {
                        val pos = adapter.data.indexOfFirst { device ->
                            device is LanDevice && device.deviceId == targetDevice
                        }
                        BCLog.d(TAG, "initView: scroll to target device $targetDevice, $pos")
                        if (pos != -1) {
                            // Cleared only when the device is found. This stops later emissions or
                            // a restarted collection from scrolling again. A target missing from
                            // the list is retried on the next emission.
                            it.data?.targetDevice = ""
                            binding.rvDevice.smoothScrollerTo(
                                pos,
                                align = CustomSmoothScroller.Align.Start
                            ) {
                                // Runs after the scroll finishes. After a short delay, the row is
                                // rebound with a payload so it can show its selection tip without
                                // a full rebind.
                                UIHandler.postDelayed({
                                    adapter.notifyItemChanged(
                                        pos,
                                        "PAYLOAD_DEVICE_SELECT_TIP"
                                    )
                                }, 20L)
                            }
                        }
                    }
                }
            }

        }
    }

    private fun handleBindEvent(result: HomeBaseBindDeviceEvent) {
        when (result) {
            // Only Success changes the list. Loading and Failure are deliberately ignored here.
            HomeBaseBindDeviceEvent.Loading -> {}
            is HomeBaseBindDeviceEvent.Failure -> {}
            is HomeBaseBindDeviceEvent.Success -> {
                val bindUid = result.bindDevice.uid
                val pos = adapter.data.indexOfFirst { device ->
                    device is LanDevice && bindUid == device.deviceId
                }
                // The bound device may not be in the current list, for example after a refresh. In
                // that case nothing changes.
                if (pos < 0 || pos >= adapter.data.size) return
                adapter.removeAt(pos)
                val sameDevices = adapter.data.filterIsInstance<LanDevice>()
                // While any supported device remains, the list is left as it is.
                if (sameDevices.any { it.isSupport }) return

                // A single remaining row can't be a device to bind, so the list is cleared and the
                // empty text shown. Otherwise a placeholder goes in at index 1. For example,
                // [Title, unsupported Lan] becomes [Title, Empty, unsupported Lan].
                if (adapter.data.size == 1) {
                    adapter.removeAt(0)
                    binding.rvDevice.visible(false)
                    binding.tvEmpty.visible(true)
                } else {
                    adapter.addData(
                        1,
                        ItemEmpty(R.string.device_homebase_none_connectable_device)
                    )
                }
            }
        }
    }

}
