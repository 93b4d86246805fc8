/*
 * Shows LAN scan results from the activity-scoped view model's controller and lets the user bind a
 * listed device. On view creation it sets up the list, launches collectors for the scan state and
 * for bind results, then requests a scan. Each scan state decides which of the loading, list or
 * empty views is visible, and replaces the adapter's rows. A successful bind marks the matching
 * row as added through a payload update. The refresh listener learns whether a scan is currently
 * loading.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.R
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomebaseLanDeviceBinding
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.space
import kotlinx.coroutines.launch

class HomeBaseLanDeviceListFragment : BCViewBindingFragment<FragmentHomebaseLanDeviceBinding>() {

    companion object {
        private const val TAG = "HomeBaseLanDeviceListFragment"
    }

    /**
     * Receives true while the scan state is Loading and false for every other state; it may be
     * null if the host never sets it.
     */
    private var refreshListener: ((Boolean) -> Unit)? = null

    private val mAdapter by lazy { HomeBaseLanDeviceListAdapter() }

    /**
     * activityViewModels shares one instance with the host activity, so bind results produced
     * elsewhere in that activity reach this list.
     */
    private val viewModel by activityViewModels<HomeBaseBindDeviceViewModel>()

    private val controller
        get() = viewModel.lanDeviceListController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The collectors are launched before refreshDeviceList asks the controller to scan.
        observeViewState()
        refreshDeviceList()
    }

    private fun initView() = with(mBinding) {
        // Retrying from the failed state just reruns the scan.
        loading.setRetryListener {
            refreshDeviceList()
        }
        tvHint.text =
            getString(
                com.mcu.bralerex.R.string.device_and_homebase_on_the_same_network,
                getString(com.mcu.bralerex.R.string.common_homebase_name)
            )
        rvDevice.apply {
            linearLayout()
            space(10.dp(), 7.dp(), 15.dp())
        }.adapter = mAdapter.apply {
            // Child clicks, which here means the state label, go to onItemChildClick with the row
            // position.
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(view, position)
            }
        }
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            controller.scanDeviceResult.collect { cmdState ->
                BCLog.d(TAG, "observe state $cmdState")
                mBinding.apply {
                    // The loading view stays shown for every non-success state, including Failed,
                    // where it displays the failure text.
                    loading.isVisible = cmdState !is CmdState.Success
                    rvDevice.isVisible = cmdState is CmdState.Success && cmdState.data.isNotEmpty()
                    layoutEmpty.root.isVisible = cmdState is CmdState.Success && cmdState.data.isEmpty()

                    // Any non-success state clears the rows, so starting a rescan empties the list
                    // until new results arrive.
                    mAdapter.setList((cmdState as? CmdState.Success)?.data ?: emptyList())


                    // This is called on every emitted state, so the host sees both the start and
                    // the end of each scan.
                    refreshListener?.invoke(cmdState is CmdState.Loading)

                    if (cmdState is CmdState.Loading) {
                        loading.setLoading()
                    } else {
                        loading.stopLoading()
                    }
                    if (cmdState is CmdState.Failed) {
                        loading.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                    }
                }

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindDeviceResult.collect { event ->
                if (event is HomeBaseBindDeviceEvent.Success) {
                    // Marks the row whose id matches the bound uid as added, then redraws only its
                    // state label. If no row matches, nothing happens.
                    mAdapter.data.firstOrNull { it.deviceId == event.bindDevice.uid }?.let {
                        it.added = true
                        // The payload makes the adapter run only its label-update bind for this
                        // row.
                        mAdapter.notifyItemChanged(
                            mAdapter.data.indexOf(it),
                            HomeBaseLanDeviceListAdapter.PAYLOAD_STATE
                        )
                    }
                }
            }
        }
    }

    private fun refreshDeviceList() {
        controller.scanDeviceList()
    }

    private fun onItemChildClick(view: View, position: Int) {
        // A position with no item is ignored.
        val item = mAdapter.getItemOrNull(position) ?: return
        // Taps on rows already marked added do nothing, so only unbound devices trigger a bind
        // attempt.
        if (view.id == R.id.tvState && !item.added) {
            viewModel.tryBindIpcToHub(item)
        }

    }

    /**
     * This replaces any earlier listener; it is only called from inside the scan-state collector.
     */
    fun setOnRefreshListener(listener: (Boolean) -> Unit) {
        refreshListener = listener
    }
}
