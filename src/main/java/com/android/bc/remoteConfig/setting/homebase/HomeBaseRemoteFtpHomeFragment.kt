/*
 * Shows an FTP entry screen whose content appears only after the view model reports success, and
 * whose nav-bar right button runs an FTP test. Two streams from the view model drive it. The state
 * stream switches between the load placeholder and the content. One-shot events open and close the
 * testing, success and failure dialogs. The collectors are set up once in onViewCreated, while
 * data loading is requested again each time the fragment becomes visible.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.component.BCSucceedDialogBuilder
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseRemoteFtpHomeBinding
import com.android.bc.remoteConfig.ftp.FTPSettingFragment
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

class HomeBaseRemoteFtpHomeFragment : BCViewBindingFragment<FragmentHomeBaseRemoteFtpHomeBinding>() {
    /**
     * Holds the dialog from the latest ShowTestingDialog event so DismissTestingDialog can close
     * it; the reference is kept after dismissal and overwritten by the next show.
     */
    private var loadingDialog: LoadingDialog? = null

    private val viewModel: HomeBaseRemoteFtpHomeViewModel by viewModels()

    private fun initView(binding: FragmentHomeBaseRemoteFtpHomeBinding) {
        binding.navBar.setRightText(requireContext().getString(com.mcu.bralerex.R.string.FTP_TEST))
        binding.navBar.setLeftClickListener {
            onBackPressed()
        }
        binding.navBar.setRightClickListener {
            viewModel.testFtp()
        }

        binding.llContent.setOnClickListener {
            goToSubFragment(FTPSettingFragment())
        }

        // Collection runs only while the view is at least STARTED and is cancelled with the view
        // lifecycle, so the binding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.viewLoadData.isVisible = state !is HomeBaseRemoteFtpHomeState.Success
                    binding.svContent.isVisible = state is HomeBaseRemoteFtpHomeState.Success
                    binding.navBar.setRightButtonEnable(state is HomeBaseRemoteFtpHomeState.Success)
                    binding.navBar.showRightTextOnly(state is HomeBaseRemoteFtpHomeState.Success)

                    when (state) {
                        HomeBaseRemoteFtpHomeState.Loading -> {
                            binding.viewLoadData.setLoading()
                        }
                        HomeBaseRemoteFtpHomeState.Failure -> {
                            binding.viewLoadData.setLoadFailedState(R.string.common_load_failed)
                        }
                        is HomeBaseRemoteFtpHomeState.Success -> {
                            binding.viewLoadData.stopLoading()
                        }
                    }
                }
            }
        }

        // Events are collected in the fragment's own lifecycleScope without repeatOnLifecycle, so
        // collection keeps running while the fragment is stopped.
        lifecycleScope.launch {
            viewModel.event.collect { event ->
                when (event) {
                    HomeBaseRemoteFtpHomeEvent.ShowTestingDialog -> {
                        val dialog = LoadingDialog(requireContext(), true)
                        dialog.setLoadingText(getString(R.string.ftp_upload_settings_page_test_dialog_msg))
                        dialog.show()
                        loadingDialog = dialog
                    }
                    HomeBaseRemoteFtpHomeEvent.DismissTestingDialog -> {
                        loadingDialog?.dismiss()
                    }
                    HomeBaseRemoteFtpHomeEvent.ShowTestSuccessDialog -> {
                        val dialog = BCSucceedDialogBuilder(requireContext()).setPositiveButton(null).create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                    is HomeBaseRemoteFtpHomeEvent.ShowTestFailureDialog -> {
                        // The title puts the error code before the localized failure text, so code
                        // 5 reads "5 " followed by that text; LinkMovementMethod makes links in
                        // the message clickable.
                        val dialog = BCDialogBuilder(context)
                            .setTitle(event.errorCode.toString() + " " + getString(R.string.ftp_upload_settings_page_test_failed) as CharSequence)
                            .setMessage(event.errorMessage)
                            .setMovementMethod(LinkMovementMethod.getInstance())
                            .setPositiveButton(R.string.common_dialog_ok_button, null)
                            .create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding)
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Runs on every onFragmentVisible call, for example when returning from
        // FTPSettingFragment, so the state goes through loading again.
        viewModel.initData()
    }
}
