/*
 * Screen with two cards: one starts an automatic check through the view model, the other opens the
 * advanced settings page directly. The view model reports the check through its event flow, which
 * this fragment collects while its view exists. ShowDialog opens a loading dialog. Success marks
 * that dialog successful and, once it is dismissed, opens the connection page. Failure closes it
 * and shows a toast.
 */
package com.android.bc.deviceconfig.doorbell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentExistsChimeSettingHomeBinding
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.mcu.bralerex.R

import kotlinx.coroutines.launch

class ExistsChimeSettingHomeFragment : BCFragment() {

    private val viewModel: ExistsChimeSettingHomeViewModel by viewModels()
    /**
     * Set in onCreateView; read null-safely so initView only runs when inflation produced a
     * binding.
     */
    private var binding: FragmentExistsChimeSettingHomeBinding? = null
    /**
     * Created only on ShowDialog; success and failure act on the last one created, and do nothing
     * to it if none exists yet.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExistsChimeSettingHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { initView(it) }

        // Tied to the view lifecycle scope, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                if (event is ExistsChimeSettingHomeEvent.CheckChimeSettingSuccess) {
                    loadingDialog?.setSuccess(true)
                    // Open the connection page once the success animation is dismissed
                    loadingDialog?.setOnDismissListener {
                        goToSubFragment(RemoteExistsChimeConnectionFragment.newInstance(viewModel.deviceUUID,
                            viewModel.channelIndex,
                            event.isCheckTypeValid))
                    }
                } else if(event == ExistsChimeSettingHomeEvent.ShowDialog){
                    // Each ShowDialog builds a new dialog and replaces the stored reference.
                    loadingDialog = LoadingDialog(requireContext(), true)
                    loadingDialog?.setLoadingText(getString(R.string.bell_install_checking_chime_title))
                    loadingDialog?.show()
                } else if (event is ExistsChimeSettingHomeEvent.CheckChimeSettingFailure) {
                    // Text is resolved against the context only here, when the toast is shown.
                    loadingDialog?.dismiss()
                    BCToast.showToast(requireContext(),event.message.toString(requireContext()))
                }
            }
        }
    }

    private fun initView(binding: FragmentExistsChimeSettingHomeBinding) {
        binding.navBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.cardAutoConfig.run {
            setRoundRect(12f.dp)
            clickWithTrigger {
                // No navigation here; the result comes back through the event collector above.
                viewModel.checkDingDongCtrl()
            }
        }
        binding.cardAdvanceConfig.run {
            setRoundRect(12f.dp)
            clickWithTrigger {
                // Skips the check and passes on the same device and channel the view model holds.
                goToSubFragment(ExistsChimeAdvanceSettingFragment.newInstance(viewModel.deviceUUID,
                    viewModel.channelIndex))
            }
        }
    }

    /**
     * Navigates back itself, then still returns whatever the superclass decides.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    companion object {
        fun newInstance(
            deviceUUID: String,
            channelIndex: Int
        ): ExistsChimeSettingHomeFragment {
            return ExistsChimeSettingHomeFragment().apply {
                arguments = Bundle().apply {
                    // Arguments are stored under these two keys.
                    putString("key_device_uuid", deviceUUID)
                    putInt("channel_index", channelIndex)
                }
            }
        }
    }
}
