/*
 * Shows and edits a home base device's remote storage settings: a timelapse overwrite switch, a
 * record overwrite strategy picker and, for a super admin, removal of the storage device. The
 * fragment only draws view-model flows and passes user actions to the view model. When the view is
 * created, initView wires the listeners and starts the collectors. The state, overwrite and
 * timelapse flows are collected only while the lifecycle is started, but events and the removal
 * state are collected for the whole life of the view. A successful removal returns to
 * HomeBaseRemoteSettingsFragment.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.R
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.LoadingDialog
import com.android.bc.databinding.FragmentHomeBaseRemoteStorageSettingsBinding
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.util.Utility
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel
import com.bc.library.extension.setRoundRect
import com.bralerex.design.component.dialog.BCDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeBaseRemoteStorageSettingsFragment :
    BCViewBindingFragment<FragmentHomeBaseRemoteStorageSettingsBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance is reused across
     * configuration changes.
     */
    private val viewModel: HomeBaseRemoteStorageSettingsViewModel by viewModels()

    /**
     * Holds the open strategy list so that selectOverwriteStrategy can close it after a pick; it
     * is replaced each time the list is shown.
     */
    private var overwriteStrategyDialog: RemoteDialog? = null
    /**
     * Built on first use from the current context and then cached; if context is null at that
     * moment, the cached value stays null and every loading?. call is skipped.
     */
    private val loading by lazy {
        context?.let { LoadingDialog(it, true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    private fun initView(binding: FragmentHomeBaseRemoteStorageSettingsBinding) {
        binding.navBar.setLeftClickListener {
            onBackPressed()
        }
        binding.llSettingsContainer.setRoundRect(resources.getDimension(R.dimen.dp_12))
        binding.viewLoadData.setRetryListener {
            viewModel.fetchRemoteConfig()
        }
        // Sends the inverse of isOn to checkTimeLapseOverwrite; the switch's shown value is then
        // set by the timelapseConfig collector below.
        binding.swCardTimelapseOverwrite.setSwitchListener { isOn, _ ->
            viewModel.checkTimeLapseOverwrite(!isOn)
        }
        binding.cardRecordOverwriteStrategy.setOnClickListener {
            showOverwriteStrategyDialog()
        }
        // Decided once when the view is built; later changes to isSuperAdmin do not update it.
        binding.tvPopStorageDevice.visibility = if (viewModel.isSuperAdmin) View.VISIBLE else View.GONE
        binding.tvPopStorageDevice.setOnClickListener {
            showPopStorageDeviceDialog()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Stops the three child collectors when the lifecycle falls below STARTED and restarts
            // them when it returns, so each flow is collected again from its current value.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Any state other than Success shows the load view and hides the settings;
                    // Failure adds a retry message and Loading a spinner.
                    viewModel.state.collectLatest { state ->
                        binding.viewLoadData.visibility =
                            if (state != HomeBaseRemoteStorageSettingsState.Success) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        binding.llSettingsContainer.visibility =
                            if (state != HomeBaseRemoteStorageSettingsState.Success) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        if (state == HomeBaseRemoteStorageSettingsState.Failure) {
                            binding.viewLoadData.setLoadFailedState(R.string.common_load_failed)
                        } else if (state == HomeBaseRemoteStorageSettingsState.Loading) {
                            binding.viewLoadData.setLoading()
                        } else if (state == HomeBaseRemoteStorageSettingsState.Success) {
                            binding.viewLoadData.stopLoading()
                        }
                    }
                }
                launch {
                    viewModel.overwrite.collectLatest {
                        // Turns the overwrite day count into display text with
                        // getOverwriteDaysString.
                        binding.cardRecordOverwriteStrategy.setCardValue(
                            BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(it)
                        )
                    }
                }
                launch {
                    viewModel.timelapseConfig.collectLatest {
                        // While isLoading is true, the switch shows a spinner next to its selected
                        // value.
                        binding.swCardTimelapseOverwrite.setSelected(it.isOverwrite)
                        if (it.isLoading) {
                            binding.swCardTimelapseOverwrite.startLoading()
                        } else {
                            binding.swCardTimelapseOverwrite.stopLoading()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in repeatOnLifecycle, so OperateFailed still shows a toast while the
            // view exists but is stopped.
            viewModel.event.collect {
                when (it) {
                    HomeBaseRemoteStorageSettingsEvent.OperateFailed -> {
                        BCToast.showToast(requireContext(),R.string.common_operate_failed)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.popStorageDeviceState.collect {
                // Loading shows the shared dialog, and Failed and Success both dismiss it; only
                // Success goes back to HomeBaseRemoteSettingsFragment, and every other state is
                // ignored.
                when (it) {
                    State.Loading -> {
                        loading?.show()
                    }

                    State.Failed -> {
                        loading?.dismiss()
                        Utility.showToast(R.string.common_operate_failed)
                    }

                    State.Success -> {
                        loading?.dismiss()
                        backToFragment(HomeBaseRemoteSettingsFragment::class.java.name, false)
                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * Asks for confirmation; only the yes button calls popStorageDevice, and it dismisses the
     * dialog afterwards.
     */
    private fun showPopStorageDeviceDialog() {
        BCDialog.Builder(requireContext(), getString(R.string.common_homehub_storage_setting_uninstall))
            .setContent(getString(R.string.common_homehub_storage_setting_uninstall_tip, getString(
                R.string.common_homebase_name)))
            .addButton {
                text = getString(R.string.common_dialog_no_button)
            }
            .addButton {
                text = getString(R.string.common_dialog_yes_button)
                setBold(true)
                setOnClickListener {
                    viewModel.popStorageDevice()
                    it.dismiss()
                }
            }
            .build()
            .show()
    }

    private fun selectOverwriteStrategy(days: Int) {
        // Closes the list before passing the chosen day count on.
        overwriteStrategyDialog?.dismiss()
        viewModel.selectOverwriteStrategy(days)
    }

    private fun showOverwriteStrategyDialog() {
        // Nothing is shown until recordGeneralConfig has a value.
        val currentStrategy =
            viewModel.recordGeneralConfig.value ?: return

        // Sort the overwrite days in descending order, with 0 placed last and 1 placed second to last
        val sortedOverwriteDaysList = buildList {
            // Only the first iSize entries of durationTime are taken as options.
            repeat(currentStrategy.overWriteList.iSize) {
                add(currentStrategy.overWriteList.durationTime[it])
            }
        }.sortedWith(Comparator { o1, o2 ->
            val value1 = when (o1) {
                0 -> -10001
                1 -> -10000
                else -> o1
            }
            val value2 = when (o2) {
                0 -> -10001
                1 -> -10000
                else -> o2
            }
            return@Comparator value2 - value1
        })
        val dialogModels = mutableListOf<DialogModel>()
        sortedOverwriteDaysList.forEach { overWriteNum ->
            dialogModels.add(DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(overWriteNum), "",
                (viewModel.overwrite.value == overWriteNum)
            ) {
                selectOverwriteStrategy(overWriteNum)
            })
        }
        // The options are copied into an ArrayList for the adapter; the dialog is kept so that it
        // can be dismissed after a choice.
        overwriteStrategyDialog = RemoteDialog.Builder(requireContext())
            .setTitle(getString(R.string.common_Overwrite))
            .setRecyclerViewAdapter(ArrayList(dialogModels))
            .create()
        overwriteStrategyDialog?.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceUUid: String): HomeBaseRemoteStorageSettingsFragment {
            return HomeBaseRemoteStorageSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUid)
                }
            }
        }
    }
}
